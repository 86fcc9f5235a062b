/*
 * An Epoxy model for a DataSaverComponent with no attributes of its own. It builds the view in
 * code, binds nothing beyond what the base class does, and holds only four optional listeners for
 * bind, unbind and visibility events. Setting a listener goes through onMutation and returns this
 * for chaining. equals and hashCode depend on the base class and on whether each listener is set,
 * so two instances with equal base state and the same listener presence compare equal, and the
 * diff sees nothing to rebind.
 */
package co.cytetor.auth.account.components;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Every configuration method returns this, so a model can be built and added in one chained
 * expression.
 */
public class DataSaverComponentModel_ extends EpoxyModel<DataSaverComponent> implements GeneratedModel<DataSaverComponent>, DataSaverComponentModelBuilder {
  /**
   * These listener fields are the model's only state; each is used only when non-null.
   */
  private OnModelBoundListener<DataSaverComponentModel_, DataSaverComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DataSaverComponentModel_, DataSaverComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DataSaverComponentModel_, DataSaverComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DataSaverComponentModel_, DataSaverComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // There are no required attributes, so nothing is checked after the model is added.
    addWithDebugValidation(epoxyController);
  }

  /**
   * Returns a new view instance for this model, filling the parent's width.
   */
  @Override
  public DataSaverComponent buildView(ViewGroup parent) {
    // Built from the parent's context, with the height following the component's own content.
    DataSaverComponent v = new DataSaverComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataSaverComponent object,
      final int position) {
    // Fails with this message if the model changed after it was added, using the state recorded by
    // addWithDebugValidation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller "
                    + "and being bound.", position);
  }

  @Override
  public void bind(DataSaverComponent object) {
    // With no attributes to apply, binding is whatever the base class does.
    super.bind(object);
  }

  @Override
  public void bind(DataSaverComponent object, EpoxyModel previousModel) {
    // Both routes end in super.bind, because there is no field to compare against the previous
    // model.
    if (!(previousModel instanceof DataSaverComponentModel_)) {
      bind(object);
      return;
    }
    DataSaverComponentModel_ that = (DataSaverComponentModel_) previousModel;
    super.bind(object);
  }

  @Override
  public void handlePostBind(DataSaverComponent object, int position) {
    // The listener runs before the check that follows, so a listener that changes the model is
    // caught by it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DataSaverComponentModel_ onBind(
      OnModelBoundListener<DataSaverComponentModel_, DataSaverComponent> listener) {
    // onMutation precedes the assignment so a change to an already added model is seen by the base
    // class.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final DataSaverComponent object) {
    // Base unbind runs first here, and only then is the listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DataSaverComponentModel_ onUnbind(
      OnModelUnboundListener<DataSaverComponentModel_, DataSaverComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final DataSaverComponent object) {
    // The listener hears about the state change before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DataSaverComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DataSaverComponentModel_, DataSaverComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final DataSaverComponent object) {
    // The listener receives the visible fractions and pixel sizes unchanged, then the base class
    // gets the same values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DataSaverComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DataSaverComponentModel_, DataSaverComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The id overloads pass straight to the base class and return this so that chains keep this
   * model's type.
   */
  @Override
  public DataSaverComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DataSaverComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DataSaverComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DataSaverComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DataSaverComponentModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DataSaverComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DataSaverComponentModel_ layout(int layoutRes) {
    // The view is built in buildView, so a layout resource is refused rather than ignored.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DataSaverComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DataSaverComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DataSaverComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DataSaverComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // There is no layout to fall back on, and getViewType returns 0 in its place.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public DataSaverComponentModel_ reset() {
    // Only listeners need clearing, because the model holds no attribute state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    // The braces are empty because this class adds no fields of its own.
    return "DataSaverComponentModel_{}"
    + super.toString();
  }

  @SuppressWarnings("EqualsReplaceableByObjectsCall")
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DataSaverComponentModel_)) return false;
    if (!super.equals(o)) return false;
    DataSaverComponentModel_ that = (DataSaverComponentModel_) o;
    // Presence only: swapping one non-null listener for another leaves the models equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    // With no listeners set, the result is super.hashCode() times 31^4 (923521), wrapping on
    // overflow; each set listener adds 1 at its own step before the remaining multiplications.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the full count, so the item fills a whole row in a grid.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, since this view has no layout resource.
    return 0;
  }
}
