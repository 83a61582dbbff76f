/*
 * Sealed Payload has two direct subtypes here: GenericPayload, read by index or field, and
 * StandardPayload with three fixed fields.
 */
package com.alrelix.cloud.messaging

import java.util.{ List => JList }

sealed trait Payload

// Wrapper for Values
trait GenericPayload extends Payload {
  def getValues(): JList[_]
  def getValue(i: Int): Any
  def getValue(field: Field): Any
}

// Standard fields Payload
case class StandardPayload(contentType: String, content: Any, idempotentKey: Any) extends Payload
