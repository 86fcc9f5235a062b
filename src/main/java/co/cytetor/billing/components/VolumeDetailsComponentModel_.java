/*
 * Epoxy model that puts one VolumeDetailsComponent view, built in code, into a list and feeds it a
 * manga and three label strings. Controller code sets values and listeners through chained
 * setters, and each setter calls onMutation before it writes. addTo registers the model with the
 * controller, and the two validation calls around binding check that its state has not changed
 * since then. The full bind pushes every value into the view; the diff bind pushes only values
 * that differ from the previous model. equals and hashCode cover the data values but only whether
 * each listener is present, so swapping one listener instance for another does not count as a
 * change.
 */
package co.cytetor.billing.components;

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

public class VolumeDetailsComponentModel_ extends EpoxyModel<VolumeDetailsComponent> implements GeneratedModel<VolumeDetailsComponent>, VolumeDetailsComponentModelBuilder {
    /**
     * The four listener fields are null when no callback is set, and every dispatch method checks
     * for null first.
     */
    private OnModelBoundListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * The data fields start as null and are passed to the view setters unchanged, null included.
     */
    private Manga manga_Manga = null;

    private String volumeLabel_String = null;

    private String chapterRangeLabel_String = null;

    private String priceLabel_String = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model along with its current state, so the later
        // validateStateHasNotChangedSinceAdded calls have a baseline to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public VolumeDetailsComponent buildView(ViewGroup parent) {
        // The view is created from the parent's context and set to fill the row's width and wrap
        // its content's height. MarginLayoutParams lets margins be applied to it.
        VolumeDetailsComponent view = new VolumeDetailsComponent(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    @SuppressWarnings({ "unchecked" ,"rawtypes"})
    public void handlePreBind(EpoxyViewHolder holder, VolumeDetailsComponent object, int position) {
        // Runs before any bind, so a setter called after addTo shows up here with its adapter
        // position rather than as a silently stale view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(VolumeDetailsComponent object) {
        // Calls all four setters on every full bind, even when a value is null, so no value from
        // an earlier model bound to this recycled view survives.
        super.bind(object);
        object.setChapterRangeLabel(chapterRangeLabel_String);
        object.setPriceLabel(priceLabel_String);
        object.setManga(manga_Manga);
        object.setVolumeLabel(volumeLabel_String);
    }

    @Override
    public void bind(VolumeDetailsComponent object, EpoxyModel previousModel) {
        // With no previous model, or one of another class, nothing can be compared, so the code
        // falls back to the full bind.
        if (!(previousModel instanceof VolumeDetailsComponentModel_)) {
            bind(object);
            return;
        }
        VolumeDetailsComponentModel_ that = (VolumeDetailsComponentModel_) previousModel;
        // The base bind runs first, matching the full bind, and then each field is compared
        // null-safely with the previous model's value.
        super.bind(object);
        // For example, an old "Ch. 1-5" and a new "Ch. 1-5" skip the setter. An old "Ch. 1-5" and
        // a new null call setChapterRangeLabel(null). Two nulls skip it.
        if ((chapterRangeLabel_String != null ? !chapterRangeLabel_String.equals(that.chapterRangeLabel_String) : that.chapterRangeLabel_String != null)) {
            object.setChapterRangeLabel(chapterRangeLabel_String);
        }
        if ((priceLabel_String != null ? !priceLabel_String.equals(that.priceLabel_String) : that.priceLabel_String != null)) {
            object.setPriceLabel(priceLabel_String);
        }
        if ((manga_Manga != null ? !manga_Manga.equals(that.manga_Manga) : that.manga_Manga != null)) {
            object.setManga(manga_Manga);
        }
        if ((volumeLabel_String != null ? !volumeLabel_String.equals(that.volumeLabel_String) : that.volumeLabel_String != null)) {
            object.setVolumeLabel(volumeLabel_String);
        }
    }

    @Override
    public void handlePostBind(VolumeDetailsComponent object, int position) {
        // The bound listener receives this model, the view and the adapter position, and it runs
        // only after the values have been pushed.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // A second check catches changes made during bind, including changes made by the bound
        // listener just above.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public VolumeDetailsComponentModel_ onBind(OnModelBoundListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> listener) {
        // onMutation runs before the write in every setter, which lets the base model object to a
        // change after the model has been added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(VolumeDetailsComponent object) {
        // The base unbind runs before the listener, so the listener sees a view that has already
        // been released by the model.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public VolumeDetailsComponentModel_ onUnbind(OnModelUnboundListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VolumeDetailsComponent object) {
        // The listener is told first, then the base class, which receives the same state value.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public VolumeDetailsComponentModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, VolumeDetailsComponent object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        // Same order as the state callback: listener first, then the base class with the
        // percentages and pixel sizes unchanged.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public VolumeDetailsComponentModel_ onVisibilityChanged(OnModelVisibilityChangedListener<VolumeDetailsComponentModel_, VolumeDetailsComponent> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public VolumeDetailsComponentModel_ manga(Manga manga) {
        onMutation();
        this.manga_Manga = manga;
        return this;
    }

    /**
     * The getters read the stored values without calling onMutation, so they are allowed at any
     * time.
     */
    public Manga manga() {
        return manga_Manga;
    }

    @Override
    public VolumeDetailsComponentModel_ volumeLabel(String volumeLabel) {
        onMutation();
        this.volumeLabel_String = volumeLabel;
        return this;
    }

    public String volumeLabel() {
        return volumeLabel_String;
    }

    @Override
    public VolumeDetailsComponentModel_ chapterRangeLabel(String chapterRangeLabel) {
        onMutation();
        this.chapterRangeLabel_String = chapterRangeLabel;
        return this;
    }

    public String chapterRangeLabel() {
        return chapterRangeLabel_String;
    }

    @Override
    public VolumeDetailsComponentModel_ priceLabel(String priceLabel) {
        onMutation();
        this.priceLabel_String = priceLabel;
        return this;
    }

    public String priceLabel() {
        return priceLabel_String;
    }

    @Override
    public VolumeDetailsComponentModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public VolumeDetailsComponentModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public VolumeDetailsComponentModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public VolumeDetailsComponentModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public VolumeDetailsComponentModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public VolumeDetailsComponentModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public VolumeDetailsComponentModel_ layout(int layoutRes) {
        // The view is built in buildView, not inflated, so setting a layout resource always
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public VolumeDetailsComponentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public VolumeDetailsComponentModel_ show() {
        super.show();
        return this;
    }

    @Override
    public VolumeDetailsComponentModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public VolumeDetailsComponentModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Throws for the same reason as layout: this model has no layout resource to offer.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public VolumeDetailsComponentModel_ reset() {
        // Clears the listeners and all four values before the base reset, so a reused model starts
        // with nulls just like a new one.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        manga_Manga = null;
        volumeLabel_String = null;
        chapterRangeLabel_String = null;
        priceLabel_String = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The order of checks is identity, then type, then the base model's own fields, then
        // listener presence, then the four values.
        if (o == this) {
            return true;
        }
        if (!(o instanceof VolumeDetailsComponentModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        VolumeDetailsComponentModel_ that = (VolumeDetailsComponentModel_) o;
        // Only presence is compared. Two models holding different bound-listener lambdas are still
        // equal, but one with a listener and one without are not.
        if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if ((manga_Manga != null ? !manga_Manga.equals(that.manga_Manga) : that.manga_Manga != null)) {
            return false;
        }
        if ((volumeLabel_String != null ? !volumeLabel_String.equals(that.volumeLabel_String) : that.volumeLabel_String != null)) {
            return false;
        }
        if ((chapterRangeLabel_String != null ? !chapterRangeLabel_String.equals(that.chapterRangeLabel_String) : that.chapterRangeLabel_String != null)) {
            return false;
        }
        if ((priceLabel_String != null ? !priceLabel_String.equals(that.priceLabel_String) : that.priceLabel_String != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step folds in the next field as result = 31 * result + h. A listener contributes 1
        // or 0 by presence, and a null value contributes 0. This keeps the hash consistent with
        // equals.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (manga_Manga != null ? manga_Manga.hashCode() : 0);
        result = 31 * result + (volumeLabel_String != null ? volumeLabel_String.hashCode() : 0);
        result = 31 * result + (chapterRangeLabel_String != null ? chapterRangeLabel_String.hashCode() : 0);
        result = 31 * result + (priceLabel_String != null ? priceLabel_String.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the four values and then the base model's text; the listeners are left out.
        return "VolumeDetailsComponentModel_{" +
            "manga_Manga=" + manga_Manga +
            ", volumeLabel_String=" + volumeLabel_String +
            ", chapterRangeLabel_String=" + chapterRangeLabel_String +
            ", priceLabel_String=" + priceLabel_String +
            "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every column of a grid, so a 3-column grid gives 3. A callback set through
        // spanSizeOverride is consulted by the base model instead when present.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // A fixed 0 is returned in place of a layout resource id, because this model has no
        // layout.
        return 0;
    }
}
