/*
 * Declares the chainable setters that a PremiumMembershipComponentModel_ is configured through: id
 * keys, an isPremium flag, four lifecycle listeners and a span-size override. Each setter returns
 * the builder, so calls can chain in a single expression.
 */
package co.cytetor.auth.account.components;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link PremiumMembershipComponentModel_}.
 */
@EpoxyBuildScope
public interface PremiumMembershipComponentModelBuilder {
  PremiumMembershipComponentModelBuilder id(long id);

  PremiumMembershipComponentModelBuilder id(long id1, long id2);

  PremiumMembershipComponentModelBuilder id(CharSequence key);

  PremiumMembershipComponentModelBuilder id(CharSequence key1, long id2);

  /**
   * One key is required here, and any number of extra keys may follow.
   */
  PremiumMembershipComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  PremiumMembershipComponentModelBuilder id(Number... ids);

  /**
   * This is the only component-specific setting; the rest mirror the base model.
   */
  PremiumMembershipComponentModelBuilder isPremium(boolean isPremium);

  /**
   * The listeners are typed to this model and view, so callbacks receive them without casting.
   */
  PremiumMembershipComponentModelBuilder onBind(
      OnModelBoundListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> listener);

  PremiumMembershipComponentModelBuilder onUnbind(
      OnModelUnboundListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> listener);

  PremiumMembershipComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> listener);

  PremiumMembershipComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PremiumMembershipComponentModel_, PremiumMembershipComponent> listener);

  /**
   * The callback can replace the model's default span size in a grid.
   */
  PremiumMembershipComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
