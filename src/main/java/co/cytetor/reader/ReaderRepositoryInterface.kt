package co.cytetor.reader

/**
 * The data the reader reads; no caller reads any yet.
 */
interface ReaderRepositoryInterface
