package com.talbero.framework.portal.context.server.lifecycle;

import com.codahale.metrics.ConsoleReporter;
import com.codahale.metrics.JmxAttributeGauge;
import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.ScheduledReporter;
import com.codahale.metrics.jvm.FileDescriptorRatioGauge;
import com.codahale.metrics.jvm.GarbageCollectorMetricSet;
import com.codahale.metrics.jvm.MemoryUsageGaugeSet;
import com.codahale.metrics.jvm.ThreadStatesGaugeSet;
import com.talbero.framework.configuration.setting.AppSettings;
import com.talbero.framework.configuration.setting.AppSettingsFactory;
import com.talbero.framework.util.ClusterNodeUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.NamingException;

import metrics_influxdb.InfluxdbReporter;
import metrics_influxdb.api.measurements.MetricMeasurementTransformer;
import metrics_influxdb.api.protocols.InfluxdbProtocols;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The service exposes methods to monitor JVM and configure
 * reporters with some predefined values.
 */
public class MetricsLifecycleService {

    /**
     * InfluxDB setup problems are logged, not thrown, so the service still starts with console and
     * JVM metrics. inPeriod is the interval in seconds for every reporter started here.
     */
    public MetricsLifecycleService(MetricRegistry inMetricRegistry, boolean inSwitchToConsole, int inPeriod, boolean inJvmEnabled, boolean inInfluxdbEnabled) throws NamingException {
        _metricRegistry = inMetricRegistry;
        _switchToConsole = inSwitchToConsole;
        _period = inPeriod;
        if (inInfluxdbEnabled) {
            AppSettings appSettings = AppSettingsFactory.lookup("esb.settings.file", "/esb/empty_settings.xml");
            // If the influxdb component is absent, only a warning is logged below.
            AppSettings appSetInfluxDB = appSettings.getComponent("influxdb");
            if (appSetInfluxDB != null) {
                String hostname = appSetInfluxDB.getSetting("hostname").getValue();
                String port = appSetInfluxDB.getSetting("port").getValue();
                String database = appSetInfluxDB.getSetting("database").getValue();
                String username = appSetInfluxDB.getSetting("username").getValue();
                String password = appSetInfluxDB.getSetting("password").getValue();
                // All five settings must be non-empty. Otherwise no reporter is created and only
                // an error is logged.
                if (StringUtils.isEmpty(hostname) || StringUtils.isEmpty(port) || StringUtils.isEmpty(database) || StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
                    LOGGER.error("InfluxDB configuration component missed some of properties hostname, database, username, password or port");
                } else {
                    try {
                        // A non-numeric port such as "80a" is logged and leaves InfluxDB reporting
                        // off instead of failing construction.
                        int intPort = Integer.parseInt(port);
                        configureInfluxdbReporter(hostname, database, username, password, intPort);
                    } catch (NumberFormatException e) {
                        LOGGER.error("InfluxDB TCP port number MUST be an integer. Configuration value is " + port);
                    }
                }
            } else {
                LOGGER.warn("InfluxDB component is not defined in the config file");
            }
        }
        if (_switchToConsole) {
            configureConsoleReporter();
        }

        if (inJvmEnabled) {
            addJvmMetrics();
        }
    }

    /**
     * Register a set of Metrics for monitoring JVM Garbage Collector, memory pools usage, thread state
     * and file descriptor usage.
     */
    public void addJvmMetrics() {
        // MetricRegistry.register throws IllegalArgumentException on a name already in use, so
        // calling this twice on the same registry fails.
        _metricRegistry.register("jvm.gc", new GarbageCollectorMetricSet());
        _metricRegistry.register("jvm.memory", new MemoryUsageGaugeSet());
        _metricRegistry.register("jvm.thread-states", new ThreadStatesGaugeSet());
        _metricRegistry.register("jvm.fd.usage", new FileDescriptorRatioGauge());
    }

    /**
     * Remove all predefined JVM metrics from registry.
     */
    public void removeJvmMetrics() {
        _metricRegistry.remove("jvm.gc");
        _metricRegistry.remove("jvm.memory");
        _metricRegistry.remove("jvm.thread-states");
        _metricRegistry.remove("jvm.fd.usage");
    }

