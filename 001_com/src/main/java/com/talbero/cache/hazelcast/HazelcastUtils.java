package com.talbero.cache.hazelcast;

import com.hazelcast.config.Config;
import com.hazelcast.config.JoinConfig;
import com.hazelcast.core.Cluster;
import com.hazelcast.core.DistributedObject;
import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.IMap;
import com.hazelcast.core.ITopic;
import com.hazelcast.core.LifecycleService;
import com.hazelcast.core.Member;
import com.hazelcast.core.OutOfMemoryHandler;
import com.hazelcast.core.ReplicatedMap;
import com.hazelcast.logging.LoggingService;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.InitializationFailure;
import com.talbero.framework.util.LogUtils;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This is a private utility class in the Navis cache framework.  Framework consumers are NOT supposed to
 * use this class directly.
 * <p/>
 * It creates and gives access to the single named hazelcast instance configured in hazelcast-config.xml.
 * The instance name from that configuration identifies the one instance that is to be shared amongst
 * persistence and other business logic.
 * <p/>
 * Note that getHazelcastInstance() returns null if the instance has not been initialized or has been shut down.
 */
public class HazelcastUtils {

  //
  // Members
  //

  private static final Logger LOGGER;

  /**
   * Longest time to wait for the local member to become safe for termination before terminating anyway.
   * {@linkplain HazelcastUtils#waitForMemberToBeSafeForTermination(HazelcastInstance, long)}
   */
  private static final long SAFE_TERMINATE_MAX_WAIT_TIME_IN_SECS = 5;

  /**
   * Loaded once when the class loads; if the XML or bean cannot be loaded, class initialization
   * fails and every later use of this class fails too.
   */
  private static final Config CONFIG;

  static {
    //
    // This is a LOAD-TIME BLOCK.
    //
    // Spring ClassPathXmlApplicationContext will look for the XML and instantiate the hazelcast cache Config object.
    //
    ClassPathXmlApplicationContext applicationContext =
      new ClassPathXmlApplicationContext("classpath:hazelcast-config.xml");
    // The bean id must match the one in hazelcast-config.xml. LOGGER is assigned only after this
    // line, so nothing above it may log.
    CONFIG = (Config)applicationContext.getBean("navis-cache-config");
    LOGGER = Logger.getLogger(HazelcastUtils.class);
  }

  //
  // Constructor
  //

  private HazelcastUtils() {
  }

  /**
   * @return The singleton hazelcast-config.xml file configuration object.
   */
  public static Config getRequiredConfig() {
    // This is the loaded file configuration, which can differ from the configuration of the
    // instance actually running (see getConfig).
    return CONFIG;
  }

  /**
   * Reads the configuration from the active hazelcast instance.
   *
   * @return The configuration for the running hazelcast instance.
   */
  public static Config getConfig(){
    // Throws NullPointerException when no instance with the required name is running.
    return getHazelcastInstance().getConfig();
  }

  /**
   * By setting an instance name in hazelcast-config.xml, we can be sure that even if more than one hazelcast instance
   * is somehow manufactured, there is exactly one which has the instance name whose value is set in hazelcast-config.xml.
   *
   * @return The only name of the hazelcast instance that MUST be used in the system.
   */
  public static String getRequiredInstanceName() {
    return getRequiredConfig().getInstanceName();
  }

  /**
   * @return The only hazelcast instance that exists in the system or null if no such instance exists.
   */
  public static HazelcastInstance getHazelcastInstance() {
    // Only an instance carrying the configured name is found; an instance started with some other
    // name or configuration is invisible here.
    return Hazelcast.getHazelcastInstanceByName(getRequiredInstanceName());
  }

  /**
   * This and the accessors below dereference getHazelcastInstance() directly, so they throw
   * NullPointerException before initialize() or after shutdown.
   */
  public static LifecycleService getLifecycleService() {
    return getHazelcastInstance().getLifecycleService();
  }

  public static ExecutorService getExecutorService(@NotNull String inName) {
    return getHazelcastInstance().getExecutorService(inName);
  }

  @Deprecated
  public static ExecutorService getExecutorService() {
    return getExecutorService("navis-default-executor");
  }

  public static LoggingService getLoggingService() {
    return getHazelcastInstance().getLoggingService();
  }

