/*
 * JUnit tests for PubSubMessage and the Message helpers: tenant and payload accessors, JSON
 * rendering, the conversion between StandardPayload and its generic form, and flattening into
 * value lists.
 */
package com.alrelix.cloud.messaging

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import Message._
import scala.collection.JavaConverters._

class MessageTest {
  val hello = new PubSubMessage("acme", "hello")
  val payload = StandardPayload("test", "hello", "hello")

  @Test def pubSubMessageCarriesTenantAndBothPayloads(): Unit = {
    assertEquals("acme", hello.getTenantId())
    assertEquals(payload, hello.getStandardPayload())
    assertEquals(List("test", "hello", "hello"), hello.getPayload().getValues())
  }

  /**
   * Null values, the tenant included, render as the quoted string "null", not as JSON null.
   */
  @Test def rendersJsonWithNullsQuoted(): Unit = {
    assertEquals("""{"tenantId" : "acme", "payload" : ["test", "hello", "hello"]}""", hello.toString)
    assertEquals("""{"tenantId" : "null", "payload" : ["a", "null"]}""",
      Message.toJson(new PubSubMessage(null, "x"), List("a", null)).toString())
  }

  @Test def genericPayloadReadsStandardFieldsOnly(): Unit = {
    val generic = toGenericPayload(payload)
    assertEquals("hello", generic.getValue(1))
    // standardFields lists the fields in the same order as the payload's positional values.
    assertEquals(Seq("test", "hello", "hello"), standardFields.asScala.map(generic.getValue(_: Field)))
    // TenantIdField is not a payload field, so looking it up throws MatchError.
    assertThrows(classOf[MatchError], () => generic.getValue(TenantIdField))
  }

  /**
   * Values come out as payload values, then the tenant, then one null for a null lineage, whether
   * the payload is standard or generic.
   */
  @Test def flattensPayloadThenTenantThenEmptyLineage(): Unit = {
    assertEquals(List("test", "hello", "hello", "acme", null), asValues("acme", payload, null))
    val generic = toGenericPayload(StandardPayload("t", 1, 2))
    assertEquals(List("t", 1, 2, "beta", null), asValues("beta", generic, null))
  }

  /**
   * getStandardPayload rebuilds the payload from the generic values; two values are too few for
   * buildStandardPayload.
   */
  @Test def buildsStandardPayloadFromGenericValues(): Unit = {
    val message = new Message {
      def getStream() = DefaultStream
      def getTenantId() = "acme"
      def getPayload() = toGenericPayload(StandardPayload("t", 1, 2))
      def getLineage() = null
    }
    assertEquals(StandardPayload("t", 1, 2), message.getStandardPayload())
    assertThrows(classOf[IndexOutOfBoundsException], () => buildStandardPayload(List("t", 1)))
  }
}
