/*
 * Defines a partition slot that checks its bounds when built, plus contracts for publishing
 * messages to a stream (blocking, with a substitute payload, or asynchronously) and for reading a
 * partition from an offset and acknowledging items.
 */
package com.alrelix.cloud.messaging

import scala.concurrent.Future

case class Partition(val index: Int, val outOf: Int) {
  // Checked first, so Partition(0, 0) or Partition(-1, -5) throws IndexOutOfBoundsException. Valid
  // range: 0 <= index < outOf.
  if (index >= outOf)
    throw new IndexOutOfBoundsException(s"the partition index '$index' is outside of the total '$outOf'")
  // Reached only when index < outOf <= 0, so Partition(-3, 0) fails here.
  if (outOf <= 0)
    throw new IllegalArgumentException(s"the total partition count '$outOf' must be a counting number")
  // Reached only for a positive total, e.g. Partition(-1, 4).
  if (index < 0)
    throw new IllegalArgumentException(s"the partition index '$index' must be a whole number")
}

trait Publisher {

  def publish(stream: Stream, message: Message): Unit

  def publishWithAltPayload(stream: Stream, message: Message, payload: java.util.List[_]): Unit

  def publishAsync(stream: Stream, message: Message): Future[_]

  def close(): Unit
}

trait Subscriber {

  def next(partition: Partition, offset: Int, limit: Int): Future[Message]

  def ack(item: String): Future[_]
}
