/*
 * Describes to an Epoxy controller how to create, bind and diff an EmbeddedDialogComponent view
 * that shows one required EmbeddedDialogComponentModel. Builder-style setters store the value and
 * the optional bound, unbound and visibility listeners, and each returns this for chaining. addTo
 * rejects the model unless the dialog model was set, and buildView creates the view in code. bind
 * copies the stored value into the view, and the diffing overload does so only when the value
 * differs from the previous model's. Setters call onMutation, and handlePreBind and handlePostBind
 * check that the state did not change after the model was added.
 */
package co.cytetor.ui.components;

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

public class EmbeddedDialogComponentModel_ extends EpoxyModel<EmbeddedDialogComponent> implements GeneratedModel<EmbeddedDialogComponent>, EmbeddedDialogComponentModelBuilder {
  private OnModelBoundListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Tracks required attributes: bit 0 is set once embeddedDialogModel(...) has accepted a value
   * and is cleared by reset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  private EmbeddedDialogComponentModel embeddedDialogModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // Checked after the model is added, so a model carrying only an id fails here rather than
    // later when it is bound.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setEmbeddedDialogModel");
    }
  }

  @Override
  public EmbeddedDialogComponent buildView(ViewGroup parent) {
    // Built from the parent's context with no layout resource, which is why layout() and
    // getDefaultLayout() throw.
    EmbeddedDialogComponent v_epoxyGeneratedModel = new EmbeddedDialogComponent(parent.getContext());
    v_epoxyGeneratedModel.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v_epoxyGeneratedModel;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EmbeddedDialogComponent object,
      final int position) {
    // Compares the current state with the state captured at addTo, so a setter called between
    // adding and binding throws here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(EmbeddedDialogComponent object) {
    super.bind(object);
    object.setEmbeddedDialogModel(embeddedDialogModel);
  }

  @Override
  public void bind(EmbeddedDialogComponent object, EpoxyModel previousModel) {
    // A different model type leaves no earlier value to compare against, so a full bind is done.
    if (!(previousModel instanceof EmbeddedDialogComponentModel_)) {
      bind(object);
      return;
    }
    EmbeddedDialogComponentModel_ that = (EmbeddedDialogComponentModel_) previousModel;
    super.bind(object);
    // Null-safe inequality test: the view's setter runs only when the value changed, so an equal
    // dialog model from the previous model leaves the view untouched.
    if ((embeddedDialogModel != null ? !embeddedDialogModel.equals(that.embeddedDialogModel) : that.embeddedDialogModel != null)) {
      object.setEmbeddedDialogModel(embeddedDialogModel);
    }
  }

  @Override
  public void handlePostBind(final EmbeddedDialogComponent object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that mutates this model is caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EmbeddedDialogComponentModel_ onBind(
      OnModelBoundListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> listener) {
    // Calling onMutation before the assignment lets the base class flag a change made after the
    // model was added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EmbeddedDialogComponent object) {
    super.unbind(object);
    // The unbound listener is told only after the base unbind has run.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public EmbeddedDialogComponentModel_ onUnbind(
      OnModelUnboundListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EmbeddedDialogComponent object) {
    // The listener sees the new state before the base class handles it, and the same order is used
    // in onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EmbeddedDialogComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EmbeddedDialogComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public EmbeddedDialogComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EmbeddedDialogComponentModel_, EmbeddedDialogComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EmbeddedDialogComponentModel_ embeddedDialogModel(
      EmbeddedDialogComponentModel embeddedDialogModel) {
    // Null is rejected so that the required bit is never set without a value, and a bound view
    // never receives null from this setter.
    if (embeddedDialogModel == null) {
      throw new IllegalArgumentException("embeddedDialogModel cannot be null");
    }
    this.assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.embeddedDialogModel = embeddedDialogModel;
    return this;
  }

  /**
   * Each id overload defers to the base class and narrows the return type so calls can be chained.
   */
  @Override
  public EmbeddedDialogComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EmbeddedDialogComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EmbeddedDialogComponentModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EmbeddedDialogComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EmbeddedDialogComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public EmbeddedDialogComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EmbeddedDialogComponentModel_ layout(int layoutRes) {
    // A layout resource cannot replace a view that is created in code, so this builder option is
    // refused outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EmbeddedDialogComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EmbeddedDialogComponentModel_ show() {
    super.show();
    return this;

  }

  @Override
  public EmbeddedDialogComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EmbeddedDialogComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EmbeddedDialogComponentModel_ reset() {
    // Clears the listeners, the required bit and the value, so adding the model again throws until
    // embeddedDialogModel(...) is called.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    this.embeddedDialogModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmbeddedDialogComponentModel_)) return false;
    if (!super.equals(o)) return false;

    EmbeddedDialogComponentModel_ that = (EmbeddedDialogComponentModel_) o;
    // Listeners are compared only by whether they are present, so two models with different
    // listener instances still count as equal and do not cause a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (embeddedDialogModel != null ? !embeddedDialogModel.equals(that.embeddedDialogModel) : that.embeddedDialogModel != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: each listener adds only 1 or 0, and the dialog model adds its own hash or 0
    // when it is null.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (embeddedDialogModel != null ? embeddedDialogModel.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("EmbeddedDialogComponentModel_{");
    // The model's own field is printed first, followed by the base class's description.
    sb.append("embeddedDialogModel_EmbeddedDialogComponentModel=");
    sb.append(embeddedDialogModel);
    sb.append("}");
    sb.append(super.toString());
    return sb.toString();
  }

  /**
   * Returns null until a value is set, and again after reset.
   */
  public EmbeddedDialogComponentModel embeddedDialogModel() {
    return embeddedDialogModel;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, so in a grid with 3 spans the item fills a whole row by itself.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Overridden so that the base class does not take the type from a layout, which would reach
    // getDefaultLayout and throw.
    return 0;
  }
}
