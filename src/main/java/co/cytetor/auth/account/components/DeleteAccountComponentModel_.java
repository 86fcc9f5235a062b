/*
 * Holds an Epoxy model that builds a DeleteAccountComponent in code and hands it one callback that
 * takes a View. Its state is that callback plus four optional lifecycle listeners. Every setter
 * calls onMutation before it stores a value, and the pre-bind and post-bind hooks check that
 * nothing changed after the model was added. Binding pushes the callback into the view, and
 * unbinding sets it back to null. Equality and hashing compare only whether each field is null, so
 * two models with different non-null callbacks count as equal.
 */
package co.cytetor.auth.account.components;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DeleteAccountComponentModel_ extends EpoxyModel<DeleteAccountComponent> implements GeneratedModel<DeleteAccountComponent>, DeleteAccountComponentModelBuilder {
  private OnModelBoundListener<DeleteAccountComponentModel_, DeleteAccountComponent> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<DeleteAccountComponentModel_, DeleteAccountComponent> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<DeleteAccountComponentModel_, DeleteAccountComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<DeleteAccountComponentModel_, DeleteAccountComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * This is the action handed to the view; it stays null until deleteAccountBehavior(...) sets it,
   * and the view then receives null.
   */
  private Function1<? super View, Unit> deleteAccountBehavior_Function1 = null;


  /**
   * This is the Epoxy controller's method of adding a model to itself. You should not need to call
   * it directly.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This comes after the base add so that the later validateStateHasNotChangedSinceAdded checks
    // have this model's add-time state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public DeleteAccountComponent buildView(ViewGroup parent) {
    // The view is built from the parent's context rather than inflated, which is why layout(int)
    // and getDefaultLayout both throw.
    DeleteAccountComponent view = new DeleteAccountComponent(parent.getContext());
    // The view fills the parent's width and wraps its content's height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final DeleteAccountComponent object,
      final int position) {
    // This throws with the given message if any setter changed the model after it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DeleteAccountComponent object) {
    super.bind(object);
    // The callback is pushed as is, so a model without one binds null into the view.
    object.setDeleteAccountBehavior(deleteAccountBehavior_Function1);
  }

  @Override
  public void bind(DeleteAccountComponent object, EpoxyModel previousModel) {
    // If the earlier model is another type there is nothing to compare against, so this falls back
    // to a full bind.
    if (!(previousModel instanceof DeleteAccountComponentModel_)) {
      bind(object);
      return;
    }
    DeleteAccountComponentModel_ that = (DeleteAccountComponentModel_) previousModel;
    super.bind(object);
    // The callback is re-set only when its null-ness differs, matching equals. Example: earlier
    // callback A and new callback B, both non-null, leave the view holding A. A null earlier
    // callback and a non-null new one push the new one.
    if ((this.deleteAccountBehavior_Function1 == null) != (that.deleteAccountBehavior_Function1 == null)) {
      object.setDeleteAccountBehavior(deleteAccountBehavior_Function1);
    }
  }

  @Override
  public void handlePostBind(final DeleteAccountComponent object, final int position) {
    // The bound listener runs after bind and gets the adapter position. The check on the next line
    // fails if the listener or bind mutated the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DeleteAccountComponentModel_ onBind(
      OnModelBoundListener<DeleteAccountComponentModel_, DeleteAccountComponent> onModelBoundListener) {
    // This lets the base class refuse changes once the model is in a controller; the same pattern
    // guards every setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(DeleteAccountComponent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the callback means a recycled view no longer holds or runs this model's action.
    object.setDeleteAccountBehavior(null);
  }

  @Override
  public DeleteAccountComponentModel_ onUnbind(
      OnModelUnboundListener<DeleteAccountComponentModel_, DeleteAccountComponent> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DeleteAccountComponent object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The model's own listener hears the new state before the base implementation handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DeleteAccountComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeleteAccountComponentModel_, DeleteAccountComponent> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DeleteAccountComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener receives the visible fractions and the pixel sizes in the same order it is
      // called with.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DeleteAccountComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DeleteAccountComponentModel_, DeleteAccountComponent> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public DeleteAccountComponentModel_ deleteAccountBehavior(
      Function1<? super View, kotlin.Unit> deleteAccountBehavior) {
    onMutation();
    this.deleteAccountBehavior_Function1 = deleteAccountBehavior;
    return this;
  }

  /**
   * This returns the stored callback, or null when none was set.
   */
  public Function1<? super View, kotlin.Unit> deleteAccountBehavior() {
    return deleteAccountBehavior_Function1;
  }

  /**
   * Each id overload defers to the base class for the id value and returns this, so calls can
   * chain.
   */
  @Override
  public DeleteAccountComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DeleteAccountComponentModel_ id(Number... idNumbers) {
    super.id(idNumbers);
    return this;
  }

  @Override
  public DeleteAccountComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DeleteAccountComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DeleteAccountComponentModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public DeleteAccountComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DeleteAccountComponentModel_ layout(int layoutRes) {
    // This is not supported because the view has no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DeleteAccountComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public DeleteAccountComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DeleteAccountComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DeleteAccountComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public DeleteAccountComponentModel_ reset() {
    // All five fields are cleared before the base reset, which leaves the model as a fresh
    // instance.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    deleteAccountBehavior_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeleteAccountComponentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeleteAccountComponentModel_ that = (DeleteAccountComponentModel_) o;
    // Only presence is compared for each listener and for the callback, never identity or
    // behaviour.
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
    if ((deleteAccountBehavior_Function1 == null) != (that.deleteAccountBehavior_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The hash takes one bit per field for presence. Example: with only the bound listener set,
    // the result is 31^5·super + 31^4, and 31^4 is 923521. With only the callback set it is
    // 31^5·super + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (deleteAccountBehavior_Function1 == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // No field values are printed, only the type name followed by the base description.
    return "DeleteAccountComponentModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The model always takes every span. Example: in a grid of 3 columns it returns 3 and fills
    // the whole row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // This returns a fixed 0 instead of a layout id, because getDefaultLayout throws.
    return 0;
  }
}
