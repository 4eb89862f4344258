package com.quadelin.data.remote.exception

/**
 * A response whose error_code is not 0; [message] is the server's error_message, which the screens
 * show.
 */
class ApiException(message: String) : Exception(message)
