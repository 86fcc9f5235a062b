/*
 * Declares the chainable setters that configure a chapter-gap row model before a controller adds
 * it: an id for diffing, the ChapterRange it carries, bind and visibility listeners, and a
 * span-size override. Kotlin code reaches them through the chapterGapComponent block, which runs
 * them on a fresh ChapterGapComponentModel_ and then adds the model.
 */
package co.cytetor.discover.components.seriesdetails;

import co.cytetor.appmodels.manga.ChapterRange;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link ChapterGapComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface ChapterGapComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  ChapterGapComponentModelBuilder id(long id);
  /**
   * The two longs are combined into one id, so the pair as a whole identifies the row, not either
   * half alone.
   */
  ChapterGapComponentModelBuilder id(long id1, long id2);
  ChapterGapComponentModelBuilder id(CharSequence key);
  ChapterGapComponentModelBuilder id(CharSequence key, long id);
  ChapterGapComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  ChapterGapComponentModelBuilder id(Number... ids);

  ChapterGapComponentModelBuilder chapterRange(ChapterRange chapterRange);

  /**
   * The listener receives both the concrete model and the bound ChapterGapComponent view, so
   * neither needs a cast.
   */
  ChapterGapComponentModelBuilder onBind(
      OnModelBoundListener<ChapterGapComponentModel_, ChapterGapComponent> listener);
  ChapterGapComponentModelBuilder onUnbind(
      OnModelUnboundListener<ChapterGapComponentModel_, ChapterGapComponent> listener);
  ChapterGapComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChapterGapComponentModel_, ChapterGapComponent> listener);
  ChapterGapComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChapterGapComponentModel_, ChapterGapComponent> listener);

  /**
   * Replaces the model's own span size in a grid, for example so the row fills every column.
   */
  ChapterGapComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
