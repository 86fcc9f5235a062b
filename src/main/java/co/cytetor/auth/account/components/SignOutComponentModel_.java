/*
 * Describes one full-width sign-out row for an Epoxy list, with a view built in code rather than
 * from a layout. A controller takes the model through addTo. buildView makes the SignOutComponent,
 * and bind hands it the click behavior, which unbind clears again. The only state is that behavior
 * and four optional bound, unbound and visibility listeners; each setter calls onMutation before
 * it writes. handlePreBind and handlePostBind check that the model was not changed after it was
 * added or during bind. equals and hashCode look only at whether each field is null, so swapping
 * one non-null listener for another counts as no change.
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

/**
 * Model for the sign-out row, a view built in code. Its only content is the click behavior.
 */
public class SignOutComponentModel_ extends EpoxyModel<SignOutComponent> implements GeneratedModel<SignOutComponent>, SignOutComponentModelBuilder {
  /**
   * Called from handlePostBind once bind has set the click behavior; null means nobody is told.
   */
  private OnModelBoundListener<SignOutComponentModel_, SignOutComponent> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind before the view's click behavior is cleared, so the listener still sees it
   * set.
   */
  private OnModelUnboundListener<SignOutComponentModel_, SignOutComponent> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Called with the new state before the base class handles the same visibility state change.
   */
  private OnModelVisibilityStateChangedListener<SignOutComponentModel_, SignOutComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Called with the visible fractions and pixel sizes before the base class handles them.
   */
  private OnModelVisibilityChangedListener<SignOutComponentModel_, SignOutComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Given to the view on bind and replaced with null on unbind; only whether it is null takes part
   * in equals, hashCode and the diffing bind.
   */
  private Function1<? super View, Unit> clickListenerBehavior_Function1 = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the debug checks that later compare its state with the state it had
    // when added.
    addWithDebugValidation(controller);
  }

  @Override
  public SignOutComponent buildView(ViewGroup parent) {
    // The view is made from the parent's context, because no layout resource exists for this row.
    SignOutComponent view = new SignOutComponent(parent.getContext());
    // MATCH_PARENT width makes the row span the list, and WRAP_CONTENT height sizes it to its
    // content; MarginLayoutParams lets the parent apply margins.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final SignOutComponent object,
      final int position) {
    // Fails if a setter ran between addTo and this bind, because the controller diffed the state
    // as it was when added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SignOutComponent object) {
    super.bind(object);
    object.setClickListenerBehavior(clickListenerBehavior_Function1);
  }

  @Override
  public void bind(SignOutComponent object, EpoxyModel previousModel) {
    // A previous model of another class has no fields to compare, so the full bind runs instead.
    if (!(previousModel instanceof SignOutComponentModel_)) {
      bind(object);
      return;
    }
    SignOutComponentModel_ that = (SignOutComponentModel_) previousModel;
    super.bind(object);
    // Follows equals, which compares the behavior only by nullness: an old null and a new lambda
    // set the view's behavior, while two non-null lambdas leave the view's current one in place.
    if ((this.clickListenerBehavior_Function1 == null) != (that.clickListenerBehavior_Function1 == null)) {
      object.setClickListenerBehavior(clickListenerBehavior_Function1);
    }
  }

  @Override
  public void handlePostBind(final SignOutComponent object, final int position) {
    // Runs after bind, so the listener gets a view whose click behavior is already set, along with
    // its adapter position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Catches a bound listener or bind step that changed the model while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SignOutComponentModel_ onBind(
      OnModelBoundListener<SignOutComponentModel_, SignOutComponent> onModelBoundListener) {
    // onMutation runs before the write, so a change made after the model was added to a controller
    // is caught.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(SignOutComponent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the behavior keeps a recycled view from running this row's click behavior while it
    // shows another model.
    object.setClickListenerBehavior(null);
  }

  @Override
  public SignOutComponentModel_ onUnbind(
      OnModelUnboundListener<SignOutComponentModel_, SignOutComponent> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SignOutComponent object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The model's own listener runs before the base class.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SignOutComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SignOutComponentModel_, SignOutComponent> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SignOutComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SignOutComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SignOutComponentModel_, SignOutComponent> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SignOutComponentModel_ clickListenerBehavior(
      Function1<? super View, kotlin.Unit> clickListenerBehavior) {
    onMutation();
    // Stored only; the view gets it on the next bind.
    this.clickListenerBehavior_Function1 = clickListenerBehavior;
    return this;
  }

  /**
   * Same name as the setter but with no argument; returns the stored behavior, which is null until
   * set or after reset.
   */
  public Function1<? super View, kotlin.Unit> clickListenerBehavior() {
    return clickListenerBehavior_Function1;
  }

  @Override
  public SignOutComponentModel_ id(long id) {
    // Each id overload passes to the base class and returns this model, so setter calls can be
    // chained.
    super.id(id);
    return this;
  }

  @Override
  public SignOutComponentModel_ id(Number... idNumbers) {
    super.id(idNumbers);
    return this;
  }

  @Override
  public SignOutComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SignOutComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SignOutComponentModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SignOutComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SignOutComponentModel_ layout(int layoutRes) {
    // A row built in code has no layout resource, so any layout id is refused with an exception.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SignOutComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public SignOutComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SignOutComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SignOutComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Also refused, because buildView makes the view instead of inflating a default layout.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SignOutComponentModel_ reset() {
    // Clears this model's own fields before the base class resets its own, so a reused model
    // starts with no listeners and no click behavior.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    clickListenerBehavior_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SignOutComponentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SignOutComponentModel_ that = (SignOutComponentModel_) o;
    // Listeners are compared only by presence: two models that both hold some bound listener are
    // equal even if the listeners differ.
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
    if ((clickListenerBehavior_Function1 == null) != (that.clickListenerBehavior_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field adds 1 when set and 0 when not, and int arithmetic wraps on overflow; for
    // example, with a base hash h and only the click behavior set, the result is 31^5·h + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListenerBehavior_Function1 == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // No fields of its own are printed, because listeners and lambdas have no useful text; only
    // the base class's description follows.
    return "SignOutComponentModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full count makes the row take every column of a grid; for example, with 3
    // columns the row spans 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
