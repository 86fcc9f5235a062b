/*
 * Builds and updates a FundsSelectionComponent view for an Epoxy RecyclerView, feeding it three
 * pieces of state: the coin pack product list, the selected index and the selection callback. Each
 * builder setter calls onMutation before storing, and handlePreBind and handlePostBind check that
 * the model did not change after it was added to a controller or while it was being bound. When
 * rebinding against a previous model of the same class, only the properties that differ are pushed
 * to the view. equals and hashCode compare the list and index by value but the callback and
 * listeners only by whether they are null, and that decides when Epoxy's diffing sees the model as
 * changed.
 */
package co.cytetor.billing.components;

import android.view.ViewGroup;

import co.cytetor.appmodels.CoinPackProduct;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FundsSelectionComponentModel_ extends EpoxyModel<FundsSelectionComponent> implements GeneratedModel<FundsSelectionComponent>, FundsSelectionComponentModelBuilder {
  private OnModelBoundListener<FundsSelectionComponentModel_, FundsSelectionComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FundsSelectionComponentModel_, FundsSelectionComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FundsSelectionComponentModel_, FundsSelectionComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FundsSelectionComponentModel_, FundsSelectionComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Compared with List.equals in equals, hashCode and the partial bind, so replacing it with a
   * different but equal list counts as no change and is not pushed to the view again.
   */
  private List<CoinPackProduct> coinPackProducts_List = null;
  /**
   * Boxed so that null is a valid state; null is passed to the view as is.
   */
  private Integer currentlySelectedCoinPackIndex_Integer = null;
  /**
   * Only null versus non-null matters for equality and for the partial bind, so swapping one
   * non-null callback for another does not make two models unequal.
   */
  private Function1<? super Integer, Unit> onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo so the model's state is recorded once it belongs to the controller,
    // which is what the later validateStateHasNotChangedSinceAdded calls check against.
    addWithDebugValidation(controller);
  }

  @Override
  public FundsSelectionComponent buildView(ViewGroup parent) {
    FundsSelectionComponent fundsSelectionComponent = new FundsSelectionComponent(parent.getContext());
    // Full width and content height; together with getSpanSize returning the total span count, the
    // component takes up a whole row.
    fundsSelectionComponent.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return fundsSelectionComponent;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FundsSelectionComponent object,
      final int position) {
    // Fails if any setter ran between addTo and this bind, because the recorded state would no
    // longer match.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FundsSelectionComponent object) {
    super.bind(object);
    // A full bind always pushes all three values, with the index reaching the view before the
    // list.
    object.setCurrentlySelectedCoinPackIndex(currentlySelectedCoinPackIndex_Integer);
    object.setCoinPackProducts(coinPackProducts_List);
    object.setOnCoinPackSelectedBehavior(onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit);
  }

  @Override
  public void bind(FundsSelectionComponent object, EpoxyModel previousModel) {
    // Covers a previous model of another class or null, where nothing can be diffed, so everything
    // is set.
    if (!(previousModel instanceof FundsSelectionComponentModel_)) {
      bind(object);
      return;
    }
    FundsSelectionComponentModel_ that = (FundsSelectionComponentModel_) previousModel;
    super.bind(object);
    // Null-safe comparison, for example previous 2 and new 2 makes no call, while previous null
    // and new 0 does call the setter.
    if ((currentlySelectedCoinPackIndex_Integer != null ? !currentlySelectedCoinPackIndex_Integer.equals(that.currentlySelectedCoinPackIndex_Integer) : that.currentlySelectedCoinPackIndex_Integer != null)) {
      object.setCurrentlySelectedCoinPackIndex(currentlySelectedCoinPackIndex_Integer);
    }
    if ((coinPackProducts_List != null ? !coinPackProducts_List.equals(that.coinPackProducts_List) : that.coinPackProducts_List != null)) {
      object.setCoinPackProducts(coinPackProducts_List);
    }
    // Only a change between null and non-null reaches the view here; a different non-null callback
    // leaves the view holding the previous one.
    if ((onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit == null) != (that.onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit == null)) {
      object.setOnCoinPackSelectedBehavior(onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit);
    }
  }

  @Override
  public void handlePostBind(FundsSelectionComponent object, int position) {
    // The listener runs before the check, so a listener that changes this model makes the check
    // below fail with the during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FundsSelectionComponentModel_ onBind(
      OnModelBoundListener<FundsSelectionComponentModel_, FundsSelectionComponent> listener) {
    // Every setter calls this first so that Epoxy can reject changes once the model has been added
    // to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FundsSelectionComponent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the callback keeps a recycled view from invoking this model's callback after it is
    // shown for another item.
    object.setOnCoinPackSelectedBehavior(null);
  }

  @Override
  public FundsSelectionComponentModel_ onUnbind(
      OnModelUnboundListener<FundsSelectionComponentModel_, FundsSelectionComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FundsSelectionComponent object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener is told first, then the base class handles the same event.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FundsSelectionComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FundsSelectionComponentModel_, FundsSelectionComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FundsSelectionComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FundsSelectionComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FundsSelectionComponentModel_, FundsSelectionComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FundsSelectionComponentModel_ coinPackProducts(List<CoinPackProduct> value) {
    // Stores the reference without copying it, so later changes to the caller's list are not
    // detected by onMutation.
    onMutation();
    coinPackProducts_List = value;
    return this;
  }

  public List<CoinPackProduct> coinPackProducts() {
    return this.coinPackProducts_List;
  }

  @Override
  public FundsSelectionComponentModel_ currentlySelectedCoinPackIndex(Integer value) {
    onMutation();
    // Nothing is checked here; whether the index lies inside the product list is left to the view.
    currentlySelectedCoinPackIndex_Integer = value;
    return this;
  }

  public Integer currentlySelectedCoinPackIndex() {
    return this.currentlySelectedCoinPackIndex_Integer;
  }

  @Override
  public FundsSelectionComponentModel_ onCoinPackSelectedBehavior(
      Function1<? super Integer, Unit> value) {
    // Same mutation check as the other setters; the new callback reaches a bound view only through
    // a full bind or a null change.
    onMutation();
    onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit = value;
    return this;
  }

  public Function1<? super Integer, Unit> onCoinPackSelectedBehavior() {
    return this.onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit;
  }

  @Override
  public FundsSelectionComponentModel_ id(long id) {
    // The id overloads delegate to the base class and return this so calls can be chained in the
    // builder style.
    super.id(id);
    return this;
  }

  @Override
  public FundsSelectionComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FundsSelectionComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FundsSelectionComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FundsSelectionComponentModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FundsSelectionComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FundsSelectionComponentModel_ layout(int layoutRes) {
    // The view is always built in buildView, so a layout resource has nothing to inflate and is
    // rejected outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FundsSelectionComponentModel_ spanSizeOverride(SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public FundsSelectionComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FundsSelectionComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FundsSelectionComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same reason as layout: no layout resource exists for this model.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the full span, so with totalSpanCount 3 it returns 3 whatever the position or item
    // count.
    return totalSpanCount;
  }

  @Override
  public FundsSelectionComponentModel_ reset() {
    // Clears every listener and property back to null before the base reset, returning the model
    // to its freshly built state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.coinPackProducts_List = null;
    this.currentlySelectedCoinPackIndex_Integer = null;
    this.onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FundsSelectionComponentModel_)) {
      return false;
    }
    // Base class fields such as the id are compared before the listeners and properties of this
    // class.
    if (!super.equals(o)) {
      return false;
    }
    FundsSelectionComponentModel_ that = (FundsSelectionComponentModel_) o;
    // Listeners are compared only by presence, so two models with different non-null listeners are
    // equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Same null-safe value comparison as in the partial bind, which keeps equals and bind in
    // agreement about what counts as a change.
    if ((coinPackProducts_List != null ? !coinPackProducts_List.equals(that.coinPackProducts_List) : that.coinPackProducts_List != null)) {
      return false;
    }
    if ((currentlySelectedCoinPackIndex_Integer != null ? !currentlySelectedCoinPackIndex_Integer.equals(that.currentlySelectedCoinPackIndex_Integer) : that.currentlySelectedCoinPackIndex_Integer != null)) {
      return false;
    }
    if ((onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit == null) != (that.onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Presence is hashed as 1 or 0 to match equals; two models with the same list and index but
    // different non-null callbacks therefore get the same hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The list and index add their own hashCode, or 0 when null, each step multiplying the running
    // result by 31.
    result = 31 * result + (coinPackProducts_List != null ? coinPackProducts_List.hashCode() : 0);
    result = 31 * result + (currentlySelectedCoinPackIndex_Integer != null ? currentlySelectedCoinPackIndex_Integer.hashCode() : 0);
    result = 31 * result + (onCoinPackSelectedBehavior_Function1_super_java_lang_Integer_kotlin_Unit != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the list and index followed by the base text; listeners and the callback are
    // left out.
    return "FundsSelectionComponentModel_{"
        + "coinPackProducts_List=" + coinPackProducts_List
        + ", currentlySelectedCoinPackIndex_Integer=" + currentlySelectedCoinPackIndex_Integer
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 for every instance, so all models of this class report one shared view type.
    return 0;
  }
}
