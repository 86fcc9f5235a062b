/*
 * An Epoxy model that creates a CurrentAccountComponent in code and binds one required attribute,
 * the account email, into it. The email is kept in a StringAttributeData, so callers may give
 * plain text, a string resource, a formatted resource or a plural resource, and the text is
 * resolved with the view's context only when it is bound. Each email setter calls onMutation and
 * sets bit 0 of a BitSet, and addTo rejects a model whose bit was never set. equals and hashCode
 * cover the email and only whether each of four listeners is present. Those two methods drive the
 * partial rebind in bind(object, previousModel) and the checks that the model was not changed
 * after being added.
 */
package co.cytetor.auth.account.components;

import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * Every setter and id overload returns this, so configuration can be written as one chained
 * expression ending in addTo.
 */
public class CurrentAccountComponentModel_ extends EpoxyModel<CurrentAccountComponent> implements GeneratedModel<CurrentAccountComponent>, CurrentAccountComponentModelBuilder {
  /**
   * The four listeners are optional and are called only when non-null; equals and hashCode see
   * only whether each one is set, never which instance it is.
   */
  private OnModelBoundListener<CurrentAccountComponentModel_, CurrentAccountComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CurrentAccountComponentModel_, CurrentAccountComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CurrentAccountComponentModel_, CurrentAccountComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CurrentAccountComponentModel_, CurrentAccountComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that one of the four accountEmail setters ran, and the size of 1 matches the
   * single required attribute.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Holds whichever form of the email was set last; reset replaces it with a fresh instance
   * instead of clearing it.
   */
  private StringAttributeData accountEmail_StringAttributeData = new StringAttributeData();

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // The check runs after the model has been handed to the controller, so a model such as new
    // CurrentAccountComponentModel_().id(1) with no accountEmail call throws at this point.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setAccountEmail");
    }
  }

  /**
   * Returns a new view instance for this model, filling the parent's width.
   */
  @Override
  public CurrentAccountComponent buildView(ViewGroup parent) {
    CurrentAccountComponent v = new CurrentAccountComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CurrentAccountComponent object,
      final int position) {
    // Compares the model with the state recorded by addWithDebugValidation, so a setter called
    // between adding and binding is reported together with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller "
                    + "and being bound.", position);
  }

  @Override
  public void bind(CurrentAccountComponent object) {
    super.bind(object);
    // The stored value is resolved with the view's own context at this point, so a resource id set
    // earlier only becomes localized text now.
    object.setAccountEmail(accountEmail_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Rebinds only the attributes that differ from the previously bound model.
   */
  @Override
  public void bind(CurrentAccountComponent object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to diff against, so the view is bound in
    // full as on first use.
    if (!(previousModel instanceof CurrentAccountComponentModel_)) {
      bind(object);
      return;
    }
    CurrentAccountComponentModel_ that = (CurrentAccountComponentModel_) previousModel;
    // super.bind still runs on the diff path, so base-class binding is not skipped when only the
    // email is compared.
    super.bind(object);
    if (accountEmail_StringAttributeData != null ? !accountEmail_StringAttributeData.equals(that.accountEmail_StringAttributeData)
        : that.accountEmail_StringAttributeData != null) {
      object.setAccountEmail(accountEmail_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(CurrentAccountComponent object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This runs after the bound listener, so a listener that changes this model is caught by the
    // same check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CurrentAccountComponentModel_ onBind(
      OnModelBoundListener<CurrentAccountComponentModel_, CurrentAccountComponent> listener) {
    // onMutation comes before the assignment so the base class can reject or record a change to a
    // model that has already been added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final CurrentAccountComponent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CurrentAccountComponentModel_ onUnbind(
      OnModelUnboundListener<CurrentAccountComponentModel_, CurrentAccountComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final CurrentAccountComponent object) {
    // The listener hears about the new state first, and the base class handles it afterwards.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CurrentAccountComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CurrentAccountComponentModel_, CurrentAccountComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final CurrentAccountComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CurrentAccountComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CurrentAccountComponentModel_, CurrentAccountComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public CharSequence getAccountEmail(Context context) {
    // Returns the resolved text, which is why a Context is needed; a resource-based value depends
    // on that context's resources and locale.
    return accountEmail_StringAttributeData.toString(context);
  }

  @Override
  public CurrentAccountComponentModel_ accountEmail(CharSequence accountEmail) {
    onMutation();
    // The bit is what addTo checks; each of the other three overloads sets it in the same way.
    assignedAttributes_epoxyGeneratedModel.set(0);
    // Only this overload has a null check, because the int overloads cannot receive null.
    if (accountEmail == null) {
      throw new IllegalArgumentException("accountEmail cannot be null");
    }
    this.accountEmail_StringAttributeData.setValue(accountEmail);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ accountEmail(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // Only the id is stored here; the lookup happens later, in bind or getAccountEmail.
    accountEmail_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ accountEmail(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // The format arguments are stored with the id and applied when the string is resolved.
    accountEmail_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ accountEmailQuantityRes(int pluralRes,
      int quantity, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // quantity selects the plural form, so 1 and 5 can yield different strings from the same
    // pluralRes, and formatArgs fill its placeholders.
    accountEmail_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Each id overload passes straight to the base class and returns this so that chained calls keep
   * this model's type.
   */
  @Override
  public CurrentAccountComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ layout(int layoutRes) {
    // The view comes from buildView, not from inflation, so a layout resource has no use here and
    // is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CurrentAccountComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CurrentAccountComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // For the same reason there is no default layout, and getViewType returns 0 instead of a
    // layout id.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public CurrentAccountComponentModel_ reset() {
    // Returns the model to a blank state: listeners are dropped, and the cleared bit makes addTo
    // throw again until an email is set.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    accountEmail_StringAttributeData = new StringAttributeData();
    // The base reset runs last, after this model's own fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    // Class-specific fields come first, and the base description is appended after the closing
    // brace.
    return "CurrentAccountComponentModel_{"
        + "accountEmail_StringAttributeData=" + accountEmail_StringAttributeData
        + "}"
    + super.toString();
  }

  @SuppressWarnings("EqualsReplaceableByObjectsCall")
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CurrentAccountComponentModel_)) return false;
    if (!super.equals(o)) return false;
    CurrentAccountComponentModel_ that = (CurrentAccountComponentModel_) o;
    // Listeners are compared by presence only, so two models holding different non-null bound
    // listeners are still equal and replacing a listener alone causes no rebind.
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
    // equals has no Context, so it compares the stored email data, not the resolved text; a
    // resource id and the literal text it resolves to therefore differ.
    if (accountEmail_StringAttributeData != null ? !accountEmail_StringAttributeData.equals(that.accountEmail_StringAttributeData) : that.accountEmail_StringAttributeData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals. With only the bound listener set, the four listener steps give 923521*h +
    // 29791 for base hash h; that is then multiplied by 31 and the email hash added, with int
    // overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (accountEmail_StringAttributeData != null ? accountEmail_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full count, so in a grid of 3 spans the item takes all 3 and sits on its own
    // row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, because these views have no layout resource.
    return 0;
  }
}
