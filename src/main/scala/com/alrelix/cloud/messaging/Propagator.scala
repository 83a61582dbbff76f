/*
 * Lets a processor emit payloads anchored to input messages and ack or fail inputs; the overloads
 * route to DefaultStream.
 */
package com.alrelix.cloud.messaging

import java.util.{List => JList}

trait Propagator {

  def emit(stream: Stream, anchors:JList[Message], payload: Payload): Unit
  def emit(anchors:JList[Message], payload: Payload): Unit = {
    emit(DefaultStream, anchors, payload)
  }
  def emit(anchor:Message, payload: Payload): Unit = emit(List(anchor), payload)

  def ack(input:Message)

  def fail(input:Message)
}
