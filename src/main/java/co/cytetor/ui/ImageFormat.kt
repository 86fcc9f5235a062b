/*
 * Defines three fixed image formats with no attached data or behaviour.
 */
package co.cytetor.ui

enum class ImageFormat {
    SMALL,
    LARGE,
    FULL_WIDTH,
}
