/*
 * Subclasses supply both strings; Tag holds no state of its own.
 */
package co.cytetor.appmodels.manga

/**
 * A checkable filter chip: type is the filter's value, name its label.
 */
abstract class Tag {
    abstract val type: String
    abstract val name: String
}
