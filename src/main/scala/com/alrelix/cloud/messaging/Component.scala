package com.alrelix.cloud.messaging

/**
 * Extends Serializable, so every non-transient field of an implementation must serialize too.
 */
trait Component extends Serializable {
  def declareOutputs(declarer: OutputDeclarer)

  /* Indicates that the component should suspend emitting new messages */
  def suspended(): Unit = ()

  /* Indicates the component can resume emitting messages */
  def resumed(): Unit = ()
}
