/*
 * Describes the premium membership row to Epoxy: one boolean, isPremium, plus four optional
 * lifecycle listeners. Every setter calls onMutation before writing and returns the model for
 * chaining, and bind pushes isPremium into a view that buildView created in code. equals and
 * hashCode cover isPremium and whether each listener is set. The pre- and post-bind checks compare
 * against the state held when the model was added, so all values belong in place before addTo
 * runs.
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

/**
 * Model for the premium membership row, built in code. isPremium is optional and defaults to
 * false.
 */
public class PremiumMembershipComponentModel_ extends EpoxyModel<PremiumMembershipComponent>
    implements GeneratedModel<PremiumMembershipComponent>, PremiumMembershipComponentModelBuilder {
  /**
   * Each listener field is null until its setter is called. Every dispatch site checks for null
   * first, so an unset listener is simply skipped.
   */
  private OnModelBoundListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> onModelBoundListener;
  private OnModelUnboundListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> onModelVisibilityChangedListener;
  private boolean isPremium = false;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public PremiumMembershipComponent buildView(ViewGroup parent) {
    PremiumMembershipComponent v = new PremiumMembershipComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PremiumMembershipComponent object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(PremiumMembershipComponent object) {
    // super.bind runs before setIsPremium. A model left at its default still calls
    // setIsPremium(false), which resets a recycled view that last showed true.
    super.bind(object);
    object.setIsPremium(isPremium);
  }

  @Override
  public void handlePostBind(final PremiumMembershipComponent object, final int position) {
    // The bound listener runs before the validation that watches for changes during the bind. A
    // listener that changes isPremium is therefore caught by the check that follows it.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PremiumMembershipComponentModel_ onBind(
      OnModelBoundListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> listener) {
    // onMutation is called before the field changes, as in every setter here. Passing null clears
    // the listener and makes this model unequal to one whose listener is set.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(PremiumMembershipComponent object) {
    // The listener runs after super.unbind and still receives the view being released. With no
    // listener set, unbinding is just the base behaviour.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public PremiumMembershipComponentModel_ onUnbind(
      OnModelUnboundListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final PremiumMembershipComponent object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PremiumMembershipComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final PremiumMembershipComponent object) {
    if (onModelVisibilityChangedListener != null) {
      // The listener gets the model and view first, then the height and width percentages, then
      // the visible height and width. The base method still runs after it.
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PremiumMembershipComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  /**
   * isPremium is part of equals and hashCode. Two models with the same id but different flags
   * therefore compare unequal, which is how a diff sees the row as changed.
   */
  @Override
  public PremiumMembershipComponentModel_ isPremium(boolean isPremium) {
    onMutation();
    this.isPremium = isPremium;
    return this;
  }

  @Override
  public PremiumMembershipComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PremiumMembershipComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PremiumMembershipComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PremiumMembershipComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PremiumMembershipComponentModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public PremiumMembershipComponentModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public PremiumMembershipComponentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PremiumMembershipComponentModel_)) return false;
    if (!super.equals(o)) return false;
    PremiumMembershipComponentModel_ that = (PremiumMembershipComponentModel_) o;
    // Listeners count only as present or absent.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
    if (isPremium != that.isPremium) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds 1 or 0. With only the bound listener set and isPremium
    // true, starting from h = super.hashCode(), the result is ((((h*31+1)*31+0)*31+0)*31+0)*31+1.
    // Swapping that listener for a different lambda leaves the hash unchanged.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (isPremium ? 1 : 0);
    return result;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the row fill a whole grid line. In a 3-span grid it returns 3
    // at any position.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
