/*
 * One callback for a tap on the middle of the paged reader; it passes no tap position.
 */
package co.cytetor.reader

/**
 * Told when the middle of the paged reader is tapped.
 */
interface CenterTapHandler {
    fun onCenterTap()
}
