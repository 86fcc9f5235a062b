/*
 * Declares the chainable setters of the embedded dialog component's Epoxy model: ids, the
 * EmbeddedDialogComponentModel it shows, bind and visibility listeners, and a span size override.
 * The listener types take EmbeddedDialogComponentModel_ and the EmbeddedDialogComponent view, so
 * each callback gets both the model and the bound view.
 */
package co.cytetor.ui.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link EmbeddedDialogComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface EmbeddedDialogComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  EmbeddedDialogComponentModelBuilder id(long id);
  EmbeddedDialogComponentModelBuilder id(long id1, long id2);
  EmbeddedDialogComponentModelBuilder id(CharSequence key);
  EmbeddedDialogComponentModelBuilder id(CharSequence key, long id);
  EmbeddedDialogComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  EmbeddedDialogComponentModelBuilder id(Number... ids);

  /**
   * Sets the data the component renders.
   */
  EmbeddedDialogComponentModelBuilder embeddedDialogModel(
      EmbeddedDialogComponentModel embeddedDialogModel);

  /**
   * Called with the model and the view each time the model is bound; onUnbind is called when the
   * view is unbound, before it is reused.
   */
  EmbeddedDialogComponentModelBuilder onBind(
      OnModelBoundListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> listener);
  EmbeddedDialogComponentModelBuilder onUnbind(
      OnModelUnboundListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> listener);
  /**
   * The visibility callbacks report state changes and visible percentages and pixel sizes as the
   * list scrolls; they fire only when an EpoxyVisibilityTracker is attached to the RecyclerView.
   */
  EmbeddedDialogComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> listener);
  EmbeddedDialogComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> listener);

  /**
   * Lets the model choose how many grid spans it takes.
   */
  EmbeddedDialogComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
