package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for schedulerInstanceData complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <complexType name="schedulerInstanceData">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="key" type="SchedulerInstanceKey"/>
 *         <element name="started" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="inStandbyMode" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="shutdown" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schedulerInstanceData", propOrder = {
        "key",
        "started",
        "inStandbyMode",
        "shutdown"
})
public class SchedulerInstanceData
{

  @XmlElement(required = true)
  protected SchedulerInstanceKey key;
  protected boolean started;
  protected boolean inStandbyMode;
  protected boolean shutdown;

  /**
   * Gets the value of key property.
   *
   * @return possible object is
   *
   * {@link SchedulerInstanceKey }
   */
  public SchedulerInstanceKey getKey()
  {
    return key;
  }

  /**
   * Sets the value of key property.
   *
   * @param value allowed object is
   *
   * {@link SchedulerInstanceKey }
   */
  public void setKey(SchedulerInstanceKey value)
  {
    this.key = value;
  }

  /**
   * Gets the value of started property.
   */
  public boolean isStarted()
  {
    return started;
  }

  /**
   * Sets the value of started property.
   */
  public void setStarted(boolean value)
  {
    this.started = value;
  }

  /**
   * Gets the value of inStandbyMode property.
   */
  public boolean isInStandbyMode()
  {
    return inStandbyMode;
  }

  /**
   * Sets the value of inStandbyMode property.
   */
  public void setInStandbyMode(boolean value)
  {
    this.inStandbyMode = value;
  }

  /**
   * Gets the value of shutdown property.
   */
  public boolean isShutdown()
  {
    return shutdown;
  }

  /**
   * Sets the value of shutdown property.
   */
  public void setShutdown(boolean value)
  {
    this.shutdown = value;
  }

}
