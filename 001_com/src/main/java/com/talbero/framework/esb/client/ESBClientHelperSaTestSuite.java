/*
 * JUnit 3 style tests for the URL parsing in ESBClientHelper. They cover failover list extraction
 * with and without trailing options, and numeric IP conversion for a resolvable host, an unknown
 * host and a string that is not a URL. They also check upper-case scheme handling across the
 * well-formed check, the split and the conversion. The unknown-host case relies on name resolution
 * failing in the test environment.
 */
package com.talbero.framework.esb.client;

import java.util.Arrays;

import junit.framework.TestCase;

import org.junit.Assert;

public class ESBClientHelperSaTestSuite extends TestCase {


  public void testESBClientParse() {
    // The query string after the closing bracket must be dropped, and an entry without a scheme is
    // still kept as is.
    Assert.assertArrayEquals(Arrays.asList("tcp://localhost:61616", "192.168.0.0:1234").toArray(),
            ESBClientHelper.extractFailoverUrl("failover:(tcp://localhost:61616,192.168.0.0:1234)?useExponentialBackOff=false").toArray());

    Assert.assertArrayEquals(Arrays.asList("tcp://localhost:61616", "192.168.0.0:1234").toArray(),
            ESBClientHelper.extractFailoverUrl("failover:(tcp://localhost:61616,192.168.0.0:1234)").toArray());
  }

  public void testConvertToNumericIP(){
    String hostAndPort = ESBClientHelper.convertToNumericIP("tcp://localhost:61616");
    assertNotNull(hostAndPort);
    assertFalse(hostAndPort.contains("localhost"));
    assertTrue(hostAndPort.endsWith("_61616"));

    hostAndPort = ESBClientHelper.convertToNumericIP("tcp://thisIsNotValidHost:61616");
    // Compares references, so this relies on the returned empty string being the same object as
    // the literal, not merely an equal one.
    assertTrue(hostAndPort == ""); // will return empty, not null

    hostAndPort = ESBClientHelper.convertToNumericIP("ThisIsInvalidInput");
    assertTrue(hostAndPort == null);
  }

  /**
   * The URL pattern ignores case, so an upper-case scheme that passes the well-formed check must
   * also be split into scheme, host and port.
   */
  public void testExtractTcpHostAndPortUpperCaseScheme() {
    assertTrue(ESBClientHelper.checkWellFormedURL("TCP://127.0.0.1:61616"));
    String[] parts = ESBClientHelper.extractTcpHostAndPort("TCP://127.0.0.1:61616");
    assertNotNull(parts);
    assertEquals("127.0.0.1", parts[1]);
    assertEquals("61616", parts[2]);
    // The IP literal needs no name lookup, so the result only depends on the dot replacement.
    assertEquals("127_0_0_1_61616", ESBClientHelper.convertToNumericIP("TCP://127.0.0.1:61616"));
  }
}
