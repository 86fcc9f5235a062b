/*
 * Describes one full-width ChapterGapComponent row in an Epoxy-driven list, carrying a
 * ChapterRange and up to four optional lifecycle listeners. A controller adds the model through
 * addTo, buildView creates the view in code, and bind pushes the range into it. When a previous
 * model is given, only a changed range is pushed again. Every setter calls onMutation, and the
 * pre- and post-bind checks use this to catch changes made after the model was added. equals and
 * hashCode compare the range but only check whether each listener is set, and the result decides
 * whether a row counts as changed when diffing.
 */
package co.cytetor.discover.components.seriesdetails;

import android.view.ViewGroup;

import co.cytetor.appmodels.manga.ChapterRange;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ChapterGapComponentModel_ extends EpoxyModel<ChapterGapComponent>
    implements GeneratedModel<ChapterGapComponent>, ChapterGapComponentModelBuilder {
  /**
   * Compared in equals and hashCode only by whether it is set, so swapping one non-null listener
   * for another does not make two models unequal.
   */
  private OnModelBoundListener<ChapterGapComponentModel_, ChapterGapComponent> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ChapterGapComponentModel_, ChapterGapComponent> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ChapterGapComponentModel_, ChapterGapComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ChapterGapComponentModel_, ChapterGapComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Value handed to the view on bind; it is null by default and after reset, and null is passed on
   * to setChapterRange unchanged.
   */
  private ChapterRange chapterRange_ChapterRange = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's current state, so any later change can be detected by the validation
    // calls in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public ChapterGapComponent buildView(ViewGroup parent) {
    // The view is built in code with no layout resource, which is why layout() and
    // getDefaultLayout throw.
    ChapterGapComponent v = new ChapterGapComponent(parent.getContext());
    // Width fills the parent and height wraps the content; MarginLayoutParams lets a parent apply
    // margins to the row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ChapterGapComponent object, int position) {
    // Fails if a setter ran after addTo, because a model that changes after being added would
    // break the controller's diffing.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChapterGapComponent object) {
    super.bind(object);
    object.setChapterRange(chapterRange_ChapterRange);
  }

  @Override
  public void bind(ChapterGapComponent object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare, so the view is fully rebound.
    if (!(previousModel instanceof ChapterGapComponentModel_)) {
      bind(object);
      return;
    }
    ChapterGapComponentModel_ that = (ChapterGapComponentModel_) previousModel;
    super.bind(object);
    // Null-safe comparison. If both ranges are null or equal, the view is left alone. If the
    // previous range was non-null and this one is null, null is pushed to clear the view.
    if ((chapterRange_ChapterRange != null ? !chapterRange_ChapterRange.equals(that.chapterRange_ChapterRange) : that.chapterRange_ChapterRange != null)) {
      object.setChapterRange(chapterRange_ChapterRange);
    }
  }

  @Override
  public void handlePostBind(ChapterGapComponent object, int position) {
    // The listener runs before the second validation, so a listener that changes this model during
    // binding is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChapterGapComponentModel_ onBind(
      OnModelBoundListener<ChapterGapComponentModel_, ChapterGapComponent> listener) {
    // Flags the mutation before the listener is stored, so a change made after the model is added
    // is caught.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChapterGapComponent object) {
    super.unbind(object);
    // super.unbind runs first, and the listener is then told which view was released.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChapterGapComponentModel_ onUnbind(
      OnModelUnboundListener<ChapterGapComponentModel_, ChapterGapComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChapterGapComponent object) {
    // The listener is notified before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChapterGapComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChapterGapComponentModel_, ChapterGapComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChapterGapComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Gets the visible fractions and pixel sizes unchanged, before the base class sees them.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChapterGapComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChapterGapComponentModel_, ChapterGapComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChapterGapComponentModel_ chapterRange(ChapterRange chapterRange) {
    // Same mutation rule as the listener setters, because the range affects equals and what bind
    // pushes.
    onMutation();
    this.chapterRange_ChapterRange = chapterRange;
    return this;
  }

  public ChapterRange chapterRange() {
    return chapterRange_ChapterRange;
  }

  @Override
  public ChapterGapComponentModel_ id(long id) {
    // These id overloads forward to the base class and return this concrete type, so chained
    // builder calls keep the subclass methods.
    super.id(id);
    return this;
  }

  @Override
  public ChapterGapComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChapterGapComponentModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChapterGapComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChapterGapComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChapterGapComponentModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChapterGapComponentModel_ layout(int layoutRes) {
    // Always throws because this model has no inflated layout; use buildView instead.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChapterGapComponentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public ChapterGapComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChapterGapComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChapterGapComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ChapterGapComponentModel_ reset() {
    // Clears every listener and the range before the base reset, so a reused model holds no old
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    chapterRange_ChapterRange = null;
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Always takes every span, so in a 3-column grid the row has span size 3 whatever its
    // position.
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChapterGapComponentModel_)) return false;
    // The base comparison covers the base-class state before this class's own fields are checked.
    if (!super.equals(o)) return false;
    ChapterGapComponentModel_ that = (ChapterGapComponentModel_) o;
    // Each listener is compared by presence alone, matching the 1/0 terms used in hashCode.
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
    if (chapterRange_ChapterRange != null ? !chapterRange_ChapterRange.equals(that.chapterRange_ChapterRange) : that.chapterRange_ChapterRange != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Contributes 1 or 0 per listener so that hashCode stays consistent with the presence-only
    // check in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null range contributes 0, so a fresh model and a reset model hash the same when the base
    // state matches.
    result = 31 * result + (chapterRange_ChapterRange != null ? chapterRange_ChapterRange.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the range, followed by the base class's description; listeners are not printed.
    return "ChapterGapComponentModel_{" +
        "chapterRange_ChapterRange=" + chapterRange_ChapterRange +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Fixed value instead of the base class's layout-based view type, since getDefaultLayout
    // throws here.
    return 0;
  }
}
