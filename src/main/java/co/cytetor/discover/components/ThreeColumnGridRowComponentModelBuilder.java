/*
 * Declares the chainable setters that ThreeColumnGridRowComponentModel_ implements. These are the
 * ids, one list of Manga for the row, bind and visibility listeners, and a span-size override. The
 * shape matches the six-column builder, with listeners typed to ThreeColumnGridRowComponent.
 */
package co.cytetor.discover.components;

import co.cytetor.appmodels.manga.Manga;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

/**
 * Builder interface for {@link ThreeColumnGridRowComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface ThreeColumnGridRowComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  ThreeColumnGridRowComponentModelBuilder id(long id);
  ThreeColumnGridRowComponentModelBuilder id(long id1, long id2);
  ThreeColumnGridRowComponentModelBuilder id(CharSequence key);
  ThreeColumnGridRowComponentModelBuilder id(CharSequence key, long id);
  /**
   * Combines one or more string keys into the single id.
   */
  ThreeColumnGridRowComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  ThreeColumnGridRowComponentModelBuilder id(Number... ids);

  /**
   * The row's Manga list is supplied as one value, which the model holds as a single property.
   */
  ThreeColumnGridRowComponentModelBuilder data(List<Manga> data);

  /**
   * The listener receives this model and the row view it was bound to.
   */
  ThreeColumnGridRowComponentModelBuilder onBind(
      OnModelBoundListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> listener);
  ThreeColumnGridRowComponentModelBuilder onUnbind(
      OnModelUnboundListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> listener);
  /**
   * onVisibilityStateChanged reports state changes, and onVisibilityChanged reports visible sizes
   * and percentages.
   */
  ThreeColumnGridRowComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> listener);
  ThreeColumnGridRowComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> listener);

  /**
   * When set, the callback's answer replaces the model's own span size.
   */
  ThreeColumnGridRowComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
