/*
 * Records provenance: names, parent lineages (empty by default) and creation time in milliseconds.
 */
package com.alrelix.cloud.messaging

import java.util.{ ArrayList => JArrayList }
import java.util.{ List => JList }

case class Lineage(compoenentName: String, topologyName: String, parents: JList[Lineage] = new JArrayList[Lineage](), timeStamp: Long = System.currentTimeMillis())
