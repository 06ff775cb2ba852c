/*
 * Tests that the process holds at most one Hazelcast instance, that it carries the name from the
 * required configuration, and which configuration it ends up with depending on whether persistence
 * or the cache lifecycle creates it. setUp and tearDown both check that no more than one instance
 * exists. Most tests only create an instance when none exists yet. Once an instance is present,
 * they skip the creation step, and only their unguarded checks run. The memcache and REST tests
 * expect the local port 5701 not to serve those protocols.
 */
package com.talbero.cache.hazelcast;

import com.hazelcast.config.Config;
import com.hazelcast.core.HazelcastInstance;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.FrameworkTestUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

import org.jetbrains.annotations.NotNull;

/**
 * Test cases for {@linkplain com.talbero.cache.hazelcast.HazelcastUtils}.
 */
public class HazelcastUtilsSaTestSuite extends BaseTestCase {

  //
  // Constructors
  //

  public HazelcastUtilsSaTestSuite(String inS) {
    super(inS);
  }

  //
  // Public Methods (Implementation of Test)
  //

  @Override
  public void setUp() throws Exception {
    super.setUp();
    // Runs after the base setup, so a leftover second instance fails this test before its body
    // starts.
    ensureHazelcastSanity();
  }

  @Override
  public void tearDown() throws Exception {
    super.tearDown();
    // Checked again after the base teardown to catch a test that left more than one instance
    // behind.
    ensureHazelcastSanity();
  }

  public void testHibernateCacheInstance() throws Exception {
    final Set<HazelcastInstance> allHazelcastInstances = HazelcastUtils.getAllHazelcastInstances();
    if (allHazelcastInstances.isEmpty()) {
      // Persistence creates the instance only when none exists; otherwise the test just verifies
      // the existing one.
      PersistenceUtils.getSessionFactory(); // double check hibernate making its cache
    }
    ensureCacheIsProperlyInitialized();
  }

  public void testLifeCycleInstance() throws Exception {
    final Set<HazelcastInstance> allHazelcastInstances = HazelcastUtils.getAllHazelcastInstances();
    if (allHazelcastInstances.isEmpty()) {
      FrameworkTestUtils.initCacheIfNeeded(); // double check lifecyle making its cache
    }
    // Whichever path created the instance, exactly one must exist, and it must carry the required
    // name.
    ensureCacheIsProperlyInitialized();
  }

  public void testMemcacheClientAccess() {
    final Set<HazelcastInstance> allHazelcastInstances = HazelcastUtils.getAllHazelcastInstances();
    if (allHazelcastInstances.isEmpty()) {
      // When an instance already exists, this whole block is skipped and the test passes without
      // contacting the port.
      PersistenceUtils.getSessionFactory(); // double check hibernate making its cache
      try {
        // A successful set and get reaches fail(). A failed memcache operation arrives through the
        // future as ExecutionException or InterruptedException, which counts as a pass. An
        // IOException from building the client fails the test.
        runMemcachedClient("key1", "value1");
        fail("Access to memcache via client is expected to fail");
      } catch (InterruptedException | ExecutionException ignored) {
        assertTrue(true);
      } catch (IOException e) {
        fail(e.getMessage());
      }
    }
  }

  public void testRestAccess() {
    final Set<HazelcastInstance> allHazelcastInstances = HazelcastUtils.getAllHazelcastInstances();
    if (allHazelcastInstances.isEmpty()) {
      PersistenceUtils.getSessionFactory(); // double check hibernate making its cache
      try {
        URL url = new URL("http://127.0.0.1:5701/hazelcast/rest/cluster");
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        try {
          conn.connect();
          // Any non-200 response passes; only a successful REST reply fails the test.
          assertFalse("Hazelcast REST connection is open", HttpURLConnection.HTTP_OK == conn.getResponseCode());
        } finally {
          conn.disconnect();
        }
      } catch (SocketException e) {
        // ok
      } catch (IOException e) {
        // SocketException, such as a refused connection, is a subclass of IOException and is
        // caught first, so it passes; any other IO failure fails the test.
        fail("Hazelcast REST access test failure");
      }
    }
  }



  public void testHibernateAfterCacheLifecycle() throws Exception {
    final Set<HazelcastInstance> allHazelcastInstances = HazelcastUtils.getAllHazelcastInstances();
    if (allHazelcastInstances.isEmpty()) {
      FrameworkTestUtils.initCacheIfNeeded();
      // Order matters here: the lifecycle creates the instance first, and persistence must then
      // reuse it instead of making a second one.
      PersistenceUtils.getSessionFactory();
    }
    ensureCacheIsProperlyInitialized();
  }

