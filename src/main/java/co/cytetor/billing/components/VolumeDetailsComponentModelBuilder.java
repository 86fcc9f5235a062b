/*
 * Declares the chained setter surface for a list model showing one manga volume: the manga, a
 * volume label, a chapter-range label, a price label, an identity, bind, unbind and visibility
 * listeners, and a span-size callback. Each method returns the builder so calls can be chained.
 * VolumeDetailsComponentModel_ implements it and returns itself from each call.
 */
package co.cytetor.billing.components;

import co.cytetor.appmodels.manga.Manga;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link VolumeDetailsComponentModel_}.
 */
@EpoxyBuildScope
public interface VolumeDetailsComponentModelBuilder {
  VolumeDetailsComponentModelBuilder chapterRangeLabel(String chapterRangeLabel);

  /**
   * The id overloads all set the model's identity from a number, a pair of numbers, a key string,
   * or a mix of these. Two models with the same inputs get the same identity.
   */
  VolumeDetailsComponentModelBuilder id(long id);

  VolumeDetailsComponentModelBuilder id(long id1, long id2);

  VolumeDetailsComponentModelBuilder id(CharSequence key);

  VolumeDetailsComponentModelBuilder id(CharSequence key, long id);

  VolumeDetailsComponentModelBuilder id(CharSequence key1, CharSequence... key2);

  VolumeDetailsComponentModelBuilder id(Number... ids);

  /**
   * The manga and the three label setters only store values; the view receives them later, at bind
   * time.
   */
  VolumeDetailsComponentModelBuilder manga(Manga manga);

  VolumeDetailsComponentModelBuilder onBind(OnModelBoundListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> listener);

  VolumeDetailsComponentModelBuilder onUnbind(OnModelUnboundListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> listener);

  VolumeDetailsComponentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> listener);

  VolumeDetailsComponentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> listener);

  VolumeDetailsComponentModelBuilder priceLabel(String priceLabel);

  /**
   * The callback can replace the model's own span size when the list is a grid.
   */
  VolumeDetailsComponentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  VolumeDetailsComponentModelBuilder volumeLabel(String volumeLabel);
}
