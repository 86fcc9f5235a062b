/*
 * Lists the subscription kinds; each constant pairs its name with one fixed product id string.
 */
package co.cytetor.billing

enum class SubscriptionType (val productId: String) {
    MONTHLY                 ("co.cytetor.monthly.499.v1"      ),
    MONTHLY_TEST            ("co.cytetor.monthly.499.test.v1" ),
    YEARLY                  ("co.cytetor.yearly.4999.v1"      ),
    YEARLY_BLACK_FRIDAY     ("co.cytetor.yearly.4999.bf.v1"   );
}
