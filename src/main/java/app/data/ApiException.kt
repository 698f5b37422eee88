/*
 * An IOException that also carries an integer code alongside its message.
 */
package app.data

import java.io.IOException

/**
 * Open, so subclasses can narrow the failure while keeping code.
 */
open class ApiException(val code: Int, message: String) : IOException(message)
