package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tomcatDataSourceStub complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <complexType name="tomcatDataSourceStub">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="nodeId" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="dsState" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="poolName" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="numActive" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="numIdle" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="driverClassName" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="userName" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="testOnBorrow" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="testWhileIdle" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="testOnReturn" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="testOnConnect" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="maxActive" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="maxWait" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="maxIdle" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="minIdle" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="initialSize" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="removeAbandoned" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="validationInterval" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="removeAbandonedTimeout" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="logAbandoned" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="jdbcInterceptors" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="timeBetweenEvictionRunsMillis" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="url" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="factory" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="abandonWhenPercentageFull" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="defaultAutoCommit" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="maxAge" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="initSQL" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="poolSize" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="suspectTimeout" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="fairQueue" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="useLock" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="poolSweeperEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="validationQuery" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tomcatDataSourceStub", propOrder = {
        "nodeId",
        "dsState",
        "name",
        "poolName",
        "numActive",
        "numIdle",
        "driverClassName",
        "userName",
        "testOnBorrow",
        "testWhileIdle",
        "testOnReturn",
        "testOnConnect",
        "maxActive",
        "maxWait",
        "maxIdle",
        "minIdle",
        "initialSize",
        "removeAbandoned",
        "validationInterval",
        "removeAbandonedTimeout",
        "logAbandoned",
        "jdbcInterceptors",
        "timeBetweenEvictionRunsMillis",
        "url",
        "factory",
        "abandonWhenPercentageFull",
        "defaultAutoCommit",
        "maxAge",
        "initSQL",
        "poolSize",
        "suspectTimeout",
        "fairQueue",
        "useLock",
        "poolSweeperEnabled",
        "validationQuery"
})
public class TomcatDataSourceStub
{

  @XmlElement(required = true)
  protected String nodeId;
  @XmlElement(required = true)
  protected String dsState;
  @XmlElement(required = true)
  protected String name;
  @XmlElement(required = true)
  protected String poolName;
  protected long numActive;
  protected long numIdle;
  @XmlElement(required = true)
  protected String driverClassName;
  @XmlElement(required = true)
  protected String userName;
  protected boolean testOnBorrow;
  protected boolean testWhileIdle;
  protected boolean testOnReturn;
  protected boolean testOnConnect;
  protected long maxActive;
  protected long maxWait;
  protected long maxIdle;
  protected long minIdle;
  protected long initialSize;
  protected boolean removeAbandoned;
  protected long validationInterval;
  protected long removeAbandonedTimeout;
  protected boolean logAbandoned;
  @XmlElement(required = true)
  protected String jdbcInterceptors;
  protected long timeBetweenEvictionRunsMillis;
  @XmlElement(required = true)
  protected String url;
  @XmlElement(required = true)
  protected String factory;
  protected long abandonWhenPercentageFull;
  protected boolean defaultAutoCommit;
  protected long maxAge;
  @XmlElement(required = true)
  protected String initSQL;
  protected long poolSize;
  protected long suspectTimeout;
  protected boolean fairQueue;
  protected boolean useLock;
  protected boolean poolSweeperEnabled;
  @XmlElement(required = true)
  protected String validationQuery;

  /**
   * Gets the value of nodeId property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getNodeId()
  {
    return nodeId;
  }

  /**
   * Sets the value of nodeId property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setNodeId(String value)
  {
    this.nodeId = value;
  }

  /**
   * Gets the value of dsState property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getDsState()
  {
    return dsState;
  }

  /**
   * Sets the value of dsState property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setDsState(String value)
  {
    this.dsState = value;
  }

  /**
   * Gets the value of name property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getName()
  {
    return name;
  }

  /**
   * Sets the value of name property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setName(String value)
  {
    this.name = value;
  }

  /**
   * Gets the value of poolName property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getPoolName()
  {
    return poolName;
  }

  /**
   * Sets the value of poolName property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setPoolName(String value)
  {
    this.poolName = value;
  }

  /**
   * Gets the value of numActive property.
   */
  public long getNumActive()
  {
    return numActive;
  }

  /**
   * Sets the value of numActive property.
   */
  public void setNumActive(long value)
  {
    this.numActive = value;
  }