  public void testCacheLifecycleAfterHibernate() throws Exception {
    final Set<HazelcastInstance> allHazelcastInstances = HazelcastUtils.getAllHazelcastInstances();
    if (allHazelcastInstances.isEmpty()) {
      PersistenceUtils.getSessionFactory();
      // The reverse order: persistence creates first, and initCacheIfNeeded must then find the
      // existing instance.
      FrameworkTestUtils.initCacheIfNeeded();
    }
    ensureCacheIsProperlyInitialized();
  }

  /**
   * Checks that the configuration of the instance created by persistence differs from the required configuration.
   */
  public void testHibernateInitUsesDifferentHazelcastConfiguration() throws Exception {
    final Set<HazelcastInstance> allHazelcastInstances = HazelcastUtils.getAllHazelcastInstances();
    if (allHazelcastInstances.isEmpty()) {
      PersistenceUtils.getSessionFactory();
      Config requiredConfig = HazelcastUtils.getRequiredConfig();
      Config config = HazelcastUtils.getConfig();
      final Properties requiredProperties = requiredConfig.getProperties();
      final Properties properties = config.getProperties();
      // getConfig reads the running instance found by the required name, so this also needs
      // persistence to use that name; only the Properties of the two configs are compared.
      assertFalse(requiredProperties.equals(properties));
    }
  }

  /**
   * Checks that the instance created by the cache lifecycle uses the required (Spring loaded) configuration.
   */
  public void testCacheLifecyleInitUsesSpringConfiguration() throws Exception {
    final Set<HazelcastInstance> allHazelcastInstances = HazelcastUtils.getAllHazelcastInstances();
    if (allHazelcastInstances.isEmpty()) {
      FrameworkTestUtils.initCacheIfNeeded();
      Config requiredConfig = HazelcastUtils.getRequiredConfig();
      Config config = HazelcastUtils.getConfig();
      final Properties requiredProperties = requiredConfig.getProperties();
      final Properties properties = config.getProperties();
      // Equal properties show the instance was built from the Spring-loaded configuration.
      assertEquals(requiredProperties, properties);
    }
  }

  public void testGetExecutorService() {
    // Not guarded, because the executor lookups dereference the instance and would fail if none
    // existed.
    FrameworkTestUtils.initCacheIfNeeded();
    ExecutorService defaultExecutorService = HazelcastUtils.getExecutorService();
    assertNotNull(defaultExecutorService);
    final String anotherExecutorService = "anotherExecutorService";
    ExecutorService anotherExecutorService1 = HazelcastUtils.getExecutorService(anotherExecutorService);
    assertNotNull(anotherExecutorService1);
    // The no-argument form uses the default executor name, so a different name yields a different
    // object, while repeated lookups by one name return the same object.
    assertNotSame(defaultExecutorService, anotherExecutorService1);
    ExecutorService anotherExecutorService2 = HazelcastUtils.getExecutorService(anotherExecutorService);
    assertNotNull(anotherExecutorService2);
    assertSame(anotherExecutorService1, anotherExecutorService2);
  }

  private static void ensureCacheIsProperlyInitialized() {
    final Set<HazelcastInstance> allHazelcastInstances = HazelcastUtils.getAllHazelcastInstances();
    // Counts every instance in the JVM, named or not, so any extra instance fails.
    assertEquals(1, allHazelcastInstances.size());
    assertEquals(HazelcastUtils.getRequiredInstanceName(), allHazelcastInstances.iterator().next().getName());
    assertNotNull(HazelcastUtils.getHazelcastInstance());
  }

  private static void ensureHazelcastSanity() {
    assertTrue(HazelcastUtils.getAllHazelcastInstances().size() <= 1);
  }

  private static void runMemcachedClient(@NotNull String inKey, @NotNull String inValue) throws IOException, InterruptedException, ExecutionException {
    MemcachedClient client = new MemcachedClient(AddrUtil.getAddresses("127.0.0.1:5701"));
    try {
      // Calling get() blocks on the set future, so a server-side refusal surfaces here; the value
      // is stored with a 3600-second expiry.
      client.set(inKey, 3600, inValue).get().booleanValue();
      client.get(inKey);
    } finally {
      // Shut down in finally so the client connection closes even when set or get throws.
      client.getConnection().shutdown();
    }
  }

  //
  // Test runner
  //

  public static Test suite() {
    // JUnit 3 builds the suite from every public test* method of this class.
    return new TestSuite(HazelcastUtilsSaTestSuite.class);
  }

  /**
   * @param inArgs Unused
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }
}
