/*
 * Talks to the stub server over a plain HttpURLConnection, apart from the app's own client. signUp
 * must run first. It keeps the token that later calls send as a bearer header, and it writes that
 * token and the uuid into the app's preferences.
 */
package co.cytetor

import co.cytetor.util.SharedPreferencesManager
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * A test's account on the API stand-in: signs up there, hands its token and uuid to the app
 * (signed in), and calls the stand-in as that account for the test's own setup and checks.
 */
class StandInAccount(private val server: StubServer) {
    private var token: String? = null

    fun signUp(email: String = "reader@example.com") {
        val answer = post("v1/auth/sign-up", """{"username":"reader","email":"$email","password":"secret1","newsletter_opt_in":false}""")
        // Token and uuid are taken from the raw JSON by regex. If the answer lacks them, as when
        // sign-up is refused, !! throws and the test fails.
        token = Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
        val userUuid = Regex("\"uuid\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
        SharedPreferencesManager(RuntimeEnvironment.getApplication()).apply {
            writeAuthToken(token!!)
            writeUserUuid(userUuid)
        }
    }

    fun get(path: String) = request("GET", path, null)

    fun post(path: String, body: String = "{}") = request("POST", path, body)

    private fun request(method: String, path: String, body: String?): String {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // A status of 400 or above reads the error stream, so error bodies come back as text
        // instead of an exception. The status code itself is not returned.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return stream.bufferedReader().readText()
    }
}
