/*
 * Two constants: ASC has ordinal 0 and DESC has ordinal 1.
 */
package co.cytetor.appmodels.manga

/**
 * Order of a chapter list: ascending or descending chapter number.
 */
enum class Order {
    ASC,
    DESC
}
