package co.cytetor.network

/**
 * Holds no call yet: every endpoint of the API belongs to one of the other repositories.
 */
class NetworkRepository
