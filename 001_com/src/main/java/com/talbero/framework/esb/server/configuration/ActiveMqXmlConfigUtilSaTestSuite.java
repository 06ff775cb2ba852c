/*
 * Checks the timing attributes of the database-lock fragment. When no system properties are set
 * they default to 20000 and 25000, and when the properties are set their values appear instead.
 */
package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.test.BaseTestCase;

public class ActiveMqXmlConfigUtilSaTestSuite extends BaseTestCase{
    public ActiveMqXmlConfigUtilSaTestSuite(String inS) {
        super(inS);
    }

    public void testGetPersistenceAdapterDBLock(){
        String persistenceAdapter = ActiveMqXmlConfigUtil.getPersistenceAdapterDBLock("/");

        // This passes only if neither property is set when the test runs, because the method reads
        // them on every call.
        assertTrue(persistenceAdapter.contains("lockKeepAlivePeriod=\"20000\""));
        assertTrue(persistenceAdapter.contains("lockAcquireSleepInterval=\"25000\""));
    }

    public void testGetPersistenceAdapterDBLockWithSystemProperty(){
        // The properties are set before the call because getPersistenceAdapterDBLock reads them at
        // call time. The finally block clears them so the default-value test is not affected,
        // whatever the run order.
        System.setProperty(LOCK_KEEP_ALIVE_PERIOD, "12000");
        System.setProperty(LOCK_ACQUIRE_SLEEP_INTERVAL, "18000");
        try {
            String persistenceAdapter = ActiveMqXmlConfigUtil.getPersistenceAdapterDBLock("/");

            assertTrue(persistenceAdapter.contains("lockKeepAlivePeriod=\"12000\""));
            assertTrue(persistenceAdapter.contains("lockAcquireSleepInterval=\"18000\""));
        } finally {
            System.clearProperty(LOCK_KEEP_ALIVE_PERIOD);
            System.clearProperty(LOCK_ACQUIRE_SLEEP_INTERVAL);
        }
    }

    /**
     * These must equal the property keys used by ActiveMqXmlConfigUtil, which keeps its copies
     * private.
     */
    private static final String LOCK_KEEP_ALIVE_PERIOD = "lockKeepAlivePeriod";
    private static final String LOCK_ACQUIRE_SLEEP_INTERVAL = "lockAcquireSleepInterval";
}