    /**
     * Register default InfluxDB reporter instance with parameters provided by the client.
     * @param inHostname
     * @param inDatabase
     * @param inUsername
     * @param inPassword
     * @param inIntPort
     */
    public void configureInfluxdbReporter(String inHostname, String inDatabase, String inUsername, String inPassword, int inIntPort) {
        // Configure Influxdb reporter
        ScheduledReporter scheduledReporter = InfluxdbReporter.forRegistry(_metricRegistry)
                .protocol(InfluxdbProtocols.http(inHostname, inIntPort, inUsername, inPassword, inDatabase))
                .convertRatesTo(TimeUnit.SECONDS)
                .convertDurationsTo(TimeUnit.MILLISECONDS)
                .filter(MetricFilter.ALL)
                .skipIdleMetrics(false)
                .tag("nodeName", ClusterNodeUtils.getUniqueNodeName())
                .transformer(MetricMeasurementTransformer.NOOP)
                .build();
        // Stored under DEFAULT_INFLUXDB_REPORTER and started at once. Rates are per second and
        // durations in milliseconds.
        addSheduledReporter(DEFAULT_INFLUXDB_REPORTER, scheduledReporter);
    }

    /**
     * Simple default console reporter to list snapshots of created metrics
     */
    private void configureConsoleReporter() {
        // ConsoleReporter prints a snapshot of every metric to standard output at each period.
        final ConsoleReporter consoleReporter = ConsoleReporter.forRegistry(_metricRegistry)
                .convertRatesTo(TimeUnit.SECONDS)
                .convertDurationsTo(TimeUnit.MILLISECONDS)
                .build();
        addSheduledReporter(DEFAULT_CONSOLE_REPORTER, consoleReporter);
    }

    /**
     * Monitoring MBean attribute changes by creating a Metrics Gauge.
     * @param inJmxObjectName
     * @param inJmxAttrName
     * @param inMetricName
     */
    public void addJmxGauge(String inJmxObjectName, String inJmxAttrName, String inMetricName) {
        try {
            final ObjectName obj = new ObjectName(inJmxObjectName);
            // register throws IllegalArgumentException if inMetricName is already in use. Only a
            // malformed object name is caught here.
            _metricRegistry.register(inMetricName, new JmxAttributeGauge(obj, inJmxAttrName));
        } catch (MalformedObjectNameException ex) {
            LOGGER.error("JMX object name " + inJmxObjectName + " is malformed" + ex);
        }
    }

    /**
     * This method is used to remove registered metric from the registry.
     */
    public void removeRemoveMetric(String inMetricName) {
        // remove returns false when no metric had this name, and that case is only logged.
        if (!_metricRegistry.remove(inMetricName)) {
            LOGGER.warn("Metric " + inMetricName + "does not exist");
        }
    }

    /**
     * This method is to add sheduled reporters to the portal. You can use helper methods to configure reporters of some
     * standard types.
     * @param inReporterName Metric of sheduled reporter to be used as a map key.
     * @param inSheduledReporter Sheduled reporter instance.
     */
    public void addSheduledReporter(String inReporterName, ScheduledReporter inSheduledReporter) {
        // A reporter already stored under this name is replaced and stopped. The given reporter
        // is stored and started with the period in seconds.
        ScheduledReporter previous = _sheduledReporters.put(inReporterName, inSheduledReporter);
        if (previous != null && previous != inSheduledReporter) {
            previous.stop();
        }
        inSheduledReporter.start(_period, TimeUnit.SECONDS);
    }

    /**
     * Remove reporter from the active list
     * @param inReporterName Name of reporter that is going to default console reporter.
     */
    public void removeSheduledReporter(String inReporterName) {
        // Only a reporter found under this name is removed and stopped. Unknown names are ignored.
        ScheduledReporter sr = _sheduledReporters.get(inReporterName);
        if (sr != null) {
            _sheduledReporters.remove(inReporterName);
            sr.stop();
        }
    }

    /**
     * Return map of registered default sheduled reporters.
     * @return ConcurrentMap
     */
    public ConcurrentMap<String, ScheduledReporter> getSheduledReporters() {
        // Returns the live map, not a copy, so changes made through it are seen by
        // removeSheduledReporter.
        return _sheduledReporters;
    }

    /**
     * Remove JMX MBeans from the Map of already monitored object names.
     * @param inInstrumentName JMX MBean name
     */
    public boolean removeJmxObjectFromMonitoring(String inInstrumentName) {
        // Returns true only if a metric with this name was registered.
        return _metricRegistry.remove(inInstrumentName);
    }

    private static final Logger LOGGER = Logger.getLogger(MetricsLifecycleService.class);
    public static final String BEAN_ID = "metricsLifecycleService";
    public static final String DEFAULT_CONSOLE_REPORTER = "defaultConsoleReporter";
    public static final String DEFAULT_INFLUXDB_REPORTER = "defaultInfluxDBReporter";

    private MetricRegistry _metricRegistry;
    private boolean _switchToConsole;
    private int _period;
    /**
     * Concurrent map, so reporters can be added and removed from different threads.
     */
    private ConcurrentMap<String, ScheduledReporter> _sheduledReporters = new ConcurrentHashMap<String, ScheduledReporter>();
}
