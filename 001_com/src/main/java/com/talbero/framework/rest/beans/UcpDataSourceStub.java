package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ucpDataSourceStub complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucpDataSourceStub", propOrder = {
    "nodeId",
    "dsState",
    "dataSourceName",
    "connectionPoolName",
    "user",
    "borrowedConnectionsCount",
    "maxStatements",
    "initialPoolSize",
    "connectionWaitTimeout",
    "inactiveConnectionTimeout",
    "minPoolSize",
    "connectionHarvestTriggerCount",
    "timeToLiveConnectionTimeout",
    "validateConnectionOnBorrow",
    "availableConnectionsCount",
    "maxConnectionReuseCount",
    "maxConnectionReuseTime",
    "connectionHarvestMaxCount",
    "maxIdleTime",
    "connectionFactoryClassName",
    "timeoutCheckInterval",
    "fastConnectionFailoverEnabled",
    "abandonedConnectionTimeout",
    "maxPoolSize",
    "abandonedConnectionsCount",
    "averageBorrowedConnectionsCount",
    "averageConnectionWaitTime",
    "peakConnectionWaitTime",
    "peakConnectionsCount",
    "cumulativeSuccessfulConnectionWaitTime",
    "cumulativeSuccessfulConnectionWaitCount",
    "cumulativeFailedConnectionWaitTime",
    "cumulativeFailedConnectionWaitCount",
    "cumulativeConnectionWaitTime",
    "cumulativeConnectionUseTime",
    "cumulativeConnectionBorrowedCount",
    "sqlForValidateConnection",
    "url"
})
public class UcpDataSourceStub {

