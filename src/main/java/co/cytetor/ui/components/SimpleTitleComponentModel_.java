/*
 * Describes one full-width SimpleTitleComponent row for an Epoxy list. A controller adds the
 * model, and Epoxy calls buildView to create the view in code. bind then pushes the title into
 * that view, and the optional listeners fire on bind, unbind and visibility changes. A title must
 * be set through title(String) before addTo. Each setter calls onMutation before it writes, so the
 * base class can detect changes made after the model was added. equals and hashCode decide whether
 * a rebind is needed.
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

public class SimpleTitleComponentModel_ extends EpoxyModel<SimpleTitleComponent>
    implements GeneratedModel<SimpleTitleComponent>, SimpleTitleComponentModelBuilder {
  /**
   * Each listener is optional, set by its own fluent setter and cleared by reset; equals and
   * hashCode look only at whether each one is set.
   */
  private OnModelBoundListener<SimpleTitleComponentModel_, SimpleTitleComponent> onModelBoundListener;
  private OnModelUnboundListener<SimpleTitleComponentModel_, SimpleTitleComponent> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SimpleTitleComponentModel_, SimpleTitleComponent> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SimpleTitleComponentModel_, SimpleTitleComponent> onModelVisibilityChangedListener;
  /**
   * Bit 0 records that title(String) was called; title is the only required attribute, so one bit
   * is enough.
   */
  private final BitSet assignedAttributes = new BitSet(1);
  /**
   * Stays null until title(String) is called; that setter refuses null, so once bit 0 is set the
   * value is non-null.
   */
  private String title;

  @Override
  public void addTo(EpoxyController controller) {
    // Bit 0 is set only by title(String) and cleared by reset, so a model added without a title,
    // or reset and re-added without one, throws below.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public SimpleTitleComponent buildView(ViewGroup parent) {
    // The view is built in code rather than inflated, so its layout params are set here: width
    // fills the parent and height follows the content.
    SimpleTitleComponent v = new SimpleTitleComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SimpleTitleComponent object,
      final int position) {
    // Compares the model with its state when it was added; a setter called between adding and
    // binding makes this check fail for the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SimpleTitleComponent object) {
    super.bind(object);
    object.setTitle(title);
  }

  @Override
  public void bind(SimpleTitleComponent object, EpoxyModel previousModel) {
    // This is a partial rebind. For example, a previous title "News" and a current "News" leave
    // the view untouched, while a current "Sports" calls setTitle. Any other previous model type
    // falls back to a full bind.
    if (!(previousModel instanceof SimpleTitleComponentModel_)) {
      bind(object);
      return;
    }
    SimpleTitleComponentModel_ that = (SimpleTitleComponentModel_) previousModel;
    super.bind(object);
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title);
    }
  }

  @Override
  public void handlePostBind(final SimpleTitleComponent object, final int position) {
    // The bound listener runs before the second check, so a listener that changes this model
    // during bind is caught by that check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SimpleTitleComponentModel_ onBind(
      OnModelBoundListener<SimpleTitleComponentModel_, SimpleTitleComponent> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SimpleTitleComponent object) {
    super.unbind(object);
    // The unbind listener is told only after the base class has finished its own unbind.
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SimpleTitleComponentModel_ onUnbind(
      OnModelUnboundListener<SimpleTitleComponentModel_, SimpleTitleComponent> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final SimpleTitleComponent object) {
    // The listener sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SimpleTitleComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SimpleTitleComponentModel_, SimpleTitleComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final SimpleTitleComponent object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SimpleTitleComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SimpleTitleComponentModel_, SimpleTitleComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SimpleTitleComponentModel_ title(String title) {
    // Null is refused before any state changes, so a failed call leaves bit 0 and the previous
    // title as they were.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.assignedAttributes.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public SimpleTitleComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SimpleTitleComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SimpleTitleComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SimpleTitleComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SimpleTitleComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SimpleTitleComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SimpleTitleComponentModel_ layout(int layoutRes) {
    // Only programmatic views are used, so asking for a layout resource always throws;
    // getDefaultLayout behaves the same.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SimpleTitleComponentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SimpleTitleComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SimpleTitleComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SimpleTitleComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SimpleTitleComponentModel_ reset() {
    // Returns the model to its unset state; because the bit set is cleared, addTo throws again
    // until title(String) is called.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    title = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SimpleTitleComponentModel_)) return false;
    if (!super.equals(o)) return false;
    SimpleTitleComponentModel_ that = (SimpleTitleComponentModel_) o;
    // Listeners compare only by presence, not identity: two models with the same title and
    // different non-null bound listeners are equal, so swapping one listener for another does not
    // by itself trigger a rebind.
    if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
    if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
    if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals. With no listeners and a null title, each step
    // just multiplies by 31, so the result is the base hash times 31 to the fifth.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SimpleTitleComponentModel_{"
        + "title_String=" + title
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Takes the whole row: in a three-span grid this returns 3 for every position.
    return spanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
