package co.cytetor.networkmodels.manga

/**
 * Defines the separator type.
 */
enum class SeparatorType {
    SEPARATOR_CHAPTER_GAP,
    SEPARATOR_PREMIUM_NOTICE, SEPARATOR_ALC_NOTICE,
    /**
     * Should be used as a backup when the local app version doesn't know what to do with a separator.
     */
    SEPARATOR_UNKNOWN
}
