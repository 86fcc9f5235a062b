/*
 * An Epoxy model that builds a FilterTagsComponent in code and copies five properties onto it when
 * RecyclerView binds a row. A controller chains the setters, each of which calls onMutation, and
 * then calls addTo, which rejects the model if data was never given. Binding pushes every
 * property, or only the changed ones when a previous model of this class is passed, then runs the
 * bound listener and the view's onAfterPropsSet. equals and hashCode let Epoxy diff models; they
 * compare callbacks and listeners only by whether each is set.
 */
package co.cytetor.ui.components;

import android.view.ViewGroup;

import co.cytetor.appmodels.manga.Tag;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Model for a custom
 * {@link com.airbnb.epoxy.EpoxyModelWithView <co.cytetor.ui.components.FilterTagsComponent>} class.
 */
public class FilterTagsComponentModel_ extends EpoxyModel<FilterTagsComponent> implements GeneratedModel<FilterTagsComponent>, FilterTagsComponentModelBuilder {
  /**
   * The four optional lifecycle listeners are fired from the matching callbacks below and cleared
   * by reset.
   */
  private OnModelBoundListener<FilterTagsComponentModel_, FilterTagsComponent> onModelBoundListener;
  private OnModelUnboundListener<FilterTagsComponentModel_, FilterTagsComponent> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<FilterTagsComponentModel_, FilterTagsComponent> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<FilterTagsComponentModel_, FilterTagsComponent> onModelVisibilityChangedListener;
  /**
   * Bit 1 records that data was assigned; addTo reads it to reject a model without data, and reset
   * clears it.
   */
  private final BitSet assignedAttributes = new BitSet(5);
  /**
   * The int attributes default to zero, and that zero is still passed to the view on a full bind
   * when no setter was called.
   */
  private int title = 0;
  private List<? extends Tag> data;
  private int checkedChipByIndex = 0;
  private int disabledClipToPadding = 0;
  /**
   * The callback takes an Integer and a Tag and returns Unit. It is passed to the view on bind and
   * replaced with null on unbind.
   */
  private Function2<? super Integer, ? super Tag, Unit> onCheckedChangeBehavior = null;

