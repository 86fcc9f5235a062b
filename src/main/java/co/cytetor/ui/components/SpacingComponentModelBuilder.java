/*
 * Declares the chained setters of the Epoxy model that shows a SpacingComponent: its id, its
 * height, the listeners Epoxy calls around binding and visibility, and a span-size callback. Every
 * listener is typed on both the model and the SpacingComponent view.
 */
package co.cytetor.ui.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link SpacingComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface SpacingComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  SpacingComponentModelBuilder id(long id);
  SpacingComponentModelBuilder id(long id1, long id2);
  SpacingComponentModelBuilder id(CharSequence key);
  SpacingComponentModelBuilder id(CharSequence key, long id);
  SpacingComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  SpacingComponentModelBuilder id(Number... ids);

  /**
   * Unlike a pixel value, SpacingComponent.setHeight takes a dimension resource id.
   */
  SpacingComponentModelBuilder height(int height);

  /**
   * Called after Epoxy binds this model to a SpacingComponent, with the model and the view.
   */
  SpacingComponentModelBuilder onBind(
      OnModelBoundListener<SpacingComponentModel_, SpacingComponent> listener);
  SpacingComponentModelBuilder onUnbind(
      OnModelUnboundListener<SpacingComponentModel_, SpacingComponent> listener);
  SpacingComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SpacingComponentModel_, SpacingComponent> listener);
  SpacingComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SpacingComponentModel_, SpacingComponent> listener);

  /**
   * In a grid layout, the callback decides how many spans the row takes.
   */
  SpacingComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
