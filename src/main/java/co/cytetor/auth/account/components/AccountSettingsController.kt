/*
 * Builds a list of one row, the data saver row, under the fixed id dataSaver.
 */
package co.cytetor.auth.account.components

import com.airbnb.epoxy.EpoxyController

/**
 * Builds the account settings list.
 */
class AccountSettingsController : EpoxyController() {

  override fun buildModels() {
    dataSaverComponent {
      id("dataSaver")
    }
  }
}
