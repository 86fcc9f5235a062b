/*
 * Exposes only a string id and the chapter for the upcoming-chapter row model, and each returns
 * the builder so the setters can be chained in a Kotlin block.
 */
package co.cytetor.discover.components.seriesdetails;

import co.cytetor.appmodels.manga.Chapter;

/**
 * Builder interface for {@link UpcomingChapterComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface UpcomingChapterComponentModelBuilder {
  UpcomingChapterComponentModelBuilder id(CharSequence key);

  UpcomingChapterComponentModelBuilder chapter(Chapter chapter);
}
