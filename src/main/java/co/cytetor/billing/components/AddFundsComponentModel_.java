/*
 * Epoxy model for a programmatically built AddFundsComponent that carries a localized price string
 * and two no-argument callbacks and copies them onto the view when Epoxy binds it. Builder-style
 * setters record each value through onMutation, so edits made after the model is added to a
 * controller are caught by the validation in handlePreBind and handlePostBind. When a previous
 * model of the same class is available, the two-argument bind pushes only the properties that
 * differ. equals and hashCode compare the price by value but every callback and listener only by
 * whether it is null, and Epoxy's diffing relies on that comparison.
 */
package co.cytetor.billing.components;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AddFundsComponentModel_ extends EpoxyModel<AddFundsComponent> implements GeneratedModel<AddFundsComponent>, AddFundsComponentModelBuilder {
  private OnModelBoundListener<AddFundsComponentModel_, AddFundsComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AddFundsComponentModel_, AddFundsComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AddFundsComponentModel_, AddFundsComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AddFundsComponentModel_, AddFundsComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Compared by value in equals, hashCode and the diffing bind; may be null, and a null price is
   * passed to the view as is.
   */
  private String localizedPurchasePrice;
  /**
   * This callback and addFundsBehavior are compared only by whether they are null, so replacing
   * one non-null lambda with another does not make the model unequal.
   */
  private Function0<Unit> termsOfServiceUrlBehavior;
  private Function0<Unit> addFundsBehavior;

  public AddFundsComponentModel_() {
    super();
    this.localizedPurchasePrice = null;
    this.termsOfServiceUrlBehavior = null;
    this.addFundsBehavior = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registering with debug validation lets the later checks in handlePreBind and handlePostBind
    // compare the model against its state at the moment it was added.
    addWithDebugValidation(controller);
  }


  @Override
  public AddFundsComponent buildView(ViewGroup parent) {
    AddFundsComponent v = new AddFundsComponent(parent.getContext());
    // The width fills the parent and the height wraps the content; margin-aware params let the
    // parent apply margins without replacing them.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AddFundsComponent object, final int position) {
    // Fails if any setter ran on this model between addTo and this bind, since the controller
    // would then hold a model whose state no longer matches what was diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(AddFundsComponent object) {
    super.bind(object);

    // Every property is pushed unconditionally here, including nulls; this path runs on first bind
    // and whenever the previous model is of another class.
    object.setAddFundsBehavior(addFundsBehavior);
    object.setTermsOfServiceUrlBehavior(termsOfServiceUrlBehavior);
    object.setLocalizedPurchasePrice(localizedPurchasePrice);
  }

  @Override
  public void bind(AddFundsComponent object, EpoxyModel previousModel) {
    // A previous model of a different class gives nothing to diff against, so the code falls back
    // to a full bind.
    if (!(previousModel instanceof AddFundsComponentModel_)) {
      bind(object);
      return;
    }
    AddFundsComponentModel_ that = (AddFundsComponentModel_) previousModel;
    super.bind(object);

    // Only a switch between null and non-null calls the setter; if both models hold non-null
    // callbacks, the view keeps the one it already had.
    if ((addFundsBehavior == null) != (that.addFundsBehavior == null)) {
      object.setAddFundsBehavior(addFundsBehavior);
    }
    if ((termsOfServiceUrlBehavior == null) != (that.termsOfServiceUrlBehavior == null)) {
      object.setTermsOfServiceUrlBehavior(termsOfServiceUrlBehavior);
    }
    // Null-safe comparison: a previous "1.99" and a new "1.99" skip the setter, null and null skip
    // it, and null against "1.99" in either direction calls it.
    if (localizedPurchasePrice != null ? !localizedPurchasePrice.equals(that.localizedPurchasePrice) : that.localizedPurchasePrice != null) {
      object.setLocalizedPurchasePrice(localizedPurchasePrice);
    }
  }

  @Override
  public void handlePostBind(final AddFundsComponent object, int position) {
    // The bound listener runs before the validation, so a listener that mutates this model makes
    // the check below fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AddFundsComponentModel_ onBind(
      OnModelBoundListener<AddFundsComponentModel_, AddFundsComponent> listener) {
    // Like every setter here, it goes through onMutation so that changes made after the model is
    // added are caught, and it returns this for chaining.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(AddFundsComponent object) {
    super.unbind(object);
    // The unbound listener is called first, while the view still holds its callbacks; then both
    // callbacks are cleared so a recycled view drops them. The price text is left on the view.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }

    object.setTermsOfServiceUrlBehavior(null);
    object.setAddFundsBehavior(null);
  }

  @Override
  public AddFundsComponentModel_ onUnbind(
      OnModelUnboundListener<AddFundsComponentModel_, AddFundsComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AddFundsComponent object) {
    // The listener is notified before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AddFundsComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AddFundsComponentModel_, AddFundsComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AddFundsComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AddFundsComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AddFundsComponentModel_, AddFundsComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * A null argument is stored as is; it clears the price on the next full bind and counts as a
   * change against a non-null price.
   */
  public AddFundsComponentModel_ localizedPurchasePrice(String localizedPurchasePrice) {
    onMutation();
    this.localizedPurchasePrice = localizedPurchasePrice;
    return this;
  }

  public String localizedPurchasePrice() {
    return localizedPurchasePrice;
  }

  public AddFundsComponentModel_ termsOfServiceUrlBehavior(Function0<Unit> termsOfServiceUrlBehavior) {
    onMutation();
    this.termsOfServiceUrlBehavior = termsOfServiceUrlBehavior;
    return this;
  }

  public Function0<Unit> termsOfServiceUrlBehavior() {
    return termsOfServiceUrlBehavior;
  }

  public AddFundsComponentModel_ addFundsBehavior(Function0<Unit> addFundsBehavior) {
    onMutation();
    this.addFundsBehavior = addFundsBehavior;
    return this;
  }

  public Function0<Unit> addFundsBehavior() {
    return addFundsBehavior;
  }

  @Override
  public AddFundsComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AddFundsComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AddFundsComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AddFundsComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AddFundsComponentModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public AddFundsComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AddFundsComponentModel_ layout(int layoutRes) {
    // The view comes from buildView, so a layout resource has no meaning for this model and is
    // rejected outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public AddFundsComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AddFundsComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AddFundsComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AddFundsComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public AddFundsComponentModel_ reset() {
    // Clears every listener and property back to the constructor's null state before the base
    // class resets its own fields.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.localizedPurchasePrice = null;
    this.termsOfServiceUrlBehavior = null;
    this.addFundsBehavior = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AddFundsComponentModel_)) {
      return false;
    }
    // The base comparison covers the fields the base class holds before this model's own
    // properties are compared.
    if (!super.equals(o)) {
      return false;
    }
    AddFundsComponentModel_ that = (AddFundsComponentModel_) o;
    // Listeners, like the callbacks, count as equal whenever both are null or both are non-null.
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
    if (localizedPurchasePrice != null ? !localizedPurchasePrice.equals(that.localizedPurchasePrice) : that.localizedPurchasePrice != null) {
      return false;
    }
    if ((termsOfServiceUrlBehavior == null) != (that.termsOfServiceUrlBehavior == null)) {
      return false;
    }
    if ((addFundsBehavior == null) != (that.addFundsBehavior == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener and callback adds 1 if present and 0 if absent, matching equals; with all
    // seven values null the result is super.hashCode() multiplied by 31 seven times.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (localizedPurchasePrice != null ? localizedPurchasePrice.hashCode() : 0);
    result = 31 * result + (termsOfServiceUrlBehavior != null ? 1 : 0);
    result = 31 * result + (addFundsBehavior != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the price appears in the text; callbacks and listeners are omitted.
    return "AddFundsComponentModel_{" +
        "localizedPurchasePrice_String=" + localizedPurchasePrice +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row in a grid: with 4 total spans at any position, the model occupies
    // all 4.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive the view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
