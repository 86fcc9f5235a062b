/*
 * Describes one full-width button row for an Epoxy list and drives a FullWidthButtonComponent from
 * it. The model holds a text int, an optional icon, a click callback and four optional lifecycle
 * listeners, and each setter returns the model for chaining. buildView creates the view in code
 * rather than from a layout resource, and the bind overloads copy the held values onto that view.
 * Setters call onMutation first, and the debug checks in handlePreBind and handlePostBind compare
 * against the state captured by addTo. Callbacks and listeners count only by presence in equals,
 * hashCode and diffed binding, while text and icon count by value.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FullWidthButtonComponentModel_ extends EpoxyModel<FullWidthButtonComponent>
        implements GeneratedModel<FullWidthButtonComponent>, FullWidthButtonComponentModelBuilder {

    private OnModelBoundListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> onModelBoundListener;
    private OnModelUnboundListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> onModelVisibilityChangedListener;
    /**
     * Defaults of 0 and null are what bind pushes when a setter was never called, and what reset
     * restores.
     */
    private int text_Int = 0;
    private Integer icon_Integer = null;
    private Function0<Unit> clickBehavior_Function0 = null;

    public FullWidthButtonComponentModel_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time, so the later validateStateHasNotChangedSinceAdded
        // calls can tell if a setter ran after the model joined the controller.
        addWithDebugValidation(controller);
    }


    public FullWidthButtonComponentModel_ text(int text) {
        // onMutation runs before the write so Epoxy can flag changes to a model that is already
        // added. Every setter in this class, listener setters included, follows the same order.
        onMutation();
        this.text_Int = text;
        return this;
    }

    public int text() {
        return text_Int;
    }

    public FullWidthButtonComponentModel_ icon(Integer icon) {
        onMutation();
        this.icon_Integer = icon;
        return this;
    }

    public Integer icon() {
        return icon_Integer;
    }

    public FullWidthButtonComponentModel_ clickBehavior(
            Function0<Unit> clickBehavior) {
        onMutation();
        this.clickBehavior_Function0 = clickBehavior;
        return this;
    }

    public Function0<Unit> clickBehavior() {
        return clickBehavior_Function0;
    }

    @Override
    public FullWidthButtonComponent buildView(ViewGroup parent) {
        FullWidthButtonComponent v = new FullWidthButtonComponent(parent.getContext());
        // MATCH_PARENT width makes the button span the list row, and height follows its content.
        // Margin params leave room for margins set on the view later.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void handlePreBind(final EpoxyViewHolder holder, final FullWidthButtonComponent object,
            final int position) {
        // Fails in debug validation when any setter changed the model between addTo and this bind.
        // The message passed here reports the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(FullWidthButtonComponent object) {
        // Full bind pushes all three values with no comparison. It is used on first bind and when
        // the previous model is of another class.
        super.bind(object);
        object.setIcon(icon_Integer);
        object.setClickBehavior(clickBehavior_Function0);
        object.setText(text_Int);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bind(final FullWidthButtonComponent object, EpoxyModel previousModel) {
        if (!(previousModel instanceof FullWidthButtonComponentModel_)) {
            bind(object);
            return;
        }
        // From here only values that differ from the previous model of the same class reach the
        // view.
        FullWidthButtonComponentModel_ that = (FullWidthButtonComponentModel_) previousModel;
        super.bind(object);
        // Null-safe value comparison of the icon. If the previous icon was null and this one is 5,
        // setIcon(5) runs; if both are null or both are 5, the call is skipped.
        if ((icon_Integer != null ? !icon_Integer.equals(that.icon_Integer) : that.icon_Integer != null)) {
            object.setIcon(icon_Integer);
        }
        // Only presence of a callback is compared, the same rule equals and hashCode use. A swap
        // from null to a callback, or back, reaches the view.
        if (!((clickBehavior_Function0 == null)
                == (that.clickBehavior_Function0 == null))) {
            object.setClickBehavior(clickBehavior_Function0);
        }
        if (text_Int != that.text_Int) {
            object.setText(text_Int);
        }
    }

    @Override
    public void handlePostBind(FullWidthButtonComponent object, int position) {
        // The bound listener runs first, and the validation after it detects any model change made
        // during bind or by that listener.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ onBind(
            OnModelBoundListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public void unbind(FullWidthButtonComponent object) {
        super.unbind(object);
        // The unbound listener is called before the click behavior is cleared, so it still sees
        // the view as it was bound.
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        // Clearing the callback keeps a recycled view from invoking this model's click behavior
        // once it shows another item.
        object.setClickBehavior(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ onUnbind(
            OnModelUnboundListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FullWidthButtonComponent object) {
        // The model's listener is notified before the base class handles the state change. The
        // same order holds in onVisibilityChanged.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, FullWidthButtonComponent object) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FullWidthButtonComponentModel_, FullWidthButtonComponent> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Views come only from buildView, so any request for a layout resource fails fast.
        // layout(int) rejects one for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ id(@org.jetbrains.annotations.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ id(
            @org.jetbrains.annotations.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ id(@org.jetbrains.annotations.Nullable CharSequence key,
            CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ id(@org.jetbrains.annotations.Nullable CharSequence key,
            long id) {
        super.id(key, id);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public FullWidthButtonComponentModel_ spanSizeOverride(
            @org.jetbrains.annotations.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public FullWidthButtonComponentModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FullWidthButtonComponentModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FullWidthButtonComponentModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public FullWidthButtonComponentModel_ reset() {
        // Listeners and properties return to their field defaults before the base class resets its
        // own state.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        text_Int = 0;
        icon_Integer = null;
        clickBehavior_Function0 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FullWidthButtonComponentModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FullWidthButtonComponentModel_ that = (FullWidthButtonComponentModel_) o;
        // Listeners are compared by presence only. Two models that differ just in which listener
        // object they hold are equal, so diffing does not treat them as changed.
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
        // Text and icon are compared by value. These are the only properties whose change alone
        // makes two models unequal.
        if (text_Int != that.text_Int) {
            return false;
        }
        if (icon_Integer != null ? !icon_Integer.equals(that.icon_Integer) : that.icon_Integer != null) {
            return false;
        }
        if ((clickBehavior_Function0 == null)
                != (that.clickBehavior_Function0 == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener and the click callback add 1 when present and 0 when
        // absent, multiplied through by 31. Models that differ only in which lambda they hold
        // therefore hash alike.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + text_Int;
        result = 31 * result + (icon_Integer != null ? icon_Integer.hashCode() : 0);
        result = 31 * result + (clickBehavior_Function0 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only text and icon are printed; callbacks and listeners are left out.
        return "FullWidthButtonComponentModel_{"
                + "text_Int=" + text_Int
                + ", icon_Integer=" + icon_Integer
                + "}"
                + super.toString();
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always takes the whole grid width. With totalSpanCount 3 it returns 3 at any
        // position.
        return totalSpanCount;
    }
}
