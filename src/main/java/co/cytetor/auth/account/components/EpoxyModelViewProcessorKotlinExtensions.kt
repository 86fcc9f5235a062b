package co.cytetor.auth.account.components

import com.airbnb.epoxy.ModelCollector

/**
 * Creates a new model on each call, applies the builder block to it, then adds it to the
 * collector.
 */
fun ModelCollector.appVersionComponent(modelInitializer: AppVersionComponentModelBuilder.() -> Unit) {
  add(AppVersionComponentModel_().apply(modelInitializer))
}

fun ModelCollector.boldTextRowComponent(modelInitializer: BoldTextRowComponentModelBuilder.() -> Unit) {
  add(BoldTextRowComponentModel_().apply(modelInitializer))
}

fun ModelCollector.currentAccountComponent(modelInitializer: CurrentAccountComponentModelBuilder.() -> Unit) {
  add(CurrentAccountComponentModel_().apply(modelInitializer))
}

fun ModelCollector.legalLinksComponent(modelInitializer: LegalLinksComponentModelBuilder.() -> Unit) {
  add(LegalLinksComponentModel_().apply(modelInitializer))
}

fun ModelCollector.signInSignUpComponent(modelInitializer: SignInSignUpComponentModelBuilder.() -> Unit) {
  add(SignInSignUpComponentModel_().apply(modelInitializer))
}
