/*
 * Describes one full-width FundsBalanceComponent row in an Epoxy list. A required style, an int
 * title (default 0) and a nullable coin balance are set through chained setters, checked when the
 * model is added to an EpoxyController, and pushed onto the view when it is bound. Each setter
 * calls onMutation so that the base EpoxyModel can tell, in handlePreBind and handlePostBind,
 * whether the model changed after it was added or during binding. When a view is rebound from a
 * previous model of this class, only the properties whose values differ are set again.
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

import java.util.BitSet;

public class FundsBalanceComponentModel_ extends EpoxyModel<FundsBalanceComponent> implements GeneratedModel<FundsBalanceComponent>, FundsBalanceComponentModelBuilder {
  /**
   * Bound, unbound and visibility listeners are optional; equals and hashCode look only at whether
   * each one is set, not at which instance it is.
   */
  private OnModelBoundListener<FundsBalanceComponentModel_, FundsBalanceComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FundsBalanceComponentModel_, FundsBalanceComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FundsBalanceComponentModel_, FundsBalanceComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FundsBalanceComponentModel_, FundsBalanceComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that style(...) has been called since construction or the last reset; addTo
   * reads it to enforce that style is required.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  private FundsBalanceComponent.Style style_Style;

  private int title_Int = 0;

  private Integer coinBalance_Integer = null;


  /**
   * Adds the model through the base class, then throws IllegalStateException if style was never
   * set, so a missing style fails at add time rather than at bind time.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setStyle");
    }
  }

  @Override
  public FundsBalanceComponent buildView(ViewGroup parent) {
    FundsBalanceComponent fundsBalanceComponent = new FundsBalanceComponent(parent.getContext());
    fundsBalanceComponent.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return fundsBalanceComponent;
  }

  /**
   * Runs before binding and fails if the model was mutated after it was added to the controller;
   * this check depends on every setter calling onMutation.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FundsBalanceComponent fundsBalanceComponent,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind used for a fresh view or a previous model of another class: all three properties are
   * applied, including a null coin balance and the default title 0.
   */
  @Override
  public void bind(FundsBalanceComponent fundsBalanceComponent) {
    super.bind(fundsBalanceComponent);
    fundsBalanceComponent.setCoinBalance(coinBalance_Integer);
    fundsBalanceComponent.setStyle(style_Style);
    fundsBalanceComponent.setTitle(title_Int);
  }

  /**
   * Partial bind: each property is compared with the previous model, and null equals null.
   * Example: previous title 5 and balance 10, new title 5 and balance 12, same style; only
   * setCoinBalance(12) is called.
   */
  @Override
  public void bind(FundsBalanceComponent fundsBalanceComponent, EpoxyModel previousModel) {
    if (!(previousModel instanceof FundsBalanceComponentModel_)) {
      bind(fundsBalanceComponent);
      return;
    }
    FundsBalanceComponentModel_ that = (FundsBalanceComponentModel_) previousModel;
    super.bind(fundsBalanceComponent);
    Integer coinBalance_Integer = this.coinBalance_Integer;
    if (coinBalance_Integer != null ? !coinBalance_Integer.equals(that.coinBalance_Integer) : that.coinBalance_Integer != null) {
      fundsBalanceComponent.setCoinBalance(this.coinBalance_Integer);
    }
    FundsBalanceComponent.Style style_Style = this.style_Style;
    if (style_Style != null ? !style_Style.equals(that.style_Style) : that.style_Style != null) {
      fundsBalanceComponent.setStyle(this.style_Style);
    }
    int title_Int = this.title_Int;
    if (title_Int != that.title_Int) {
      fundsBalanceComponent.setTitle(title_Int);
    }
  }

  /**
   * The bound listener runs before the second validation, so a listener that mutates this model is
   * also caught as a change during bind.
   */
  @Override
  public void handlePostBind(final FundsBalanceComponent fundsBalanceComponent, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, fundsBalanceComponent, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FundsBalanceComponentModel_ onBind(
      OnModelBoundListener<FundsBalanceComponentModel_, FundsBalanceComponent> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base unbind runs first and the unbound listener afterwards; visibility callbacks below use
   * the opposite order, listener first and then super.
   */
  @Override
  public void unbind(FundsBalanceComponent fundsBalanceComponent) {
    super.unbind(fundsBalanceComponent);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, fundsBalanceComponent);
    }
  }

  @Override
  public FundsBalanceComponentModel_ onUnbind(
      OnModelUnboundListener<FundsBalanceComponentModel_, FundsBalanceComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FundsBalanceComponent fundsBalanceComponent) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, fundsBalanceComponent, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, fundsBalanceComponent);
  }

  @Override
  public FundsBalanceComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FundsBalanceComponentModel_, FundsBalanceComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FundsBalanceComponent fundsBalanceComponent) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, fundsBalanceComponent, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, fundsBalanceComponent);
  }

  @Override
  public FundsBalanceComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FundsBalanceComponentModel_, FundsBalanceComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Rejects null with IllegalArgumentException before touching state, so the required-style bit is
   * only set when a real style is stored.
   */
  @Override
  public FundsBalanceComponentModel_ style(FundsBalanceComponent.Style style) {
    if (style == null) {
      throw new IllegalArgumentException("style cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.style_Style = style;
    return this;
  }

  public FundsBalanceComponent.Style style() {
    return style_Style;
  }

  /**
   * Title has no required bit; an unset title stays 0 and is still passed to setTitle on a full
   * bind.
   */
  @Override
  public FundsBalanceComponentModel_ title(int title) {
    onMutation();
    this.title_Int = title;
    return this;
  }

  public int title() {
    return title_Int;
  }

  /**
   * Null is accepted and stored, and bind passes it straight to setCoinBalance.
   */
  @Override
  public FundsBalanceComponentModel_ coinBalance(Integer coinBalance) {
    onMutation();
    this.coinBalance_Integer = coinBalance;
    return this;
  }

  public Integer coinBalance() {
    return coinBalance_Integer;
  }

  @Override
  public FundsBalanceComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FundsBalanceComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FundsBalanceComponentModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FundsBalanceComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FundsBalanceComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FundsBalanceComponentModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  /**
   * The view is built in code by buildView, so a layout resource cannot be used; this setter
   * always throws.
   */
  @Override
  public FundsBalanceComponentModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FundsBalanceComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FundsBalanceComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FundsBalanceComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FundsBalanceComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Always fills the whole row; with a grid of 3 spans the item takes all 3, whatever the position
   * or item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns every field to its initial value and clears the bitset, so after reset addTo throws
   * again until style is set anew.
   */
  @Override
  public FundsBalanceComponentModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    style_Style = null;
    title_Int = 0;
    coinBalance_Integer = null;
    super.reset();
    return this;
  }

  /**
   * Two models with different listener instances still compare equal as long as the same listeners
   * are present or absent; style, title and coinBalance are compared by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FundsBalanceComponentModel_)) return false;
    if (!super.equals(o)) return false;
    FundsBalanceComponentModel_ that = (FundsBalanceComponentModel_) o;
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
    FundsBalanceComponent.Style style_Style = this.style_Style;
    if (style_Style != null ? !style_Style.equals(that.style_Style) : that.style_Style != null) {
      return false;
    }
    if (title_Int != that.title_Int) {
      return false;
    }
    Integer coinBalance_Integer = this.coinBalance_Integer;
    if (coinBalance_Integer != null ? !coinBalance_Integer.equals(that.coinBalance_Integer) : that.coinBalance_Integer != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each listener contributes 1 or 0 by presence, so the hash stays consistent
   * with the presence-only listener comparison.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (style_Style != null ? style_Style.hashCode() : 0);
    result = 31 * result + title_Int;
    result = 31 * result + (coinBalance_Integer != null ? coinBalance_Integer.hashCode() : 0);
    return result;
  }

  /**
   * Listeners are left out; only the three displayed properties plus the base description appear.
   */
  @Override
  public String toString() {
    return "FundsBalanceComponentModel_{" +
        "style_Style=" + style_Style +
        ", title_Int=" + title_Int +
        ", coinBalance_Integer=" + coinBalance_Integer +
        "}" + super.toString();
  }

  /**
   * Returns a fixed 0 rather than a layout id, since no layout resource backs this view and
   * getDefaultLayout throws.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
