/*
 * Declares the chained setters for the add-funds row's Epoxy model: the row's id, the localized
 * price text, the two click behaviors, and the usual Epoxy bind, visibility and span hooks.
 * CoinPurchaseController calls the id, price and behavior setters while it builds its models.
 */
package co.cytetor.billing.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder interface for {@link AddFundsComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface AddFundsComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  AddFundsComponentModelBuilder id(long id);
  /**
   * Several values are folded into that one id, so the same values always give the same id.
   */
  AddFundsComponentModelBuilder id(long id1, long id2);
  AddFundsComponentModelBuilder id(CharSequence key);
  AddFundsComponentModelBuilder id(CharSequence key, long id);
  AddFundsComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  AddFundsComponentModelBuilder id(Number... ids);

  /**
   * Takes a nullable string; the controller passes null when no pack is selected or the index is
   * out of range.
   */
  AddFundsComponentModelBuilder localizedPurchasePrice(String localizedPurchasePrice);
  /**
   * Kotlin lambdas arrive here as Function0<Unit>, and the controller can pass null until its
   * behavior setters have run.
   */
  AddFundsComponentModelBuilder termsOfServiceUrlBehavior(
      Function0<Unit> termsOfServiceUrlBehavior);
  AddFundsComponentModelBuilder addFundsBehavior(Function0<Unit> addFundsBehavior);

  AddFundsComponentModelBuilder onBind(
      OnModelBoundListener<AddFundsComponentModel_, AddFundsComponent> listener);
  AddFundsComponentModelBuilder onUnbind(
      OnModelUnboundListener<AddFundsComponentModel_, AddFundsComponent> listener);
  AddFundsComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AddFundsComponentModel_, AddFundsComponent> listener);
  AddFundsComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AddFundsComponentModel_, AddFundsComponent> listener);

  AddFundsComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