  @Override
  public void addTo(EpoxyController controller) {
    // Adding first and checking afterwards means a model missing data fails while the controller
    // builds its models, before it is ever bound.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setData");
    }
  }

  @Override
  public FilterTagsComponent buildView(ViewGroup parent) {
    // The view is built in code from the parent's context, so no layout resource is involved. It
    // fills the parent's width and wraps its height.
    FilterTagsComponent v = new FilterTagsComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FilterTagsComponent view,
      final int position) {
    // This fails if any setter ran after addTo, because the state being bound would then differ
    // from the state Epoxy diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final FilterTagsComponent object) {
    super.bind(object);
    // A full bind pushes all five properties in this fixed order, so the view receives the checked
    // index before the list and the callback last.
    object.setCheckedChipByIndex(checkedChipByIndex);
    object.setData(data);
    object.setDisabledClipToPadding(disabledClipToPadding);
    object.setTitle(title);
    object.setOnCheckedChangeBehavior(onCheckedChangeBehavior);
  }

  @Override
  public void bind(final FilterTagsComponent object, EpoxyModel previousModel) {
    // With no previous model, or a previous model of another class, nothing can be compared, so
    // this falls back to a full bind.
    if (!(previousModel instanceof FilterTagsComponentModel_)) {
      bind(object);
      return;
    }
    FilterTagsComponentModel_ that = (FilterTagsComponentModel_) previousModel;
    super.bind(object);
    // Only fields that differ from the previous model are pushed. For example, if both titles are
    // 3, setTitle is skipped and only the changed properties reach the view.
    if (checkedChipByIndex != that.checkedChipByIndex) {
      object.setCheckedChipByIndex(checkedChipByIndex);
    }
    // Uses List.equals, so two separate lists with equal tags in the same order count as unchanged
    // and setData is not called.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      object.setData(data);
    }
    if (disabledClipToPadding != that.disabledClipToPadding) {
      object.setDisabledClipToPadding(disabledClipToPadding);
    }
    if (title != that.title) {
      object.setTitle(title);
    }
    // The callback is passed again only when it goes from set to unset or back. A new non-null
    // lambda that replaces an old non-null one is not pushed here, so the view keeps the earlier
    // instance.
    if ((onCheckedChangeBehavior == null) != (that.onCheckedChangeBehavior == null)) {
      object.setOnCheckedChangeBehavior(onCheckedChangeBehavior);
    }
  }

  @Override
  public void handlePostBind(final FilterTagsComponent object, int position) {
    // The bound listener runs first. The state check after it detects a listener that changed the
    // model, and onAfterPropsSet runs last so the view sees every property already applied.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.onAfterPropsSet();
  }

  @Override
  public FilterTagsComponentModel_ onBind(
      OnModelBoundListener<FilterTagsComponentModel_, FilterTagsComponent> listener) {
    // onMutation lets the base class reject the change when the model has already been added to a
    // controller. It runs before the field is written.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(FilterTagsComponent object) {
    // The unbound listener fires before the callback is cleared, so the listener still sees the
    // view as it was bound.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Nulling the callback keeps a recycled view from calling back into this model when a chip
    // changes.
    object.setOnCheckedChangeBehavior(null);
  }

  @Override
  public FilterTagsComponentModel_ onUnbind(
      OnModelUnboundListener<FilterTagsComponentModel_, FilterTagsComponent> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FilterTagsComponent object) {
    // The model's own listener fires before the base class handles the new state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FilterTagsComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterTagsComponentModel_, FilterTagsComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FilterTagsComponent object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FilterTagsComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterTagsComponentModel_, FilterTagsComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public FilterTagsComponentModel_ title(int title) {
    onMutation();
    this.title = title;
    return this;
  }

  public int title() {
    return title;
  }

  @Override
  public FilterTagsComponentModel_ data(List<? extends Tag> data) {
    // Null is rejected before the bit is set, so a failed call leaves both the model and its
    // required-data flag unchanged.
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    assignedAttributes.set(1);
    onMutation();
    this.data = data;
    return this;
  }

  public List<? extends Tag> data() {
    return data;
  }

  @Override
  public FilterTagsComponentModel_ checkedChipByIndex(int checkedChipByIndex) {
    onMutation();
    this.checkedChipByIndex = checkedChipByIndex;
    return this;
  }

  public int checkedChipByIndex() {
    return checkedChipByIndex;
  }

  @Override
  public FilterTagsComponentModel_ disabledClipToPadding(int disabledClipToPadding) {
    onMutation();
    this.disabledClipToPadding = disabledClipToPadding;
    return this;
  }

  public int disabledClipToPadding() {
    return disabledClipToPadding;
  }

  @Override
  public FilterTagsComponentModel_ onCheckedChangeBehavior(
      Function2<? super Integer, ? super Tag, Unit> onCheckedChangeBehavior) {
    onMutation();
    this.onCheckedChangeBehavior = onCheckedChangeBehavior;
    return this;
  }

  public Function2<? super Integer, ? super Tag, Unit> onCheckedChangeBehavior() {
    return onCheckedChangeBehavior;
  }

  @Override
  public FilterTagsComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterTagsComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FilterTagsComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FilterTagsComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilterTagsComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FilterTagsComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FilterTagsComponentModel_ layout(int layoutRes) {
    // The view is created in buildView, so setting a layout resource is refused outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FilterTagsComponentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public FilterTagsComponentModel_ show() {

    super.show();
    return this;
  }

  @Override
  public FilterTagsComponentModel_ show(boolean show) {

    super.show(show);
    return this;
  }

  @Override
  public FilterTagsComponentModel_ hide() {

    super.hide();
    return this;
  }

  @Override
  public FilterTagsComponentModel_ reset() {
    // Every attribute, listener and the assigned bit go back to their initial values, so data must
    // be supplied again before the next addTo.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    title = 0;
    data = null;
    checkedChipByIndex = 0;
    disabledClipToPadding = 0;
    onCheckedChangeBehavior = null;
    super.reset();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // No default layout exists because the view is always built programmatically.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FilterTagsComponentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FilterTagsComponentModel_ that = (FilterTagsComponentModel_) o;
    // Listeners and the callback are compared only by presence, so two models holding different
    // non-null lambdas are equal when all other fields match.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (title != that.title) {
      return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (checkedChipByIndex != that.checkedChipByIndex) {
      return false;
    }
    if (disabledClipToPadding != that.disabledClipToPadding) {
      return false;
    }
    if ((onCheckedChangeBehavior == null) != (that.onCheckedChangeBehavior == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener and the callback adds 1 if set or 0 if not, so models that
    // compare equal always hash alike.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + title;
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + checkedChipByIndex;
    result = 31 * result + disabledClipToPadding;
    result = 31 * result + (onCheckedChangeBehavior != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the four value attributes are printed; listeners and the callback are left out.
    return "FilterTagsComponentModel_{" +
        "title_Int=" + title +
        ", data_List=" + data +
        ", checkedChipByIndex_Int=" + checkedChipByIndex +
        ", disabledClipToPadding_Int=" + disabledClipToPadding +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole row in a grid. With a span count of 3, this model uses all 3 spans.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
