/*
 * Wraps one name string; as a case class, equal names give equal values.
 */
package com.alrelix.cloud.messaging

case class Field(name: String)
