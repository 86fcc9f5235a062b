/*
 * Holds the fixed ids written into analytics events: one enum of button ids, one of screen ids,
 * and a helper that derives an id for a search filter from its display name.
 */
package co.cytetor.analytics

/**
 * The names of the analytics events' properties.
 */
object AnalyticsPropertyValue {
    /**
     * Each constant's id is the string that gets logged, so renaming a constant leaves the logged
     * id unchanged.
     */
    enum class Button(val id: String) {
        BLACK_FRIDAY_PROMO_BANNER("black_friday_promo_banner"),
        BLACK_FRIDAY_PROMO_BANNER_DISMISS("black_friday_promo_banner_dismiss"),
        CHAPTER_GAP_EXPLANATION("chapter_gap_explanation"),
        COPYRIGHTS("copyrights"),
        DATA_SAVER_TOGGLE("data_saver_toggle"),
        DELETE_ACCOUNT("delete_account"),
        DELETE_ACCOUNT_CONFIRM("delete_account_confirm"),
        PREMIUM_MEMBERSHIP("premium_membership"),
        PRIVACY_POLICY("privacy_policy"),
        READ("read"),
        READING_MODE_SINGLE("reading_mode_single"),
        READING_MODE_SPREAD("reading_mode_spread"),
        READING_MODE_VERTICAL("reading_mode_vertical"),
        SETTINGS("settings"),
        SIGN_IN("sign_in"),
        SIGN_OUT("sign_out"),
        SIGN_UP("sign_up"),
        TERMS_OF_SERVICE("terms_of_service"),
        UPGRADE_MONTHLY("upgrade_monthly"),
        UPGRADE_YEARLY("upgrade_yearly"),
        UPGRADE_YEARLY_BF2022("upgrade_yearly_bf2022")
    }

    enum class Screen(val id: String) {
        ACCOUNT_SETTINGS("account_settings"),
        MY_LIST("my_list"),
        READER_SETTINGS("reader_settings"),
        SEARCH_FILTERS("search_filters")
    }

    /**
     * Lowercases, then swaps each space for an underscore: "Slice of Life" becomes
     * "filter_slice_of_life"; tabs and other whitespace are kept as they are.
     */
    fun buildFilterId(filterName: String): String = "filter_" + filterName.lowercase().replace(' ', '_')
}
