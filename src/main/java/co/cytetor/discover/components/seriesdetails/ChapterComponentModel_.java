/*
 * Epoxy model that creates a ChapterComponent in code and passes its ChapterRowData to the view's
 * setData on each bind. The data setter rejects null and marks bit 0, and addTo throws if that bit
 * is unset, so every added model carries data. The setter calls onMutation first, and the pre-bind
 * and post-bind checks compare the model with its state when it was added. As a result, data must
 * be set before addTo and not changed afterwards. equals and hashCode include the data, so a
 * changed row is rebound.
 */
package co.cytetor.discover.components.seriesdetails;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Model for one chapter row, built in code. The data is required, and bit 0 of
 * assignedAttributes records whether it has been set.
 */
public class ChapterComponentModel_ extends EpoxyModel<ChapterComponent>
    implements GeneratedModel<ChapterComponent>, ChapterComponentModelBuilder {
  /**
   * One bit per required property. Here there is only the data, at bit 0.
   */
  private final BitSet assignedAttributes = new BitSet(1);
  private ChapterRowData data;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after super.addTo, so a model without data fails when it is added instead of
    // binding null later.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setData");
    }
  }

  @Override
  public ChapterComponent buildView(ViewGroup parent) {
    ChapterComponent v = new ChapterComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChapterComponent object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChapterComponent object) {
    super.bind(object);
    // setData rebuilds the whole row, which keeps a recycled ChapterComponent from showing the
    // previous chapter.
    object.setData(data);
  }

  @Override
  public void handlePostBind(final ChapterComponent object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChapterComponentModel_ data(ChapterRowData data) {
    // Rejecting null here, together with the required bit, means bind never passes null to
    // setData.
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    // The bit is set before onMutation, so it is already recorded even if onMutation throws for a
    // model that was already added.
    assignedAttributes.set(0);
    onMutation();
    this.data = data;
    return this;
  }

  @Override
  public ChapterComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // buildView creates the view directly, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChapterComponentModel_)) return false;
    if (!super.equals(o)) return false;
    ChapterComponentModel_ that = (ChapterComponentModel_) o;
    // data must define equals by content for Epoxy's diff to skip unchanged rows. Otherwise every
    // rebuild counts as a change.
    if ((data != null ? !data.equals(that.data) : that.data != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Uses the 31-multiplier scheme, with null data adding 0, which agrees with equals.
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full width, for example 3 of 3 in a three-span grid, so each chapter takes
    // its own row.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
