/*
 * Declares the chained setters a BoldTextRowComponentModel_ takes inside a model block: ids, the
 * text, caret visibility, a click callback that receives a String, the four lifecycle listeners
 * and a span size callback. The boldTextRowComponent extension runs a block typed on this
 * interface against a new model. Only the members declared here, plus extension functions, can be
 * called on that receiver.
 */
package co.cytetor.auth.account.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder interface for {@link BoldTextRowComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface BoldTextRowComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  BoldTextRowComponentModelBuilder id(long id);
  /**
   * Java picks among these overloads by argument type. id(1, 2) widens both ints and binds to the
   * long pair, id("row", 5) binds to the key-and-long form, and id("a", "b") binds to the varargs
   * key form.
   */
  BoldTextRowComponentModelBuilder id(long id1, long id2);
  BoldTextRowComponentModelBuilder id(CharSequence key);
  BoldTextRowComponentModelBuilder id(CharSequence key, long id);
  BoldTextRowComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  BoldTextRowComponentModelBuilder id(Number... ids);

  BoldTextRowComponentModelBuilder text(int text);
  BoldTextRowComponentModelBuilder isCaretVisible(boolean isCaretVisible);
  BoldTextRowComponentModelBuilder clickBehavior(Function1<? super String, Unit> clickBehavior);

  BoldTextRowComponentModelBuilder onBind(
      OnModelBoundListener<BoldTextRowComponentModel_, BoldTextRowComponent> listener);
  BoldTextRowComponentModelBuilder onUnbind(
      OnModelUnboundListener<BoldTextRowComponentModel_, BoldTextRowComponent> listener);
  BoldTextRowComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BoldTextRowComponentModel_, BoldTextRowComponent> listener);
  BoldTextRowComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BoldTextRowComponentModel_, BoldTextRowComponent> listener);

  BoldTextRowComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
