/*
 * Describes one full-width FundsHeaderComponent row in an Epoxy list that carries no display
 * properties of its own, only ids, visibility flags and optional listeners. The view is created in
 * code with full width and wrapped height, and binding hands it to the base EpoxyModel without
 * setting anything on it. Listener setters call onMutation so that the pre-bind and post-bind
 * validations can detect a model changed after being added or during bind. Equality and hashing
 * rest on the base model plus whether each listener is set.
 */
package co.cytetor.billing.components;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class FundsHeaderComponentModel_ extends EpoxyModel<FundsHeaderComponent> implements GeneratedModel<FundsHeaderComponent>, FundsHeaderComponentModelBuilder {
  /**
   * Each listener is optional; equals and hashCode consider only whether it is null, not which
   * instance it holds.
   */
  private OnModelBoundListener<FundsHeaderComponentModel_, FundsHeaderComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FundsHeaderComponentModel_, FundsHeaderComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FundsHeaderComponentModel_, FundsHeaderComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FundsHeaderComponentModel_, FundsHeaderComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Unlike models with required attributes, this add performs no extra check after the debug
   * validation, because no property must be set.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Built in code with match-parent width and wrap-content height, so the header stretches across
   * the list.
   */
  @Override
  public FundsHeaderComponent buildView(ViewGroup parent) {
    FundsHeaderComponent fundsHeaderComponent = new FundsHeaderComponent(parent.getContext());
    fundsHeaderComponent.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return fundsHeaderComponent;
  }

  /**
   * Fails before binding if the model was mutated after it was added to the controller, which
   * relies on every setter calling onMutation.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FundsHeaderComponent fundsHeaderComponent,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Nothing beyond the base bind is applied, since the model holds no properties to push onto the
   * view.
   */
  @Override
  public void bind(FundsHeaderComponent fundsHeaderComponent) {
    super.bind(fundsHeaderComponent);
  }

  /**
   * A previous model of another class falls back to the full bind; with one of this class there is
   * still nothing to compare, so only the base bind runs.
   */
  @Override
  public void bind(FundsHeaderComponent fundsHeaderComponent, EpoxyModel previousModel) {
    if (!(previousModel instanceof FundsHeaderComponentModel_)) {
      bind(fundsHeaderComponent);
      return;
    }
    FundsHeaderComponentModel_ that = (FundsHeaderComponentModel_) previousModel;
    super.bind(fundsHeaderComponent);
  }

  /**
   * The bound listener runs first, then the state is validated again, so a listener that mutates
   * this model is reported as a change during bind.
   */
  @Override
  public void handlePostBind(final FundsHeaderComponent fundsHeaderComponent, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, fundsHeaderComponent, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Storing a listener counts as a mutation, because listener presence takes part in equality and
   * hashing.
   */
  @Override
  public FundsHeaderComponentModel_ onBind(
      OnModelBoundListener<FundsHeaderComponentModel_, FundsHeaderComponent> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base unbind runs before the unbound listener; the visibility callbacks below call the
   * listener before super.
   */
  @Override
  public void unbind(FundsHeaderComponent fundsHeaderComponent) {
    super.unbind(fundsHeaderComponent);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, fundsHeaderComponent);
    }
  }

  @Override
  public FundsHeaderComponentModel_ onUnbind(
      OnModelUnboundListener<FundsHeaderComponentModel_, FundsHeaderComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FundsHeaderComponent fundsHeaderComponent) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, fundsHeaderComponent, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, fundsHeaderComponent);
  }

  @Override
  public FundsHeaderComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FundsHeaderComponentModel_, FundsHeaderComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FundsHeaderComponent fundsHeaderComponent) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, fundsHeaderComponent, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, fundsHeaderComponent);
  }

  @Override
  public FundsHeaderComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FundsHeaderComponentModel_, FundsHeaderComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FundsHeaderComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FundsHeaderComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FundsHeaderComponentModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FundsHeaderComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FundsHeaderComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FundsHeaderComponentModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  /**
   * The view comes from buildView rather than a layout resource, so this setter always throws
   * UnsupportedOperationException.
   */
  @Override
  public FundsHeaderComponentModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FundsHeaderComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FundsHeaderComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FundsHeaderComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FundsHeaderComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Always takes the full row; in a 2-span grid the header spans both columns, whatever the
   * position or item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Only listeners are cleared here before the base reset, since this model has no other state.
   */
  @Override
  public FundsHeaderComponentModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  /**
   * Apart from the base comparison, two headers differ only when one has a given listener and the
   * other does not; different listener instances still compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FundsHeaderComponentModel_)) return false;
    if (!super.equals(o)) return false;
    FundsHeaderComponentModel_ that = (FundsHeaderComponentModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each listener adds 1 or 0 by presence, keeping the hash consistent with the presence-only
   * equality above.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  /**
   * Prints empty braces, as the model has no own properties, followed by the base description.
   */
  @Override
  public String toString() {
    return "FundsHeaderComponentModel_{" +
        "}" + super.toString();
  }

  /**
   * Returns a fixed 0 instead of a layout id, since no layout resource backs this view and
   * getDefaultLayout throws.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
