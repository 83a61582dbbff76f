/*
 * Supplies a List factory that copies Scala varargs into an ArrayList and returns an unmodifiable
 * Java view of it.
 */
package com.alrelix.cloud

package object messaging {

  object List {

    def apply[T](objects: T*) = {
      val array = new java.util.ArrayList[T](objects.size)
      objects.foreach(array.add(_))
      java.util.Collections.unmodifiableList(array)
    }
  }

}
