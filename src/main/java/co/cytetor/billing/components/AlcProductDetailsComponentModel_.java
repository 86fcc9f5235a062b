/*
 * Describes one full-width list row showing a manga, a volume and three text labels for a product,
 * built as an Epoxy model around the AlcProductDetailsComponent view. Callers set the five values
 * through chained setters; each setter calls onMutation so that changes made after the model is
 * added to a controller are rejected. Once addTo registers the model, the list creates the view in
 * code with buildView. It then pushes the values into the view with bind: either all of them, or,
 * when a previous model is supplied, only those that differ. equals and hashCode cover the five
 * values plus whether each listener is set. The pre- and post-bind hooks rely on them to detect
 * state changing after the model was added or while it is being bound.
 */
package co.cytetor.billing.components;

import android.view.ViewGroup;

import co.cytetor.appmodels.manga.Manga;
import co.cytetor.appmodels.manga.Volume;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Internal Epoxy generated class to power AlcProductDetailsComponentModel
 */
public class AlcProductDetailsComponentModel_ extends EpoxyModel<AlcProductDetailsComponent>
    implements GeneratedModel<AlcProductDetailsComponent>,
        AlcProductDetailsComponentModelBuilder {
  /**
   * Optional callbacks. equals and hashCode record only whether each one is null, never its
   * identity, so passing a fresh lambda on every rebuild does not make the model look changed.
   */
  private OnModelBoundListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> onBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> onUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> onVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Data fields pushed into the view by bind. All five start null, and bind forwards null
   * unchanged to the view's setters.
   */
  private Manga manga;
  private Volume volume;
  private String productLabel;
  private String chapterRangeLabel;
  private String priceLabel;

  public AlcProductDetailsComponentModel_() {
    this.manga = null;
    this.volume = null;
    this.productLabel = null;
    this.chapterRangeLabel = null;
    this.priceLabel = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base class attaches the model to the controller first. addWithDebugValidation then
    // records the model's state so that handlePreBind and handlePostBind can later check it has
    // not changed.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public AlcProductDetailsComponent buildView(ViewGroup parent) {
    // The view is built in code from the parent's context, which is why layout and
    // getDefaultLayout throw instead of naming a layout resource.
    AlcProductDetailsComponent alcProductDetailsComponent = new AlcProductDetailsComponent(parent.getContext());
    // MATCH_PARENT width with WRAP_CONTENT height makes the row fill the list's width and size
    // itself to its content. MarginLayoutParams leaves room for margins set later.
    alcProductDetailsComponent.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return alcProductDetailsComponent;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, AlcProductDetailsComponent alcProductDetailsComponent,
      final int position) {
    // Compares the current state with what was recorded in addTo. Any setter call made between
    // adding and binding causes a failure here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(AlcProductDetailsComponent alcProductDetailsComponent) {
    super.bind(alcProductDetailsComponent);
    // Pushes every field unconditionally, so this overload suits a view with no known prior state.
    alcProductDetailsComponent.setChapterRangeLabel(chapterRangeLabel);
    alcProductDetailsComponent.setProductLabel(productLabel);
    alcProductDetailsComponent.setPriceLabel(priceLabel);
    alcProductDetailsComponent.setManga(manga);
    alcProductDetailsComponent.setVolume(volume);
  }

  @Override
  public void bind(AlcProductDetailsComponent alcProductDetailsComponent, EpoxyModel previousModel) {
    // Without a previous model of this same type, nothing is known about what the view currently
    // shows, so the code falls back to a full bind.
    if (!(previousModel instanceof AlcProductDetailsComponentModel_)) {
      bind(alcProductDetailsComponent);
      return;
    }
    AlcProductDetailsComponentModel_ that = (AlcProductDetailsComponentModel_) previousModel;
    // From here on, each setter runs only when its value differs from the previous model's,
    // comparing with null-safe equals. For example, if only priceLabel changed from "$1" to "$2",
    // setPriceLabel is the only call made. The setter order matches the full bind.
    super.bind(alcProductDetailsComponent);
    if ((chapterRangeLabel != null ? !chapterRangeLabel.equals(that.chapterRangeLabel) : that.chapterRangeLabel != null)) {
      alcProductDetailsComponent.setChapterRangeLabel(chapterRangeLabel);
    }
    if ((productLabel != null ? !productLabel.equals(that.productLabel) : that.productLabel != null)) {
      alcProductDetailsComponent.setProductLabel(productLabel);
    }
    if ((priceLabel != null ? !priceLabel.equals(that.priceLabel) : that.priceLabel != null)) {
      alcProductDetailsComponent.setPriceLabel(priceLabel);
    }
    if ((manga != null ? !manga.equals(that.manga) : that.manga != null)) {
      alcProductDetailsComponent.setManga(manga);
    }
    if ((volume != null ? !volume.equals(that.volume) : that.volume != null)) {
      alcProductDetailsComponent.setVolume(volume);
    }
  }

  @Override
  public void handlePostBind(AlcProductDetailsComponent object, int position) {
    // The bound listener runs after the values are in the view, with the adapter position.
    if (onBoundListener_epoxyGeneratedModel != null) {
      onBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Re-checks the state after the listener has run. A listener or view that changes this model
    // during binding is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AlcProductDetailsComponentModel_ onBind(
      OnModelBoundListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> listener) {
    // onMutation comes before the assignment, so a model already added to a controller is refused
    // before any field changes. Every setter below follows this order.
    onMutation();
    this.onBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(AlcProductDetailsComponent alcProductDetailsComponent) {
    // The base unbind runs before the listener, so the listener still receives the view.
    super.unbind(alcProductDetailsComponent);
    if (onUnboundListener_epoxyGeneratedModel != null) {
      onUnboundListener_epoxyGeneratedModel.onModelUnbound(this, alcProductDetailsComponent);
    }
  }

  @Override
  public AlcProductDetailsComponentModel_ onUnbind(
      OnModelUnboundListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> listener) {
    onMutation();
    this.onUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AlcProductDetailsComponent alcProductDetailsComponent) {
    // The listener hears each visibility state change before the base class handles it.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, alcProductDetailsComponent, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, alcProductDetailsComponent);
  }

  @Override
  public AlcProductDetailsComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AlcProductDetailsComponent alcProductDetailsComponent) {
    // The listener receives the visible fractions and pixel sizes in the order height then width,
    // matching this method's parameters.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, alcProductDetailsComponent, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, alcProductDetailsComponent);
  }

  @Override
  public AlcProductDetailsComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AlcProductDetailsComponentModel_, AlcProductDetailsComponent> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public Manga manga() {
    return manga;
  }

  @Override
  public AlcProductDetailsComponentModel_ manga(Manga manga) {
    onMutation();
    this.manga = manga;
    return this;
  }

  public Volume volume() {
    return volume;
  }

  @Override
  public AlcProductDetailsComponentModel_ volume(Volume volume) {
    onMutation();
    this.volume = volume;
    return this;
  }

  public String productLabel() {
    return productLabel;
  }

  @Override
  public AlcProductDetailsComponentModel_ productLabel(String productLabel) {
    onMutation();
    this.productLabel = productLabel;
    return this;
  }

  public String chapterRangeLabel() {
    return chapterRangeLabel;
  }

  @Override
  public AlcProductDetailsComponentModel_ chapterRangeLabel(String chapterRangeLabel) {
    onMutation();
    this.chapterRangeLabel = chapterRangeLabel;
    return this;
  }

  public String priceLabel() {
    return priceLabel;
  }

  @Override
  public AlcProductDetailsComponentModel_ priceLabel(String priceLabel) {
    onMutation();
    this.priceLabel = priceLabel;
    return this;
  }

  @Override
  public AlcProductDetailsComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AlcProductDetailsComponentModel_ id(Number... _epoxyIDArray) {
    super.id(_epoxyIDArray);
    return this;
  }

  @Override
  public AlcProductDetailsComponentModel_ id(long firstId, long secondId) {
    super.id(firstId, secondId);
    return this;
  }

  @Override
  public AlcProductDetailsComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AlcProductDetailsComponentModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AlcProductDetailsComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AlcProductDetailsComponentModel_ layout(int layoutRes) {
    // Always throws, because the view has no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public AlcProductDetailsComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AlcProductDetailsComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AlcProductDetailsComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AlcProductDetailsComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans every column, so in a three-column grid the row takes all three and sits on its
    // own line.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public AlcProductDetailsComponentModel_ reset() {
    // Clears the listeners and all five values back to their constructor state, then lets the base
    // class reset its own fields.
    onBoundListener_epoxyGeneratedModel = null;
    onUnboundListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    manga = null;
    volume = null;
    productLabel = null;
    chapterRangeLabel = null;
    priceLabel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AlcProductDetailsComponentModel_)) return false;
    // The base equality runs before the per-field checks. Listeners then count as equal when both
    // are set or both are null.
    if (!super.equals(o)) return false;
    AlcProductDetailsComponentModel_ that = (AlcProductDetailsComponentModel_) o;
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Each value uses null-safe equals, so two nulls match and a null never matches a non-null
    // value.
    if ((manga != null ? !manga.equals(that.manga) : that.manga != null)) {
      return false;
    }
    if ((volume != null ? !volume.equals(that.volume) : that.volume != null)) {
      return false;
    }
    if ((productLabel != null ? !productLabel.equals(that.productLabel) : that.productLabel != null)) {
      return false;
    }
    if ((chapterRangeLabel != null ? !chapterRangeLabel.equals(that.chapterRangeLabel) : that.chapterRangeLabel != null)) {
      return false;
    }
    if ((priceLabel != null ? !priceLabel.equals(that.priceLabel) : that.priceLabel != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each part in with the usual multiply-by-31 scheme, wrapping on int overflow. A set
    // listener adds 1 and a null one adds 0, so a model differing only in whether onBind is set
    // gets a different hash.
    int _result = super.hashCode();
    _result = 31 * _result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Null values add 0. With every value and listener null, the result is the base hash
    // multiplied by 31 nine times.
    _result = 31 * _result + (manga != null ? manga.hashCode() : 0);
    _result = 31 * _result + (volume != null ? volume.hashCode() : 0);
    _result = 31 * _result + (productLabel != null ? productLabel.hashCode() : 0);
    _result = 31 * _result + (chapterRangeLabel != null ? chapterRangeLabel.hashCode() : 0);
    _result = 31 * _result + (priceLabel != null ? priceLabel.hashCode() : 0);
    return _result;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, since this model has no layout to derive a view type
    // from.
    return 0;
  }

  @Override
  public String toString() {
    // Lists the five values under keys that carry their types, then appends the base class's
    // description.
    return "AlcProductDetailsComponentModel_{"
        + "manga_Manga=" + manga
        + ", volume_Volume=" + volume
        + ", productLabel_String=" + productLabel
        + ", chapterRangeLabel_String=" + chapterRangeLabel
        + ", priceLabel_String=" + priceLabel
        + "}"
        + super.toString();
  }
}
