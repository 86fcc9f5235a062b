/*
 * Declares the chained setters for an Epoxy model that shows one product's details. It takes the
 * product's manga and volume, plus three ready-made text labels for the product, the chapter range
 * and the price. It takes no click behavior, so the row only displays what it is given, and the
 * label text must already be formatted when it reaches these setters.
 */
package co.cytetor.billing.components;

import co.cytetor.appmodels.manga.Manga;
import co.cytetor.appmodels.manga.Volume;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link AlcProductDetailsComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface AlcProductDetailsComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  AlcProductDetailsComponentModelBuilder id(long id);
  AlcProductDetailsComponentModelBuilder id(long id1, long id2);
  AlcProductDetailsComponentModelBuilder id(CharSequence key);
  AlcProductDetailsComponentModelBuilder id(CharSequence key, long id);
  AlcProductDetailsComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  AlcProductDetailsComponentModelBuilder id(Number... ids);

  AlcProductDetailsComponentModelBuilder manga(Manga manga);
  AlcProductDetailsComponentModelBuilder volume(Volume volume);
  AlcProductDetailsComponentModelBuilder productLabel(String productLabel);
  AlcProductDetailsComponentModelBuilder chapterRangeLabel(String chapterRangeLabel);
  AlcProductDetailsComponentModelBuilder priceLabel(String priceLabel);

  /**
   * onBind runs each time Epoxy binds this model to a view, and onUnbind runs when that view is
   * recycled away from it.
   */
  AlcProductDetailsComponentModelBuilder onBind(
      OnModelBoundListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> listener);
  AlcProductDetailsComponentModelBuilder onUnbind(
      OnModelUnboundListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> listener);
  /**
   * The visibility callbacks fire only when an Epoxy visibility tracker is attached to the
   * RecyclerView.
   */
  AlcProductDetailsComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> listener);
  AlcProductDetailsComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> listener);

  /**
   * Lets the model take a different number of grid spans than the layout's default.
   */
  AlcProductDetailsComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
