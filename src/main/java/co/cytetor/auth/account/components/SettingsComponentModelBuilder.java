/*
 * Declares the chained setters for SettingsComponentModel_: ids, the four lifecycle listeners and
 * a span size callback, with no data of its own. This interface carries @EpoxyBuildScope, so a
 * settings block nested inside another block of the same scope cannot call the outer receiver's
 * members implicitly.
 */
package co.cytetor.auth.account.components;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained builder for SettingsComponentModel_ in the Epoxy build scope.
 */
@EpoxyBuildScope
public interface SettingsComponentModelBuilder {

    SettingsComponentModelBuilder id(long id);

    SettingsComponentModelBuilder id(long id1, long id2);

    SettingsComponentModelBuilder id(CharSequence key);

    /**
     * Its second parameter is named id1 here, which has no effect on overload choice:
     * id("settings", 2) still binds to this form.
     */
    SettingsComponentModelBuilder id(CharSequence key, long id1);

    SettingsComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);

    SettingsComponentModelBuilder id(Number... ids);

    SettingsComponentModelBuilder onBind(
            OnModelBoundListener<SettingsComponentModel_, SettingsComponent> listener);

    SettingsComponentModelBuilder onUnbind(
            OnModelUnboundListener<SettingsComponentModel_, SettingsComponent> listener);

    SettingsComponentModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SettingsComponentModel_, SettingsComponent>
                    listener);

    SettingsComponentModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SettingsComponentModel_, SettingsComponent> listener);

    SettingsComponentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