    // Access is by field, so JAXB reads and writes these fields directly and ignores the getters
    // and setters. propOrder lists Java field names, not XML names, and must name every bound
    // field. Adding a field without listing it, or renaming one, makes JAXB context creation fail.
    @XmlElement(required = true)
    protected String nodeId;
    @XmlElement(required = true)
    protected String dsState;
    @XmlElement(required = true)
    protected String dataSourceName;
    // From here on, the XML element names start with a capital letter. nodeId, dsState,
    // dataSourceName and user above keep the plain field name. Changing a name attribute changes
    // the wire format for every reader of this document.
    @XmlElement(name = "ConnectionPoolName", required = true)
    protected String connectionPoolName;
    @XmlElement(required = true)
    protected String user;
    // defaultValue is schema metadata and does not initialise the field, which starts at 0. A bean
    // filled in code and then marshalled writes 0 here unless the setter is called. The same holds
    // for MaxPoolSize and the cumulative counters marked -1.
    @XmlElement(name = "BorrowedConnectionsCount", defaultValue = "-1")
    protected int borrowedConnectionsCount;
    @XmlElement(name = "MaxStatements")
    protected int maxStatements;
    // This field has no @XmlElement, so its element is written as initialPoolSize in lower camel
    // case, unlike its capitalised neighbours.
    protected int initialPoolSize;
    @XmlElement(name = "ConnectionWaitTimeout")
    protected int connectionWaitTimeout;
    @XmlElement(name = "InactiveConnectionTimeout")
    protected int inactiveConnectionTimeout;
    @XmlElement(name = "MinPoolSize")
    protected int minPoolSize;
    @XmlElement(name = "ConnectionHarvestTriggerCount")
    protected int connectionHarvestTriggerCount;
    @XmlElement(name = "TimeToLiveConnectionTimeout")
    protected int timeToLiveConnectionTimeout;
    // An absent element leaves this false, so a missing ValidateConnectionOnBorrow reads the same
    // as an explicit false. FastConnectionFailoverEnabled behaves the same way.
    @XmlElement(name = "ValidateConnectionOnBorrow")
    protected boolean validateConnectionOnBorrow;
    @XmlElement(name = "AvailableConnectionsCount")
    protected int availableConnectionsCount;
    @XmlElement(name = "MaxConnectionReuseCount")
    protected int maxConnectionReuseCount;
    // This is a long, unlike the int timeouts around it. Changing the type changes the schema type
    // between xs:long and xs:int, and with it the accepted range.
    @XmlElement(name = "MaxConnectionReuseTime")
    protected long maxConnectionReuseTime;
    @XmlElement(name = "ConnectionHarvestMaxCount")
    protected int connectionHarvestMaxCount;
    @XmlElement(name = "MaxIdleTime")
    protected int maxIdleTime;
    // This is required only in the schema. Without validation, a missing element leaves it null.
    @XmlElement(name = "ConnectionFactoryClassName", required = true)
    protected String connectionFactoryClassName;
    @XmlElement(name = "TimeoutCheckInterval")
    protected int timeoutCheckInterval;
    @XmlElement(name = "FastConnectionFailoverEnabled")
    protected boolean fastConnectionFailoverEnabled;
    @XmlElement(name = "AbandonedConnectionTimeout")
    protected int abandonedConnectionTimeout;
    // With the -1 schema default and a Java starting value of 0, an unset MaxPoolSize in a bean
    // built in code is indistinguishable from a pool limit of 0.
    @XmlElement(name = "MaxPoolSize", defaultValue = "-1")
    protected int maxPoolSize;
    @XmlElement(name = "AbandonedConnectionsCount")
    protected int abandonedConnectionsCount;
    @XmlElement(name = "AverageBorrowedConnectionsCount")
    protected int averageBorrowedConnectionsCount;
    @XmlElement(name = "AverageConnectionWaitTime")
    protected long averageConnectionWaitTime;
    @XmlElement(name = "PeakConnectionWaitTime")
    protected long peakConnectionWaitTime;
    @XmlElement(name = "PeakConnectionsCount")
    protected int peakConnectionsCount;
    // The cumulative values are long, so totals past Integer.MAX_VALUE (2,147,483,647) still fit.
    // CumulativeFailedConnectionWaitTime and CumulativeConnectionWaitTime carry no -1 default in
    // the schema, unlike their siblings.
    @XmlElement(name = "CumulativeSuccessfulConnectionWaitTime", defaultValue = "-1")
    protected long cumulativeSuccessfulConnectionWaitTime;
    @XmlElement(name = "CumulativeSuccessfulConnectionWaitCount", defaultValue = "-1")
    protected long cumulativeSuccessfulConnectionWaitCount;
    @XmlElement(name = "CumulativeFailedConnectionWaitTime")
    protected long cumulativeFailedConnectionWaitTime;
    @XmlElement(name = "CumulativeFailedConnectionWaitCount", defaultValue = "-1")
    protected long cumulativeFailedConnectionWaitCount;
    @XmlElement(name = "CumulativeConnectionWaitTime")
    protected long cumulativeConnectionWaitTime;
    @XmlElement(name = "CumulativeConnectionUseTime", defaultValue = "-1")
    protected long cumulativeConnectionUseTime;
    @XmlElement(name = "CumulativeConnectionBorrowedCount", defaultValue = "-1")
    protected long cumulativeConnectionBorrowedCount;
    // The XML name is SQLForValidateConnection, matching the accessor spelling rather than the
    // field. propOrder must still use the field name sqlForValidateConnection.
    @XmlElement(name = "SQLForValidateConnection", required = true)
    protected String sqlForValidateConnection;
    // The element and the accessors use URL, while the field and its propOrder entry use url.
    @XmlElement(name = "URL", required = true)
    protected String url;

    /**
     * Gets the value of the nodeId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNodeId() {
        return nodeId;
    }

    /**
     * Sets the value of the nodeId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNodeId(String value) {
        this.nodeId = value;
    }

    /**
     * Gets the value of the dsState property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDsState() {
        return dsState;
    }

    /**
     * Sets the value of the dsState property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDsState(String value) {
        this.dsState = value;
    }

    /**
     * Gets the value of the dataSourceName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDataSourceName() {
        return dataSourceName;
    }

    /**
     * Sets the value of the dataSourceName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDataSourceName(String value) {
        this.dataSourceName = value;
    }

    /**
     * Gets the value of the connectionPoolName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getConnectionPoolName() {
        return connectionPoolName;
    }

    /**
     * Sets the value of the connectionPoolName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setConnectionPoolName(String value) {
        this.connectionPoolName = value;
    }

    /**
     * Gets the value of the user property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUser(String value) {
        this.user = value;
    }

    /**
     * Gets the value of the borrowedConnectionsCount property.
     *
     */
    public int getBorrowedConnectionsCount() {
        // Returns 0, not the schema's -1 default, until a value has been set.
        return borrowedConnectionsCount;
    }

