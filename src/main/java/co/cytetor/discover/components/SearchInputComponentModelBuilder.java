/*
 * Declares the chainable setters that SearchInputComponentModel_ implements. These are the ids,
 * the last search term, two Kotlin lambdas for submitting a search and opening filters, the Epoxy
 * bind and visibility listeners, and a span-size override.
 */
package co.cytetor.discover.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builder interface for {@link SearchInputComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface SearchInputComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  SearchInputComponentModelBuilder id(long id);
  SearchInputComponentModelBuilder id(long id1, long id2);
  SearchInputComponentModelBuilder id(CharSequence key);
  SearchInputComponentModelBuilder id(CharSequence key, long id);
  SearchInputComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  SearchInputComponentModelBuilder id(Number... ids);

  /**
   * The last term searched, passed as a plain String.
   */
  SearchInputComponentModelBuilder mostRecentSearchTerm(String mostRecentSearchTerm);
  /**
   * A Kotlin (String) -> Unit lambda that receives the term to search. The wildcard also accepts a
   * lambda typed on a supertype of String.
   */
  SearchInputComponentModelBuilder submitSearchTermBehavior(
      Function1<? super String, Unit> submitSearchTermBehavior);
  /**
   * A Kotlin lambda with no arguments, called from Java as Function0.
   */
  SearchInputComponentModelBuilder openSearchFiltersBehavior(
      Function0<Unit> openSearchFiltersBehavior);

  /**
   * The listener receives this model and the SearchInputComponent it was bound to.
   */
  SearchInputComponentModelBuilder onBind(
      OnModelBoundListener<SearchInputComponentModel_, SearchInputComponent> listener);
  SearchInputComponentModelBuilder onUnbind(
      OnModelUnboundListener<SearchInputComponentModel_, SearchInputComponent> listener);
  /**
   * onVisibilityStateChanged reports state changes, and onVisibilityChanged reports visible sizes
   * and percentages.
   */
  SearchInputComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchInputComponentModel_, SearchInputComponent> listener);
  SearchInputComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchInputComponentModel_, SearchInputComponent> listener);

  /**
   * When set, this callback's answer replaces the model's own span size.
   */
  SearchInputComponentModelBuilder spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
