/*
 * Declares the chained setters for SignOutComponentModel_: a click callback that receives the
 * clicked View, ids, the four lifecycle listeners and a span size callback. With @EpoxyBuildScope
 * on the interface, a sign-out block nested in another block of the same scope cannot call the
 * outer receiver's members implicitly.
 */
package co.cytetor.auth.account.components;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Chained builder for SignOutComponentModel_ in the Epoxy build scope.
 */
@EpoxyBuildScope
public interface SignOutComponentModelBuilder {

    /**
     * Function1<? super View, Unit> is the Java form of a Kotlin (View) -> Unit, so a block can
     * pass { view -> ... } directly. The wildcard also accepts a function typed on Any.
     */
    SignOutComponentModelBuilder clickListenerBehavior(
            Function1<? super View, Unit> clickListenerBehavior);

    SignOutComponentModelBuilder id(long id);

    SignOutComponentModelBuilder id(long id1, long id2);

    SignOutComponentModelBuilder id(CharSequence key);

    SignOutComponentModelBuilder id(CharSequence key, long id1);

    SignOutComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);

    SignOutComponentModelBuilder id(Number... ids);

    SignOutComponentModelBuilder onBind(
            OnModelBoundListener<SignOutComponentModel_, SignOutComponent> listener);

    SignOutComponentModelBuilder onUnbind(
            OnModelUnboundListener<SignOutComponentModel_, SignOutComponent> listener);

    SignOutComponentModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SignOutComponentModel_, SignOutComponent>
                    listener);

    SignOutComponentModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SignOutComponentModel_, SignOutComponent> listener);

    SignOutComponentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
