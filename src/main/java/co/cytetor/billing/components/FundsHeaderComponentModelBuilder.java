/*
 * Declares the chained setters for the funds header's Epoxy model. The model has no data of its
 * own, only an id and the usual bind, visibility and span hooks. CoinPurchaseController adds it
 * first with the id "header", so it binds the same way on every rebuild.
 */
package co.cytetor.billing.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link FundsHeaderComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface FundsHeaderComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  FundsHeaderComponentModelBuilder id(long id);
  FundsHeaderComponentModelBuilder id(long id1, long id2);
  FundsHeaderComponentModelBuilder id(CharSequence key);
  FundsHeaderComponentModelBuilder id(CharSequence key, long id);
  FundsHeaderComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  /**
   * Each Number is folded into the single id, in the order given.
   */
  FundsHeaderComponentModelBuilder id(Number... ids);

  FundsHeaderComponentModelBuilder onBind(
      OnModelBoundListener<FundsHeaderComponentModel_, FundsHeaderComponent> listener);
  FundsHeaderComponentModelBuilder onUnbind(
      OnModelUnboundListener<FundsHeaderComponentModel_, FundsHeaderComponent> listener);
  FundsHeaderComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FundsHeaderComponentModel_, FundsHeaderComponent> listener);
  FundsHeaderComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FundsHeaderComponentModel_, FundsHeaderComponent> listener);

  /**
   * Used with a grid layout to give the header a span count other than the default, such as the
   * full row.
   */
  FundsHeaderComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
