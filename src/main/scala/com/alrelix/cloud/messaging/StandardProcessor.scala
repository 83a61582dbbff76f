/*
 * Processors fixed to declare the three standard payload fields as output.
 */
package com.alrelix.cloud.messaging

trait StandardProcessor extends Processor {
  final def declareOutputs(declarer: OutputDeclarer) = declarer.declareOutputs(Message.standardFields)
}
