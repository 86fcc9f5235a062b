/*
 * Declares the chainable setters, id and data, that ChapterComponentModel_ implements for one
 * chapter row.
 */
package co.cytetor.discover.components.seriesdetails;

/**
 * Builder interface for {@link ChapterComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface ChapterComponentModelBuilder {
  ChapterComponentModelBuilder id(CharSequence key);

  /**
   * Must be non-null and must be set before the model is added.
   */
  ChapterComponentModelBuilder data(ChapterRowData data);
}
