/*
 * Checks how BroadcastTopicDelegate behaves when its in-memory queue overflows. The limit is read
 * from the delegate's MAX_CACHED_QUEUE_SIZE field by reflection, so both tests follow whatever
 * value the class holds. The first test fills the queue to exactly that limit and checks it. It
 * then adds one more entry and expects the queue to be emptied. The second test pushes one message
 * past the limit and expects an empty queue and a call to the registered consumer's reset().
 */
package com.talbero.framework.esb.server;

import com.talbero.framework.portal.Tuple;
import com.talbero.framework.test.BaseTestCase;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import org.jetbrains.annotations.NotNull;

public class BroadcastTopicDelegateSaTestSuite extends BaseTestCase {
  public BroadcastTopicDelegateSaTestSuite(String inS) {
    super(inS);
  }

  /**
   * Subclass that exposes the delegate's _queue field so the test can peek at the head entry.
   */
  private class TestBroadcastTopicDelegate extends BroadcastTopicDelegate {
    public BlockingQueue<Tuple<HashMap<String, Serializable>, Serializable>> getQueue() {
      return _queue;
    }
  }

  public void testHittingInMemoryQueueLimit() throws NoSuchFieldException,
                                                     IllegalAccessException {
    // Get maxCachedQueueSize variable.
    Field maxCachedQueueSizeField = BroadcastTopicDelegate.class.getDeclaredField("MAX_CACHED_QUEUE_SIZE");
    // Lets reflection read the field whatever its access modifier.
    maxCachedQueueSizeField.setAccessible(true);

    TestBroadcastTopicDelegate broadcastTopicDelegate = new TestBroadcastTopicDelegate();
    int maxCachedQueueSize = maxCachedQueueSizeField.getInt(broadcastTopicDelegate);

    int queueEntry;
    // After the loop, queueEntry equals maxCachedQueueSize + 1. With a limit of 3, for example,
    // payloads 1, 2 and 3 are queued and queueEntry ends at 4, ready for the overflowing entry.
    for (queueEntry = 1; queueEntry <= maxCachedQueueSize; queueEntry++) {
      HashMap<String, Serializable> tempMap = new HashMap<String, Serializable>();
      tempMap.put("Key " + String.valueOf(queueEntry),
                  "Value " + String.valueOf(queueEntry));
      broadcastTopicDelegate.accept(tempMap, new Long(queueEntry));
    }
    // Making sure that the queue is already at max cache size.
    assertEquals(maxCachedQueueSize, broadcastTopicDelegate.getQueueCounts());
    // Making sure that the queue contains the first entry.
    Tuple<HashMap<String, Serializable>, Serializable> oldFirstEntry = broadcastTopicDelegate.getQueue().peek();
    // The head still holds payload 1, so filling the queue to its limit has not dropped or
    // reordered anything.
    assertEquals(new Long(1), oldFirstEntry.getSecond());

    // Adding another entry and making sure we delete all entries since we hit the queue size limit.
    HashMap<String, Serializable> tempMap = new HashMap<String, Serializable>();
    tempMap.put("Key " + String.valueOf(queueEntry),
                "Value " + String.valueOf(queueEntry));
    // This is the limit + 1 entry. The assertion below expects the whole queue to be cleared, not
    // just the oldest entry dropped.
    broadcastTopicDelegate.accept(tempMap, new Long(queueEntry));

    assertEquals("Actual size in broadcast delegate: "
                 + broadcastTopicDelegate.getQueueCounts(), 0,
                 broadcastTopicDelegate.getQueueCounts());
  }

  public void testResettingAfterHittingLimit() throws NoSuchFieldException,
                                                      IllegalAccessException {
    BroadcastTopicDelegate broadcastDelegate = new BroadcastTopicDelegate();
    Field maxCachedQueueSizeField = BroadcastTopicDelegate.class.getDeclaredField("MAX_CACHED_QUEUE_SIZE");
    maxCachedQueueSizeField.setAccessible(true);
    int maxCachedQueueSize = maxCachedQueueSizeField.getInt(broadcastDelegate);

    // A one-element array, so the anonymous consumer can change a value the test method reads
    // afterwards.
    final Boolean[] reset = {Boolean.FALSE};
    broadcastDelegate.registerConsumer(new IBroadcastConsumer<Serializable>() {
      @Override
      @NotNull
      public BroadcastTypeEnum supportedType() {
        return BroadcastTypeEnum.DEBUG;
      }

      @Override
      public void consume(Serializable inPayload, @NotNull Map<String, Serializable> inMessageHeaders) {

      }

      @Override
      public void reset() {
        reset[0] = Boolean.TRUE;
      }
    });

    HashMap<String, Serializable> headers = new HashMap<>();
    // Runs from 0 to maxCachedQueueSize inclusive, which is limit + 1 accepts; the last one
    // triggers the overflow handling.
    for (int i = 0; i <= maxCachedQueueSize; i++) {
      broadcastDelegate.accept(headers, "");
    }

    assertTrue(broadcastDelegate.getQueueCounts() == 0);
    // Overflow must also reset each registered consumer, not only clear the queue.
    assertTrue(reset[0]);
  }
}
