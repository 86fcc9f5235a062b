/*
 * Declares the chainable setup calls for the delete account list item model, with
 * DeleteAccountComponentModel_ and DeleteAccountComponent as the model and view types. Besides the
 * usual id, lifecycle listener and span settings, it takes one behavior supplied as a Kotlin
 * function of a View. Each call returns the builder, so a whole item is set up in one chained
 * expression.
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

@EpoxyBuildScope
public interface DeleteAccountComponentModelBuilder {

    /**
     * Takes a Kotlin function that receives a View and returns Unit. Because of the ? super View
     * bound, a function written for any supertype of View is accepted as well.
     */
    DeleteAccountComponentModelBuilder deleteAccountBehavior(
            Function1<? super View, Unit> deleteAccountBehavior);

    /**
     * The id overloads form the model's identity from longs, keys or a mix of both, which lets
     * callers use whatever identifiers their data already has.
     */
    DeleteAccountComponentModelBuilder id(long id);

    DeleteAccountComponentModelBuilder id(long id1, long id2);

    DeleteAccountComponentModelBuilder id(CharSequence key);

    DeleteAccountComponentModelBuilder id(CharSequence key, long id1);

    DeleteAccountComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);

    DeleteAccountComponentModelBuilder id(Number... ids);

    /**
     * The listener types name the concrete model and view, so callbacks get both without casts.
     */
    DeleteAccountComponentModelBuilder onBind(
            OnModelBoundListener<DeleteAccountComponentModel_, DeleteAccountComponent> listener);

    DeleteAccountComponentModelBuilder onUnbind(
            OnModelUnboundListener<DeleteAccountComponentModel_, DeleteAccountComponent> listener);

    DeleteAccountComponentModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<DeleteAccountComponentModel_, DeleteAccountComponent>
                    listener);

    DeleteAccountComponentModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<DeleteAccountComponentModel_, DeleteAccountComponent> listener);

    /**
     * Accepts a callback that decides how many grid spans this model's item takes.
     */
    DeleteAccountComponentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
