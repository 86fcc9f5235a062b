/*
 * Epoxy model that creates a ChapterDividerComponent in code. There is no bind override because
 * the divider has no properties. Equality and hashing come from the base class, so two dividers
 * differ only by base fields such as the id. The pre-bind and post-bind checks still guard against
 * the model changing after it has been added.
 */
package co.cytetor.discover.components.seriesdetails;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for one divider between chapter list rows, built in code. The divider has no
 * properties.
 */
public class ChapterDividerComponentModel_ extends EpoxyModel<ChapterDividerComponent>
    implements GeneratedModel<ChapterDividerComponent>, ChapterDividerComponentModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the debug validation that the bind checks below use.
    addWithDebugValidation(controller);
  }

  @Override
  public ChapterDividerComponent buildView(ViewGroup parent) {
    ChapterDividerComponent v = new ChapterDividerComponent(parent.getContext());
    // Fills the parent's width and lets the divider's layout decide its height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChapterDividerComponent object,
      final int position) {
    // With no setters beyond id, the change this would catch is to the base fields.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ChapterDividerComponent object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChapterDividerComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // buildView supplies the view, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, so the divider runs across the whole row, for example 6 of 6 in a
    // six-span grid.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
