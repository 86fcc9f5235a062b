/*
 * Builds, binds and tracks a programmatic header view inside an Epoxy controller. Callers chain
 * the fluent setters to fill ten view properties. Only manga and chapterCountInfo are required;
 * their setters mark bits that addTo checks. Every property and listener setter calls onMutation
 * so Epoxy can catch changes made after the model was added, and the pre- and post-bind hooks
 * re-check that state around binding. Binding pushes the properties into the view, either all of
 * them or only those that differ from the previous model, and unbind detaches the four click
 * callbacks. equals and hashCode, which Epoxy uses when diffing, compare data by value but
 * callbacks and listeners only by whether they are set.
 */
package co.cytetor.discover.components.seriesdetails;

import android.view.ViewGroup;

import co.cytetor.appmodels.manga.ChapterNavInfo;
import co.cytetor.appmodels.manga.Manga;
import co.cytetor.appmodels.manga.MangaChapterCountInfo;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Model for co.cytetor.discover.components.seriesdetails.SeriesDetailsHeaderComponent.
 *
 * <p>This model was generated, do not modify manually.</p>
 */
public class SeriesDetailsHeaderComponentModel_ extends EpoxyModel<SeriesDetailsHeaderComponent> implements GeneratedModel<SeriesDetailsHeaderComponent>, SeriesDetailsHeaderComponentModelBuilder {
  /**
   * The four optional lifecycle listeners are called back with this model and the bound view. They
   * count toward equals and hashCode only by being null or not, so replacing one non-null listener
   * with another does not make two models unequal.
   */
  private OnModelBoundListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which required properties have been set. Bit 0 is set by manga(...) and bit 1 by
   * chapterCountInfo(...); no other bit is touched here, and reset() clears them all.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(10);
  private Manga manga;
  private MangaChapterCountInfo chapterCountInfo;
  /**
   * The optional properties start with these defaults, so an unset model binds null info, false
   * flags and null callbacks into the view.
   */
  private ChapterNavInfo lastReadChapterNavInfo = null;
  private boolean isInReadingList = false;
  /**
   * A boxed Boolean, unlike the primitive flags, so it has a third "unknown" state (null). The
   * null state survives equals, hashCode and diff binding because those use null-aware
   * comparisons.
   */
  private Boolean isSignedIn = null;
  private boolean chaptersUnavailable = false;
  private Function0<Unit> onAddToReadingListClickBehavior = null;
  private Function0<Unit> onRemoveFromReadingListClickBehavior = null;
  private Function1<? super ChapterNavInfo, Unit> latestChapterUnlockBehavior = null;
  private Function0<Unit> clearReadingHistoryBehavior = null;

