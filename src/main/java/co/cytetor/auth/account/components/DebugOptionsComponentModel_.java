/*
 * Places a DebugOptionsComponent in an Epoxy list, building the view in code rather than from a
 * layout resource and letting it fill the full row width and span. Four optional lifecycle
 * listeners are held on the model, and each setter calls onMutation before storing a listener and
 * then returns this for chaining. During binding, handlePreBind checks that the model is unchanged
 * since it was added, and handlePostBind runs the bound listener and then checks again. Unbind and
 * visibility events are passed on to the stored listeners. Equality and hashing look only at
 * whether each listener is set.
 */
package co.cytetor.auth.account.components;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class DebugOptionsComponentModel_ extends EpoxyModel<DebugOptionsComponent>
        implements GeneratedModel<DebugOptionsComponent>, DebugOptionsComponentModelBuilder {
  /**
   * The four callbacks are optional, and null means none; every dispatch below checks for null
   * before calling.
   */
  private OnModelBoundListener<DebugOptionsComponentModel_, DebugOptionsComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DebugOptionsComponentModel_, DebugOptionsComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DebugOptionsComponentModel_, DebugOptionsComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DebugOptionsComponentModel_, DebugOptionsComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Base registration runs before addWithDebugValidation, so the debug checks start from a model
    // already known to the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public DebugOptionsComponent buildView(ViewGroup parent) {
    // The view is created from the parent's context, and its layout params give it the parent's
    // full width and a height that wraps its content.
    DebugOptionsComponent v = new DebugOptionsComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DebugOptionsComponent object, int position) {
    // Fails with this message if a setter changed the model after it was added to the controller,
    // before any binding work starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DebugOptionsComponent object) {
    super.bind(object);
  }

  @Override
  public void bind(DebugOptionsComponent object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare against, so a full bind
    // is done; with one, the outcome is the same plain bind because the model holds no view
    // properties to diff.
    if (!(previousModel instanceof DebugOptionsComponentModel_)) {
      bind(object);
      return;
    }
    DebugOptionsComponentModel_ that = (DebugOptionsComponentModel_) previousModel;
    super.bind(object);
  }

  @Override
  public void handlePostBind(DebugOptionsComponent object, int position) {
    // The bound listener runs before the second check, so a listener that alters the model during
    // binding is reported with the message below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DebugOptionsComponentModel_ onBind(
      OnModelBoundListener<DebugOptionsComponentModel_, DebugOptionsComponent> listener) {
    // onMutation runs before the field is written, so the base class can react to the change
    // first; every setter in this class follows that order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DebugOptionsComponent object) {
    super.unbind(object);
    // Base unbind runs first, so the listener only sees the view after the base class has finished
    // with it.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DebugOptionsComponentModel_ onUnbind(
      OnModelUnboundListener<DebugOptionsComponentModel_, DebugOptionsComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DebugOptionsComponent object) {
    // The listener hears the new state before the base class handles it, which is the reverse of
    // the unbind order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DebugOptionsComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DebugOptionsComponentModel_, DebugOptionsComponent> listener
      ) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DebugOptionsComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DebugOptionsComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DebugOptionsComponentModel_, DebugOptionsComponent> listener
      ) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DebugOptionsComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DebugOptionsComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DebugOptionsComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DebugOptionsComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DebugOptionsComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DebugOptionsComponentModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public DebugOptionsComponentModel_ layout(int layoutRes) {
    // Only views built in code are supported, so asking for a layout resource always throws, as
    // getDefaultLayout below does too.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DebugOptionsComponentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always takes the whole row: in a grid of 3 spans it gets 3, whatever its position
    // or the item count.
    return totalSpanCount;
  }

  @Override
  public DebugOptionsComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DebugOptionsComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DebugOptionsComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public DebugOptionsComponentModel_ reset() {
    // The listeners are cleared before super.reset, so a reset model has none of the four
    // callbacks left.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DebugOptionsComponentModel_)) return false;
    if (!super.equals(o)) return false;
    DebugOptionsComponentModel_ that = (DebugOptionsComponentModel_) o;
    // Only whether a listener is set is compared, not which object it is. Two models holding
    // different bound listeners count as equal, while one with a bound listener and one without do
    // not.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Hashing uses the same set-or-not flags as equals, so equal models hash alike. Each step
    // multiplies by 31 and adds 1 for a set listener or 0 for an unset one.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The model has no fields of its own to print, so empty braces come before the base class
    // text.
    return "DebugOptionsComponentModel_{" +
        "}" + super.toString();
  }
}
