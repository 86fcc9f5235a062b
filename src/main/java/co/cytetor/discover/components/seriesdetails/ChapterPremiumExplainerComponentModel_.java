/*
 * Describes one full-width row in an Epoxy list that shows a ChapterPremiumExplainerComponent view
 * built in code and passes a single integer, the unlockable premium chapter count, into it.
 * Callers set the model up through chainable setters, each of which calls onMutation so that
 * changes made after the model is added to a controller can be caught. Then they add it with
 * addTo. Binding writes the count to the view. When rebinding against a previous model of this
 * class, the count is written only if it changed. Four optional listeners receive bound, unbound
 * and visibility callbacks, and equals and hashCode weigh whether each listener is present
 * together with the count.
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

public class ChapterPremiumExplainerComponentModel_ extends EpoxyModel<ChapterPremiumExplainerComponent> implements GeneratedModel<ChapterPremiumExplainerComponent>, ChapterPremiumExplainerComponentModelBuilder {
  /**
   * Each listener field stays null until its setter (onBind, onUnbind or one of the two
   * onVisibility setters) stores one; while null, the matching callback below is skipped.
   */
  private OnModelBoundListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Starts at 0 and is put back to 0 by reset; it reaches setUnlockablePremiumChapterCount
   * unchanged, with no range check, so negative values pass through as given.
   */
  private int unlockablePremiumChapterCount_Int = 0;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registering after super.addTo records the model's state at this point, which the checks in
    // handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public ChapterPremiumExplainerComponent buildView(ViewGroup parent) {
    ChapterPremiumExplainerComponent v = new ChapterPremiumExplainerComponent(parent.getContext());
    // MarginLayoutParams fills the parent's width, sizes the height to the content, and leaves
    // room for margins set by the parent.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ChapterPremiumExplainerComponent object, final int position) {
    // Fails if any setter changed the model after it was added, before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChapterPremiumExplainerComponent object) {
    super.bind(object);
    object.setUnlockablePremiumChapterCount(unlockablePremiumChapterCount_Int);
  }

  @Override
  public void bind(ChapterPremiumExplainerComponent object, EpoxyModel previousModel) {
    // instanceof is false for a null previous model too, so a first bind or a model of another
    // class falls back to the full bind.
    if (!(previousModel instanceof ChapterPremiumExplainerComponentModel_)) {
      bind(object);
      return;
    }
    ChapterPremiumExplainerComponentModel_ that = (ChapterPremiumExplainerComponentModel_) previousModel;
    super.bind(object);
    // Writes the count only when it differs. If the previous count is 3 and this one is 3, the
    // setter is skipped; if this one is 5, the view gets setUnlockablePremiumChapterCount(5).
    if (unlockablePremiumChapterCount_Int != that.unlockablePremiumChapterCount_Int) {
      object.setUnlockablePremiumChapterCount(unlockablePremiumChapterCount_Int);
    }
  }

  @Override
  public void handlePostBind(ChapterPremiumExplainerComponent object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second check, so a listener that calls a setter on this
      // model makes that check fail.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ onBind(
      OnModelBoundListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> listener) {
    // Like every setter here, onMutation comes first so that swapping listeners on an
    // already-added model is caught.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChapterPremiumExplainerComponent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      // Runs after super.unbind, once the base class has finished with the view.
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ onUnbind(
      OnModelUnboundListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChapterPremiumExplainerComponent object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener hears about the new state before the base class handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChapterPremiumExplainerComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Forwards both percentages and pixel sizes unchanged, then lets the base class handle them.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public ChapterPremiumExplainerComponentModel_ unlockablePremiumChapterCount(
      int unlockablePremiumChapterCount) {
    // The value only reaches the view on the next bind; setting it after the model is added fails
    // the bind-time check.
    onMutation();
    this.unlockablePremiumChapterCount_Int = unlockablePremiumChapterCount;
    return this;
  }

  public int unlockablePremiumChapterCount() {
    return unlockablePremiumChapterCount_Int;
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ layout(int layoutRes) {
    // The view comes from buildView in code, so a layout resource cannot be set and any call
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws for the same reason as layout: buildView creates the view in code, so this model has
    // no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ChapterPremiumExplainerComponentModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clears this class's state before super.reset, leaving the model as freshly built, with count
    // 0 and no listeners.
    unlockablePremiumChapterCount_Int = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChapterPremiumExplainerComponentModel_)) return false;
    // The base comparison runs first, so models whose base class finds them unequal differ
    // regardless of count or listeners.
    if (!super.equals(o)) return false;
    ChapterPremiumExplainerComponentModel_ that = (ChapterPremiumExplainerComponentModel_) o;
    // Listeners are compared only by whether they are set. Replacing one listener with another
    // keeps the models equal and forces no rebind, while adding or removing one does.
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
    // The count is the only value that decides whether the view shows different content.
    if (unlockablePremiumChapterCount_Int != that.unlockablePremiumChapterCount_Int) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, so equal models hash alike: each listener adds 1 if set and 0 if not. With a
    // base hash h, only the bound listener set and count 2, the result is
    // (((h*31+1)*31)*31)*31*31+2.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + unlockablePremiumChapterCount_Int;
    return result;
  }

  @Override
  public String toString() {
    // Shows only the count, then the base class's text; listeners are left out.
    return "ChapterPremiumExplainerComponentModel_{"
        + "unlockablePremiumChapterCount_Int=" + unlockablePremiumChapterCount_Int
        + "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row take every column in a grid, for example 3 of 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
