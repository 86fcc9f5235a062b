/*
 * Describes a full-width row in an Epoxy-driven RecyclerView, backed by a
 * ThreeColumnGridRowComponent view built in code and fed a list of Manga. The list is required:
 * data() stores it and marks it set, and addTo throws if that never happened. During binding the
 * list reaches the view through setData. When the previous model is also of this class, the call
 * happens only if the lists differ by equals. Listener setters and data() call onMutation first,
 * so Epoxy can notice edits made after the model was added.
 */
package co.cytetor.discover.components;

import android.view.ViewGroup;

import co.cytetor.appmodels.manga.Manga;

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

public class ThreeColumnGridRowComponentModel_ extends EpoxyModel<ThreeColumnGridRowComponent>
    implements GeneratedModel<ThreeColumnGridRowComponent>, ThreeColumnGridRowComponentModelBuilder {
  private OnModelBoundListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> boundListener;
  private OnModelUnboundListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> unboundListener;
  private OnModelVisibilityStateChangedListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> visibilityChangedListener;
  /**
   * A single bit, index 0, tracks whether data() has been called. It survives until reset() clears
   * it.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  /**
   * Holds the list handed to the view. data() never stores null, so null here means unset or
   * reset.
   */
  private List<Manga> data;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The required list is checked only after the model has been added to the controller, so a
    // model built without data() fails there with an IllegalStateException.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setData");
    }
  }

  @Override
  public ThreeColumnGridRowComponent buildView(ViewGroup parent) {
    // The view is made from the parent's context with width MATCH_PARENT and height WRAP_CONTENT.
    // No layout resource is involved, so layout() and getDefaultLayout() throw.
    ThreeColumnGridRowComponent v = new ThreeColumnGridRowComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ThreeColumnGridRowComponent object,
      final int position) {
    // Lets Epoxy fail if this model was changed between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ThreeColumnGridRowComponent object) {
    super.bind(object);
    // A full bind passes the list to the view unconditionally.
    object.setData(data);
  }

  @Override
  public void bind(ThreeColumnGridRowComponent object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to diff against, so this falls back
    // to a full bind.
    if (!(previousModel instanceof ThreeColumnGridRowComponentModel_)) {
      bind(object);
      return;
    }
    ThreeColumnGridRowComponentModel_ that = (ThreeColumnGridRowComponentModel_) previousModel;
    super.bind(object);
    // setData is called only when the lists differ by equals. For example, an old [x, y] and a new
    // [x, y] skip the call, while an old [x] and a new [x, y] make it. A null on either side is
    // handled without throwing.
    if ((data != null ? !data.equals(that.data) : that.data != null)) {
      object.setData(data);
    }
  }

  @Override
  public void handlePostBind(final ThreeColumnGridRowComponent object, int position) {
    // The bound listener sees the view after its data is set. Afterwards the state check repeats,
    // so a listener or bind that changes this model is caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ThreeColumnGridRowComponentModel_ onBind(
      OnModelBoundListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> listener) {
    // Like data(), each listener setter calls onMutation before storing the listener.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(ThreeColumnGridRowComponent object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public ThreeColumnGridRowComponentModel_ onUnbind(
      OnModelUnboundListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ThreeColumnGridRowComponent object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ThreeColumnGridRowComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ThreeColumnGridRowComponent object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ThreeColumnGridRowComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreeColumnGridRowComponentModel_, ThreeColumnGridRowComponent> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ data(List<Manga> data) {
    // Null throws before the bit is set, so the model stays counted as missing its list and addTo
    // will still reject it.
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.data = data;
    return this;
  }

  public List<Manga> data() {
    return data;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ThreeColumnGridRowComponentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback
      ) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row fills every span of the grid. For example, with 3 total spans it returns 3, for any
    // position or item count.
    return totalSpanCount;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ThreeColumnGridRowComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ThreeColumnGridRowComponentModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    // Clearing the bit means a reused model must get data() again before addTo accepts it.
    assignedAttributes.clear();
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ThreeColumnGridRowComponentModel_)) return false;
    if (!super.equals(o)) return false;
    ThreeColumnGridRowComponentModel_ that = (ThreeColumnGridRowComponentModel_) o;
    // Listeners are compared only by whether they are set. Two models with different non-null
    // listeners are equal, so replacing one listener with another does not register as a change.
    if ((boundListener == null) != (that.boundListener == null)) return false;
     if ((unboundListener == null) != (that.unboundListener == null)) return false;
     if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
     if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if ((data != null ? !data.equals(that.data) : that.data != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 to stay consistent with equals, which ignores listener identity.
    // The list adds its own hash code, or 0 when null.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ThreeColumnGridRowComponentModel_{"
        + "data_List=" + data
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
