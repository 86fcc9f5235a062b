/*
 * Declares the chainable setters that configure ChapterALaCarteExplainerComponentModel_: its
 * identity, four lifecycle listeners, its span size, and two content values.
 */
package co.cytetor.discover.components.seriesdetails;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for the chapter explainer model. Every setter returns the builder for chaining. It
 * carries no build-scope annotation, so a model block keeps the controller's members in reach.
 */
public interface ChapterALaCarteExplainerComponentModelBuilder {

    /**
     * The six id overloads set the model's identity from longs, numbers or strings, and Epoxy uses
     * that identity to match models between updates.
     */
    ChapterALaCarteExplainerComponentModelBuilder id(long id);
    ChapterALaCarteExplainerComponentModelBuilder id(long id1, long id2);
    ChapterALaCarteExplainerComponentModelBuilder id(CharSequence key);
    ChapterALaCarteExplainerComponentModelBuilder id(CharSequence key1, CharSequence... keys);
    ChapterALaCarteExplainerComponentModelBuilder id(CharSequence key, long id);
    ChapterALaCarteExplainerComponentModelBuilder id(Number... ids);
    /**
     * Listener types name the concrete model and view, so callbacks receive both without casting.
     */
    ChapterALaCarteExplainerComponentModelBuilder onBind(OnModelBoundListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> listener);
    ChapterALaCarteExplainerComponentModelBuilder onUnbind(OnModelUnboundListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> listener);
    ChapterALaCarteExplainerComponentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> listener);
    ChapterALaCarteExplainerComponentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChapterALaCarteExplainerComponentModel_, ChapterALaCarteExplainerComponent> listener);
    /**
     * Accepts any int; this interface sets no range for the count.
     */
    ChapterALaCarteExplainerComponentModelBuilder unlockablePremiumChapterCount(int unlockablePremiumChapterCount);
    /**
     * Takes the duration as already formatted text rather than a numeric span.
     */
    ChapterALaCarteExplainerComponentModelBuilder freeTrialDuration(String freeTrialDuration);
    /**
     * Lets a caller replace the model's span size in a grid.
     */
    ChapterALaCarteExplainerComponentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
