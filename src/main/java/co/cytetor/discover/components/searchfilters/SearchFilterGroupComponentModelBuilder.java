/*
 * Declares the chainable setters that SearchFilterGroupComponentModel_ implements. These are the
 * ids, one SearchFilterGroupComponentData value describing the group, bind and visibility
 * listeners, and a span-size override. Each listener is typed to this model and its
 * SearchFilterGroupComponent view.
 */
package co.cytetor.discover.components.searchfilters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link SearchFilterGroupComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface SearchFilterGroupComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  SearchFilterGroupComponentModelBuilder id(long id);
  SearchFilterGroupComponentModelBuilder id(long id1, long id2);
  SearchFilterGroupComponentModelBuilder id(CharSequence key);
  SearchFilterGroupComponentModelBuilder id(CharSequence key, long id);
  /**
   * Combines one or more string keys into the single id.
   */
  SearchFilterGroupComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  SearchFilterGroupComponentModelBuilder id(Number... ids);

  /**
   * All of the group's display data travels in this one value.
   */
  SearchFilterGroupComponentModelBuilder data(SearchFilterGroupComponentData data);

  /**
   * The listener receives this model and the group view it was bound to.
   */
  SearchFilterGroupComponentModelBuilder onBind(
      OnModelBoundListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> listener);
  SearchFilterGroupComponentModelBuilder onUnbind(
      OnModelUnboundListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> listener);
  /**
   * onVisibilityStateChanged reports state changes, and onVisibilityChanged reports visible sizes
   * and percentages.
   */
  SearchFilterGroupComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> listener);
  SearchFilterGroupComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> listener);

  /**
   * When set, the callback's answer replaces the model's own span size.
   */
  SearchFilterGroupComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
