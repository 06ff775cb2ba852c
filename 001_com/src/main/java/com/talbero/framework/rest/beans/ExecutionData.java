package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for executionData complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <complexType name="executionData">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="fireInstanceId" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="recovering" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="fireTime" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="jobData" type="jobData"/>
 *         <element name="triggerData" type="triggerData"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "executionData", propOrder = {
        "fireInstanceId",
        "recovering",
        "fireTime",
        "jobData",
        "triggerData"
})
public class ExecutionData
{

  @XmlElement(required = true)
  protected String fireInstanceId;
  protected boolean recovering;
  protected long fireTime;
  @XmlElement(required = true)
  protected JobData jobData;
  @XmlElement(required = true)
  protected TriggerData triggerData;

  /**
   * Gets the value of fireInstanceId property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getFireInstanceId()
  {
    return fireInstanceId;
  }

  /**
   * Sets the value of fireInstanceId property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setFireInstanceId(String value)
  {
    this.fireInstanceId = value;
  }

  /**
   * Gets the value of recovering property.
   */
  public boolean isRecovering()
  {
    return recovering;
  }

  /**
   * Sets the value of recovering property.
   */
  public void setRecovering(boolean value)
  {
    this.recovering = value;
  }

  /**
   * Gets the value of fireTime property.
   */
  public long getFireTime()
  {
    return fireTime;
  }

  /**
   * Sets the value of fireTime property.
   */
  public void setFireTime(long value)
  {
    this.fireTime = value;
  }

  /**
   * Gets the value of jobData property.
   *
   * @return possible object is
   *
   * {@link JobData }
   */
  public JobData getJobData()
  {
    return jobData;
  }

  /**
   * Sets the value of jobData property.
   *
   * @param value allowed object is
   *
   * {@link JobData }
   */
  public void setJobData(JobData value)
  {
    this.jobData = value;
  }

  /**
   * Gets the value of triggerData property.
   *
   * @return possible object is
   *
   * {@link TriggerData }
   */
  public TriggerData getTriggerData()
  {
    return triggerData;
  }

  /**
   * Sets the value of triggerData property.
   *
   * @param value allowed object is
   *
   * {@link TriggerData }
   */
  public void setTriggerData(TriggerData value)
  {
    this.triggerData = value;
  }

}
