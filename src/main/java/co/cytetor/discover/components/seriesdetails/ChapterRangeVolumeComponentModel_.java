/*
 * Epoxy list model that builds a ChapterRangeVolumeComponent in code and feeds it a chapter range,
 * a volume and a signed-in flag. The chained setters store values, call onMutation and, for the
 * two required values, set a bit that addTo later checks. On bind it pushes every value, or, when
 * given the previous model of the same class, only the values that differ. After binding, the
 * bound listener runs, the model is checked again for changes, and the view's onAfterPropsSet is
 * called last. equals and hashCode compare the data values and only whether each listener is
 * present, which feeds Epoxy's diffing.
 */
package co.cytetor.discover.components.seriesdetails;

import android.view.ViewGroup;

import co.cytetor.appmodels.manga.ChapterRange;
import co.cytetor.appmodels.manga.Volume;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class ChapterRangeVolumeComponentModel_ extends EpoxyModel<ChapterRangeVolumeComponent> implements GeneratedModel<ChapterRangeVolumeComponent>, ChapterRangeVolumeComponentModelBuilder {
  private OnModelBoundListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that chapterRange was set and bit 1 that volume was set; addTo reads only these
   * two bits, and reset clears them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  private ChapterRange chapterRange_ChapterRange;
  private Volume volume_Volume;
  /**
   * Optional value with no bit in the set, so a model that never calls isSignedIn binds false.
   */
  private boolean isSignedIn_Boolean = false;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Required values are checked after the base add and debug validation; for example, a model
    // given only chapterRange(...) fails here on bit 1 with the setVolume message.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setChapterRange");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setVolume");
    }
  }

  @Override
  public ChapterRangeVolumeComponent buildView(ViewGroup parent) {
    ChapterRangeVolumeComponent v = new ChapterRangeVolumeComponent(parent.getContext());
    // The view fills the parent's width and sizes its height to its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ChapterRangeVolumeComponent object, int position) {
    // Compares the model against the state Epoxy recorded when it was added, so a setter call made
    // after adding fails before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChapterRangeVolumeComponent object) {
    super.bind(object);
    // A full bind always calls all three setters in this order; the view's onAfterPropsSet comes
    // later, from handlePostBind.
    object.setChapterRange(chapterRange_ChapterRange);
    object.setVolume(volume_Volume);
    object.setIsSignedIn(isSignedIn_Boolean);
  }

  @Override
  public void bind(ChapterRangeVolumeComponent object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so this falls back to the
    // full bind.
    if (!(previousModel instanceof ChapterRangeVolumeComponentModel_)) {
      bind(object);
      return;
    }
    ChapterRangeVolumeComponentModel_ that = (ChapterRangeVolumeComponentModel_) previousModel;
    super.bind(object);
    // Null-safe equality test; for example, if only the signed-in flag went from false to true,
    // setIsSignedIn is the only setter that runs.
    if (chapterRange_ChapterRange != null ? !chapterRange_ChapterRange.equals(that.chapterRange_ChapterRange) : that.chapterRange_ChapterRange != null) {
      object.setChapterRange(chapterRange_ChapterRange);
    }
    if (volume_Volume != null ? !volume_Volume.equals(that.volume_Volume) : that.volume_Volume != null) {
      object.setVolume(volume_Volume);
    }
    if ((isSignedIn_Boolean) != that.isSignedIn_Boolean) {
      object.setIsSignedIn(isSignedIn_Boolean);
    }
  }

  @Override
  public void handlePostBind(ChapterRangeVolumeComponent object, int position) {
    // The listener runs before the second validation, so a listener that changes this model is
    // caught just below; onAfterPropsSet comes last so the view acts on its complete set of
    // values.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.onAfterPropsSet();
  }

  @Override
  public ChapterRangeVolumeComponentModel_ onBind(OnModelBoundListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> listener) {
    // onMutation runs before the field changes so Epoxy's change check sees every listener
    // assignment.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChapterRangeVolumeComponent object) {
    super.unbind(object);
    // The base unbind runs before the listener is told.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChapterRangeVolumeComponentModel_ onUnbind(OnModelUnboundListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChapterRangeVolumeComponent object) {
    // The listener is told before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChapterRangeVolumeComponentModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChapterRangeVolumeComponent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChapterRangeVolumeComponentModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ChapterRangeVolumeComponentModel_, ChapterRangeVolumeComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ chapterRange(ChapterRange chapterRange) {
    // Null is rejected at once, so the bit set below always means a non-null value is stored.
    if (chapterRange == null) {
      throw new IllegalArgumentException("chapterRange cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.chapterRange_ChapterRange = chapterRange;
    return this;
  }

  public ChapterRange chapterRange() {
    return chapterRange_ChapterRange;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ volume(Volume volume) {
    if (volume == null) {
      throw new IllegalArgumentException("volume cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.volume_Volume = volume;
    return this;
  }

  public Volume volume() {
    return volume_Volume;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ isSignedIn(boolean isSignedIn) {
    // Unlike the other two setters, this one sets no bit, because the flag is optional.
    onMutation();
    this.isSignedIn_Boolean = isSignedIn;
    return this;
  }

  public boolean isSignedIn() {
    return isSignedIn_Boolean;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ id(long id) {
    // Each id overload forwards to the base class and returns this typed model so calls can keep
    // chaining.
    super.id(id);
    return this;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ layout(int layoutRes) {
    // The view is built in buildView, so a layout resource can never be applied and this always
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChapterRangeVolumeComponentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The model always takes the full row; with a three-span grid this returns 3 for any position.
    return totalSpanCount;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // No layout resource backs this model, so asking for its default layout always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, since this model has no layout resource.
    return 0;
  }

  @Override
  public ChapterRangeVolumeComponentModel_ reset() {
    // Dropping every listener and value, and clearing the bits, means the required-value checks in
    // addTo apply again before reuse.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    chapterRange_ChapterRange = null;
    volume_Volume = null;
    isSignedIn_Boolean = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChapterRangeVolumeComponentModel_)) return false;
    if (!super.equals(o)) return false;
    ChapterRangeVolumeComponentModel_ that = (ChapterRangeVolumeComponentModel_) o;
    // Listeners are compared only by whether they are set, so two models with different listener
    // objects but the same data count as equal.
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
    if (chapterRange_ChapterRange != null ? !chapterRange_ChapterRange.equals(that.chapterRange_ChapterRange) : that.chapterRange_ChapterRange != null) {
      return false;
    }
    if (volume_Volume != null ? !volume_Volume.equals(that.volume_Volume) : that.volume_Volume != null) {
      return false;
    }
    if (isSignedIn_Boolean != that.isSignedIn_Boolean) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 by presence to match equals; for example, a model with only a
    // bound listener set adds 1 at this step and 0 at the next three.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (chapterRange_ChapterRange != null ? chapterRange_ChapterRange.hashCode() : 0);
    result = 31 * result + (volume_Volume != null ? volume_Volume.hashCode() : 0);
    // The boolean adds 1 for true and 0 for false, so a signed-in change alters the hash.
    result = 31 * result + (isSignedIn_Boolean ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the three data values, then appends the base class text; listeners are left out.
    return "ChapterRangeVolumeComponentModel_{"
        + "chapterRange_ChapterRange=" + chapterRange_ChapterRange
        + ", volume_Volume=" + volume_Volume
        + ", isSignedIn_Boolean=" + isSignedIn_Boolean
        + "}"
        + super.toString();
  }
}
