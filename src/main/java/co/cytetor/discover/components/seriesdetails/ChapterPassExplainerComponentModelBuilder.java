/*
 * Declares the chainable setters for a chapter-pass explainer row model: an id, the two pass
 * counts and the date of the next pass, plus Epoxy's bind, unbind, visibility and span hooks. The
 * counts and the date are separate setters with no order among them.
 */
package co.cytetor.discover.components.seriesdetails;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.Date;

/**
 * Builder interface for {@link ChapterPassExplainerComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface ChapterPassExplainerComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  ChapterPassExplainerComponentModelBuilder id(long id);
  ChapterPassExplainerComponentModelBuilder id(long id1, long id2);
  ChapterPassExplainerComponentModelBuilder id(CharSequence key);
  ChapterPassExplainerComponentModelBuilder id(CharSequence key, long id);
  ChapterPassExplainerComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  ChapterPassExplainerComponentModelBuilder id(Number... ids);

  ChapterPassExplainerComponentModelBuilder totalPasses(int totalPasses);
  /**
   * Both counts are plain ints, so neither can be null, and a caller sets each one it needs on its
   * own.
   */
  ChapterPassExplainerComponentModelBuilder passesRemaining(int passesRemaining);
  ChapterPassExplainerComponentModelBuilder passNextAvailableDate(Date passNextAvailableDate);

  /**
   * Runs after the model's values have been bound to the ChapterPassExplainerComponent, and
   * receives both the model and that view.
   */
  ChapterPassExplainerComponentModelBuilder onBind(
      OnModelBoundListener<ChapterPassExplainerComponentModel_, ChapterPassExplainerComponent> listener);
  ChapterPassExplainerComponentModelBuilder onUnbind(
      OnModelUnboundListener<ChapterPassExplainerComponentModel_, ChapterPassExplainerComponent> listener);
  /**
   * Both visibility callbacks fire only while an EpoxyVisibilityTracker is attached to the list
   * that holds the row.
   */
  ChapterPassExplainerComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChapterPassExplainerComponentModel_, ChapterPassExplainerComponent> listener);
  ChapterPassExplainerComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChapterPassExplainerComponentModel_, ChapterPassExplainerComponent> listener);

  ChapterPassExplainerComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
