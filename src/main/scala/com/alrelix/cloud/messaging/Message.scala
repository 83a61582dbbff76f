/*
 * Defines the message contract and the flat value layout its helpers share. asValues writes
 * payload values, then tenant id, then a lineage slot; buildStandardPayload reads positions 0 to 2
 * back; toGenericPayload keeps that order; toJson feeds toString.
 */
package com.alrelix.cloud.messaging

import java.util.{ ArrayList => JArrayList }
import java.util.{ List => JList }
import scala.collection.JavaConverters._
import scala.util.parsing.json.JSONArray
import scala.util.parsing.json.JSONObject

trait Message {
  def getStream(): Stream
  def getTenantId(): String
  def getPayload(): GenericPayload
  /**
   * Rebuilt from the payload's values on every call, so those values must start with the three
   * standard fields.
   */
  def getStandardPayload(): StandardPayload = Message.buildStandardPayload(getPayload().getValues())
  def getLineage(): Lineage

  override def toString(): String = Message.toJson(this).toString
}

object Message {
  object TenantIdField extends Field("tenantId")
  object ContentTypeField extends Field("contentType")
  object ContentField extends Field("content")
  object IdempotentKeyField extends Field("idempotentKey")
  object LineageField extends Field("lineage")

  val standardFields: JList[Field] = List(ContentTypeField, ContentField, IdempotentKeyField)
  val headerFields: JList[Field] = List(TenantIdField, LineageField)

  /**
   * Needs at least three values or get throws, and a non-String at index 0 fails the cast. Later
   * values, such as tenant id, are ignored.
   */
  def buildStandardPayload(values: JList[_]): StandardPayload = {
    val contentType = values.get(0).asInstanceOf[String]
    val content = values.get(1)
    val idempotentKey = values.get(2)
    StandardPayload(contentType, content, idempotentKey)
  }

  def asValues(tenantId: String, payload: Payload, lineage: Lineage): JList[_] = {
    // First Insert Payload fields
    val values = payload match {
      // A standard payload yields [contentType, content, idempotentKey, tenantId, null], five
      // slots, which matches the preset capacity.
      case std: StandardPayload => {
        val values = new JArrayList[Any](standardFields.size + headerFields.size)
        values.add(std.contentType)
        values.add(std.content)
        values.add(std.idempotentKey)
        values
      }
      case gen: GenericPayload => {
        val orig = gen.getValues()
        val values = new JArrayList[Any](orig.size + headerFields.size)
        values.addAll(orig)
        values
      }
    }
    values.add(tenantId)
    // Lineage slot is left empty
    values.add(null)
    values
  }

  def toGenericPayload(std: StandardPayload): GenericPayload = new GenericPayload() {
    private val values = new JArrayList[Any](standardFields.size)
    values.add(std.contentType)
    values.add(std.content)
    values.add(std.idempotentKey)

    def getValues(): JList[_] = values

    def getValue(i: Int): Any = values.get(i)

    // Only the three standard fields match; any other Field, such as TenantIdField, throws
    // MatchError.
    def getValue(field: Field): Any = field match {
      case ContentTypeField   => values.get(0)
      case ContentField       => values.get(1)
      case IdempotentKeyField => values.get(2)
    }
  }

  def toJson(message: Message): JSONObject = toJson(message, message.getPayload().getValues())

  def toJson(message: Message, values: JList[_]): JSONObject = {
    // Nulls become the string "null", so ["text", null, 7] renders as ["text", "null", 7]; lineage
    // is not written.
    val nullSafe = values.asScala.map { x => if (x == null) "null" else x }.toList
    val payload = new JSONArray(nullSafe)
    val tenantId = message.getTenantId()
    val tenantIdJson = if (tenantId == null) "null" else tenantId
    new JSONObject(Map("tenantId" -> tenantIdJson, "payload" -> payload))
  }
}
