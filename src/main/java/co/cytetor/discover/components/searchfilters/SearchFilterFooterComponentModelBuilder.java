/*
 * Declares the chainable setters that SearchFilterFooterComponentModel_ implements. These are the
 * ids, two no-argument Kotlin lambdas for the footer's clear-all and apply actions, bind and
 * visibility listeners, and a span-size override. Each listener is typed to this model and its
 * SearchFilterFooterComponent view.
 */
package co.cytetor.discover.components.searchfilters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder interface for {@link SearchFilterFooterComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface SearchFilterFooterComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  SearchFilterFooterComponentModelBuilder id(long id);
  SearchFilterFooterComponentModelBuilder id(long id1, long id2);
  SearchFilterFooterComponentModelBuilder id(CharSequence key);
  SearchFilterFooterComponentModelBuilder id(CharSequence key, long id);
  /**
   * Combines one or more string keys into the single id.
   */
  SearchFilterFooterComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  SearchFilterFooterComponentModelBuilder id(Number... ids);

  /**
   * A Kotlin lambda with no arguments and no result, seen from Java as Function0<Unit>.
   */
  SearchFilterFooterComponentModelBuilder clearAllBehavior(Function0<Unit> clearAllBehavior);
  /**
   * Same lambda shape as clearAllBehavior. The two are set separately, so each can be changed on
   * its own.
   */
  SearchFilterFooterComponentModelBuilder applyFiltersBehavior(
      Function0<Unit> applyFiltersBehavior);

  /**
   * The listener receives this model and the footer view it was bound to.
   */
  SearchFilterFooterComponentModelBuilder onBind(
      OnModelBoundListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> listener);
  SearchFilterFooterComponentModelBuilder onUnbind(
      OnModelUnboundListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> listener);
  /**
   * onVisibilityStateChanged reports state changes, and onVisibilityChanged reports visible sizes
   * and percentages.
   */
  SearchFilterFooterComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> listener);
  SearchFilterFooterComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> listener);

  /**
   * When set, the callback's answer replaces the model's own span size.
   */
  SearchFilterFooterComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);
}
