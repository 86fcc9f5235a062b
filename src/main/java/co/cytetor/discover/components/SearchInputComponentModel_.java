/*
 * Describes a full-width search input list item and applies a search term and two optional
 * callbacks to a SearchInputComponent that it builds in code. Setters record each change through
 * onMutation and return the model so calls can be chained. addTo rejects the model unless the
 * search term was set. Binding against a previous model re-applies only values that differ: the
 * term is compared with equals, and the callbacks only by whether they are null. equals and
 * hashCode use the same rules, and unbinding clears the view's two callbacks but keeps its term.
 */
package co.cytetor.discover.components;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not modify! 
 */
public class SearchInputComponentModel_ extends EpoxyModel<SearchInputComponent> implements GeneratedModel<SearchInputComponent>, SearchInputComponentModelBuilder {
  /**
   * Each of these listeners stays null until its matching registration method is called, and reset
   * returns it to null; equals and hashCode look only at whether it is set.
   */
  private OnModelBoundListener<SearchInputComponentModel_, SearchInputComponent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchInputComponentModel_, SearchInputComponent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchInputComponentModel_, SearchInputComponent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchInputComponentModel_, SearchInputComponent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 is set once a search term has been assigned and is checked by addTo; reset clears it;
   * the constructor argument is only an initial size.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * Null until mostRecentSearchTerm(String) succeeds, because that setter rejects null; reset
   * makes it null again.
   */
  private String mostRecentSearchTerm_String;
  /**
   * Optional callbacks, where null means none; they are handed to the view as they are on a full
   * bind.
   */
  private kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit> submitSearchTermBehavior_Function1 = null;
  private kotlin.jvm.functions.Function0<kotlin.Unit> openSearchFiltersBehavior_Function0 = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The term check runs after the base add and the debug validation, so a missing term throws
    // even though those steps have already run.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Example: a model given only an id and a submit callback never set bit 0, so adding it throws
    // here.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setMostRecentSearchTerm");
    }
  }

  @Override
  public SearchInputComponent buildView(ViewGroup parent) {
    SearchInputComponent v = new SearchInputComponent(parent.getContext());
    // Fills the parent's width and wraps its content in height; margin params let the parent apply
    // margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SearchInputComponent v,
      final int position) {
    // Compares the model's current state with its state when it was added, and fails if a setter
    // ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SearchInputComponent object) {
    super.bind(object);
    // A full bind pushes all three values, including null callbacks.
    object.setMostRecentSearchTerm(mostRecentSearchTerm_String);
    object.setOpenSearchFiltersBehavior(openSearchFiltersBehavior_Function0);
    object.setSubmitSearchTermBehavior(submitSearchTermBehavior_Function1);
  }

  @Override
  public void bind(SearchInputComponent object, EpoxyModel previousModel) {
    // instanceof is false for null and for other model types, so both cases fall back to a full
    // bind.
    if (!(previousModel instanceof SearchInputComponentModel_)) {
      bind(object);
      return;
    }
    SearchInputComponentModel_ that = (SearchInputComponentModel_) previousModel;
    super.bind(object);
    // Null-safe comparison. Example: previous "shoes" and current "shoes" skip the setter; "shoes"
    // and "boots" call it.
    if ((mostRecentSearchTerm_String != null ? !mostRecentSearchTerm_String.equals(that.mostRecentSearchTerm_String) : that.mostRecentSearchTerm_String != null)) {
      object.setMostRecentSearchTerm(mostRecentSearchTerm_String);
    }
    // Callbacks are compared only by whether they are null, so going from one non-null function to
    // another does not call the setter here.
    if ((openSearchFiltersBehavior_Function0 == null) != (that.openSearchFiltersBehavior_Function0 == null)) {
      object.setOpenSearchFiltersBehavior(openSearchFiltersBehavior_Function0);
    }
    if ((submitSearchTermBehavior_Function1 == null) != (that.submitSearchTermBehavior_Function1 == null)) {
      object.setSubmitSearchTermBehavior(submitSearchTermBehavior_Function1);
    }
  }

  @Override
  public void handlePostBind(SearchInputComponent object, int position) {
    // The bound listener runs before the second validation, so a listener that changes this model
    // is caught by it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SearchInputComponentModel_ onBind(OnModelBoundListener<SearchInputComponentModel_, SearchInputComponent> listener) {
    // onMutation is called before the field changes, which follows the order used by every setter
    // below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SearchInputComponent object) {
    // The unbound listener is notified while the view still holds its callbacks; the search term
    // is left on the view.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setSubmitSearchTermBehavior(null);
    object.setOpenSearchFiltersBehavior(null);
  }

  @Override
  public SearchInputComponentModel_ onUnbind(OnModelUnboundListener<SearchInputComponentModel_, SearchInputComponent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchInputComponent object) {
    // The model's own listener is notified before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchInputComponentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchInputComponentModel_, SearchInputComponent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchInputComponent object) {
    // The registered listener receives the same visibility figures and runs before the base
    // class's handling.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SearchInputComponentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchInputComponentModel_, SearchInputComponent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchInputComponentModel_ mostRecentSearchTerm(
      @org.jetbrains.annotations.NotNull java.lang.String mostRecentSearchTerm) {
    // Checked at runtime despite the annotation; because it throws before the bit is set or
    // onMutation runs, a null call leaves the model unchanged.
    if (mostRecentSearchTerm == null) {
      throw new java.lang.IllegalArgumentException("mostRecentSearchTerm cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.mostRecentSearchTerm_String = mostRecentSearchTerm;
    return this;
  }

  @org.jetbrains.annotations.Nullable
  public java.lang.String mostRecentSearchTerm() {
    return mostRecentSearchTerm_String;
  }

  @Override
  public SearchInputComponentModel_ submitSearchTermBehavior(
      @org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit> submitSearchTermBehavior) {
    // No null check and no attribute bit, so this callback is optional and may be cleared by
    // passing null.
    onMutation();
    this.submitSearchTermBehavior_Function1 = submitSearchTermBehavior;
    return this;
  }

  @org.jetbrains.annotations.Nullable
  public kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit> submitSearchTermBehavior(
      )  {
    return submitSearchTermBehavior_Function1;
  }

  @Override
  public SearchInputComponentModel_ openSearchFiltersBehavior(
      @org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function0<kotlin.Unit> openSearchFiltersBehavior) {
    onMutation();
    this.openSearchFiltersBehavior_Function0 = openSearchFiltersBehavior;
    return this;
  }

  @org.jetbrains.annotations.Nullable
  public kotlin.jvm.functions.Function0<kotlin.Unit> openSearchFiltersBehavior() {
    return openSearchFiltersBehavior_Function0;
  }

  /**
   * Each id overload delegates to the base class and returns this model so it can be chained with
   * the setters.
   */
  @Override
  public SearchInputComponentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchInputComponentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchInputComponentModel_ id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SearchInputComponentModel_ id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key,
      java.lang.CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SearchInputComponentModel_ id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchInputComponentModel_ id(java.lang.Number... otherIds) {
    super.id(otherIds);
    return this;
  }

  @Override
  public SearchInputComponentModel_ layout(int layoutRes) {
    // The view is created in buildView, so a layout resource can never be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SearchInputComponentModel_ spanSizeOverride(
      @org.jetbrains.annotations.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SearchInputComponentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchInputComponentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchInputComponentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws, for the same reason as layout(int).
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SearchInputComponentModel_ reset() {
    // Returns the model to its unset state; because the bit set is cleared, addTo throws again
    // until a new term is given.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.mostRecentSearchTerm_String = null;
    this.submitSearchTermBehavior_Function1 = null;
    this.openSearchFiltersBehavior_Function0 = null;
    // Base state is reset last, after this model's own fields.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchInputComponentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchInputComponentModel_ that = (SearchInputComponentModel_) o;
    // Listeners count as equal whenever both are set or both are null, whichever instances they
    // are.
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
    // The term is the only field compared by value.
    if ((mostRecentSearchTerm_String != null ? !mostRecentSearchTerm_String.equals(that.mostRecentSearchTerm_String) : that.mostRecentSearchTerm_String != null)) {
      return false;
    }
    if ((submitSearchTermBehavior_Function1 == null) != (that.submitSearchTermBehavior_Function1 == null)) {
      return false;
    }
    if ((openSearchFiltersBehavior_Function0 == null) != (that.openSearchFiltersBehavior_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener and callback adds 1 if set and 0 if null, which matches equals comparing them
    // only by null-ness; the term adds its own hash, or 0 when null.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + ((mostRecentSearchTerm_String != null ? mostRecentSearchTerm_String.hashCode() : 0));
    result = 31 * result + (submitSearchTermBehavior_Function1 != null ? 1 : 0);
    result = 31 * result + (openSearchFiltersBehavior_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the search term is printed; listeners and callbacks are left out.
    return "SearchInputComponentModel_{" +
        "mostRecentSearchTerm_String=" + mostRecentSearchTerm_String +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always takes the whole row in a grid; with a three-span grid it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Every instance reports the same view type, whatever its field values.
    return 0;
  }
}
