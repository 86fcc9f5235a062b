/*
 * Describes one Epoxy list row that shows a search-filter footer view built in code and carries
 * two callbacks, clear-all and apply-filters, which it hands to that view. A controller sets
 * callbacks, listeners and ids through chained setters, then calls addTo; the callback and
 * listener setters each call onMutation before storing. Binding pushes both callbacks to the view,
 * the diffing bind re-pushes one only when its presence changed, and unbind sets both to null on
 * the view. Equality and hash code look only at whether each callback and listener is set, so
 * swapping one non-null lambda for another counts as no change.
 */
package co.cytetor.discover.components.searchfilters;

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

public class SearchFilterFooterComponentModel_ extends EpoxyModel<SearchFilterFooterComponent> implements GeneratedModel<SearchFilterFooterComponent>, SearchFilterFooterComponentModelBuilder {
  private OnModelBoundListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Both callbacks start null, and a null value is passed straight to the view's setter on bind.
   */
  private Function0<Unit> clearAllBehavior_Function0 = null;
  private Function0<Unit> applyFiltersBehavior_Function0 = null;

  public SearchFilterFooterComponentModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the state checks that handlePreBind and handlePostBind run through
    // validateStateHasNotChangedSinceAdded.
    addWithDebugValidation(controller);
  }

  @Override
  public SearchFilterFooterComponent buildView(ViewGroup parent) {
    SearchFilterFooterComponent v = new SearchFilterFooterComponent(parent.getContext());
    // Fills the parent's width and wraps its own height; MarginLayoutParams leaves room for
    // margins set by the parent.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final SearchFilterFooterComponent object,
      final int position) {
    // Runs before bind, so a setter called on this model after addTo is caught here with this
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SearchFilterFooterComponent object) {
    super.bind(object);
    // A null callback reaches the view as null, which clears whatever it held.
    object.setClearAllBehavior(clearAllBehavior_Function0);
    object.setApplyFiltersBehavior(applyFiltersBehavior_Function0);
  }

  @Override
  public void bind(SearchFilterFooterComponent object, EpoxyModel previousModel) {
    // A model of another type gives nothing to diff against, so every value is pushed through the
    // full bind.
    if (!(previousModel instanceof SearchFilterFooterComponentModel_)) {
      bind(object);
      return;
    }
    SearchFilterFooterComponentModel_ that = (SearchFilterFooterComponentModel_) previousModel;
    super.bind(object);
    // Only presence is compared, the same test equals uses, so a non-null callback replacing
    // another non-null one makes no setter call here and the view keeps the one it already has.
    if ((clearAllBehavior_Function0 == null) != (that.clearAllBehavior_Function0 == null)) {
      object.setClearAllBehavior(clearAllBehavior_Function0);
    }
    if ((applyFiltersBehavior_Function0 == null) != (that.applyFiltersBehavior_Function0 == null)) {
      object.setApplyFiltersBehavior(applyFiltersBehavior_Function0);
    }
  }

  @Override
  public void handlePostBind(final SearchFilterFooterComponent object, int position) {
    // The bound listener runs after bind, and the check that follows also covers any change the
    // listener makes to this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SearchFilterFooterComponentModel_ onBind(
      OnModelBoundListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> listener) {
    // onMutation runs before the field changes so the base class can check that the change is
    // allowed at this point.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SearchFilterFooterComponent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing both callbacks means a recycled view holds no callback from this model until its
    // next bind.
    object.setClearAllBehavior(null);
    object.setApplyFiltersBehavior(null);
  }

  @Override
  public SearchFilterFooterComponentModel_ onUnbind(
      OnModelUnboundListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SearchFilterFooterComponent object) {
    // The listener sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchFilterFooterComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchFilterFooterComponent object) {
    // Forwards the visible fractions and pixel sizes to the listener unchanged, then to the base
    // class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SearchFilterFooterComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchFilterFooterComponentModel_, SearchFilterFooterComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchFilterFooterComponentModel_ clearAllBehavior(Function0<Unit> clearAllBehavior) {
    // Null is accepted and stored; bind then passes it to the view as null.
    onMutation();
    this.clearAllBehavior_Function0 = clearAllBehavior;
    return this;
  }

  /**
   * Returns the stored reference as it is, null included.
   */
  public Function0<Unit> clearAllBehavior() {
    return clearAllBehavior_Function0;
  }

  @Override
  public SearchFilterFooterComponentModel_ applyFiltersBehavior(
      Function0<Unit> applyFiltersBehavior) {
    onMutation();
    this.applyFiltersBehavior_Function0 = applyFiltersBehavior;
    return this;
  }

  public Function0<Unit> applyFiltersBehavior() {
    return applyFiltersBehavior_Function0;
  }

  @Override
  public SearchFilterFooterComponentModel_ id(long id) {
    // Each id overload delegates to the base class and returns this, so the call stays in a chain
    // typed as this class.
    super.id(id);
    return this;
  }

  @Override
  public SearchFilterFooterComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchFilterFooterComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchFilterFooterComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchFilterFooterComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SearchFilterFooterComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SearchFilterFooterComponentModel_ layout(int layoutRes) {
    // The view comes from buildView, so any call that names a layout resource fails.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SearchFilterFooterComponentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    // Delegates to the base class and returns this for chaining; getSpanSize below takes no
    // callback argument.
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public SearchFilterFooterComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchFilterFooterComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchFilterFooterComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SearchFilterFooterComponentModel_ reset() {
    // Clears all six fields before the base reset, so they match a freshly constructed model.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.clearAllBehavior_Function0 = null;
    this.applyFiltersBehavior_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Returns the full span count, so the footer fills a whole grid row; with spanCount 3 it takes
    // all 3 spans whatever its position.
    return spanCount;
  }

  // The view is built in code, so no layout resource serves as the view type.
  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchFilterFooterComponentModel_)) {
      return false;
    }
    // Shared model state such as the id is compared by the base class before any field here.
    if (!super.equals(o)) {
      return false;
    }
    SearchFilterFooterComponentModel_ that = (SearchFilterFooterComponentModel_) o;
    // Each listener and callback is compared only by whether it is set, not by which object it is.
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
    if ((clearAllBehavior_Function0 == null) != (that.clearAllBehavior_Function0 == null)) {
      return false;
    }
    if ((applyFiltersBehavior_Function0 == null) != (that.applyFiltersBehavior_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds 1 if set and 0 if not; with only clearAllBehavior set, the last two steps
    // give 31*r+1 and then 31*(31*r+1)+0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clearAllBehavior_Function0 != null ? 1 : 0);
    result = 31 * result + (applyFiltersBehavior_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // No fields of this class are listed, so the braces stay empty before the base text.
    return "SearchFilterFooterComponentModel_{"
        + "}"
        + super.toString();
  }
}
