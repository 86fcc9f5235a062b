/*
 * Adds one Kotlin extension per account row to ModelCollector, so a controller can describe the
 * account screen as a sequence of builder blocks. Each call runs its block on a new model and only
 * then adds it, so the id and any data must be set inside the block. A call with an empty block
 * still adds a row, holding whatever defaults the model starts with.
 */
package co.cytetor.auth.account.components

import com.airbnb.epoxy.ModelCollector

/**
 * Creates a new model on each call, applies the builder block to it, then adds it to the
 * collector.
 */
fun ModelCollector.appVersionComponent(modelInitializer: AppVersionComponentModelBuilder.() -> Unit) {
  // A block typed on the builder can run on the model through apply only because each model class
  // implements its builder interface. apply then returns that same configured model to add.
  add(AppVersionComponentModel_().apply(modelInitializer))
}

fun ModelCollector.boldTextRowComponent(modelInitializer: BoldTextRowComponentModelBuilder.() -> Unit) {
  add(BoldTextRowComponentModel_().apply(modelInitializer))
}

fun ModelCollector.currentAccountComponent(modelInitializer: CurrentAccountComponentModelBuilder.() -> Unit) {
  add(CurrentAccountComponentModel_().apply(modelInitializer))
}

fun ModelCollector.dataSaverComponent(modelInitializer: DataSaverComponentModelBuilder.() -> Unit) {
  add(DataSaverComponentModel_().apply(modelInitializer))
}

fun ModelCollector.debugOptionsComponent(modelInitializer: DebugOptionsComponentModelBuilder.() -> Unit) {
  add(DebugOptionsComponentModel_().apply(modelInitializer))
}

fun ModelCollector.deleteAccountComponent(modelInitializer: DeleteAccountComponentModelBuilder.() -> Unit) {
  add(DeleteAccountComponentModel_().apply(modelInitializer))
}

fun ModelCollector.legalLinksComponent(modelInitializer: LegalLinksComponentModelBuilder.() -> Unit) {
  add(LegalLinksComponentModel_().apply(modelInitializer))
}

fun ModelCollector.premiumMembershipComponent(modelInitializer: PremiumMembershipComponentModelBuilder.() -> Unit) {
  add(PremiumMembershipComponentModel_().apply(modelInitializer))
}

fun ModelCollector.settingsComponent(modelInitializer: SettingsComponentModelBuilder.() -> Unit) {
  add(SettingsComponentModel_().apply(modelInitializer))
}

fun ModelCollector.signInSignUpComponent(modelInitializer: SignInSignUpComponentModelBuilder.() -> Unit) {
  add(SignInSignUpComponentModel_().apply(modelInitializer))
}

fun ModelCollector.signOutComponent(modelInitializer: SignOutComponentModelBuilder.() -> Unit) {
  add(SignOutComponentModel_().apply(modelInitializer))
}
