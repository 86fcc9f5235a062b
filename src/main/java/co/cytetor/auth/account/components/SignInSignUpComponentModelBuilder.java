/*
 * Declares a single setter, a CharSequence key id. The sign-in and sign-up block can set nothing
 * else, and id(7L) is rejected at compile time.
 */
package co.cytetor.auth.account.components;

/**
 * Builder interface for {@link SignInSignUpComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface SignInSignUpComponentModelBuilder {
  SignInSignUpComponentModelBuilder id(CharSequence key);
}
