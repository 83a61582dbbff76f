/*
 * Lets subclasses handle one message at a time through simpleProcess, while process reports each
 * outcome to the Propagator stored by init, so init must run before process. The lifecycle hooks
 * are fixed no-ops. LoggerProcessor prints the tenant and payload, and WorkSimulation sleeps; both
 * pass the standard payload on unchanged.
 */
package com.alrelix.cloud.messaging

import scala.concurrent.duration.Duration

case class FailProcessing(message: String) extends Exception(message)

abstract class SimpleProcessor extends StandardProcessor {
  @transient
  var propogator: Propagator = _

  final def init(conf: java.util.Map[_, _], context: ComponentContext, propogator: Propagator) {
    this.propogator = propogator
    initialize(conf, context)
  }

  // Emits the result (if any) and acks; a FailProcessing fails the message instead.
  final def process(message: Message) = {
    try {
      val output = simpleProcess(message)
      if (output != null)
        propogator.emit(message, output)
      propogator.ack(message)
    } catch {
      case _: FailProcessing =>
        propogator.fail(message)
    }
  }

  def initialize(conf: java.util.Map[_, _], context: ComponentContext) = {}

  @throws(classOf[FailProcessing])
  def simpleProcess(message: Message): Payload

  final override def suspended() = {}

  final override def resumed() = {}

  final override def shutdown() = {}
}

class LoggerProcessor extends SimpleProcessor {
  @throws(classOf[FailProcessing])
  override def simpleProcess(message: Message) = {
    val payload: Payload = message.getStandardPayload
    val tenant = message.getTenantId
    println(s"tenant = $tenant, $payload")
    payload
  }
}

class WorkSimulation(val delay: Duration) extends SimpleProcessor {

  @throws(classOf[FailProcessing])
  override def simpleProcess(message: Message) = {
    val payload: Payload = message.getStandardPayload
    // Blocks the calling thread for the delay, truncated to whole milliseconds.
    Thread.sleep(delay.toMillis)
    payload
  }
}
