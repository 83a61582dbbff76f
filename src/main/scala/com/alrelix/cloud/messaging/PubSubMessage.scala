/*
 * Wraps a tenant id and text as a Message whose standard and generic payloads are built once, at
 * construction; stream and lineage are always null.
 */
package com.alrelix.cloud.messaging

class PubSubMessage(tenantId: String, message: String) extends Message {

  val standardPayload = new StandardPayload("test", message, message)
  val genericPayload = Message.toGenericPayload(standardPayload)

  override def getStream(): Null = null

  override def getTenantId(): String = tenantId

  override def getPayload(): GenericPayload = genericPayload

  override def getStandardPayload(): StandardPayload = standardPayload

  override def getLineage(): Lineage = null
}