    /**
     * Sets the value of the borrowedConnectionsCount property.
     *
     */
    public void setBorrowedConnectionsCount(int value) {
        this.borrowedConnectionsCount = value;
    }

    /**
     * Gets the value of the maxStatements property.
     *
     */
    public int getMaxStatements() {
        return maxStatements;
    }

    /**
     * Sets the value of the maxStatements property.
     *
     */
    public void setMaxStatements(int value) {
        this.maxStatements = value;
    }

    /**
     * Gets the value of the initialPoolSize property.
     *
     */
    public int getInitialPoolSize() {
        return initialPoolSize;
    }

    /**
     * Sets the value of the initialPoolSize property.
     *
     */
    public void setInitialPoolSize(int value) {
        this.initialPoolSize = value;
    }

    /**
     * Gets the value of the connectionWaitTimeout property.
     *
     */
    public int getConnectionWaitTimeout() {
        return connectionWaitTimeout;
    }

    /**
     * Sets the value of the connectionWaitTimeout property.
     *
     */
    public void setConnectionWaitTimeout(int value) {
        this.connectionWaitTimeout = value;
    }

    /**
     * Gets the value of the inactiveConnectionTimeout property.
     *
     */
    public int getInactiveConnectionTimeout() {
        return inactiveConnectionTimeout;
    }

    /**
     * Sets the value of the inactiveConnectionTimeout property.
     *
     */
    public void setInactiveConnectionTimeout(int value) {
        this.inactiveConnectionTimeout = value;
    }

    /**
     * Gets the value of the minPoolSize property.
     *
     */
    public int getMinPoolSize() {
        return minPoolSize;
    }

    /**
     * Sets the value of the minPoolSize property.
     *
     */
    public void setMinPoolSize(int value) {
        // Setters store values as given. Nothing checks ranges such as minPoolSize against
        // maxPoolSize, or rejects negative counts and timeouts.
        this.minPoolSize = value;
    }

    /**
     * Gets the value of the connectionHarvestTriggerCount property.
     *
     */
    public int getConnectionHarvestTriggerCount() {
        return connectionHarvestTriggerCount;
    }

    /**
     * Sets the value of the connectionHarvestTriggerCount property.
     *
     */
    public void setConnectionHarvestTriggerCount(int value) {
        this.connectionHarvestTriggerCount = value;
    }

    /**
     * Gets the value of the timeToLiveConnectionTimeout property.
     *
     */
    public int getTimeToLiveConnectionTimeout() {
        return timeToLiveConnectionTimeout;
    }

    /**
     * Sets the value of the timeToLiveConnectionTimeout property.
     *
     */
    public void setTimeToLiveConnectionTimeout(int value) {
        this.timeToLiveConnectionTimeout = value;
    }

    /**
     * Gets the value of the validateConnectionOnBorrow property.
     *
     */
    public boolean isValidateConnectionOnBorrow() {
        return validateConnectionOnBorrow;
    }

    /**
     * Sets the value of the validateConnectionOnBorrow property.
     *
     */
    public void setValidateConnectionOnBorrow(boolean value) {
        this.validateConnectionOnBorrow = value;
    }

    /**
     * Gets the value of the availableConnectionsCount property.
     *
     */
    public int getAvailableConnectionsCount() {
        return availableConnectionsCount;
    }

    /**
     * Sets the value of the availableConnectionsCount property.
     *
     */
    public void setAvailableConnectionsCount(int value) {
        this.availableConnectionsCount = value;
    }

    /**
     * Gets the value of the maxConnectionReuseCount property.
     *
     */
    public int getMaxConnectionReuseCount() {
        return maxConnectionReuseCount;
    }

    /**
     * Sets the value of the maxConnectionReuseCount property.
     *
     */
    public void setMaxConnectionReuseCount(int value) {
        this.maxConnectionReuseCount = value;
    }

