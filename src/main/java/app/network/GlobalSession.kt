package app.network

/**
 * Token and user id shared process-wide; both start empty.
 */
object GlobalSession {
    var currentToken: String = ""
    var currentUserId: String = ""
}
