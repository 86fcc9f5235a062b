/*
 * Declares the chained setters for a FilterTagsComponentModel_, each returning the builder. It
 * sets the tag list, the index of the checked chip, a string resource title, a check-change
 * callback and clip-to-padding, along with the usual Epoxy ids and bind, unbind and visibility
 * listeners.
 */
package co.cytetor.ui.components;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import co.cytetor.appmodels.manga.Tag;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A Epoxy Model builder interface.
 */
@EpoxyBuildScope
public interface FilterTagsComponentModelBuilder {

    FilterTagsComponentModelBuilder checkedChipByIndex(int checkedChipByIndex);

    FilterTagsComponentModelBuilder data(List<? extends Tag> data);

    FilterTagsComponentModelBuilder disabledClipToPadding(int disabledClipToPadding);

    /**
     * The argument must be a string resource id, not literal text.
     */
    FilterTagsComponentModelBuilder title(@StringRes int titleRes);

    /**
     * Each overload sets the model id from the given longs, keys or numbers. Epoxy uses the id to
     * tell models apart between builds.
     */
    FilterTagsComponentModelBuilder id(long id);

    FilterTagsComponentModelBuilder id(long id1, long id2);

    FilterTagsComponentModelBuilder id(@Nullable CharSequence key);

    FilterTagsComponentModelBuilder id(@Nullable CharSequence key, long id);

    FilterTagsComponentModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    FilterTagsComponentModelBuilder id(@Nullable Number... ids);

    FilterTagsComponentModelBuilder onBind(OnModelBoundListener<FilterTagsComponentModel_, FilterTagsComponent> listener);

    /**
     * The callback receives an Integer and the Tag. Because it is a Kotlin Function2 returning
     * Unit, a Java implementation has to return Unit.INSTANCE.
     */
    FilterTagsComponentModelBuilder onCheckedChangeBehavior(Function2<? super Integer, ? super Tag, Unit> onCheckedChangeBehavior);

    FilterTagsComponentModelBuilder onUnbind(OnModelUnboundListener<FilterTagsComponentModel_, FilterTagsComponent> listener);

    FilterTagsComponentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FilterTagsComponentModel_, FilterTagsComponent> listener);

    FilterTagsComponentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FilterTagsComponentModel_, FilterTagsComponent> listener);

    FilterTagsComponentModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
