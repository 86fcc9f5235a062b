/*
 * Gives Kotlin model-building code one call per series-details row. Each call takes a builder
 * block, runs it on a new generated model through apply and hands the result to the
 * ModelCollector. The block's receiver is the builder interface, so inside it the row's setters
 * are called without a qualifier.
 */
package co.cytetor.discover.components.seriesdetails

import com.airbnb.epoxy.ModelCollector

/**
 * Creates a new model on each call, applies the builder block to it, then adds it to the
 * collector.
 */
fun ModelCollector.chapterALaCarteExplainerComponent(modelInitializer: ChapterALaCarteExplainerComponentModelBuilder.() -> Unit) {
  add(ChapterALaCarteExplainerComponentModel_().apply(modelInitializer))
}

fun ModelCollector.chapterComponent(modelInitializer: ChapterComponentModelBuilder.() -> Unit) {
  add(ChapterComponentModel_().apply(modelInitializer))
}

fun ModelCollector.chapterDividerComponent(modelInitializer: ChapterDividerComponentModelBuilder.() -> Unit) {
  add(ChapterDividerComponentModel_().apply(modelInitializer))
}

fun ModelCollector.chapterGapComponent(modelInitializer: ChapterGapComponentModelBuilder.() -> Unit) {
  add(ChapterGapComponentModel_().apply(modelInitializer))
}

fun ModelCollector.chapterPremiumExplainerComponent(modelInitializer: ChapterPremiumExplainerComponentModelBuilder.() -> Unit) {
  add(ChapterPremiumExplainerComponentModel_().apply(modelInitializer))
}

fun ModelCollector.chapterRangeVolumeComponent(modelInitializer: ChapterRangeVolumeComponentModelBuilder.() -> Unit) {
  add(ChapterRangeVolumeComponentModel_().apply(modelInitializer))
}

fun ModelCollector.seriesDetailsHeaderComponent(modelInitializer: SeriesDetailsHeaderComponentModelBuilder.() -> Unit) {
  add(SeriesDetailsHeaderComponentModel_().apply(modelInitializer))
}

/**
 * The block must call message, because UnavailableChaptersComponentModel_.addTo throws
 * IllegalStateException when it was never set.
 */
fun ModelCollector.unavailableChaptersComponent(modelInitializer: UnavailableChaptersComponentModelBuilder.() -> Unit) {
  add(UnavailableChaptersComponentModel_().apply(modelInitializer))
}

/**
 * Likewise chapter is required here, and the model rejects a null chapter with
 * IllegalArgumentException as soon as it is set.
 */
fun ModelCollector.upcomingChapterComponent(modelInitializer: UpcomingChapterComponentModelBuilder.() -> Unit) {
  add(UpcomingChapterComponentModel_().apply(modelInitializer))
}
