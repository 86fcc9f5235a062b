package co.cytetor.auth.account

import androidx.lifecycle.ViewModel

/**
 * The account settings page's view model. The data saver row reads and writes its setting itself.
 */
class AccountSettingsViewModel : ViewModel()
