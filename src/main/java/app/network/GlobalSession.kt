/*
 * Holds the current token and user id in process-wide mutable fields, both empty strings until a
 * setter runs.
 */
package app.network

object GlobalSession {
    private var currentToken: String = ""
    private var currentUserId: String = ""

    fun getCurrentToken(): String = currentToken

    fun setCurrentToken(token: String) {
        currentToken = token
    }

    fun getCurrentUserId(): String = currentUserId

    fun setCurrentUserId(userId: String) {
        currentUserId = userId
    }
}
