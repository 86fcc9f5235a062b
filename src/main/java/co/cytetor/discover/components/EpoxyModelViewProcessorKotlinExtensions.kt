/*
 * Kotlin entry points that let any ModelCollector, such as an EpoxyController during buildModels,
 * add the discover components with a block like discoverTitleComponent { id("title") }. Inside the
 * block only the component's builder interface is visible, so the block can set just what that
 * interface declares.
 */
package co.cytetor.discover.components

import com.airbnb.epoxy.ModelCollector

/**
 * Creates a new model on each call, applies the builder block to it, then adds it to the
 * collector.
 */
fun ModelCollector.discoverTitleComponent(modelInitializer: DiscoverTitleComponentModelBuilder.() -> Unit) {
  add(DiscoverTitleComponentModel_().apply(modelInitializer))
}

/**
 * Same pattern for the no-results row, whose builder offers only an id.
 */
fun ModelCollector.noResultsComponent(modelInitializer: NoResultsComponentModelBuilder.() -> Unit) {
  add(NoResultsComponentModel_().apply(modelInitializer))
}

fun ModelCollector.paginationNavigationComponent(modelInitializer: PaginationNavigationComponentModelBuilder.() -> Unit) {
  add(PaginationNavigationComponentModel_().apply(modelInitializer))
}

fun ModelCollector.resultsCountComponent(modelInitializer: ResultsCountComponentModelBuilder.() -> Unit) {
  add(ResultsCountComponentModel_().apply(modelInitializer))
}

fun ModelCollector.searchInputComponent(modelInitializer: SearchInputComponentModelBuilder.() -> Unit) {
  add(SearchInputComponentModel_().apply(modelInitializer))
}

fun ModelCollector.sixColumnGridRowComponent(modelInitializer: SixColumnGridRowComponentModelBuilder.() -> Unit) {
  add(SixColumnGridRowComponentModel_().apply(modelInitializer))
}

fun ModelCollector.threeColumnGridRowComponent(modelInitializer: ThreeColumnGridRowComponentModelBuilder.() -> Unit) {
  add(ThreeColumnGridRowComponentModel_().apply(modelInitializer))
}
