/*
 * Output interface for emitters: it emits payloads tagged with a tenant and anchor lineages, and
 * reports errors. The shorter overloads use DefaultStream.
 */
package com.alrelix.cloud.messaging

import java.util.{List => JList}

trait Collector {
  def emit(stream: Stream, tenantId:String, payload: Payload, messageId: Any, anchors: JList[Lineage]): Unit
  def emit(tenantId:String, payload: Payload, messageId: Any, anchors: JList[Lineage]): Unit = emit(DefaultStream, tenantId, payload, messageId, anchors)
  /**
   * Passes a null message id.
   */
  def emit(tenantId:String, payload: Payload, anchors:JList[Lineage]): Unit = emit(DefaultStream, tenantId, payload, null, anchors)

  def reportError(error:Throwable): Unit
}
