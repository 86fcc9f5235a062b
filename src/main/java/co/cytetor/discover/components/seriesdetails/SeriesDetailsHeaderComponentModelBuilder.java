/*
 * Declares the chainable setters for the series header model, one for each stored value or
 * behavior of SeriesDetailsHeaderComponent, plus Epoxy's id overloads, listeners and span-size
 * override. The Kotlin function types of the view's behavior setters appear here in their Java
 * form.
 */
package co.cytetor.discover.components.seriesdetails;

import co.cytetor.appmodels.manga.ChapterNavInfo;
import co.cytetor.appmodels.manga.Manga;
import co.cytetor.appmodels.manga.MangaChapterCountInfo;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builder interface for {@link SeriesDetailsHeaderComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface SeriesDetailsHeaderComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  SeriesDetailsHeaderComponentModelBuilder id(long id);
  SeriesDetailsHeaderComponentModelBuilder id(long id1, long id2);
  SeriesDetailsHeaderComponentModelBuilder id(CharSequence key);
  SeriesDetailsHeaderComponentModelBuilder id(CharSequence key, long id);
  SeriesDetailsHeaderComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  SeriesDetailsHeaderComponentModelBuilder id(Number... ids);

  /**
   * The view keeps manga and chapterCountInfo in lateinit fields, so both must reach it before
   * onAfterPropsSet runs.
   */
  SeriesDetailsHeaderComponentModelBuilder manga(Manga manga);
  SeriesDetailsHeaderComponentModelBuilder chapterCountInfo(MangaChapterCountInfo chapterCountInfo);
  /**
   * May be null, meaning there is no chapter to resume; the view then hides its read and
   * clear-history buttons.
   */
  SeriesDetailsHeaderComponentModelBuilder lastReadChapterNavInfo(
      ChapterNavInfo lastReadChapterNavInfo);
  SeriesDetailsHeaderComponentModelBuilder isInReadingList(boolean isInReadingList);
  /**
   * A boxed Boolean, so an unknown state can pass as null; the view treats null as signed out.
   */
  SeriesDetailsHeaderComponentModelBuilder isSignedIn(Boolean isSignedIn);
  SeriesDetailsHeaderComponentModelBuilder chaptersUnavailable(boolean chaptersUnavailable);
  /**
   * A Kotlin () -> Unit is seen from Java as Function0<Unit>, and the view takes null here as no
   * behavior.
   */
  SeriesDetailsHeaderComponentModelBuilder onAddToReadingListClickBehavior(
      Function0<Unit> onAddToReadingListClickBehavior);
  SeriesDetailsHeaderComponentModelBuilder onRemoveFromReadingListClickBehavior(
      Function0<Unit> onRemoveFromReadingListClickBehavior);
  /**
   * Kotlin's (ChapterNavInfo) -> Unit becomes Function1 with a ? super ChapterNavInfo parameter,
   * so a function over a supertype of ChapterNavInfo also fits.
   */
  SeriesDetailsHeaderComponentModelBuilder latestChapterUnlockBehavior(
      Function1<? super ChapterNavInfo, Unit> latestChapterUnlockBehavior);
  SeriesDetailsHeaderComponentModelBuilder clearReadingHistoryBehavior(
      Function0<Unit> clearReadingHistoryBehavior);

  /**
   * Listeners get the concrete model and the SeriesDetailsHeaderComponent view, so no casts are
   * needed.
   */
  SeriesDetailsHeaderComponentModelBuilder onBind(
      OnModelBoundListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> listener);
  SeriesDetailsHeaderComponentModelBuilder onUnbind(
      OnModelUnboundListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> listener);
  SeriesDetailsHeaderComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> listener);
  SeriesDetailsHeaderComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SeriesDetailsHeaderComponentModel_, SeriesDetailsHeaderComponent> listener);

  SeriesDetailsHeaderComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