  public static Collection<DistributedObject> getDistributedObjects() {
    return getHazelcastInstance().getDistributedObjects();
  }

  public static Cluster getCluster() {
    return getHazelcastInstance().getCluster();
  }

  public static <E> ITopic<E> getTopic(String inName) {
    return getHazelcastInstance().getTopic(inName);
  }

  public static <K, V> IMap<K, V> getMap(String inName) {
    return getHazelcastInstance().getMap(inName);
  }

  public static <K, V> ReplicatedMap<K, V> getReplicatedMap(String inName) {
    return getHazelcastInstance().getReplicatedMap(inName);
  }

  /**
   * Initializes the hazelcast instance if it is not initialized yet.
   *
   * NOTE: if the hazelcast instance is already initialized, no error or exception thrown.
   *
   * @return A reference to the hazelcast instance.
   * @see HazelcastUtils#initialize(boolean)
   */
  public static HazelcastInstance initialize() {
    return initialize(false);
  }

  /**
   * Initializes the hazelcast instance from the required configuration. This synchronized method ensures that
   * the instance is created at most once.
   *
   * @param inThrowIfAlreadyInitialized If true and the hazelcast instance is already initialized, a runtime exception is thrown.
   * @return A reference to the hazelcast instance.
   * @see HazelcastUtils#initialize()
   */
  public static synchronized HazelcastInstance initialize(boolean inThrowIfAlreadyInitialized) {
    // Check-then-create is guarded by the class monitor, which shutdown() and terminate() also
    // hold, so creation and shutdown never interleave.
    HazelcastInstance hz = getHazelcastInstance();
    if (hz == null) {
      // The returned instance is ignored and looked up again by name, which works only because
      // CONFIG carries the required instance name.
      Hazelcast.newHazelcastInstance(CONFIG);
      hz = getHazelcastInstance(); // look up the newly created instance by its configured name
      // Checked only when assertions are enabled; otherwise a null would surface in the logging
      // below.
      assert hz != null;
      logHazelcastInstanceInfo();
      LogUtils.forceLogAtInfo(LOGGER, createAllInstancesInfo());
    } else {
      String alreadyInitializedMessage = "Hazelcast instance " + hz.getName() + " was already initialized.";
      // With the flag false, a second initialization is logged and the existing instance is
      // returned.
      if (inThrowIfAlreadyInitialized) {
        throw InitializationFailure.createInitializationFailure(alreadyInitializedMessage);
      }
      LogUtils.forceLogAtInfo(LOGGER, alreadyInitializedMessage);
    }
    return hz;
  }

  private static void logHazelcastInstanceInfo() {
    HazelcastInstance hazelcastInstance = getHazelcastInstance();
    LOGGER.info("Initialized HZ instance: " + hazelcastInstance.getName() + " with reference " + hazelcastInstance);
    JoinConfig joinMember = getConfig().getNetworkConfig().getJoin();
    Cluster cluster = getCluster();
    Member member = cluster.getLocalMember();
    LogUtils.forceLogAtInfo(LOGGER, "Joining Hazelcast cluster...");
    LogUtils.forceLogAtInfo(LOGGER, joinMember.getMulticastConfig());
    LogUtils.forceLogAtInfo(LOGGER, joinMember.getTcpIpConfig());
    LogUtils.forceLogAtInfo(LOGGER, "Member joining address: " + member.getInetSocketAddress() + "  Application host address: " + ClusterNodeUtils.getHostAddress());
    Set<Member> members = cluster.getMembers();
    LogUtils.forceLogAtInfo(LOGGER, "Members Join Order:");
    int idx = 1;
    // 400 is only the starting capacity; the builder grows as members are appended.
    StringBuilder buf = new StringBuilder(400);
    for (Member mem : members) {
      buf.append('[').append(idx++).append(':').append(mem.getInetSocketAddress()).append("]    ");
      // idx has already been incremented, so the first line holds 3 members and each later line 4
      // (breaks after members 3, 7, 11, ...).
      if (idx % 4 == 0)
        buf.append('\n');
    }
    LogUtils.forceLogAtInfo(LOGGER, buf);
  }

