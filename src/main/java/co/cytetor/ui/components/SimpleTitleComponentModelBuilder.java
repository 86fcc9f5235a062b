/*
 * Declares the chainable setters of the simple title's Epoxy model: ids, the title string, bind
 * and visibility listeners, and a span size override. The listener types take
 * SimpleTitleComponentModel_ and the SimpleTitleComponent view, so each callback gets both the
 * model and the bound view.
 */
package co.cytetor.ui.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link SimpleTitleComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface SimpleTitleComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  SimpleTitleComponentModelBuilder id(long id);
  SimpleTitleComponentModelBuilder id(long id1, long id2);
  SimpleTitleComponentModelBuilder id(CharSequence key);
  SimpleTitleComponentModelBuilder id(CharSequence key, long id);
  SimpleTitleComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  SimpleTitleComponentModelBuilder id(Number... ids);

  /**
   * Sets the text the component shows.
   */
  SimpleTitleComponentModelBuilder title(String title);

  /**
   * Called with the model and the view each time the model is bound; onUnbind is called when the
   * view is unbound, before it is reused.
   */
  SimpleTitleComponentModelBuilder onBind(
      OnModelBoundListener<SimpleTitleComponentModel_, SimpleTitleComponent> listener);
  SimpleTitleComponentModelBuilder onUnbind(
      OnModelUnboundListener<SimpleTitleComponentModel_, SimpleTitleComponent> listener);
  /**
   * The visibility callbacks fire only when an EpoxyVisibilityTracker is attached to the
   * RecyclerView.
   */
  SimpleTitleComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SimpleTitleComponentModel_, SimpleTitleComponent> listener);
  SimpleTitleComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SimpleTitleComponentModel_, SimpleTitleComponent> listener);

  /**
   * Lets the model choose how many grid spans it takes.
   */
  SimpleTitleComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
