/*
 * SINGLE has ordinal 0, SPREAD 1 and VERTICAL 2.
 */
package co.cytetor.appmodels.manga

/**
 * The reader's modes; their ordinals are stored and compared, so the order must not change.
 */
enum class ReadingMode {
    SINGLE,
    SPREAD,
    VERTICAL
}
