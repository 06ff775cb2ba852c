/*
 * Builds ActiveMQ broker XML fragments as strings that configure a KahaDB persistence adapter,
 * using FluentXmlMarkupBuilder with a four-space indent. There are two variants. The file-lock
 * variant nests a kahaDB element with its journal flags directly under persistenceAdapter. The
 * database-lock variant adds a locker with a lease-database-locker that points at a data source
 * bean and names a lock table. Its timing attributes are read from system properties and fall back
 * to fixed defaults. In each builder chain every begin must be closed by a matching end, or the
 * nesting of the returned XML shifts.
 */
package com.talbero.framework.esb.server.configuration;

import com.google.common.collect.ImmutableMap;
import com.talbero.framework.util.xml.FluentXmlMarkupBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Provides a simple interface to get the relevant sections of the XML snippets associated with the ActiveMQ brokers
 */
public class ActiveMqXmlConfigUtil {

    public static final String JDBC_DRIVER_NAME = "driverClassName";
    public static final String JDBC_DRIVER_URL = "url";
    public static final String JDBC_USER_NAME = "username";

    private ActiveMqXmlConfigUtil() {
    }

    /**
     * @param inKahaDBDirectory Directory in which to store the KahaDB files
     * @return the ActiveMQ XML config fragment used to configure the File based lock persistence adapter
     */
    public static String getPersistenceAdapterFileLock(@NotNull String inKahaDBDirectory) {
        // No locker element is emitted here. The three journal flags are always written as the
        // string "true". Guava's ImmutableMap.of iterates in insertion order, so the attribute
        // order follows the order of the arguments.
        return new FluentXmlMarkupBuilder()
                .withValueOption("indent", "4")
                .begin(PERSISTENCE_ADAPTER)
                .begin(KAHADB, ImmutableMap.of(DIRECTORY, inKahaDBDirectory,
                        IGNORE_MISSING_JOURNALS, Boolean.TRUE.toString(),
                        CHECK_SUM, Boolean.TRUE.toString(),
                        CHECK_CORRUPT_JOURNALS, Boolean.TRUE.toString()))
                .end()
                .end()
                .toString();
    }

    /**
     * @param inKahaDBDirectory Directory in which to store the KahaDB files
     * @return the ActiveMQ XML config fragment used to configure the Database (JDBC) based lock persistence adapter
     */
    public static String getPersistenceAdapterDBLock(@NotNull String inKahaDBDirectory) {
        // The system property names are the same strings as the XML attribute names. For example,
        // -DlockKeepAlivePeriod=12000 yields lockKeepAlivePeriod="12000", and without the property
        // the value is "20000". The value is copied as a raw string with no numeric check.
        final String lockKeepAlivePeriod = System.getProperty(LOCK_KEEP_ALIVE_PERIOD);
        String keepAlive = lockKeepAlivePeriod != null ? lockKeepAlivePeriod : "20000";

        final String lockAcquireSleepInterval = System.getProperty(LOCK_ACQUIRE_SLEEP_INTERVAL);
        String sleepIntval = lockAcquireSleepInterval != null ? lockAcquireSleepInterval : "25000";

        // A LinkedHashMap keeps insertion order, so the kahaDB attributes come out in the order
        // they are put.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put(DIRECTORY, inKahaDBDirectory);
        map.put(LOCK_KEEP_ALIVE_PERIOD, keepAlive);
        map.put(IGNORE_MISSING_JOURNALS, Boolean.TRUE.toString());
        map.put(CHECK_SUM, Boolean.TRUE.toString());
        map.put(CHECK_CORRUPT_JOURNALS, Boolean.TRUE.toString());

        // Nesting is persistenceAdapter > kahaDB > locker > lease-database-locker > statements >
        // statements carrying lockTableName. Six begins are closed by six ends. The dataSource
        // value is ACTIVEMQ_BEAN_NAME prefixed with '#'.
        return new FluentXmlMarkupBuilder()
                .withValueOption("indent", "4")
                .begin(PERSISTENCE_ADAPTER)
                .begin(KAHADB, map)
                .begin(LOCKER)
                .begin(LEASE_DB_LOCKER, ImmutableMap.of(DATA_SOURCE, "#" + ACTIVEMQ_BEAN_NAME, LOCK_ACQUIRE_SLEEP_INTERVAL, sleepIntval))
                .begin(STATEMENTS)
                .begin(STATEMENTS, ImmutableMap.of(LOCK_TABLE_NAME, ACTIVEMQ_LOCK_DB_TABLE))
                .end()
                .end()
                .end()
                .end()
                .end()
                .end()
                .toString();
    }

    /**
     * Element and attribute names are written verbatim into the generated XML, so their exact
     * spelling and case reach the broker unchanged.
     */
    private static final String PERSISTENCE_ADAPTER = "persistenceAdapter";
    private static final String KAHADB = "kahaDB";
    private static final String DIRECTORY = "directory";
    private static final String LOCKER = "locker";
    private static final String IGNORE_MISSING_JOURNALS = "ignoreMissingJournalfiles";
    private static final String CHECK_SUM = "checksumJournalFiles";
    private static final String CHECK_CORRUPT_JOURNALS = "checkForCorruptJournalFiles";
    private static final String LEASE_DB_LOCKER = "lease-database-locker";
    private static final String STATEMENTS = "statements";
    private static final String DATA_SOURCE = "dataSource";
    private static final String LOCK_TABLE_NAME = "lockTableName";
    /**
     * These two names are also the system property keys read in getPersistenceAdapterDBLock.
     */
    private static final String LOCK_KEEP_ALIVE_PERIOD = "lockKeepAlivePeriod";
    private static final String LOCK_ACQUIRE_SLEEP_INTERVAL = "lockAcquireSleepInterval";

    /**
     * This is the lock table name and the data source bean id used by the database-lock variant.
     */
    private static final String ACTIVEMQ_LOCK_DB_TABLE = "activemq_lock";
    private static final String ACTIVEMQ_BEAN_NAME = "primaryDataSource";
}
