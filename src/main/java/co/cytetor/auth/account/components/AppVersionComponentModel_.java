/*
 * Lets an Epoxy controller add the app version row. buildView creates the view in code, id sets
 * the key, and the bind hooks check that the model did not change after it was added.
 */
package co.cytetor.auth.account.components;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for the app version row, built in code. The row has no properties: it reads the version
 * itself.
 */
public class AppVersionComponentModel_ extends EpoxyModel<AppVersionComponent>
    implements GeneratedModel<AppVersionComponent>, AppVersionComponentModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public AppVersionComponent buildView(ViewGroup parent) {
    AppVersionComponent v = new AppVersionComponent(parent.getContext());
    // Fills the parent's width and wraps its own height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AppVersionComponent object,
      final int position) {
    // Throws if the model's state now differs from what it was when added at this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AppVersionComponent object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AppVersionComponentModel_ id(CharSequence key) {
    super.id(key);
    // Returning this keeps the chain typed as this model.
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // buildView makes the view itself, so no layout resource is ever needed, and asking for one
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a grid this row spans the full width.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
