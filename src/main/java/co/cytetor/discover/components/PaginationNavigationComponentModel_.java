/*
 * Epoxy model that creates a PaginationNavigationComponent in code and passes its paginationData
 * to the view on each bind. The setter calls onMutation before storing a value. The pre-bind and
 * post-bind checks compare the model with its state when it was added. Together these mean the
 * value must be set before addTo and not changed afterwards. equals and hashCode include the data,
 * so Epoxy's diff sees a change in page data as a changed model and rebinds the row.
 */
package co.cytetor.discover.components;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for the page buttons, built in code. The data is optional, and null hides the
 * component.
 */
public class PaginationNavigationComponentModel_ extends EpoxyModel<PaginationNavigationComponent>
    implements GeneratedModel<PaginationNavigationComponent>, PaginationNavigationComponentModelBuilder {
  /**
   * Unlike ChapterComponentModel_, this property has no null check and no required flag, so addTo
   * accepts a model whose data was never set.
   */
  private PaginationNavigationComponentData paginationData;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for Epoxy's debug validation, which the later mutation and bind checks
    // rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public PaginationNavigationComponent buildView(ViewGroup parent) {
    PaginationNavigationComponent v = new PaginationNavigationComponent(parent.getContext());
    // Fills the parent's width and lets the component's content decide its height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PaginationNavigationComponent object,
      final int position) {
    // Fails if a setter ran after addTo, using the state recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(PaginationNavigationComponent object) {
    super.bind(object);
    // Runs on every bind, including when a recycled view is reused, so the view always shows this
    // model's value, null included.
    object.setPaginationData(paginationData);
  }

  @Override
  public void handlePostBind(final PaginationNavigationComponent object, final int position) {
    // Same check after bind, which catches a bind step that changes the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PaginationNavigationComponentModel_ paginationData(PaginationNavigationComponentData paginationData) {
    // onMutation runs before the field changes, so Epoxy can report a change to an already added
    // model while the old value is still stored.
    onMutation();
    this.paginationData = paginationData;
    return this;
  }

  @Override
  public PaginationNavigationComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // buildView creates the view directly, so this model has no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaginationNavigationComponentModel_)) return false;
    if (!super.equals(o)) return false;
    PaginationNavigationComponentModel_ that = (PaginationNavigationComponentModel_) o;
    // Null-safe comparison: two models that both have null data count as equal here, and
    // super.equals decides on the base fields such as the id.
    if ((paginationData != null ? !paginationData.equals(that.paginationData) : that.paginationData != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows the 31-multiplier scheme, and null data adds 0, which agrees with equals.
    result = 31 * result + (paginationData != null ? paginationData.hashCode() : 0);
    return result;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, for example 6 of 6 in a six-span grid, so the page buttons get a
    // whole row.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
