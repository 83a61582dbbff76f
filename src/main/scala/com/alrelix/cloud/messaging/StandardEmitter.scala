package com.alrelix.cloud.messaging

// Emitter that declares the standard payload fields as its outputs
trait StandardEmitter extends Emitter { 
  /**
   * Final, so outputs are always the three standard fields on DefaultStream.
   */
  final def declareOutputs(declarer:OutputDeclarer) = declarer.declareOutputs(Message.standardFields)
}
