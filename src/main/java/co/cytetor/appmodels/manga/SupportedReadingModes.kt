/*
 * Answers whether a reading mode is supported by looking up its lowercased enum name, and treats a
 * missing key as unsupported.
 */
package co.cytetor.appmodels.manga

data class SupportedReadingModes (
    public val supportedReadingModes: Map<String, Boolean> // key to isSupported
) {
    public fun supports(mode: ReadingMode): Boolean {
        return supportedReadingModes[mode.name.lowercase()] ?: false
    }

    @Suppress("Unused")
    public fun supports(modeOrdinal: Int): Boolean {
        // modeOrdinal must be a valid index into ReadingMode.values(), or the lookup throws.
        return supportedReadingModes[ReadingMode.values()[modeOrdinal].name.lowercase()] ?: false
    }

    /**
     * Checks VERTICAL, SINGLE and SPREAD in that order, and returns VERTICAL when none of them is
     * supported.
     */
    public fun getFallbackSupportedMode(): ReadingMode {
        return if (supports(ReadingMode.VERTICAL)) {
            ReadingMode.VERTICAL
        } else if (supports(ReadingMode.SINGLE)) {
            ReadingMode.SINGLE
        } else if (supports(ReadingMode.SPREAD)) {
            ReadingMode.SPREAD
        } else {
            ReadingMode.VERTICAL
        }
    }
}
