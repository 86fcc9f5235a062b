/*
 * Adds DSL-style helpers to an Epoxy ModelCollector, one per component model class, so callers can
 * write embeddedDialogComponent { ... }.
 */
package co.cytetor.ui.components

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.embeddedDialogComponent(modelInitializer: EmbeddedDialogComponentModelBuilder.() -> Unit) {
  // apply runs the initializer before add, so the model is fully configured before it is
  // collected.
  add(EmbeddedDialogComponentModel_().apply(modelInitializer))
}

fun ModelCollector.fullWidthButtonComponent(modelInitializer: FullWidthButtonComponentModelBuilder.() -> Unit) {
  add(FullWidthButtonComponentModel_().apply(modelInitializer))
}

fun ModelCollector.simpleTitleComponent(modelInitializer: SimpleTitleComponentModelBuilder.() -> Unit) {
  add(SimpleTitleComponentModel_().apply(modelInitializer))
}

fun ModelCollector.spacingComponent(modelInitializer: SpacingComponentModelBuilder.() -> Unit) {
  add(SpacingComponentModel_().apply(modelInitializer))
}
