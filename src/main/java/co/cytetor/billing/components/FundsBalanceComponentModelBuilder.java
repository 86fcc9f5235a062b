/*
 * Declares the chained setters for the balance row's Epoxy model: a style, a title string resource
 * and a coin count. CoinPurchaseController builds this model twice, once FILLED for the current
 * funds and once OUTLINED for the funds after purchasing, and tells the two apart by their ids.
 */
package co.cytetor.billing.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link FundsBalanceComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface FundsBalanceComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  FundsBalanceComponentModelBuilder id(long id);
  FundsBalanceComponentModelBuilder id(long id1, long id2);
  /**
   * String keys such as the controller's "currentFunds" and "projectedFunds" keep two models of
   * the same class apart across rebuilds.
   */
  FundsBalanceComponentModelBuilder id(CharSequence key);
  FundsBalanceComponentModelBuilder id(CharSequence key, long id);
  FundsBalanceComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  FundsBalanceComponentModelBuilder id(Number... ids);

  FundsBalanceComponentModelBuilder style(FundsBalanceComponent.Style style);
  /**
   * An Android string resource id, such as R.string.current_funds, not literal text.
   */
  FundsBalanceComponentModelBuilder title(int title);
  /**
   * A boxed Integer so that null can pass; the controller sends null until a balance has been set.
   */
  FundsBalanceComponentModelBuilder coinBalance(Integer coinBalance);

  FundsBalanceComponentModelBuilder onBind(
      OnModelBoundListener<FundsBalanceComponentModel_, FundsBalanceComponent> listener);
  FundsBalanceComponentModelBuilder onUnbind(
      OnModelUnboundListener<FundsBalanceComponentModel_, FundsBalanceComponent> listener);
  FundsBalanceComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FundsBalanceComponentModel_, FundsBalanceComponent> listener);
  FundsBalanceComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FundsBalanceComponentModel_, FundsBalanceComponent> listener);

  FundsBalanceComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
