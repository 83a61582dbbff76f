/*
 * JUnit tests that drive message-processing components through a Recorder, which implements
 * Propagator, Collector and OutputDeclarer and appends emit, ack, fail and declareOutputs calls as
 * tuples to one buffer. Each test builds components, runs declareOutputs, init through started, or
 * process, then compares the whole buffer with the expected sequence. JUnit creates a fresh test
 * instance per method by default, so each test starts with an empty recorder.
 */
package com.alrelix.cloud.messaging

import java.io._
import java.util.{ List => JList }
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import scala.collection.mutable.ListBuffer
import scala.concurrent.duration._

/** Plays the runtime's part: records what components declare, emit, ack and fail. */
class Recorder extends Propagator with Collector with OutputDeclarer {
  /**
   * Holds Any because entries differ in shape: "emit" 4-tuples, "ack" or "fail" pairs, untagged
   * 5-tuples from the Collector emit and untagged (stream, fields) pairs.
   */
  val calls = ListBuffer[Any]()
  def emit(stream: Stream, anchors: JList[Message], payload: Payload) = calls += (("emit", stream, anchors, payload))
  def ack(input: Message) = calls += (("ack", input))
  def fail(input: Message) = calls += (("fail", input))
  /**
   * Recorded without a tag, which keeps Collector emits apart from Propagator emits in the buffer.
   */
  def emit(stream: Stream, tenantId: String, payload: Payload, messageId: Any, anchors: JList[Lineage]) =
    calls += ((stream, tenantId, payload, messageId, anchors))
  /**
   * Errors are dropped, so they never appear in calls.
   */
  def reportError(error: Throwable) = ()
  def declareOutputs(stream: Stream, fields: JList[Field]) = calls += ((stream, fields))
}

class ComponentTest {
  val recorder = new Recorder
  val hello = new PubSubMessage("acme", "hello")
  val payload = hello.getStandardPayload()
  val context = new ComponentContext { def getExecutorInstance() = 0; def getTotalExecutors() = 1 }

  /**
   * Runs init with an empty config, the one-executor context and the recorder, then returns the
   * processor with its own type so tests can call process on it.
   */
  def started[P <: Processor](processor: P): P = { processor.init(new java.util.HashMap, context, recorder); processor }

  /**
   * Partition(-1, -5) throws IndexOutOfBoundsException, while the two IllegalArgumentException
   * cases are told apart by message: total 0 names total and total 2 names index.
   */
  @Test def partitionChecksIndexRangeFirst(): Unit = {
    assertEquals(1, Partition(1, 2).index)
    assertThrows(classOf[IndexOutOfBoundsException], () => Partition(-1, -5))
    assertTrue(assertThrows(classOf[IllegalArgumentException], () => Partition(-1, 0)).getMessage.contains("total"))
    assertTrue(assertThrows(classOf[IllegalArgumentException], () => Partition(-1, 2)).getMessage.contains("index"))
  }

  /**
   * Both components must declare one output on DefaultStream with the same three standard fields;
   * the empty bodies only complete the anonymous emitter.
   */
  @Test def standardComponentsDeclareStandardFields(): Unit = {
    new LoggerProcessor().declareOutputs(recorder)
    new StandardEmitter {
      def init(conf: java.util.Map[_, _], context: ComponentContext, collector: Collector) = ()
      def next() = ()
      def ack(messageId: Any) = ()
      def fail(messageId: Any) = ()
    }.declareOutputs(recorder)
    val fields = List(Message.ContentTypeField, Message.ContentField, Message.IdempotentKeyField)
    assertEquals(Seq((DefaultStream, fields), (DefaultStream, fields)), recorder.calls)
  }

  /**
   * "none" returns null, "fail" throws FailProcessing, "boom" throws IllegalStateException and
   * other content is echoed. The expected calls show an echo is emitted anchored to its input and
   * then acked, null is acked with no emit, FailProcessing becomes a fail, and other exceptions
   * propagate with nothing recorded.
   */
  @Test def simpleProcessorEmitsAcksOrFails(): Unit = {
    val processor = started(new SimpleProcessor {
      def simpleProcess(message: Message) = message.getStandardPayload().content match {
        case "none" => null
        case "fail" => throw FailProcessing("fail")
        case "boom" => throw new IllegalStateException
        case _      => message.getStandardPayload()
      }
    })
    val (none, fail, boom) = (new PubSubMessage("a", "none"), new PubSubMessage("a", "fail"), new PubSubMessage("a", "boom"))
    Seq(hello, none, fail).foreach(processor.process)
    assertThrows(classOf[IllegalStateException], () => processor.process(boom))
    assertEquals(Seq(("emit", DefaultStream, List(hello), payload), ("ack", hello), ("ack", none), ("fail", fail)), recorder.calls)
  }

  @Test def loggerPrintsTenantAndPayload(): Unit = {
    val out = new ByteArrayOutputStream
    // Console.withOut captures what process prints: the tenant, then the payload's toString.
    scala.Console.withOut(out)(started(new LoggerProcessor).process(hello))
    assertEquals("tenant = acme, StandardPayload(test,hello,hello)" + System.lineSeparator, out.toString)
    assertEquals(("emit", DefaultStream, List(hello), payload), recorder.calls.head)
  }

  /**
   * The processor is serialized after init and the deserialized copy is initialised again before
   * processing; elapsed time must reach at least the 50 ms delay.
   */
  @Test def workSimulationDelaysAndSurvivesSerialization(): Unit = {
    val bytes = new ByteArrayOutputStream
    new ObjectOutputStream(bytes).writeObject(started(new WorkSimulation(50.millis)))
    val copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray)).readObject.asInstanceOf[WorkSimulation]
    val start = System.nanoTime
    started(copy).process(hello)
    assertTrue(System.nanoTime - start >= 50.millis.toNanos)
    assertEquals(Seq(("emit", DefaultStream, List(hello), payload), ("ack", hello)), recorder.calls)
  }

  /**
   * The shorter overloads reach the full emit with DefaultStream, and without a message id they
   * pass null. The list built with List rejects add.
   */
  @Test def collectorOverloadsUseDefaultStream(): Unit = {
    val anchors = List(Lineage("component", "topology"))
    recorder.emit("acme", payload, anchors)
    recorder.emit("acme", payload, 7, anchors)
    assertEquals(Seq((DefaultStream, "acme", payload, null, anchors), (DefaultStream, "acme", payload, 7, anchors)), recorder.calls)
    assertThrows(classOf[UnsupportedOperationException], () => anchors.add(anchors.get(0)))
  }
}
