/*
 * Wraps the current-user call in handleRetrofitResponseFunc, so failures come back as
 * Resource.Error, not exceptions.
 */
package co.cytetor.network

import co.cytetor.networkmodels.User
import co.cytetor.util.Resource

class UserRepository {
    private var client: UserApiInterface = CytetorApiService.userApi

    suspend fun currentUser(): Resource<User> = handleRetrofitResponseFunc {
        client.currentUser()
    }
}