  /**
   * Runs Epoxy's own add and debug validation first, then rejects the model if a required property
   * was never set. chapterCountInfo is checked before manga, so a model missing both fails with
   * the chapterCountInfo message.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setChapterCountInfo");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setManga");
    }
  }

  /**
   * Creates the view in code rather than from a layout resource, sized to fill the parent's width
   * and wrap its content height.
   */
  @Override
  public SeriesDetailsHeaderComponent buildView(ViewGroup parent) {
    SeriesDetailsHeaderComponent v = new SeriesDetailsHeaderComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Throws if the model was mutated after being added to the controller and before this bind,
   * because the diff that placed it would then be stale.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SeriesDetailsHeaderComponent object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind: pushes every property into the view, including nulls and false defaults, so a
   * recycled view carries no values from its previous model.
   */
  @Override
  public void bind(SeriesDetailsHeaderComponent object) {
    super.bind(object);
    object.setLastReadChapterNavInfo(lastReadChapterNavInfo);
    object.setIsInReadingList(isInReadingList);
    object.setChaptersUnavailable(chaptersUnavailable);
    object.setOnAddToReadingListClickBehavior(onAddToReadingListClickBehavior);
    object.setChapterCountInfo(chapterCountInfo);
    object.setManga(manga);
    object.setLatestChapterUnlockBehavior(latestChapterUnlockBehavior);
    object.setIsSignedIn(isSignedIn);
    object.setOnRemoveFromReadingListClickBehavior(onRemoveFromReadingListClickBehavior);
    object.setClearReadingHistoryBehavior(clearReadingHistoryBehavior);
  }

  /**
   * Partial bind used when Epoxy rebinds a view for an updated model. If the previous model is
   * another type, it falls back to the full bind. Otherwise it calls a setter only when its value
   * differs: data by equals and callbacks only by null-ness. For example, if both models hold a
   * non-null but different onAddToReadingListClickBehavior, the view keeps the old callback.
   */
  @Override
  public void bind(SeriesDetailsHeaderComponent object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SeriesDetailsHeaderComponentModel_)) {
      bind(object);
      return;
    }
    SeriesDetailsHeaderComponentModel_ that = (SeriesDetailsHeaderComponentModel_) previousModel;
    super.bind(object);
    // Null-safe inequality: true when exactly one side is null, or when both are non-null and
    // equals reports a difference.
    if ((lastReadChapterNavInfo == null ? that.lastReadChapterNavInfo != null : !lastReadChapterNavInfo.equals(that.lastReadChapterNavInfo))) {
      object.setLastReadChapterNavInfo(lastReadChapterNavInfo);
    }
    if (isInReadingList != that.isInReadingList) {
      object.setIsInReadingList(isInReadingList);
    }
    if (chaptersUnavailable != that.chaptersUnavailable) {
      object.setChaptersUnavailable(chaptersUnavailable);
    }
    // Callbacks are lambdas with no useful equality, so only a switch between set and unset
    // triggers a rebind here.
    if ((onAddToReadingListClickBehavior == null) != (that.onAddToReadingListClickBehavior == null)) {
      object.setOnAddToReadingListClickBehavior(onAddToReadingListClickBehavior);
    }
    if ((chapterCountInfo == null ? that.chapterCountInfo != null : !chapterCountInfo.equals(that.chapterCountInfo))) {
      object.setChapterCountInfo(chapterCountInfo);
    }
    if ((manga == null ? that.manga != null : !manga.equals(that.manga))) {
      object.setManga(manga);
    }
    if ((latestChapterUnlockBehavior == null) != (that.latestChapterUnlockBehavior == null)) {
      object.setLatestChapterUnlockBehavior(latestChapterUnlockBehavior);
    }
    if ((isSignedIn == null ? that.isSignedIn != null : !isSignedIn.equals(that.isSignedIn))) {
      object.setIsSignedIn(isSignedIn);
    }
    if ((onRemoveFromReadingListClickBehavior == null) != (that.onRemoveFromReadingListClickBehavior == null)) {
      object.setOnRemoveFromReadingListClickBehavior(onRemoveFromReadingListClickBehavior);
    }
    if ((clearReadingHistoryBehavior == null) != (that.clearReadingHistoryBehavior == null)) {
      object.setClearReadingHistoryBehavior(clearReadingHistoryBehavior);
    }
  }

  /**
   * The bound listener runs before the re-validation, so a listener that mutates this model makes
   * the validation throw. onAfterPropsSet runs last, after every setter and the listener.
   */
  @Override
  public void handlePostBind(SeriesDetailsHeaderComponent object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.onAfterPropsSet();
  }

  /**
   * Like every setter here, onMutation runs before the field changes, so Epoxy can reject the
   * change if the model is already in use.
   */
  public SeriesDetailsHeaderComponentModel_ onBind(
      OnModelBoundListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Clears the four click callbacks after the unbound listener runs, so a detached view holds no
   * references to them; data properties are left as they are.
   */
  @Override
  public void unbind(SeriesDetailsHeaderComponent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setOnAddToReadingListClickBehavior(null);
    object.setOnRemoveFromReadingListClickBehavior(null);
    object.setLatestChapterUnlockBehavior(null);
    object.setClearReadingHistoryBehavior(null);
  }

  public SeriesDetailsHeaderComponentModel_ onUnbind(
      OnModelUnboundListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The user listener is notified before Epoxy's default handling in super.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SeriesDetailsHeaderComponent object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SeriesDetailsHeaderComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SeriesDetailsHeaderComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SeriesDetailsHeaderComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Required property. A null argument throws before the bit is set or the field changes, so a
   * failed call leaves the model untouched.
   */
  public SeriesDetailsHeaderComponentModel_ manga(Manga manga) {
    if (manga == null) {
      throw new IllegalArgumentException("manga cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.manga = manga;
    return this;
  }

  public Manga manga() {
    return manga;
  }

  /**
   * Required property with the same ordering as manga: check null, mark bit 1, notify the
   * mutation, then store.
   */
  public SeriesDetailsHeaderComponentModel_ chapterCountInfo(
      MangaChapterCountInfo chapterCountInfo) {
    if (chapterCountInfo == null) {
      throw new IllegalArgumentException("chapterCountInfo cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.chapterCountInfo = chapterCountInfo;
    return this;
  }

  public MangaChapterCountInfo chapterCountInfo() {
    return chapterCountInfo;
  }

  /**
   * Optional and nullable. It sets no required bit, so passing null is a valid "no last-read
   * chapter" value.
   */
  public SeriesDetailsHeaderComponentModel_ lastReadChapterNavInfo(
      ChapterNavInfo lastReadChapterNavInfo) {
    onMutation();
    this.lastReadChapterNavInfo = lastReadChapterNavInfo;
    return this;
  }

  public ChapterNavInfo lastReadChapterNavInfo() {
    return lastReadChapterNavInfo;
  }

  public SeriesDetailsHeaderComponentModel_ isInReadingList(boolean isInReadingList) {
    onMutation();
    this.isInReadingList = isInReadingList;
    return this;
  }

  public boolean isInReadingList() {
    return isInReadingList;
  }

  /**
   * Accepts null, which the view receives as-is on the next bind.
   */
  public SeriesDetailsHeaderComponentModel_ isSignedIn(Boolean isSignedIn) {
    onMutation();
    this.isSignedIn = isSignedIn;
    return this;
  }

  public Boolean isSignedIn() {
    return isSignedIn;
  }

  public SeriesDetailsHeaderComponentModel_ chaptersUnavailable(boolean chaptersUnavailable) {
    onMutation();
    this.chaptersUnavailable = chaptersUnavailable;
    return this;
  }

  public boolean chaptersUnavailable() {
    return chaptersUnavailable;
  }

  public SeriesDetailsHeaderComponentModel_ onAddToReadingListClickBehavior(
      Function0<Unit> onAddToReadingListClickBehavior) {
    onMutation();
    this.onAddToReadingListClickBehavior = onAddToReadingListClickBehavior;
    return this;
  }

  public Function0<Unit> onAddToReadingListClickBehavior() {
    return onAddToReadingListClickBehavior;
  }

  public SeriesDetailsHeaderComponentModel_ onRemoveFromReadingListClickBehavior(
      Function0<Unit> onRemoveFromReadingListClickBehavior) {
    onMutation();
    this.onRemoveFromReadingListClickBehavior = onRemoveFromReadingListClickBehavior;
    return this;
  }

  public Function0<Unit> onRemoveFromReadingListClickBehavior() {
    return onRemoveFromReadingListClickBehavior;
  }

  /**
   * The callback takes the chapter info as its argument. Only its null-ness is compared in equals
   * and the diff bind.
   */
  public SeriesDetailsHeaderComponentModel_ latestChapterUnlockBehavior(
      Function1<? super ChapterNavInfo, Unit> latestChapterUnlockBehavior) {
    onMutation();
    this.latestChapterUnlockBehavior = latestChapterUnlockBehavior;
    return this;
  }

  public Function1<? super ChapterNavInfo, Unit> latestChapterUnlockBehavior() {
    return latestChapterUnlockBehavior;
  }

  public SeriesDetailsHeaderComponentModel_ clearReadingHistoryBehavior(
      Function0<Unit> clearReadingHistoryBehavior) {
    onMutation();
    this.clearReadingHistoryBehavior = clearReadingHistoryBehavior;
    return this;
  }

  public Function0<Unit> clearReadingHistoryBehavior() {
    return clearReadingHistoryBehavior;
  }

  /**
   * The id overrides only narrow the return type so that chaining keeps this model type; the id
   * itself is handled by Epoxy.
   */
  @Override
  public SeriesDetailsHeaderComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SeriesDetailsHeaderComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SeriesDetailsHeaderComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SeriesDetailsHeaderComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SeriesDetailsHeaderComponentModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SeriesDetailsHeaderComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Fails on purpose, because buildView creates the view in code and there is no layout to choose.
   */
  @Override
  public SeriesDetailsHeaderComponentModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SeriesDetailsHeaderComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SeriesDetailsHeaderComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SeriesDetailsHeaderComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SeriesDetailsHeaderComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Restores every field to the same default as its declaration, clears the required-property
   * bits, and then lets Epoxy reset its own state. A reset model must get manga and
   * chapterCountInfo again before addTo will accept it.
   */
  @Override
  public SeriesDetailsHeaderComponentModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    manga = null;
    chapterCountInfo = null;
    lastReadChapterNavInfo = null;
    isInReadingList = false;
    isSignedIn = null;
    chaptersUnavailable = false;
    onAddToReadingListClickBehavior = null;
    onRemoveFromReadingListClickBehavior = null;
    latestChapterUnlockBehavior = null;
    clearReadingHistoryBehavior = null;
    super.reset();
    return this;
  }

  /**
   * Two models are equal when Epoxy's base fields match, listeners and callbacks agree on
   * null-ness, and each data property, including the three-state isSignedIn, matches by null-safe
   * equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SeriesDetailsHeaderComponentModel_)) return false;
    if (!super.equals(o)) return false;
    SeriesDetailsHeaderComponentModel_ that = (SeriesDetailsHeaderComponentModel_) o;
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
    if ((manga == null ? that.manga != null : !manga.equals(that.manga))) {
      return false;
    }
    if ((chapterCountInfo == null ? that.chapterCountInfo != null : !chapterCountInfo.equals(that.chapterCountInfo))) {
      return false;
    }
    if ((lastReadChapterNavInfo == null ? that.lastReadChapterNavInfo != null : !lastReadChapterNavInfo.equals(that.lastReadChapterNavInfo))) {
      return false;
    }
    if (isInReadingList != that.isInReadingList) {
      return false;
    }
    if ((isSignedIn == null ? that.isSignedIn != null : !isSignedIn.equals(that.isSignedIn))) {
      return false;
    }
    if (chaptersUnavailable != that.chaptersUnavailable) {
      return false;
    }
    if ((onAddToReadingListClickBehavior == null) != (that.onAddToReadingListClickBehavior == null)) {
      return false;
    }
    if ((onRemoveFromReadingListClickBehavior == null) != (that.onRemoveFromReadingListClickBehavior == null)) {
      return false;
    }
    if ((latestChapterUnlockBehavior == null) != (that.latestChapterUnlockBehavior == null)) {
      return false;
    }
    if ((clearReadingHistoryBehavior == null) != (that.clearReadingHistoryBehavior == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mixes each field into a 31-based running hash in the same order that equals checks them.
   * Null-ness fields add 1 or 0, so if the running result is 5 before the last line and
   * clearReadingHistoryBehavior is set, the result is 31*5+1 = 156. Models that are equal by
   * equals always get equal hashes.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (manga != null ? manga.hashCode() : 0);
    result = 31 * result + (chapterCountInfo != null ? chapterCountInfo.hashCode() : 0);
    result = 31 * result + (lastReadChapterNavInfo != null ? lastReadChapterNavInfo.hashCode() : 0);
    result = 31 * result + (isInReadingList ? 1 : 0);
    result = 31 * result + (isSignedIn != null ? isSignedIn.hashCode() : 0);
    result = 31 * result + (chaptersUnavailable ? 1 : 0);
    result = 31 * result + (onAddToReadingListClickBehavior != null ? 1 : 0);
    result = 31 * result + (onRemoveFromReadingListClickBehavior != null ? 1 : 0);
    result = 31 * result + (latestChapterUnlockBehavior != null ? 1 : 0);
    result = 31 * result + (clearReadingHistoryBehavior != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the six data properties, then Epoxy's own description; listeners and callbacks
    // are left out.
    return "SeriesDetailsHeaderComponentModel_{" +
        "manga_Manga=" + manga +
        ", chapterCountInfo_MangaChapterCountInfo=" + chapterCountInfo +
        ", lastReadChapterNavInfo_ChapterNavInfo=" + lastReadChapterNavInfo +
        ", isInReadingList_Boolean=" + isInReadingList +
        ", isSignedIn_Boolean=" + isSignedIn +
        ", chaptersUnavailable_Boolean=" + chaptersUnavailable +
        "}" + super.toString();
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
