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

import java.util.BitSet;

/**
 * Updated automatically by Epoxy
 * <p>
 * DO NOT EDIT
 */
public class SearchFilterGroupComponentModel_ extends EpoxyModel<SearchFilterGroupComponent>
	implements GeneratedModel<SearchFilterGroupComponent>, SearchFilterGroupComponentModelBuilder {
  private OnModelBoundListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
  private SearchFilterGroupComponentData data_SearchFilterGroupComponentData;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setData");
    }
  }

  @Override
  public SearchFilterGroupComponent buildView(ViewGroup viewGroup) {
    SearchFilterGroupComponent v = new SearchFilterGroupComponent(viewGroup.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SearchFilterGroupComponent view, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SearchFilterGroupComponent object) {
    super.bind(object);
    object.setData(data_SearchFilterGroupComponentData);
  }

  @Override
  public void bind(SearchFilterGroupComponent object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchFilterGroupComponentModel_)) {
      bind(object);
      return;
    }
    SearchFilterGroupComponentModel_ that = (SearchFilterGroupComponentModel_) previousModel;
    super.bind(object);
    if ((data_SearchFilterGroupComponentData != null ? !data_SearchFilterGroupComponentData.equals(that.data_SearchFilterGroupComponentData) : that.data_SearchFilterGroupComponentData != null)) {
      object.setData(data_SearchFilterGroupComponentData);
    }
  }

  @Override
  public void handlePostBind(final SearchFilterGroupComponent object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SearchFilterGroupComponentModel_ onBind(OnModelBoundListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SearchFilterGroupComponent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }    }

  @Override
  public SearchFilterGroupComponentModel_ onUnbind(OnModelUnboundListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchFilterGroupComponent object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchFilterGroupComponentModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchFilterGroupComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SearchFilterGroupComponentModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SearchFilterGroupComponentModel_, SearchFilterGroupComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchFilterGroupComponentModel_ data(SearchFilterGroupComponentData data) {
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.data_SearchFilterGroupComponentData = data;
    return this;
  }

  public SearchFilterGroupComponentData data() {
    return data_SearchFilterGroupComponentData;
  }

  @Override
  public SearchFilterGroupComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchFilterGroupComponentModel_ id(Number... _epoxyIdHashCodeIds) {
    super.id(_epoxyIdHashCodeIds);
    return this;
  }

  @Override
  public SearchFilterGroupComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchFilterGroupComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchFilterGroupComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SearchFilterGroupComponentModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public SearchFilterGroupComponentModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SearchFilterGroupComponentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SearchFilterGroupComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchFilterGroupComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchFilterGroupComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public SearchFilterGroupComponentModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    data_SearchFilterGroupComponentData = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchFilterGroupComponentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
        return false;
      }
    SearchFilterGroupComponentModel_ that = (SearchFilterGroupComponentModel_) o;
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
    if ((data_SearchFilterGroupComponentData != null ? !data_SearchFilterGroupComponentData.equals(that.data_SearchFilterGroupComponentData) : that.data_SearchFilterGroupComponentData != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data_SearchFilterGroupComponentData != null ? data_SearchFilterGroupComponentData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchFilterGroupComponentModel_{"
        + "data_SearchFilterGroupComponentData=" + data_SearchFilterGroupComponentData
        + "}"
        + super.toString();
  }
}
