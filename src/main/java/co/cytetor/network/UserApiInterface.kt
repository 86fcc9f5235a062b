/*
 * One endpoint returning the signed-in user, wrapped by UserRepository.
 */
package co.cytetor.network

import co.cytetor.networkmodels.User
import retrofit2.Response
import retrofit2.http.GET

interface UserApiInterface {
    @GET("v1/me")
    suspend fun currentUser(): Response<User>
}
