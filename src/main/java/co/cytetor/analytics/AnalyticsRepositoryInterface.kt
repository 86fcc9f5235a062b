package co.cytetor.analytics

/**
 * The data that analytics reads; nothing reads any yet.
 */
interface AnalyticsRepositoryInterface
