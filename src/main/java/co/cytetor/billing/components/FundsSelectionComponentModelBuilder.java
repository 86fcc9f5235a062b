/*
 * Declares the chained setters for the coin pack picker's Epoxy model: the pack list, the selected
 * index and the callback for a tap. CoinPurchaseController passes its stored values through
 * unchanged, and each of them is null until its setter has run.
 */
package co.cytetor.billing.components;

import co.cytetor.appmodels.CoinPackProduct;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder interface for {@link FundsSelectionComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface FundsSelectionComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  FundsSelectionComponentModelBuilder id(long id);
  FundsSelectionComponentModelBuilder id(long id1, long id2);
  FundsSelectionComponentModelBuilder id(CharSequence key);
  FundsSelectionComponentModelBuilder id(CharSequence key, long id);
  FundsSelectionComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  FundsSelectionComponentModelBuilder id(Number... ids);

  /**
   * The same list also prices the add-funds row, through the selected index.
   */
  FundsSelectionComponentModelBuilder coinPackProducts(List<CoinPackProduct> value);
  /**
   * A boxed Integer, so null can stand for no selection.
   */
  FundsSelectionComponentModelBuilder currentlySelectedCoinPackIndex(Integer value);
  /**
   * A Kotlin (Int) -> Unit appears to Java as Function1<? super Integer, Unit>. The controller
   * passes the behavior it was given through setOnCoinPackSelectedBehavior.
   */
  FundsSelectionComponentModelBuilder onCoinPackSelectedBehavior(
      Function1<? super Integer, Unit> value);

  FundsSelectionComponentModelBuilder onBind(
      OnModelBoundListener<FundsSelectionComponentModel_, FundsSelectionComponent> listener);
  FundsSelectionComponentModelBuilder onUnbind(
      OnModelUnboundListener<FundsSelectionComponentModel_, FundsSelectionComponent> listener);
  FundsSelectionComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FundsSelectionComponentModel_, FundsSelectionComponent> listener);
  FundsSelectionComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FundsSelectionComponentModel_, FundsSelectionComponent> listener);

  /**
   * Overrides the grid span count for this model.
   */
  FundsSelectionComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);
}
