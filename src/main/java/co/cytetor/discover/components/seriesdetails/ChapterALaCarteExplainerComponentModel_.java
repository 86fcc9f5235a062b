/*
 * Describes one full-width list row whose view, a ChapterALaCarteExplainerComponent, is built in
 * code. The row carries two props, an int count and a nullable string, plus optional bound,
 * unbound and visibility listeners. The controller sets these through the chained setters and then
 * calls addTo. Epoxy then calls buildView, handlePreBind, one of the bind overloads and
 * handlePostBind, in that order, and calls unbind when the row is recycled. equals and hashCode
 * cover both props and whether each listener is set, so Epoxy's diffing rebinds a row only when
 * one of those changes.
 */
package co.cytetor.discover.components.seriesdetails;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ChapterALaCarteExplainerComponentModel_ extends EpoxyModel<ChapterALaCarteExplainerComponent> implements GeneratedModel<ChapterALaCarteExplainerComponent>, ChapterALaCarteExplainerComponentModelBuilder {
  /**
   * Set through onBind. Only whether it is null enters equals and hashCode, so replacing one
   * non-null listener with another does not make two models differ.
   */
  private OnModelBoundListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Pushed to the view on every full bind. It starts at 0, and reset puts it back to 0.
   */
  private int unlockablePremiumChapterCount_Int = 0;

  /**
   * Nullable, and null is passed to the view unchanged. A switch between null and non-null counts
   * as a change both when binding against a previous model and in equals.
   */
  private String freeTrialDuration_String = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // With debug validation on, Epoxy records this model's state here, and the validate calls in
    // handlePreBind and handlePostBind compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public ChapterALaCarteExplainerComponent buildView(ViewGroup parent) {
    ChapterALaCarteExplainerComponent v = new ChapterALaCarteExplainerComponent(parent.getContext());
    // Takes the full parent width and a height set by the content. getSpanSize likewise gives the
    // row every column of a grid.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChapterALaCarteExplainerComponent view,
      final int position) {
    // Runs before either bind overload and fails if a setter changed the model after it was added,
    // because the diff Epoxy computed would then no longer match the model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChapterALaCarteExplainerComponent object) {
    super.bind(object);
    // Both props are set unconditionally. This path serves first binds and binds whose previous
    // model is of another class.
    object.setUnlockablePremiumChapterCount(unlockablePremiumChapterCount_Int);
    object.setFreeTrialDuration(freeTrialDuration_String);
  }

  @Override
  public void bind(ChapterALaCarteExplainerComponent object,
      EpoxyModel previousModel) {
    // A previous model of another class, or none, gives nothing to compare, so a full bind is done
    // instead.
    if (!(previousModel instanceof ChapterALaCarteExplainerComponentModel_)) {
      bind(object);
      return;
    }
    ChapterALaCarteExplainerComponentModel_ that = (ChapterALaCarteExplainerComponentModel_) previousModel;
    super.bind(object);
    // Only props that differ are pushed. For example, a previous count of 3 and a new count of 5
    // calls the setter, while an unchanged string is skipped.
    if (unlockablePremiumChapterCount_Int != that.unlockablePremiumChapterCount_Int) {
      object.setUnlockablePremiumChapterCount(unlockablePremiumChapterCount_Int);
    }
    // The first branch catches exactly one side being null, such as null changing to a value or
    // back. The second branch compares values only when both are non-null, so equal strings skip
    // the setter.
    if ((freeTrialDuration_String == null) != (that.freeTrialDuration_String == null)) {
      object.setFreeTrialDuration(freeTrialDuration_String);
    } else if (freeTrialDuration_String != null && !freeTrialDuration_String.equals(that.freeTrialDuration_String)) {
        object.setFreeTrialDuration(freeTrialDuration_String);
    }
  }

  @Override
  public void handlePostBind(ChapterALaCarteExplainerComponent object, int position) {
    // The listener runs before the second validation, so a listener that changes the model during
    // the bind is caught as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called after both prop setters and the bound listener, so the view sees the final values of
    // this bind.
    object.onAfterPropsSet();
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ onBind(
      OnModelBoundListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> listener) {
    // onMutation rejects changes to a model already added to a controller. Setting a listener
    // counts as a change because listener presence is part of equals.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChapterALaCarteExplainerComponent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ onUnbind(
      OnModelUnboundListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChapterALaCarteExplainerComponent object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener is notified before the superclass handles the new visibility state.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChapterALaCarteExplainerComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The four measurements are passed to the listener in the same order they arrive, with the
      // model and view first.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ unlockablePremiumChapterCount(
      int unlockablePremiumChapterCount) {
    // Same add-time check as the listener setters. The count enters equals and hashCode directly.
    onMutation();
    this.unlockablePremiumChapterCount_Int = unlockablePremiumChapterCount;
    return this;
  }

  public int unlockablePremiumChapterCount() {
    return unlockablePremiumChapterCount_Int;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ freeTrialDuration(String freeTrialDuration) {
    // Any string, including null, is accepted and stored as given.
    onMutation();
    this.freeTrialDuration_String = freeTrialDuration;
    return this;
  }

  public String freeTrialDuration() {
    return freeTrialDuration_String;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Always returns the whole span count, so in a 3-column grid this row takes all 3.
    return spanCount;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ layout(int layoutRes) {
    // Views come only from buildView, so a layout resource cannot be used and this always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same rule as layout(int): there is no layout id to give.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, since getDefaultLayout cannot supply one.
    return 0;
  }

  @Override
  public ChapterALaCarteExplainerComponentModel_ reset() {
    // Clears all four listeners and both props to their field defaults before the superclass
    // resets its own state, which leaves the model as if newly made.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    unlockablePremiumChapterCount_Int = 0;
    freeTrialDuration_String = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChapterALaCarteExplainerComponentModel_)) {
      return false;
    }
    // The base class comparison, such as the id, must match before any of this class's fields are
    // checked.
    if (super.equals(o)) {
    ChapterALaCarteExplainerComponentModel_ that = (ChapterALaCarteExplainerComponentModel_) o;
      // Listeners are compared only by presence, which matches hashCode below.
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
      if (unlockablePremiumChapterCount_Int != that.unlockablePremiumChapterCount_Int) {
        return false;
      }
      if ((freeTrialDuration_String == null) != (that.freeTrialDuration_String == null)) {
        return false;
      }
      // Once both strings are known to be null or both non-null, this compares their values.
      if (freeTrialDuration_String != null ? !freeTrialDuration_String.equals(that.freeTrialDuration_String) : that.freeTrialDuration_String != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not. For example, with only the bound listener set,
    // this step adds 1 and the next three add 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + unlockablePremiumChapterCount_Int;
    // A null string contributes 0, so it hashes the same as any string whose hashCode is 0.
    result = 31 * result + (freeTrialDuration_String != null ? freeTrialDuration_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out. The base class text follows the closing brace.
    return "ChapterALaCarteExplainerComponentModel_{"
        + "unlockablePremiumChapterCount_Int=" + unlockablePremiumChapterCount_Int
        + ", freeTrialDuration_String=" + freeTrialDuration_String
        + "}" + super.toString();
  }
}
