/*
 * Describes the settings row to Epoxy: a view built in code with no data, carrying only four
 * optional lifecycle listeners. Setters call onMutation before writing and return the model for
 * chaining. bind only runs the base binding, so the listener hooks and the add-time checks are all
 * this class adds. equals and hashCode count each listener only as set or unset, reset clears all
 * four, and toString prints empty braces ahead of the base text.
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
 * Model for the settings row, a view built in code with no bound attributes.
 */
public class SettingsComponentModel_ extends EpoxyModel<SettingsComponent>
        implements GeneratedModel<SettingsComponent>, SettingsComponentModelBuilder {
  /**
   * Each listener field stays null until its setter runs and goes back to null on reset. Every
   * dispatch site checks it for null first.
   */
  private OnModelBoundListener<SettingsComponentModel_, SettingsComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SettingsComponentModel_, SettingsComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SettingsComponentModel_, SettingsComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SettingsComponentModel_, SettingsComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SettingsComponent buildView(ViewGroup parent) {
    SettingsComponent v = new SettingsComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SettingsComponent object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SettingsComponent object) {
    super.bind(object);
  }

  @Override
  public void bind(SettingsComponent object, EpoxyModel previousModel) {
    // When the previous model is some other class, the plain bind handles it. With a settings
    // model on both sides there are no attributes to compare, so both paths end in super.bind.
    if (!(previousModel instanceof SettingsComponentModel_)) {
      bind(object);
      return;
    }
    SettingsComponentModel_ that = (SettingsComponentModel_) previousModel;
    super.bind(object);
  }

  @Override
  public void handlePostBind(SettingsComponent object, int position) {
    // The bound listener sees the view after binding but before the during-bind validation. So a
    // listener that mutates this model runs ahead of the check watching for exactly that.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SettingsComponentModel_ onBind(
      OnModelBoundListener<SettingsComponentModel_, SettingsComponent> listener) {
    // onMutation is called before the write. Passing null clears the listener, which changes
    // equals and hashCode because listeners count only as set or unset.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SettingsComponent object) {
    // Base unbinding happens before the listener, which still receives the released view. With no
    // listener set, nothing else runs.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SettingsComponentModel_ onUnbind(
      OnModelUnboundListener<SettingsComponentModel_, SettingsComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SettingsComponent object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SettingsComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SettingsComponentModel_, SettingsComponent> listener
      ) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SettingsComponent object) {
    // The listener receives the model and view first, then the four measures in the order they
    // arrive. The base method runs after it.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SettingsComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SettingsComponentModel_, SettingsComponent> listener
      ) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SettingsComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SettingsComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SettingsComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SettingsComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SettingsComponentModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  /**
   * buildView creates the view directly, so a layout resource cannot take effect. layout(int)
   * always throws and never returns a model for chaining.
   */
  @Override
  public SettingsComponentModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SettingsComponentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The full span count makes the row fill a whole grid line: with 2 spans it returns 2.
    return totalSpanCount;
  }

  /**
   * show, show(boolean) and hide forward to the base and return this as the model type, so a chain
   * like hide().id("settings") keeps going.
   */
  @Override
  public SettingsComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SettingsComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SettingsComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public SettingsComponentModel_ reset() {
    // The listeners are private to this class, so super.reset cannot reach them and they are
    // cleared here. After reset, equals finds no listener set, just as on a new model.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SettingsComponentModel_)) return false;
    if (!super.equals(o)) return false;
    SettingsComponentModel_ that = (SettingsComponentModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Only presence feeds the hash. With the bind and unbind listeners set, starting from h =
    // super.hashCode(), the result is (((h*31+1)*31+1)*31+0)*31+0, whatever lambdas those
    // listeners are.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces are empty because the model has no attributes; the base toString follows them.
    return "SettingsComponentModel_{" +
        "}" + super.toString();
  }
}
