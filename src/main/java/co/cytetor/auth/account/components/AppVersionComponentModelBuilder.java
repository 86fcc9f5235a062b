/*
 * Declares the chainable id setter that AppVersionComponentModel_ implements for the app version
 * row.
 */
package co.cytetor.auth.account.components;

/**
 * Builder interface for {@link AppVersionComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface AppVersionComponentModelBuilder {
  AppVersionComponentModelBuilder id(CharSequence key);
}
