/*
 * Holds one name string; instances with identical names compare equal and hash alike.
 */
package com.alrelix.cloud.messaging

case class Stream(name: String)
