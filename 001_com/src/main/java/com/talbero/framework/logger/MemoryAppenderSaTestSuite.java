/*
 * Checks MemoryAppender storage, its eviction at the cap and the copying in getEvents. Mock events
 * serve only as distinct objects that the appender stores.
 */
package com.talbero.framework.logger;

import java.util.Arrays;

import org.apache.log4j.spi.LoggingEvent;
import org.easymock.EasyMock;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class MemoryAppenderSaTestSuite {

  @Test
  public void testAppend() {
    MemoryAppender appender = new MemoryAppender();
    LoggingEvent event = EasyMock.createMock(LoggingEvent.class);
    // append is protected, and the test calls it directly because it shares the package.
    appender.append(event);
    assertTrue(appender._events.contains(event));
  }

  @Test
  public void testMaxEvents() {
    MemoryAppender appender = new MemoryAppender(3);
    LoggingEvent eventA = EasyMock.createMock(LoggingEvent.class);
    LoggingEvent eventB = EasyMock.createMock(LoggingEvent.class);

    appender.append(eventA);
    appender.append(eventA);
    appender.append(eventA);
    appender.append(eventA);

    assertEquals(3, appender._maxEvents);
    assertEquals(3, appender._events.size());

    // Four eventA appends leave three, and eventB then evicts the oldest eventA, giving A, A, B.
    appender.append(eventB);

    assertEquals(3, appender._events.size());

    assertEquals(Arrays.asList(eventA,eventA,eventB), appender._events);
  }

  @Test
  public void testGetEvents() {
    MemoryAppender appender = new MemoryAppender();
    // Confirms getEvents returns a separate list rather than the internal one.
    assertNotSame(appender.getEvents(), appender._events);
  }
}
