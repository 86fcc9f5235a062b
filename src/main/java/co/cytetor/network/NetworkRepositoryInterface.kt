package co.cytetor.network

/**
 * The network settings and state; no caller reads any yet.
 */
interface NetworkRepositoryInterface
