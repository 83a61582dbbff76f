package com.alrelix.cloud.messaging

import java.util.{ Map => JMap }

/**
 * shutdown defaults to a no-op; init supplies the Propagator used for emit, ack and fail.
 */
trait Processor extends Component {

  def init(conf: JMap[_,_], context: ComponentContext, propogator: Propagator)

  /**
   * Called when a processor is going to be shutdown.
   */
  def shutdown(): Unit = ()

  /**
   * This method is called when this processor receives messages to process
   */
  def process(message: Message): Unit

}
