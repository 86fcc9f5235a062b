/*
 * Epoxy model that builds a ResultsCountComponent view in code, pushes a ResultsCountComponentData
 * into it when bound, and forwards bind, unbind and visibility callbacks to optional listeners.
 * Each setter calls onMutation before storing its value and returns this, so calls can be chained
 * while building the model. The model records its state in addTo, and the pre-bind and post-bind
 * checks compare against that record. equals and hashCode look at the data and only at whether
 * each listener is set, so Epoxy's diffing ignores which listener instance is held.
 */
package co.cytetor.discover.components;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ResultsCountComponentModel_ extends EpoxyModel<ResultsCountComponent>
    implements GeneratedModel<ResultsCountComponent>, ResultsCountComponentModelBuilder {
  /**
   * Listener fields are null until their setter is called; null means that callback is skipped.
   */
  private OnModelBoundListener<ResultsCountComponentModel_, ResultsCountComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ResultsCountComponentModel_, ResultsCountComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ResultsCountComponentModel_, ResultsCountComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ResultsCountComponentModel_, ResultsCountComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Value handed to the view's setData on bind; null is allowed and is passed through unchanged.
   */
  private ResultsCountComponentData data_ResultsCountComponentData;

  public ResultsCountComponentModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, which the validate calls in
    // handlePreBind and handlePostBind compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public ResultsCountComponent buildView(ViewGroup parent) {
    // The view is built from the parent's context with full-width, wrap-content margin layout
    // params, because this model has no layout resource to inflate.
    ResultsCountComponent result = new ResultsCountComponent(parent.getContext());
    result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return result;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ResultsCountComponent object,
      final int position) {
    // Runs before binding, so a setter called after addTo is caught here rather than showing up
    // silently in the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ResultsCountComponent object) {
    super.bind(object);
    object.setData(data_ResultsCountComponentData);
  }

  @Override
  public void bind(ResultsCountComponent object, EpoxyModel previousModel) {
    // A previous model of another type gives no basis for comparison, so the full bind runs
    // instead.
    if (!(previousModel instanceof ResultsCountComponentModel_)) {
      bind(object);
      return;
    }
    ResultsCountComponentModel_ that = (ResultsCountComponentModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: setData is skipped when both values are null or equal, and runs when
    // only one side is null, e.g. old data present and new data null calls setData(null).
    if (data_ResultsCountComponentData != null ? !data_ResultsCountComponentData.equals(that.data_ResultsCountComponentData) : that.data_ResultsCountComponentData != null) {
      object.setData(data_ResultsCountComponentData);
    }
  }

  @Override
  public void handlePostBind(final ResultsCountComponent object, int position) {
    // The listener runs after bind has finished; the validation that follows catches a listener
    // that changes this model during the callback.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ResultsCountComponentModel_ onBind(
      OnModelBoundListener<ResultsCountComponentModel_, ResultsCountComponent> listener) {
    // onMutation runs before the field changes, so a change made after the model is added is
    // noticed at that point.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ResultsCountComponent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ResultsCountComponentModel_ onUnbind(
      OnModelUnboundListener<ResultsCountComponentModel_, ResultsCountComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ResultsCountComponent object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener hears of the new state before the superclass handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ResultsCountComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ResultsCountComponentModel_, ResultsCountComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ResultsCountComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Receives both percentages and pixel sizes of the visible area, in the same order the
      // method was given them.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ResultsCountComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ResultsCountComponentModel_, ResultsCountComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ResultsCountComponentModel_ data(ResultsCountComponentData data) {
    // Setting data counts as a mutation like the listener setters, so it is subject to the same
    // after-add checks.
    onMutation();
    this.data_ResultsCountComponentData = data;
    return this;
  }

  public ResultsCountComponentData data() {
    return this.data_ResultsCountComponentData;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Always takes the whole row, e.g. with spanCount 3 this returns 3 for every position.
    return spanCount;
  }

  @Override
  public ResultsCountComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ResultsCountComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ResultsCountComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ResultsCountComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ResultsCountComponentModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ResultsCountComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ResultsCountComponentModel_ layout(int layoutRes) {
    // Views come only from buildView, so a layout resource is rejected outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ResultsCountComponentModel_ spanSizeOverride(SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public ResultsCountComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ResultsCountComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ResultsCountComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same rule as layout: asking for a default layout fails instead of returning an id.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ResultsCountComponentModel_ reset() {
    // Every field this class declares goes back to null before the superclass resets its own
    // state, leaving the model as newly constructed.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.data_ResultsCountComponentData = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if ( !(o instanceof ResultsCountComponentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ResultsCountComponentModel_ that = (ResultsCountComponentModel_) o;
    // Listeners are compared by presence only, so swapping one non-null listener for another
    // leaves the models equal and does not trigger a rebind.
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
    // Same null-safe data comparison as in the partial bind, so equality and rebinding agree on
    // when data has changed.
    if (data_ResultsCountComponentData != null ? !data_ResultsCountComponentData.equals(that.data_ResultsCountComponentData) : that.data_ResultsCountComponentData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 if set and 0 if not, and the data adds its own hash or
    // 0, so equal models give equal hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data_ResultsCountComponentData != null ? data_ResultsCountComponentData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the data is printed; listeners are left out, and the superclass text follows.
    return "ResultsCountComponentModel_{"
        + "data_ResultsCountComponentData=" + data_ResultsCountComponentData
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
