/*
 * Declares the chained setters for CurrentAccountComponentModel_: ids, the account email in four
 * input forms, the four lifecycle listeners and a span size callback. The currentAccountComponent
 * extension runs a block typed on this interface against a new model before adding it. So the
 * email and id are set inside that block.
 */
package co.cytetor.auth.account.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link CurrentAccountComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface CurrentAccountComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  CurrentAccountComponentModelBuilder id(long id);
  CurrentAccountComponentModelBuilder id(long id1, long id2);
  CurrentAccountComponentModelBuilder id(CharSequence key);
  CurrentAccountComponentModelBuilder id(CharSequence key, long id);
  CurrentAccountComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  CurrentAccountComponentModelBuilder id(Number... ids);

  CurrentAccountComponentModelBuilder accountEmail(CharSequence accountEmail);
  /**
   * The int forms take resource ids, not text. accountEmail(42) binds to the one-int overload
   * rather than the CharSequence one. A lone id also binds there and not to the varargs form,
   * because the non-varargs match wins first. accountEmail(id, name) passes name as the one format
   * argument.
   */
  CurrentAccountComponentModelBuilder accountEmail(int stringRes);
  CurrentAccountComponentModelBuilder accountEmail(int stringRes, Object... formatArgs);
  CurrentAccountComponentModelBuilder accountEmailQuantityRes(
      int pluralRes, int quantity, Object... formatArgs);

  CurrentAccountComponentModelBuilder onBind(
      OnModelBoundListener<CurrentAccountComponentModel_, CurrentAccountComponent> listener);
  CurrentAccountComponentModelBuilder onUnbind(
      OnModelUnboundListener<CurrentAccountComponentModel_, CurrentAccountComponent> listener);
  CurrentAccountComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CurrentAccountComponentModel_, CurrentAccountComponent> listener);
  CurrentAccountComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CurrentAccountComponentModel_, CurrentAccountComponent> listener);

  CurrentAccountComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
