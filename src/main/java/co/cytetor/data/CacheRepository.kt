package co.cytetor.data

/**
 * Registered alone in the data module; no caller reads any cache yet.
 */
class CacheRepository
