/*
 * Identifies one JMX bean attribute, carrying the address and port of the monitored process and an
 * instrument name alongside. Equality, hashing and ordering use only the object name and
 * attribute, so keys that differ only in address, port or instrument name are equal and sort
 * together. The three-argument constructor fills in "localhost" and the port read from the JVM's
 * JMX Remote system property, and that port may be null.
 */
package com.talbero.framework.health.mbean;

import com.talbero.framework.health.InstrumentKey;

import javax.management.ObjectName;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The key for beans / instrumentation metric: identifies a bean attribute together with the
 * JMX Remote address and port of the process that is being monitored.
 */
public class BeanKey implements Comparable<BeanKey>, InstrumentKey {

    /**
     * Reads the local JMX Remote port from the system property "com.sun.management.jmxremote.port".
     * @return the port, or null if not configured or not a number
     */
    @Nullable
    public static Long getLocalJMXRemotePort() {
        String portString = System.getProperty("com.sun.management.jmxremote.port");
        Long portNumber = null;
        // An unset property logs a warning and yields null.
        if (portString == null) {
            LOGGER.warn("no port configured:com.sun.management.jmxremote.port");
        }
        else {
             try {
                 // A non-numeric value such as "abc" throws NumberFormatException, which is logged
                 // and leaves the result null.
                 portNumber = new Long(portString);
             }
             catch (NumberFormatException e) {
                 LOGGER.error("can not register BeanListener, unable to find JMX Remote Port", e);
             }
        }

        return portNumber;

    }

    public BeanKey(@Nullable String inIpAddr, @Nullable Long inPort, @NotNull ObjectName inBean, @NotNull String inAttr, @NotNull String inAhiInstrumentName) {
        _ipAddr = inIpAddr;
        _port = inPort;
        _bean = inBean;
        _attribute = inAttr;
        _instrumentName = inAhiInstrumentName;
    }

    public BeanKey(@NotNull ObjectName inBean, @NotNull String inAttr, @NotNull String inAhiInstrumentName) {
        // Null when the system property is missing or not a number.
        _port = getLocalJMXRemotePort();
        _ipAddr = "localhost";
        _bean = inBean;
        _attribute = inAttr;
        _instrumentName = inAhiInstrumentName;
    }

    @NotNull
    public ObjectName getObjectName() {
        return _bean;
    }

    @NotNull
    public String getAttribute() {
        return _attribute;
    }

    @NotNull
    public String getIpAddr() {
        return _ipAddr;
    }

    @Nullable
    public Long getPort() {
        return _port;
    }

    @NotNull
    public String getInstrumentName() {
        return _instrumentName;
    }

    @Override
    public boolean equals(@Nullable Object inO) {
        if (inO == null) {
            return false;
        }
        if (inO instanceof BeanKey) {
            BeanKey bk = (BeanKey) inO;
            // Address, port and instrument name are ignored here, matching hashCode and compareTo.
            if (getObjectName().equals(bk.getObjectName()) && getAttribute().equals(bk.getAttribute())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields equals compares, so equal keys share a hash.
        return _bean.hashCode() + _attribute.hashCode();
    }

    @Override
    public int compareTo(BeanKey inBeanKey) {
        // Orders first by object name, then by attribute name.
        int compareBeans = getObjectName().compareTo(inBeanKey.getObjectName());
        if (compareBeans != 0) {
            return compareBeans;
        }

        int compareAttrs = getAttribute().compareTo(inBeanKey.getAttribute());
        if (compareAttrs != 0) {
            return compareAttrs;
        }

        // Returns 0 only when both fields match, which is exactly when equals is true.
        return 0;
    }

    @NotNull
    private final ObjectName _bean;

    @NotNull
    private final String _attribute;

    @NotNull
    private final String _ipAddr;

    @Nullable
    private final Long _port;

    @NotNull
    private final String _instrumentName;

    private static final Logger LOGGER = Logger.getLogger(BeanKey.class);


}