    /**
     * Gets the value of the maxConnectionReuseTime property.
     *
     */
    public long getMaxConnectionReuseTime() {
        return maxConnectionReuseTime;
    }

    /**
     * Sets the value of the maxConnectionReuseTime property.
     *
     */
    public void setMaxConnectionReuseTime(long value) {
        this.maxConnectionReuseTime = value;
    }

    /**
     * Gets the value of the connectionHarvestMaxCount property.
     *
     */
    public int getConnectionHarvestMaxCount() {
        return connectionHarvestMaxCount;
    }

    /**
     * Sets the value of the connectionHarvestMaxCount property.
     *
     */
    public void setConnectionHarvestMaxCount(int value) {
        this.connectionHarvestMaxCount = value;
    }

    /**
     * Gets the value of the maxIdleTime property.
     *
     */
    public int getMaxIdleTime() {
        return maxIdleTime;
    }

    /**
     * Sets the value of the maxIdleTime property.
     *
     */
    public void setMaxIdleTime(int value) {
        this.maxIdleTime = value;
    }

    /**
     * Gets the value of the connectionFactoryClassName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getConnectionFactoryClassName() {
        return connectionFactoryClassName;
    }

    /**
     * Sets the value of the connectionFactoryClassName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setConnectionFactoryClassName(String value) {
        this.connectionFactoryClassName = value;
    }

    /**
     * Gets the value of the timeoutCheckInterval property.
     *
     */
    public int getTimeoutCheckInterval() {
        return timeoutCheckInterval;
    }

    /**
     * Sets the value of the timeoutCheckInterval property.
     *
     */
    public void setTimeoutCheckInterval(int value) {
        this.timeoutCheckInterval = value;
    }

    /**
     * Gets the value of the fastConnectionFailoverEnabled property.
     *
     */
    public boolean isFastConnectionFailoverEnabled() {
        return fastConnectionFailoverEnabled;
    }

    /**
     * Sets the value of the fastConnectionFailoverEnabled property.
     *
     */
    public void setFastConnectionFailoverEnabled(boolean value) {
        this.fastConnectionFailoverEnabled = value;
    }

    /**
     * Gets the value of the abandonedConnectionTimeout property.
     *
     */
    public int getAbandonedConnectionTimeout() {
        return abandonedConnectionTimeout;
    }

    /**
     * Sets the value of the abandonedConnectionTimeout property.
     *
     */
    public void setAbandonedConnectionTimeout(int value) {
        this.abandonedConnectionTimeout = value;
    }

    /**
     * Gets the value of the maxPoolSize property.
     *
     */
    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    /**
     * Sets the value of the maxPoolSize property.
     *
     */
    public void setMaxPoolSize(int value) {
        this.maxPoolSize = value;
    }

    /**
     * Gets the value of the abandonedConnectionsCount property.
     *
     */
    public int getAbandonedConnectionsCount() {
        return abandonedConnectionsCount;
    }

    /**
     * Sets the value of the abandonedConnectionsCount property.
     *
     */
    public void setAbandonedConnectionsCount(int value) {
        this.abandonedConnectionsCount = value;
    }

    /**
     * Gets the value of the averageBorrowedConnectionsCount property.
     *
     */
    public int getAverageBorrowedConnectionsCount() {
        return averageBorrowedConnectionsCount;
    }

    /**
     * Sets the value of the averageBorrowedConnectionsCount property.
     *
     */
    public void setAverageBorrowedConnectionsCount(int value) {
        this.averageBorrowedConnectionsCount = value;
    }

    /**
     * Gets the value of the averageConnectionWaitTime property.
     *
     */
    public long getAverageConnectionWaitTime() {
        return averageConnectionWaitTime;
    }

    /**
     * Sets the value of the averageConnectionWaitTime property.
     *
     */
    public void setAverageConnectionWaitTime(long value) {
        this.averageConnectionWaitTime = value;
    }

    /**
     * Gets the value of the peakConnectionWaitTime property.
     *
     */
    public long getPeakConnectionWaitTime() {
        return peakConnectionWaitTime;
    }

