/*
 * Describes one full-width row in an Epoxy-driven RecyclerView, whose view is a
 * SixColumnGridRowComponent built in code and filled with a list of Manga. A caller sets the
 * required list through data(), may attach listeners and an id, and then adds the model to an
 * EpoxyController. addTo rejects the model if the list was never set. On bind, the stored list
 * goes to the view's setData, and a rebind against an earlier model of this class skips that call
 * when the lists are equal. Each setter calls onMutation first, so Epoxy can catch changes made
 * after the model was added.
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

public class SixColumnGridRowComponentModel_ extends EpoxyModel<SixColumnGridRowComponent>
    implements GeneratedModel<SixColumnGridRowComponent>, SixColumnGridRowComponentModelBuilder {
  private OnModelBoundListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> boundListener;
  private OnModelUnboundListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> unboundListener;
  private OnModelVisibilityStateChangedListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> visibilityChangedListener;
  /**
   * One bit records whether data() has been called, and bit 0 is the only one used. reset() clears
   * it, so a reused model must be given a list again before addTo.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  /**
   * data() rejects null, so this is null only before the first set or after reset().
   */
  private List<Manga> data;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after the model has been handed to the controller, so a missing list surfaces
    // as an IllegalStateException while the controller builds its models.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setData");
    }
  }

  @Override
  public SixColumnGridRowComponent buildView(ViewGroup parent) {
    // The view is created from the parent's context, fills the parent's width and sizes its height
    // to its content. There is no layout resource, which is why layout() and getDefaultLayout()
    // throw.
    SixColumnGridRowComponent v = new SixColumnGridRowComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SixColumnGridRowComponent object,
      final int position) {
    // Lets Epoxy reject this model if a setter changed it after it was added and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SixColumnGridRowComponent object) {
    super.bind(object);
    // A full bind always pushes the list to the view, even when the view already shows an equal
    // list.
    object.setData(data);
  }

  @Override
  public void bind(SixColumnGridRowComponent object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so the view gets a full
    // bind instead.
    if (!(previousModel instanceof SixColumnGridRowComponentModel_)) {
      bind(object);
      return;
    }
    SixColumnGridRowComponentModel_ that = (SixColumnGridRowComponentModel_) previousModel;
    super.bind(object);
    // The lists are compared with equals, so a rebind with an equal list is skipped. For example,
    // previous [a, b] and new [a, b] leave the view untouched, while [a, b] followed by [a, c]
    // calls setData. A null on either side is handled without throwing.
    if ((data != null ? !data.equals(that.data) : that.data != null)) {
      object.setData(data);
    }
  }

  @Override
  public void handlePostBind(final SixColumnGridRowComponent object, int position) {
    // The bound listener runs only after the view has its data. The state check then runs again,
    // catching a bind or listener that changed this model.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SixColumnGridRowComponentModel_ onBind(
      OnModelBoundListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> listener) {
    // Each listener setter calls onMutation before storing, as data() does.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(SixColumnGridRowComponent object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SixColumnGridRowComponentModel_ onUnbind(
      OnModelUnboundListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SixColumnGridRowComponent object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SixColumnGridRowComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SixColumnGridRowComponent object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SixColumnGridRowComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SixColumnGridRowComponentModel_, SixColumnGridRowComponent> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public SixColumnGridRowComponentModel_ data(List<Manga> data) {
    // Null is refused before the bit is set, so a failed call leaves the model still counted as
    // missing its list.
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
  public SixColumnGridRowComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SixColumnGridRowComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SixColumnGridRowComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SixColumnGridRowComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SixColumnGridRowComponentModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SixColumnGridRowComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SixColumnGridRowComponentModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SixColumnGridRowComponentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback
      ) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the whole grid width, whatever the position or item count. For example,
    // with 6 total spans this returns 6.
    return totalSpanCount;
  }

  @Override
  public SixColumnGridRowComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SixColumnGridRowComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SixColumnGridRowComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SixColumnGridRowComponentModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    // Clearing the bit returns the model to its unset state, so addTo will again demand a call to
    // data().
    assignedAttributes.clear();
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SixColumnGridRowComponentModel_)) return false;
    if (!super.equals(o)) return false;
    SixColumnGridRowComponentModel_ that = (SixColumnGridRowComponentModel_) o;
    // Listeners count only by presence. Two models holding different non-null listeners still
    // compare equal, so swapping one listener for another is not seen as a change.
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
    // Each listener adds 1 or 0, matching equals, which compares listeners only by presence. The
    // list contributes its own hash code, or 0 when null.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SixColumnGridRowComponentModel_{"
        + "data_List=" + data
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
