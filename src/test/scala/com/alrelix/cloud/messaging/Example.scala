/*
 * Command-line demo that wires a LoggerProcessor and a 100 ms WorkSimulation to an OutputDeclarer
 * and a Propagator that print each call. Every argument becomes one message, which is handed to
 * both processors in order.
 */
package com.alrelix.cloud.messaging

import java.util.{ List => JList }
import scala.concurrent.duration._

/** Plays the runtime for a LoggerProcessor and a WorkSimulation; each argument is tenant:text. */
object Example {
  def main(args: Array[String]): Unit = {
    val declarer = new OutputDeclarer {
      def declareOutputs(stream: Stream, fields: JList[Field]) = println(s"declare $stream $fields")
    }
    val context = new ComponentContext { def getExecutorInstance() = 0; def getTotalExecutors() = 1 }
    val propagator = new Propagator {
      def emit(stream: Stream, anchors: JList[Message], payload: Payload) = println(s"emit $stream $payload anchored to $anchors")
      def ack(input: Message) = println(s"ack $input")
      def fail(input: Message) = println(s"fail $input")
    }
    val processors = Seq(new LoggerProcessor, new WorkSimulation(100.millis))
    // Outputs are declared and init is run for each processor before any message is processed.
    processors.foreach { processor =>
      processor.declareOutputs(declarer)
      processor.init(new java.util.HashMap, context, propagator)
    }
    for (arg <- args) {
      val colon = arg.indexOf(':')
      // Splits on the first colon only: "acme:a:b" gives tenant acme and text "a:b", and an
      // argument with no colon gets a null tenant.
      val message = if (colon < 0) new PubSubMessage(null, arg) else new PubSubMessage(arg.substring(0, colon), arg.substring(colon + 1))
      processors.foreach(_.process(message))
    }
  }
}