  /**
   * Gets the value of numIdle property.
   */
  public long getNumIdle()
  {
    return numIdle;
  }

  /**
   * Sets the value of numIdle property.
   */
  public void setNumIdle(long value)
  {
    this.numIdle = value;
  }

  /**
   * Gets the value of driverClassName property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getDriverClassName()
  {
    return driverClassName;
  }

  /**
   * Sets the value of driverClassName property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setDriverClassName(String value)
  {
    this.driverClassName = value;
  }

  /**
   * Gets the value of userName property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getUserName()
  {
    return userName;
  }

  /**
   * Sets the value of userName property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setUserName(String value)
  {
    this.userName = value;
  }

  /**
   * Gets the value of testOnBorrow property.
   */
  public boolean isTestOnBorrow()
  {
    return testOnBorrow;
  }

  /**
   * Sets the value of testOnBorrow property.
   */
  public void setTestOnBorrow(boolean value)
  {
    this.testOnBorrow = value;
  }

  /**
   * Gets the value of testWhileIdle property.
   */
  public boolean isTestWhileIdle()
  {
    return testWhileIdle;
  }

  /**
   * Sets the value of testWhileIdle property.
   */
  public void setTestWhileIdle(boolean value)
  {
    this.testWhileIdle = value;
  }

  /**
   * Gets the value of testOnReturn property.
   */
  public boolean isTestOnReturn()
  {
    return testOnReturn;
  }

  /**
   * Sets the value of testOnReturn property.
   */
  public void setTestOnReturn(boolean value)
  {
    this.testOnReturn = value;
  }

  /**
   * Gets the value of testOnConnect property.
   */
  public boolean isTestOnConnect()
  {
    return testOnConnect;
  }

  /**
   * Sets the value of testOnConnect property.
   */
  public void setTestOnConnect(boolean value)
  {
    this.testOnConnect = value;
  }

  /**
   * Gets the value of maxActive property.
   */
  public long getMaxActive()
  {
    return maxActive;
  }

  /**
   * Sets the value of maxActive property.
   */
  public void setMaxActive(long value)
  {
    this.maxActive = value;
  }

  /**
   * Gets the value of maxWait property.
   */
  public long getMaxWait()
  {
    return maxWait;
  }

  /**
   * Sets the value of maxWait property.
   */
  public void setMaxWait(long value)
  {
    this.maxWait = value;
  }

  /**
   * Gets the value of maxIdle property.
   */
  public long getMaxIdle()
  {
    return maxIdle;
  }

  /**
   * Sets the value of maxIdle property.
   */
  public void setMaxIdle(long value)
  {
    this.maxIdle = value;
  }

  /**
   * Gets the value of minIdle property.
   */
  public long getMinIdle()
  {
    return minIdle;
  }

  /**
   * Sets the value of minIdle property.
   */
  public void setMinIdle(long value)
  {
    this.minIdle = value;
  }

  /**
   * Gets the value of initialSize property.
   */
  public long getInitialSize()
  {
    return initialSize;
  }

  /**
   * Sets the value of initialSize property.
   */
  public void setInitialSize(long value)
  {
    this.initialSize = value;
  }

  /**
   * Gets the value of removeAbandoned property.
   */
  public boolean isRemoveAbandoned()
  {
    return removeAbandoned;
  }

  /**
   * Sets the value of removeAbandoned property.
   */
  public void setRemoveAbandoned(boolean value)
  {
    this.removeAbandoned = value;
  }

  /**
   * Gets the value of validationInterval property.
   */
  public long getValidationInterval()
  {
    return validationInterval;
  }

  /**
   * Sets the value of validationInterval property.
   */
  public void setValidationInterval(long value)
  {
    this.validationInterval = value;
  }

  /**
   * Gets the value of removeAbandonedTimeout property.
   */
  public long getRemoveAbandonedTimeout()
  {
    return removeAbandonedTimeout;
  }

  /**
   * Sets the value of removeAbandonedTimeout property.
   */
  public void setRemoveAbandonedTimeout(long value)
  {
    this.removeAbandonedTimeout = value;
  }

