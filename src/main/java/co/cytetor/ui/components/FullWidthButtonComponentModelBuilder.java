/*
 * Declares the chainable setters of the full width button's Epoxy model: ids, the text, an
 * optional icon, the click action, bind and visibility listeners, and a span size override. The
 * listener types take FullWidthButtonComponentModel_ and the FullWidthButtonComponent view, so
 * each callback gets both the model and the bound view.
 */
package co.cytetor.ui.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder interface for {@link FullWidthButtonComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface FullWidthButtonComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  FullWidthButtonComponentModelBuilder id(long id);
  FullWidthButtonComponentModelBuilder id(long id1, long id2);
  FullWidthButtonComponentModelBuilder id(CharSequence key);
  FullWidthButtonComponentModelBuilder id(CharSequence key, long id);
  FullWidthButtonComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  FullWidthButtonComponentModelBuilder id(Number... ids);

  /**
   * text takes an int, not a string.
   */
  FullWidthButtonComponentModelBuilder text(int text);
  /**
   * icon is a boxed Integer, so null can be passed.
   */
  FullWidthButtonComponentModelBuilder icon(Integer icon);
  /**
   * clickBehavior is a Kotlin () -> Unit, seen from Java as Function0<Unit>; it takes no arguments
   * and its return value is Unit.
   */
  FullWidthButtonComponentModelBuilder clickBehavior(
      Function0<Unit> clickBehavior);

  /**
   * Called with the model and the view each time the model is bound; onUnbind is called when the
   * view is unbound, before it is reused.
   */
  FullWidthButtonComponentModelBuilder onBind(
      OnModelBoundListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> listener);
  FullWidthButtonComponentModelBuilder onUnbind(
      OnModelUnboundListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> listener);
  /**
   * The visibility callbacks fire only when an EpoxyVisibilityTracker is attached to the
   * RecyclerView.
   */
  FullWidthButtonComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> listener);
  FullWidthButtonComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> listener);

  /**
   * Lets the model choose how many grid spans it takes.
   */
  FullWidthButtonComponentModelBuilder spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
