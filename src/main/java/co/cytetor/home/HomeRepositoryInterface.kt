package co.cytetor.home

/**
 * The data the home page reads; no caller reads any yet.
 */
interface HomeRepositoryInterface
