/*
 * Declares the chainable setters that SearchFilterHeaderComponentModel_ implements. These are the
 * ids, a no-argument Kotlin lambda for closing, bind and visibility listeners, and a span-size
 * override. Each listener is typed to this model and its SearchFilterHeaderComponent view.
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
 * Builder interface for {@link SearchFilterHeaderComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface SearchFilterHeaderComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  SearchFilterHeaderComponentModelBuilder id(long id);
  SearchFilterHeaderComponentModelBuilder id(long id1, long id2);
  SearchFilterHeaderComponentModelBuilder id(CharSequence key);
  SearchFilterHeaderComponentModelBuilder id(CharSequence key, long id);
  /**
   * Combines one or more string keys into the single id.
   */
  SearchFilterHeaderComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  SearchFilterHeaderComponentModelBuilder id(Number... ids);

  /**
   * A Kotlin lambda with no arguments and no result, seen from Java as Function0<Unit>. It is the
   * only behavior the header takes.
   */
  SearchFilterHeaderComponentModelBuilder closeBehavior(Function0<Unit> closeBehavior);

  /**
   * The listener receives this model and the header view it was bound to.
   */
  SearchFilterHeaderComponentModelBuilder onBind(
      OnModelBoundListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> listener);
  SearchFilterHeaderComponentModelBuilder onUnbind(
      OnModelUnboundListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> listener);
  /**
   * onVisibilityStateChanged reports state changes, and onVisibilityChanged reports visible sizes
   * and percentages.
   */
  SearchFilterHeaderComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> listener);
  SearchFilterHeaderComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> listener);

  /**
   * When set, the callback's answer replaces the model's own span size.
   */
  SearchFilterHeaderComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
