/*
 * The single endpoint for the home page, which MangaRepository.home wraps.
 */
package co.cytetor.network

import co.cytetor.networkmodels.home.HomeResponse
import retrofit2.Response
import retrofit2.http.GET

interface HomeApiInterface {
    @GET("v1/home")
    suspend fun home(): Response<HomeResponse>
}
