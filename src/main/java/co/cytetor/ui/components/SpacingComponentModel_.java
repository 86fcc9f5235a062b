/*
 * Describes a full-width SpacingComponent whose only setting is an int height, for an Epoxy list.
 * The controller adds the model, buildView creates the view in code, and bind passes the height to
 * it. Optional listeners are called on bind, unbind and visibility changes. Nothing has to be set
 * before addTo, since height defaults to 0. Each setter calls onMutation before it writes, so
 * later changes can be detected, and equals and hashCode drive whether a rebind happens.
 */
package co.cytetor.ui.components;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SpacingComponentModel_ extends EpoxyModel<SpacingComponent>
    implements GeneratedModel<SpacingComponent>, SpacingComponentModelBuilder {
  private OnModelBoundListener<SpacingComponentModel_, SpacingComponent> onModelBoundListener;
  private OnModelUnboundListener<SpacingComponentModel_, SpacingComponent> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SpacingComponentModel_, SpacingComponent> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SpacingComponentModel_, SpacingComponent> onModelVisibilityChangedListener;
  /**
   * Defaults to 0, and reset restores 0, so an untouched model still binds a height of 0.
   */
  private int height = 0;

  @Override
  public void addTo(EpoxyController controller) {
    // No attribute is required here, so unlike a model with a mandatory value there is no check
    // after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SpacingComponent buildView(ViewGroup parent) {
    // The view is created in code with full parent width and content height, since there is no
    // layout resource to inflate.
    SpacingComponent v = new SpacingComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SpacingComponent object,
      final int position) {
    // Fails if a setter ran between adding the model and binding it at this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SpacingComponent object) {
    super.bind(object);
    object.setHeight(height);
  }

  @Override
  public void bind(SpacingComponent object, EpoxyModel previousModel) {
    // This is a partial rebind. A previous height of 8 with a current 8 skips setHeight, while a
    // current 16 calls it. Any other previous model type gets a full bind instead.
    if (!(previousModel instanceof SpacingComponentModel_)) {
      bind(object);
      return;
    }
    SpacingComponentModel_ that = (SpacingComponentModel_) previousModel;
    super.bind(object);
    if (height != that.height) {
      object.setHeight(height);
    }
  }

  @Override
  public void handlePostBind(final SpacingComponent object, final int position) {
    // The listener runs before the post-bind check, so a change it makes to this model is caught
    // there.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SpacingComponentModel_ onBind(
      OnModelBoundListener<SpacingComponentModel_, SpacingComponent> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SpacingComponent object) {
    super.unbind(object);
    // The unbind listener runs after the base class has unbound the view.
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SpacingComponentModel_ onUnbind(
      OnModelUnboundListener<SpacingComponentModel_, SpacingComponent> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final SpacingComponent object) {
    // The listener is told of the new state before the base class processes it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SpacingComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SpacingComponentModel_, SpacingComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final SpacingComponent object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SpacingComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SpacingComponentModel_, SpacingComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SpacingComponentModel_ height(int height) {
    // Any int is accepted, including zero and negatives, and is passed unchanged to setHeight on
    // the next bind.
    onMutation();
    this.height = height;
    return this;
  }

  public int height() {
    return height;
  }

  @Override
  public SpacingComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpacingComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SpacingComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SpacingComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpacingComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SpacingComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SpacingComponentModel_ layout(int layoutRes) {
    // Layout resources cannot be used with this view, so this always throws; getDefaultLayout does
    // too.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SpacingComponentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SpacingComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SpacingComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SpacingComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SpacingComponentModel_ reset() {
    // Clears all listeners and puts height back to its default of 0, which is itself a valid value
    // to bind.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    height = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpacingComponentModel_)) return false;
    if (!super.equals(o)) return false;
    SpacingComponentModel_ that = (SpacingComponentModel_) o;
    // Listeners count only by whether they are set, so two models with equal heights and different
    // non-null listeners compare equal.
    if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
    if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
    if (height != that.height) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener contributes 1 or 0; the height is added unchanged at the last step, so a
    // height of 16 adds exactly 16 to the final value.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + height;
    return result;
  }

  @Override
  public String toString() {
    return "SpacingComponentModel_{"
        + "height_Int=" + height
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Always spans the full row, for example 4 in a four-span grid.
    return spanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
