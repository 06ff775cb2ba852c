// Stand-in for the InfluxDB credentials interface of a metrics-spring fork (not served by any registry): gives the user name and password of the InfluxDB reporter.
package com.ryantenney.metrics.spring;

/**
 * Credentials used to report metrics to InfluxDB.
 */
public interface InfluxdbAuthInfo {

    String getUserName();

    String getPassword();
}
