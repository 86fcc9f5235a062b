package co.cytetor.network

/**
 * The data notifications read; no caller reads any yet.
 */
interface NotificationsRepositoryInterface