  /**
   * Gets the value of logAbandoned property.
   */
  public boolean isLogAbandoned()
  {
    return logAbandoned;
  }

  /**
   * Sets the value of logAbandoned property.
   */
  public void setLogAbandoned(boolean value)
  {
    this.logAbandoned = value;
  }

  /**
   * Gets the value of jdbcInterceptors property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getJdbcInterceptors()
  {
    return jdbcInterceptors;
  }

  /**
   * Sets the value of jdbcInterceptors property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setJdbcInterceptors(String value)
  {
    this.jdbcInterceptors = value;
  }

  /**
   * Gets the value of timeBetweenEvictionRunsMillis property.
   */
  public long getTimeBetweenEvictionRunsMillis()
  {
    return timeBetweenEvictionRunsMillis;
  }

  /**
   * Sets the value of timeBetweenEvictionRunsMillis property.
   */
  public void setTimeBetweenEvictionRunsMillis(long value)
  {
    this.timeBetweenEvictionRunsMillis = value;
  }

  /**
   * Gets the value of url property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getUrl()
  {
    return url;
  }

  /**
   * Sets the value of url property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setUrl(String value)
  {
    this.url = value;
  }

  /**
   * Gets the value of factory property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getFactory()
  {
    return factory;
  }

  /**
   * Sets the value of factory property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setFactory(String value)
  {
    this.factory = value;
  }

  /**
   * Gets the value of abandonWhenPercentageFull property.
   */
  public long getAbandonWhenPercentageFull()
  {
    return abandonWhenPercentageFull;
  }

  /**
   * Sets the value of abandonWhenPercentageFull property.
   */
  public void setAbandonWhenPercentageFull(long value)
  {
    this.abandonWhenPercentageFull = value;
  }

  /**
   * Gets the value of defaultAutoCommit property.
   */
  public boolean isDefaultAutoCommit()
  {
    return defaultAutoCommit;
  }

  /**
   * Sets the value of defaultAutoCommit property.
   */
  public void setDefaultAutoCommit(boolean value)
  {
    this.defaultAutoCommit = value;
  }

  /**
   * Gets the value of maxAge property.
   */
  public long getMaxAge()
  {
    return maxAge;
  }

  /**
   * Sets the value of maxAge property.
   */
  public void setMaxAge(long value)
  {
    this.maxAge = value;
  }

  /**
   * Gets the value of initSQL property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getInitSQL()
  {
    return initSQL;
  }

  /**
   * Sets the value of initSQL property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setInitSQL(String value)
  {
    this.initSQL = value;
  }

  /**
   * Gets the value of poolSize property.
   */
  public long getPoolSize()
  {
    return poolSize;
  }

  /**
   * Sets the value of poolSize property.
   */
  public void setPoolSize(long value)
  {
    this.poolSize = value;
  }

  /**
   * Gets the value of suspectTimeout property.
   */
  public long getSuspectTimeout()
  {
    return suspectTimeout;
  }

  /**
   * Sets the value of suspectTimeout property.
   */
  public void setSuspectTimeout(long value)
  {
    this.suspectTimeout = value;
  }

  /**
   * Gets the value of fairQueue property.
   */
  public boolean isFairQueue()
  {
    return fairQueue;
  }

  /**
   * Sets the value of fairQueue property.
   */
  public void setFairQueue(boolean value)
  {
    this.fairQueue = value;
  }

  /**
   * Gets the value of useLock property.
   */
  public boolean isUseLock()
  {
    return useLock;
  }

  /**
   * Sets the value of useLock property.
   */
  public void setUseLock(boolean value)
  {
    this.useLock = value;
  }

  /**
   * Gets the value of poolSweeperEnabled property.
   */
  public boolean isPoolSweeperEnabled()
  {
    return poolSweeperEnabled;
  }

  /**
   * Sets the value of poolSweeperEnabled property.
   */
  public void setPoolSweeperEnabled(boolean value)
  {
    this.poolSweeperEnabled = value;
  }

  /**
   * Gets the value of validationQuery property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getValidationQuery()
  {
    return validationQuery;
  }

  /**
   * Sets the value of validationQuery property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setValidationQuery(String value)
  {
    this.validationQuery = value;
  }

}
