/*
 * Declares the chainable setters that ResultsCountComponentModel_ implements. These cover the ids,
 * one ResultsCountComponentData value, bind and unbind listeners, visibility listeners and a
 * span-size override. Every listener is typed to this model and its ResultsCountComponent view.
 */
package co.cytetor.discover.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link ResultsCountComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface ResultsCountComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  ResultsCountComponentModelBuilder id(long id);
  ResultsCountComponentModelBuilder id(long id1, long id2);
  ResultsCountComponentModelBuilder id(CharSequence key);
  ResultsCountComponentModelBuilder id(CharSequence key, long id);
  /**
   * Combines one or more string keys into the single id.
   */
  ResultsCountComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  /**
   * Combines any number of numbers into the single id.
   */
  ResultsCountComponentModelBuilder id(Number... ids);

  /**
   * Holds everything the row displays in one value.
   */
  ResultsCountComponentModelBuilder data(ResultsCountComponentData data);

  /**
   * The listener receives this model and the view it has just been bound to.
   */
  ResultsCountComponentModelBuilder onBind(
      OnModelBoundListener<ResultsCountComponentModel_, ResultsCountComponent> listener);
  ResultsCountComponentModelBuilder onUnbind(
      OnModelUnboundListener<ResultsCountComponentModel_, ResultsCountComponent> listener);
  /**
   * onVisibilityStateChanged reports state changes, and onVisibilityChanged reports visible sizes
   * and percentages.
   */
  ResultsCountComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ResultsCountComponentModel_, ResultsCountComponent> listener);
  ResultsCountComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ResultsCountComponentModel_, ResultsCountComponent> listener);

  /**
   * When set, the callback's answer is used in place of the model's own span size.
   */
  ResultsCountComponentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
