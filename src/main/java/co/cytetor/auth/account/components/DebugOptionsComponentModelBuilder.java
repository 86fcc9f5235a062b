/*
 * Declares the chainable setup calls for the debug options list item model.
 * DebugOptionsComponentModel_ in this document implements it, and each call returns the builder so
 * one expression can set up a whole item.
 */
package co.cytetor.auth.account.components;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The build-scope annotation marks this interface as an Epoxy build scope for builder-style model
 * setup.
 */
@EpoxyBuildScope
public interface DebugOptionsComponentModelBuilder {

    /**
     * The id overloads build the model's identity from one or two longs, a key with or without a
     * number, several keys, or several numbers, so callers can reuse whatever identifiers their
     * data already has.
     */
    DebugOptionsComponentModelBuilder id(long id);

    DebugOptionsComponentModelBuilder id(long id1, long id2);

    DebugOptionsComponentModelBuilder id(CharSequence key);

    DebugOptionsComponentModelBuilder id(CharSequence key, long id1);

    DebugOptionsComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);

    DebugOptionsComponentModelBuilder id(Number... ids);

    /**
     * The listener types name the concrete model and view, so callbacks receive
     * DebugOptionsComponentModel_ and DebugOptionsComponent without casts.
     */
    DebugOptionsComponentModelBuilder onBind(
            OnModelBoundListener<DebugOptionsComponentModel_, DebugOptionsComponent> listener);

    DebugOptionsComponentModelBuilder onUnbind(
            OnModelUnboundListener<DebugOptionsComponentModel_, DebugOptionsComponent> listener);

    DebugOptionsComponentModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<DebugOptionsComponentModel_, DebugOptionsComponent>
                    listener);

    DebugOptionsComponentModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<DebugOptionsComponentModel_, DebugOptionsComponent> listener);

    DebugOptionsComponentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
