/*
 * Declares output field lists per stream; the one-argument form targets DefaultStream.
 */
package com.alrelix.cloud.messaging

import java.util.{ List => JList }

trait OutputDeclarer {

  def declareOutputs(stream: Stream, fields: JList[Field])

  def declareOutputs(fields: JList[Field]): Unit = declareOutputs(DefaultStream, fields)
}
