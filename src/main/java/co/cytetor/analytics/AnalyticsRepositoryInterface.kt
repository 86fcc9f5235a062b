package co.cytetor.analytics

/**
 * The data that analytics reads; no job reads any yet.
 */
interface AnalyticsRepositoryInterface
