/*
 * Publishes the metrics in a shared MetricRegistry to an InfluxDB server over HTTP. On a node of
 * type CENTER it first adds one gauge per queue that reads the ActiveMQ QueueSize attribute over
 * JMX. The constructor only stores the connection settings and the registry. initialize registers
 * the gauges, stops any reporter left from an earlier call, and starts a new one on a ten-second
 * schedule. dispose stops the reporter and clears it, so the reporter field is the only state that
 * changes after construction.
 */
package com.talbero.argo.portal.lifecycle;

import com.codahale.metrics.JmxAttributeGauge;
import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.ScheduledReporter;
import com.talbero.argo.business.integration.jms.ESBActiveMQN4;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.esb.server.configuration.ESBNodeTypeEnum;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.service.AbstractLifecycleService;
import com.talbero.framework.util.ClusterNodeUtils;
import com.ryantenney.metrics.spring.InfluxdbAuthInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import metrics_influxdb.InfluxdbReporter;
import metrics_influxdb.api.measurements.MetricMeasurementTransformer;
import metrics_influxdb.api.protocols.InfluxdbProtocols;

import org.apache.log4j.Logger;

public class MetricsLifecycleService extends AbstractLifecycleService {
  public MetricsLifecycleService(final String inInfluxdbServer,
                                 final int inInfluxdbPort,
                                 final InfluxdbAuthInfo inInfluxdbAuthInfo,
                                 final String inInfluxdbDatabase,
                                 final MetricRegistry inMetricRegistry) {
    _influxdbServer = inInfluxdbServer;
    _influxdbPort = inInfluxdbPort;
    _influxdbAuthInfo = inInfluxdbAuthInfo;
    _influxdbDatabase = inInfluxdbDatabase;
    _metricRegistry = inMetricRegistry;
  }

  @Override
  public boolean abortOnInitError() {
    return false;
  }

  @Override
  public void initialize(final IServerConfig inConfig) {
    // The bean is cast without a check, so a bean of another type throws ClassCastException before
    // any gauge or reporter exists.
    ESBActiveMQN4 configurator = (ESBActiveMQN4)Roastery.getBean("amqConfigParser");


    // Nodes of any other type skip gauge registration and report only what the registry already
    // holds.
    if (ESBNodeTypeEnum.CENTER.equals(configurator.getNodeType())) {
      List<ESBActiveMQConfigGenerator.AddressInfo> addresses = configurator.getXpsNodesSettings();
      for (ESBActiveMQConfigGenerator.AddressInfo address : addresses) {
        String queueName = address.getQueueName();
        // Each address gets one gauge per prefix. For example, prefix "A." with queue "Q1" reads
        // destination A.Q1 and registers the metric "com.apache.activemq.A.Q1".
        for (String queuePrefix : ESBActiveMQConfigGenerator.N4_QUEUES_PREFIXES) {
          // The prefix and queue name are joined into the object name as they are. A result that
          // breaks ObjectName syntax ends in the catch below, not in a gauge.
          String jmxQueueObjectName = "org.apache.activemq:type=Broker,brokerName=local-amq-broker,destinationType=Queue,destinationName=" +
              queuePrefix + queueName;

          try {
            ObjectName obj = new ObjectName(jmxQueueObjectName);
            // The gauge reads the attribute each time it is polled, not now. Registering a name
            // that is already in the registry throws IllegalArgumentException, which this catch
            // does not handle.
            _metricRegistry.register(METRICS_QUEUE_PREFIX + "." + queuePrefix + queueName, new JmxAttributeGauge(obj, QUEUE_SIZE_ATTR_NAME));
          } catch (MalformedObjectNameException ex) {
            // Only this queue is skipped; the loops go on with the rest.
            LOGGER.error("JMX object name " + jmxQueueObjectName + " is malformed");
          }

        }
      }
    }


    // Stopping the earlier reporter keeps two reporters from sending the same registry at once.
    if (_reporter != null) {
      _reporter.stop();
    }
    // Sends every metric, idle ones included, with rates per second and durations in milliseconds.
    // Each point is tagged with this node's unique name so several nodes can share one database.
    // The auth info must be non-null here.
    _reporter = InfluxdbReporter
        .forRegistry(_metricRegistry)
        .protocol(InfluxdbProtocols.http(_influxdbServer, _influxdbPort, _influxdbAuthInfo.getUserName(), _influxdbAuthInfo.getPassword(), _influxdbDatabase))
        .convertRatesTo(TimeUnit.SECONDS)
        .convertDurationsTo(TimeUnit.MILLISECONDS)
        .filter(MetricFilter.ALL)
        .skipIdleMetrics(false)
        .tag("nodeName", ClusterNodeUtils.getUniqueNodeName())
        .transformer(MetricMeasurementTransformer.NOOP)
        .build();
    // From here the registry is reported every ten seconds on the reporter's own schedule.
    _reporter.start(10, TimeUnit.SECONDS);
  }

  @Override
  public void dispose(final IServerConfig inConfig) {
    // The field is cleared after stopping, so a second dispose does not stop the same reporter
    // again.
    if (_reporter != null) {
      _reporter.stop();
      _reporter = null;
    }
    super.dispose(inConfig);
  }
  private static final Logger LOGGER = Logger.getLogger(MetricsLifecycleService.class);
  private String _influxdbServer;
  private int _influxdbPort;
  private InfluxdbAuthInfo _influxdbAuthInfo;
  private String _influxdbDatabase;
  private MetricRegistry _metricRegistry;
  /**
   * Null until initialize runs, and null again after dispose.
   */
  private ScheduledReporter _reporter;
  /**
   * Prefix for the names of the queue gauges registered in initialize.
   */
  private static final String METRICS_QUEUE_PREFIX = "com.apache.activemq";
  private static final String QUEUE_SIZE_ATTR_NAME="QueueSize";
}
