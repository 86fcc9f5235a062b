/*
 * Declares the only thing a discoverTitleComponent block can set, the model id, because the title
 * carries no data of its own.
 */
package co.cytetor.discover.components;

/**
 * Builder interface for {@link DiscoverTitleComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface DiscoverTitleComponentModelBuilder {
  DiscoverTitleComponentModelBuilder id(CharSequence key);
}
