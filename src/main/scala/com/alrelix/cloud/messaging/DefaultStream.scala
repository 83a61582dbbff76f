/*
 * Shared default stream, a Stream built with a null argument.
 */
package com.alrelix.cloud.messaging

object DefaultStream extends Stream(null)
