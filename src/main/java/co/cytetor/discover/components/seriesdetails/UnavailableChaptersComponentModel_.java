/*
 * Holds the message for the row and delivers it to a view created in code. A controller sets the
 * message through the builder, and addTo checks that it was set. bind copies the message onto the
 * view, and the hooks before and after bind check that the model did not change in between.
 */
package co.cytetor.discover.components.seriesdetails;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Model for the row that replaces the chapter list when chapters are unavailable, built in
 * code. The message is required, and bit 0 of assignedAttributes records whether it has been set.
 */
public class UnavailableChaptersComponentModel_ extends EpoxyModel<UnavailableChaptersComponent>
    implements GeneratedModel<UnavailableChaptersComponent>, UnavailableChaptersComponentModelBuilder {
  /**
   * One bit for the one required attribute; it stays clear until message is called.
   */
  private final BitSet assignedAttributes = new BitSet(1);
  private String message;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-value check runs after the model has been handed to the controller, so a
    // missing message throws while models are being built.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setMessage");
    }
  }

  @Override
  public UnavailableChaptersComponent buildView(ViewGroup parent) {
    UnavailableChaptersComponent v = new UnavailableChaptersComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final UnavailableChaptersComponent object,
      final int position) {
    // Compares the model's state now with what addWithDebugValidation recorded, and reports this
    // message if a setter ran after the add.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(UnavailableChaptersComponent object) {
    super.bind(object);
    object.setMessage(message);
  }

  @Override
  public void handlePostBind(final UnavailableChaptersComponent object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public UnavailableChaptersComponentModel_ message(String message) {
    // A null is rejected before the bit, onMutation or the field change, so a failed call leaves
    // the model as it was.
    if (message == null) {
      throw new IllegalArgumentException("message cannot be null");
    }
    assignedAttributes.set(0);
    // Called before the field changes, so a change that Epoxy forbids fails while the old value is
    // still in place.
    onMutation();
    this.message = message;
    return this;
  }

  @Override
  public UnavailableChaptersComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // buildView creates the view in code, so there is no layout id to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UnavailableChaptersComponentModel_)) return false;
    if (!super.equals(o)) return false;
    UnavailableChaptersComponentModel_ that = (UnavailableChaptersComponentModel_) o;
    // Comparing the message lets Epoxy's diff rebind the row when only its text changes.
    if ((message != null ? !message.equals(that.message) : that.message != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (message != null ? message.hashCode() : 0);
    return result;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans every column; with 3 spans in total it returns 3.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
