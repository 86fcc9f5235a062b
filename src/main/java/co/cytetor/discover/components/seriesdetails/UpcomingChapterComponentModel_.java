/*
 * Holds the chapter for an upcoming-chapter row and passes it to a view created in code. A
 * controller sets the chapter through the builder, addTo insists that it was set, and bind passes
 * it to the view. Equality and hash include the chapter, which is how a changed chapter reaches
 * the view on the next diff.
 */
package co.cytetor.discover.components.seriesdetails;

import android.view.ViewGroup;

import co.cytetor.appmodels.manga.Chapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Model for one upcoming chapter row, built in code. The chapter is required, and bit 0 of
 * assignedAttributes records whether it has been set.
 */
public class UpcomingChapterComponentModel_ extends EpoxyModel<UpcomingChapterComponent>
    implements GeneratedModel<UpcomingChapterComponent>, UpcomingChapterComponentModelBuilder {
  /**
   * Bit 0 is set by chapter and read by addTo.
   */
  private final BitSet assignedAttributes = new BitSet(1);
  private Chapter chapter;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      // Thrown after the add calls above, so a block that never called chapter fails while models
      // are being built.
      throw new IllegalStateException("A value is required for setChapter");
    }
  }

  @Override
  public UpcomingChapterComponent buildView(ViewGroup parent) {
    UpcomingChapterComponent v = new UpcomingChapterComponent(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final UpcomingChapterComponent object,
      final int position) {
    // Fails with this message when debug validation is on and the model's state differs from its
    // state when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(UpcomingChapterComponent object) {
    super.bind(object);
    object.setChapter(chapter);
  }

  @Override
  public void handlePostBind(final UpcomingChapterComponent object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public UpcomingChapterComponentModel_ chapter(Chapter chapter) {
    if (chapter == null) {
      // Checked first, so a null leaves the bit, the field and Epoxy's mutation tracking
      // untouched.
      throw new IllegalArgumentException("chapter cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.chapter = chapter;
    return this;
  }

  @Override
  public UpcomingChapterComponentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UpcomingChapterComponentModel_)) return false;
    if (!super.equals(o)) return false;
    UpcomingChapterComponentModel_ that = (UpcomingChapterComponentModel_) o;
    // Depends on Chapter.equals, so replacing a chapter with one that compares equal causes no
    // rebind.
    if ((chapter != null ? !chapter.equals(that.chapter) : that.chapter != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Uses the same chapter field as equals, so equal models keep equal hashes.
    result = 31 * result + (chapter != null ? chapter.hashCode() : 0);
    return result;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full width in a grid; for 2 spans in total this returns 2.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
