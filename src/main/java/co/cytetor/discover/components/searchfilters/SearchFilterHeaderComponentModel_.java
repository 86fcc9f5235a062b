/*
 * An Epoxy model that builds a SearchFilterHeaderComponent in code and passes it one optional
 * close callback. It also dispatches up to four lifecycle listeners. A controller adds the model,
 * then Epoxy binds it to a view and later unbinds it. Every setter calls onMutation, and the state
 * captured in addTo is checked again before and after binding, so the model must not change once
 * it has been added. equals and hashCode look only at whether each callback is null, never at
 * which callback it is, and diff-based binding relies on the same null check.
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

public class SearchFilterHeaderComponentModel_ extends EpoxyModel<SearchFilterHeaderComponent> implements GeneratedModel<SearchFilterHeaderComponent>, SearchFilterHeaderComponentModelBuilder {
    private OnModelBoundListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Optional close action for the view; null means none, and unbind always resets the view's
     * action to null.
     */
    private Function0<Unit> closeBehavior_Function0 = null;

    public SearchFilterHeaderComponentModel_() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time so that handlePreBind and handlePostBind can
        // detect later changes.
        addWithDebugValidation(controller);
    }

    @Override
    public SearchFilterHeaderComponent buildView(ViewGroup parent) {
        SearchFilterHeaderComponent v = new SearchFilterHeaderComponent(parent.getContext());
        // Full parent width with height from content; no layout resource is involved, which is why
        // layout() and getDefaultLayout() throw.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SearchFilterHeaderComponent object, final int position) {
        // Throws if any setter ran after addTo but before this bind, using the position only in
        // the error report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(SearchFilterHeaderComponent object) {
        super.bind(object);
        object.setCloseBehavior(closeBehavior_Function0);
    }

    @Override
    public void bind(SearchFilterHeaderComponent object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so a full bind is done
        // instead.
        if (!(previousModel instanceof SearchFilterHeaderComponentModel_)) {
            bind(object);
            return;
        }
        SearchFilterHeaderComponentModel_ that = (SearchFilterHeaderComponentModel_) previousModel;
        super.bind(object);
        // Only the nullness is compared, so swapping one non-null callback for another skips this
        // call and the view keeps the one it already had.
        if ((closeBehavior_Function0 == null) != (that.closeBehavior_Function0 == null)) {
            object.setCloseBehavior(closeBehavior_Function0);
        }
    }

    @Override
    public void handlePostBind(final SearchFilterHeaderComponent object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before the second validation, so a listener that mutates the model
            // during bind is also caught.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public SearchFilterHeaderComponentModel_ onBind(OnModelBoundListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> listener) {
        // onMutation lets the model refuse changes once it has been added to a controller; the
        // same call guards every setter below.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(SearchFilterHeaderComponent object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            // The unbound listener still sees the view with its callback attached, because the
            // callback is cleared only afterwards.
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Dropping the callback keeps a recycled view from holding and firing an action that
        // belongs to this model.
        object.setCloseBehavior(null);
    }

    @Override
    public SearchFilterHeaderComponentModel_ onUnbind(OnModelUnboundListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int newState, SearchFilterHeaderComponent object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The caller's listener is notified before the base class handles the same state
            // change.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, newState);
        }
        super.onVisibilityStateChanged(newState, object);
    }

    @Override
    public SearchFilterHeaderComponentModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchFilterHeaderComponent object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public SearchFilterHeaderComponentModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SearchFilterHeaderComponentModel_, SearchFilterHeaderComponent> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ closeBehavior(Function0<Unit> closeBehavior) {
        onMutation();
        this.closeBehavior_Function0 = closeBehavior;
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ layout(int layoutRes) {
        // The view is always built in buildView, so a layout resource id cannot be accepted.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public SearchFilterHeaderComponentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SearchFilterHeaderComponentModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchFilterHeaderComponentModel_ reset() {
        // Clears all five callbacks and then the base state, returning the model to its freshly
        // constructed values for reuse.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.closeBehavior_Function0 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchFilterHeaderComponentModel_)) return false;
        // Base fields such as the id must match before the callbacks are compared.
        if (!super.equals(o)) return false;
        SearchFilterHeaderComponentModel_ that = (SearchFilterHeaderComponentModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        if ((closeBehavior_Function0 == null) != (that.closeBehavior_Function0 == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each nullable field adds 1 or 0 after multiplying by 31. For example, with only
        // closeBehavior set, the result is super.hashCode() times 31 to the fifth, plus 1.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (closeBehavior_Function0 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // No fields of this class are printed, since the callbacks have no useful text form.
        return "SearchFilterHeaderComponentModel_{" +
                "}" + super.toString();
    }

    /**
     * Returns the stored callback, or null if none was set or the model was reset.
     */
    public Function0<Unit> closeBehavior() {
        return closeBehavior_Function0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the whole row, so in a three-column grid this returns 3 regardless of
        // position.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returns a constant, so the view type never comes from getDefaultLayout, which would
        // throw.
        return 0;
    }
}
