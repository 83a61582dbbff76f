package com.alrelix.cloud.messaging

import java.util.{ Map => JMap }

/**
 * Source component; shutdown defaults to a no-op, while next, ack and fail must be implemented.
 */
trait Emitter extends Component {
  def init(conf: JMap[_,_], context: ComponentContext, collector: Collector)

  /**
   * Called when an emitter is going to be shutdown.
   */
  def shutdown(): Unit = ()

  /**
   * This method is called when this emitter is requested to emit a new tuple
   */
  def next(): Unit

  /**
   * Acknowledgement and failure of emitted messages
   */
  def ack(messageId: Any)
  def fail(messageId: Any)
}
