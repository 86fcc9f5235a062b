/*
 * Describes one full-width row that shows a text value given as an int, a caret flag and an
 * optional click callback taking a String, for use in an Epoxy-driven list. Chained setters store
 * these values, and each setter first calls onMutation so the library can check when a model is
 * changed after being added to a controller. When the row is bound, the stored values are pushed
 * into a BoldTextRowComponent, either all at once or only those that differ from the previous
 * model. equals and hashCode decide whether a row has changed, and they compare the callback and
 * the listeners only by whether they are null.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BoldTextRowComponentModel_ extends EpoxyModel<BoldTextRowComponent> implements GeneratedModel<BoldTextRowComponent>, BoldTextRowComponentModelBuilder {
  private OnModelBoundListener<BoldTextRowComponentModel_, BoldTextRowComponent> onModelBoundListener;
  private OnModelUnboundListener<BoldTextRowComponentModel_, BoldTextRowComponent> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<BoldTextRowComponentModel_, BoldTextRowComponent> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<BoldTextRowComponentModel_, BoldTextRowComponent> onModelVisibilityChangedListener;
  /**
   * Passed unchanged to setText on the view; 0 is the value after construction and after reset.
   */
  private int text_Int = 0;
  private boolean isCaretVisible_Boolean = false;
  /**
   * Null means no callback; unbind also sets null on the view.
   */
  private Function1<? super String, Unit> clickBehavior_Function1_String_Unit = null;

  public BoldTextRowComponentModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is in the controller when its state is captured for the
    // checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public BoldTextRowComponent buildView(ViewGroup parent) {
    BoldTextRowComponent view = new BoldTextRowComponent(parent.getContext());
    // The row fills the parent's width and sizes its height to its content, because no layout
    // resource supplies these params.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BoldTextRowComponent object, final int position) {
    // Fails if any field that feeds hashCode was set between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(BoldTextRowComponent object) {
    super.bind(object);
    // A full bind pushes all three values, including a null callback, so a recycled view keeps
    // nothing from the row it showed before.
    object.setClickBehavior(clickBehavior_Function1_String_Unit);
    object.setIsCaretVisible(isCaretVisible_Boolean);
    object.setText(text_Int);
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public void bind(BoldTextRowComponent object, EpoxyModel previousModel) {
    // Any other kind of previous model, or none, falls back to the full bind.
    if (!(previousModel instanceof BoldTextRowComponentModel_)) {
      bind(object);
      return;
    }
    BoldTextRowComponentModel_ that = (BoldTextRowComponentModel_) previousModel;
    super.bind(object);
    // The callback is set again only when one side is null and the other is not, the same test
    // equals uses. A non-null callback that replaces another non-null one leaves the view's
    // existing callback in place.
    if ((clickBehavior_Function1_String_Unit == null) != (that.clickBehavior_Function1_String_Unit == null)) {
      object.setClickBehavior(clickBehavior_Function1_String_Unit);
    }
    if (isCaretVisible_Boolean != that.isCaretVisible_Boolean) {
      object.setIsCaretVisible(isCaretVisible_Boolean);
    }
    // For example, a previous text of 3 and a new text of 3 skips setText, while 3 then 4 calls it
    // once.
    if (text_Int != that.text_Int) {
      object.setText(text_Int);
    }
  }

  @Override
  public void handlePostBind(BoldTextRowComponent object, int position) {
    if (onModelBoundListener != null) {
      // The listener runs before the post-bind check, so a listener that changes this model's
      // bound fields makes the check fail.
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BoldTextRowComponentModel_ onBind(
      OnModelBoundListener<BoldTextRowComponentModel_, BoldTextRowComponent> listener) {
    // Registering a listener counts as a change, since equals and hashCode depend on whether the
    // listener is null.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(BoldTextRowComponent object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Clearing the callback after the unbind listener runs means the listener still sees the view
    // as it was bound.
    object.setClickBehavior(null);
  }

  @Override
  public BoldTextRowComponentModel_ onUnbind(
      OnModelUnboundListener<BoldTextRowComponentModel_, BoldTextRowComponent> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BoldTextRowComponent object) {
    if (onModelVisibilityStateChangedListener != null) {
      // The listener is called before the superclass handler, and the same order holds for
      // onVisibilityChanged below.
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BoldTextRowComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BoldTextRowComponentModel_, BoldTextRowComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BoldTextRowComponent object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BoldTextRowComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BoldTextRowComponentModel_, BoldTextRowComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  public BoldTextRowComponentModel_ text(int text) {
    // Like every setter here, onMutation runs before the field is written, so a change that is not
    // allowed is reported before the model's state changes.
    onMutation();
    this.text_Int = text;
    return this;
  }

  public int text() {
    return text_Int;
  }

  public BoldTextRowComponentModel_ isCaretVisible(boolean isCaretVisible) {
    onMutation();
    this.isCaretVisible_Boolean = isCaretVisible;
    return this;
  }

  public boolean isCaretVisible() {
    return isCaretVisible_Boolean;
  }

  public BoldTextRowComponentModel_ clickBehavior(Function1<? super String, Unit> clickBehavior) {
    onMutation();
    this.clickBehavior_Function1_String_Unit = clickBehavior;
    return this;
  }

  public Function1<? super String, Unit> clickBehavior() {
    return clickBehavior_Function1_String_Unit;
  }

  @Override
  public BoldTextRowComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BoldTextRowComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BoldTextRowComponentModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BoldTextRowComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BoldTextRowComponentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public BoldTextRowComponentModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BoldTextRowComponentModel_ layout(int layoutRes) {
    // This row always builds its view in code, so any layout resource is refused at once rather
    // than ignored.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BoldTextRowComponentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BoldTextRowComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BoldTextRowComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BoldTextRowComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public BoldTextRowComponentModel_ reset() {
    // All fields go back to their declared defaults before super.reset, so a reused model holds no
    // listeners and no callback.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    text_Int = 0;
    isCaretVisible_Boolean = false;
    clickBehavior_Function1_String_Unit = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BoldTextRowComponentModel_)) return false;
    // Checks the superclass state first, then the fields declared here.
    if (!super.equals(o)) return false;
    BoldTextRowComponentModel_ that = (BoldTextRowComponentModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
    if (text_Int != that.text_Int) return false;
    if (isCaretVisible_Boolean != that.isCaretVisible_Boolean) return false;
    // Two different non-null callbacks count as equal, so swapping one for another does not count
    // as a change.
    if ((clickBehavior_Function1_String_Unit == null) != (that.clickBehavior_Function1_String_Unit == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds a field term, with int overflow wrapping. Text is added
    // two steps before the end, so models that differ only in text 3 versus 4 get hashes that
    // differ by 31 × 31 = 961.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + text_Int;
    result = 31 * result + (isCaretVisible_Boolean ? 1 : 0);
    result = 31 * result + (clickBehavior_Function1_String_Unit != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners and the callback are left out of this string; only text and the caret flag
    // appear before the superclass's own string.
    return "BoldTextRowComponentModel_{" +
        "text_Int=" + text_Int +
        ", isCaretVisible_Boolean=" + isCaretVisible_Boolean +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the whole width of a grid, so with 3 columns it spans all 3.
    return totalSpanCount;
  }

  // The view is built in code, so the view type does not come from a layout resource.
  @Override
  protected int getViewType() {
    return 0;
  }
}