  /**
   * @see HazelcastUtils#shutdown(boolean)
   */
  public static synchronized void shutdown() {
    // Graceful path: the lifecycle service shuts the instance down.
    shutdown(false);
  }

  /**
   * @see HazelcastUtils#shutdown(boolean)
   */
  public static synchronized void terminate() {
    // Forceful path: waits up to SAFE_TERMINATE_MAX_WAIT_TIME_IN_SECS for the member to be safe,
    // then terminates.
    shutdown(true);
  }

  /**
   * @param inTerminate If true uses LifecycleService.terminate, shutdown otherwise<br/>
   * - terminate:
   * Waits a limited time for the local member to be safe, then terminates the instance forcefully. <br/>
   * - shutdown:
   * Shuts down the instance through its lifecycle service.
   */
  private static synchronized void shutdown(boolean inTerminate) {
    LogUtils.forceLogAtInfo(LOGGER, "Closing down cache lifecycle...");
    HazelcastInstance instance = getHazelcastInstance();
    // A missing instance only logs a warning, so repeated shutdown or terminate calls do not
    // throw.
    if (instance == null) {
      LOGGER.warn("Hazelcast instance " + getRequiredInstanceName() + " not found. It might have already been shut down.");
    } else {
      LifecycleService lcService = instance.getLifecycleService();
      // Does nothing when the lifecycle service is absent or the instance is no longer running.
      if (lcService != null && lcService.isRunning()) {
        if (inTerminate) {
          // HZ Migration Safety Check: give the local member a chance to become safe before terminating
          waitForMemberToBeSafeForTermination(instance, SAFE_TERMINATE_MAX_WAIT_TIME_IN_SECS);
          // Runs whether or not the wait ended in the safe state.
          lcService.terminate();
        } else {
          lcService.shutdown();
        }
      }
    }
    LogUtils.forceLogAtInfo(LOGGER, "Closing down cache lifecycle complete");
  }

  /**
   * Polls until the local member is safe for termination or the given time has passed, and logs which of the
   * two happened.
   */
  private static void waitForMemberToBeSafeForTermination(HazelcastInstance inHazelcastInstance, long inMaxWaitTimeInSecs) {
    // Uses wall-clock time; with 100 ms sleeps, a 5 second limit allows about 50 checks.
    final long startTime = System.currentTimeMillis();
    do {
      if (inHazelcastInstance.getPartitionService().isLocalMemberSafe()) {
        LogUtils.forceLogAtInfo(LOGGER, "Hazelcast Local member is now safe for termination.");
        return;
      }
      try {
        // An interrupt restores the thread's interrupt flag and ends the wait early.
        TimeUnit.MILLISECONDS.sleep(100);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    } while ((System.currentTimeMillis() - startTime) < TimeUnit.SECONDS.toMillis(inMaxWaitTimeInSecs));
    // Reached only on timeout; a safe member returns early with its own message.
    LogUtils.forceLogAtInfo(LOGGER, "Hazelcast instance termination safe check threshold exceeded.");
  }

  /**
   * Sets the hazelcast cache out of memory handler.
   *
   * @param inOutOfMemoryHandler - handler
   */
  public static void setOutOfMemoryHandler(OutOfMemoryHandler inOutOfMemoryHandler) {
    Hazelcast.setOutOfMemoryHandler(inOutOfMemoryHandler);
  }

  public static Set<HazelcastInstance> getAllHazelcastInstances() {
    return Hazelcast.getAllHazelcastInstances();
  }

  private static String createAllInstancesInfo() {
    final StringBuilder builder = new StringBuilder();
    // Covers every instance in this JVM, not only the one with the required name.
    final Set<HazelcastInstance> allHazelcastInstances = Hazelcast.getAllHazelcastInstances();
    for (HazelcastInstance instance : allHazelcastInstances) {
      builder.append("instance name: ").append(instance.getName()).append("\n");
      builder.append("config: ").append(instance.getConfig()).append("\n");
      // No newline follows, so the first member is printed on the same line.
      builder.append("is running: " + instance.getLifecycleService().isRunning());
      Set<Member> members = instance.getCluster().getMembers();
      for (Member member : members) {
        builder.append(member.toString()).append("\n");
      }
    }
    return builder.toString();
  }
}