    /**
     * Sets the value of the peakConnectionWaitTime property.
     *
     */
    public void setPeakConnectionWaitTime(long value) {
        this.peakConnectionWaitTime = value;
    }

    /**
     * Gets the value of the peakConnectionsCount property.
     *
     */
    public int getPeakConnectionsCount() {
        return peakConnectionsCount;
    }

    /**
     * Sets the value of the peakConnectionsCount property.
     *
     */
    public void setPeakConnectionsCount(int value) {
        this.peakConnectionsCount = value;
    }

    /**
     * Gets the value of the cumulativeSuccessfulConnectionWaitTime property.
     *
     */
    public long getCumulativeSuccessfulConnectionWaitTime() {
        return cumulativeSuccessfulConnectionWaitTime;
    }

    /**
     * Sets the value of the cumulativeSuccessfulConnectionWaitTime property.
     *
     */
    public void setCumulativeSuccessfulConnectionWaitTime(long value) {
        this.cumulativeSuccessfulConnectionWaitTime = value;
    }

    /**
     * Gets the value of the cumulativeSuccessfulConnectionWaitCount property.
     *
     */
    public long getCumulativeSuccessfulConnectionWaitCount() {
        return cumulativeSuccessfulConnectionWaitCount;
    }

    /**
     * Sets the value of the cumulativeSuccessfulConnectionWaitCount property.
     *
     */
    public void setCumulativeSuccessfulConnectionWaitCount(long value) {
        this.cumulativeSuccessfulConnectionWaitCount = value;
    }

    /**
     * Gets the value of the cumulativeFailedConnectionWaitTime property.
     *
     */
    public long getCumulativeFailedConnectionWaitTime() {
        return cumulativeFailedConnectionWaitTime;
    }

    /**
     * Sets the value of the cumulativeFailedConnectionWaitTime property.
     *
     */
    public void setCumulativeFailedConnectionWaitTime(long value) {
        this.cumulativeFailedConnectionWaitTime = value;
    }

    /**
     * Gets the value of the cumulativeFailedConnectionWaitCount property.
     *
     */
    public long getCumulativeFailedConnectionWaitCount() {
        return cumulativeFailedConnectionWaitCount;
    }

    /**
     * Sets the value of the cumulativeFailedConnectionWaitCount property.
     *
     */
    public void setCumulativeFailedConnectionWaitCount(long value) {
        this.cumulativeFailedConnectionWaitCount = value;
    }

    /**
     * Gets the value of the cumulativeConnectionWaitTime property.
     *
     */
    public long getCumulativeConnectionWaitTime() {
        return cumulativeConnectionWaitTime;
    }

    /**
     * Sets the value of the cumulativeConnectionWaitTime property.
     *
     */
    public void setCumulativeConnectionWaitTime(long value) {
        this.cumulativeConnectionWaitTime = value;
    }

    /**
     * Gets the value of the cumulativeConnectionUseTime property.
     *
     */
    public long getCumulativeConnectionUseTime() {
        return cumulativeConnectionUseTime;
    }

    /**
     * Sets the value of the cumulativeConnectionUseTime property.
     *
     */
    public void setCumulativeConnectionUseTime(long value) {
        this.cumulativeConnectionUseTime = value;
    }

    /**
     * Gets the value of the cumulativeConnectionBorrowedCount property.
     *
     */
    public long getCumulativeConnectionBorrowedCount() {
        return cumulativeConnectionBorrowedCount;
    }

    /**
     * Sets the value of the cumulativeConnectionBorrowedCount property.
     *
     */
    public void setCumulativeConnectionBorrowedCount(long value) {
        this.cumulativeConnectionBorrowedCount = value;
    }

    /**
     * Gets the value of the sqlForValidateConnection property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSQLForValidateConnection() {
        // Binding ignores this getter under FIELD access. The XML name comes from the field's
        // annotation, not from this spelling.
        return sqlForValidateConnection;
    }

    /**
     * Sets the value of the sqlForValidateConnection property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSQLForValidateConnection(String value) {
        this.sqlForValidateConnection = value;
    }

    /**
     * Gets the value of the url property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getURL() {
        return url;
    }

    /**
     * Sets the value of the url property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setURL(String value) {
        this.url = value;
    }
}
