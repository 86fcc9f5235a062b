/*
 * Declares the chainable setters for a premium-chapter explainer row model. Its one data setter is
 * a count of premium chapters that can be unlocked. The rest are Epoxy's id overloads, bind and
 * visibility listeners, and span-size override, and each returns the builder.
 */
package co.cytetor.discover.components.seriesdetails;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link ChapterPremiumExplainerComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface ChapterPremiumExplainerComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  ChapterPremiumExplainerComponentModelBuilder id(long id);
  ChapterPremiumExplainerComponentModelBuilder id(long id1, long id2);
  ChapterPremiumExplainerComponentModelBuilder id(CharSequence key);
  ChapterPremiumExplainerComponentModelBuilder id(CharSequence key, long id);
  ChapterPremiumExplainerComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  ChapterPremiumExplainerComponentModelBuilder id(Number... ids);

  /**
   * A primitive int, so the count can't be null; the interface puts no bound on it.
   */
  ChapterPremiumExplainerComponentModelBuilder unlockablePremiumChapterCount(
      int unlockablePremiumChapterCount);

  ChapterPremiumExplainerComponentModelBuilder onBind(
      OnModelBoundListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> listener);
  /**
   * Called with the model and view when the view is unbound for recycling, which is where work
   * begun in an onBind listener can be undone.
   */
  ChapterPremiumExplainerComponentModelBuilder onUnbind(
      OnModelUnboundListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> listener);
  ChapterPremiumExplainerComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> listener);
  /**
   * Unlike the state listener above, this one reports how much of the view is showing, as
   * percentages and as pixel sizes.
   */
  ChapterPremiumExplainerComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChapterPremiumExplainerComponentModel_, ChapterPremiumExplainerComponent> listener);

  ChapterPremiumExplainerComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
