package com.zendelia.miraclekeyboard.net

/**
 * A response whose code is not 200, thrown by preProcessData. The message is the response's msg,
 * which ErrorMessageUtil hands to the user.
 */
class ApiException(val code: Int, msg: String) : RuntimeException(msg)
