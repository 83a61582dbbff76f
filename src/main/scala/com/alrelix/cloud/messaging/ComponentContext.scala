/*
 * Abstract interface reporting one executor's instance number and the total executor count.
 */
package com.alrelix.cloud.messaging

trait ComponentContext {
  def getExecutorInstance(): Int
  def getTotalExecutors(): Int
}
