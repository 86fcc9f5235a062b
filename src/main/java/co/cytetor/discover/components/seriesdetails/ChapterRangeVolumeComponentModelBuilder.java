/*
 * Declares the chainable setters for a row model that pairs a ChapterRange with a Volume and a
 * signed-in flag, alongside Epoxy's id overloads, bind and visibility listeners and span-size
 * override. Each setter returns the builder, so a controller block can chain them.
 */
package co.cytetor.discover.components.seriesdetails;

import co.cytetor.appmodels.manga.ChapterRange;
import co.cytetor.appmodels.manga.Volume;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link ChapterRangeVolumeComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface ChapterRangeVolumeComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  ChapterRangeVolumeComponentModelBuilder id(long id);
  ChapterRangeVolumeComponentModelBuilder id(long id1, long id2);
  ChapterRangeVolumeComponentModelBuilder id(CharSequence key);
  ChapterRangeVolumeComponentModelBuilder id(CharSequence key, long id);
  ChapterRangeVolumeComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  ChapterRangeVolumeComponentModelBuilder id(Number... ids);

  /**
   * Range and volume are separate setters, and nothing in this interface ties one to the other.
   */
  ChapterRangeVolumeComponentModelBuilder chapterRange(ChapterRange chapterRange);
  ChapterRangeVolumeComponentModelBuilder volume(Volume volume);
  /**
   * A primitive boolean, so this row has no unknown sign-in state; the header builder takes a
   * nullable Boolean instead, and its view treats null as signed out.
   */
  ChapterRangeVolumeComponentModelBuilder isSignedIn(boolean isSignedIn);

  /**
   * Each listener is typed on ChapterRangeVolumeComponentModel_ and ChapterRangeVolumeComponent,
   * so callbacks get the concrete model and view with no casts.
   */
  ChapterRangeVolumeComponentModelBuilder onBind(
      OnModelBoundListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> listener);
  ChapterRangeVolumeComponentModelBuilder onUnbind(
      OnModelUnboundListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> listener);
  ChapterRangeVolumeComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> listener);
  ChapterRangeVolumeComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> listener);

  ChapterRangeVolumeComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
