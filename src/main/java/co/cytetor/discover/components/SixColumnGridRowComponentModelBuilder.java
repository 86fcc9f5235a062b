/*
 * Declares the chainable setters that SixColumnGridRowComponentModel_ implements. These are the
 * ids, one list of Manga for the row, bind and visibility listeners, and a span-size override.
 * Each listener is typed to this model and its SixColumnGridRowComponent view.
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
 * Builder interface for {@link SixColumnGridRowComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface SixColumnGridRowComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  SixColumnGridRowComponentModelBuilder id(long id);
  SixColumnGridRowComponentModelBuilder id(long id1, long id2);
  SixColumnGridRowComponentModelBuilder id(CharSequence key);
  SixColumnGridRowComponentModelBuilder id(CharSequence key, long id);
  /**
   * Combines one or more string keys into the single id.
   */
  SixColumnGridRowComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  SixColumnGridRowComponentModelBuilder id(Number... ids);

  /**
   * The whole row's Manga list is passed as one value rather than one item at a time.
   */
  SixColumnGridRowComponentModelBuilder data(List<Manga> data);

  /**
   * The listener receives this model and the row view it was bound to.
   */
  SixColumnGridRowComponentModelBuilder onBind(
      OnModelBoundListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> listener);
  SixColumnGridRowComponentModelBuilder onUnbind(
      OnModelUnboundListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> listener);
  /**
   * onVisibilityStateChanged reports state changes, and onVisibilityChanged reports visible sizes
   * and percentages.
   */
  SixColumnGridRowComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> listener);
  SixColumnGridRowComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> listener);

  /**
   * When set, the callback's answer replaces the model's own span size.
   */
  SixColumnGridRowComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
