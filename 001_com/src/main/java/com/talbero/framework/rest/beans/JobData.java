package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for jobData complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <complexType name="jobData">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="key" type="jobKeyData"/>
 *         <element name="description" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="className" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="jobClustered" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="concurrentExecutionDisallowed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="status" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobData", propOrder = {
        "key",
        "description",
        "className",
        "jobClustered",
        "concurrentExecutionDisallowed",
        "status"
})
public class JobData
{

  @XmlElement(required = true)
  protected JobKeyData key;
  @XmlElement(required = true)
  protected String description;
  @XmlElement(required = true)
  protected String className;
  protected boolean jobClustered;
  protected boolean concurrentExecutionDisallowed;
  @XmlElement(required = true)
  protected String status;

  /**
   * Gets the value of key property.
   *
   * @return possible object is
   *
   * {@link JobKeyData }
   */
  public JobKeyData getKey()
  {
    return key;
  }

  /**
   * Sets the value of key property.
   *
   * @param value allowed object is
   *
   * {@link JobKeyData }
   */
  public void setKey(JobKeyData value)
  {
    this.key = value;
  }

  /**
   * Gets the value of description property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Sets the value of description property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setDescription(String value)
  {
    this.description = value;
  }

  /**
   * Gets the value of className property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getClassName()
  {
    return className;
  }

  /**
   * Sets the value of className property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setClassName(String value)
  {
    this.className = value;
  }

  /**
   * Gets the value of jobClustered property.
   */
  public boolean isJobClustered()
  {
    return jobClustered;
  }

  /**
   * Sets the value of jobClustered property.
   */
  public void setJobClustered(boolean value)
  {
    this.jobClustered = value;
  }

  /**
   * Gets the value of concurrentExecutionDisallowed property.
   */
  public boolean isConcurrentExecutionDisallowed()
  {
    return concurrentExecutionDisallowed;
  }

  /**
   * Sets the value of concurrentExecutionDisallowed property.
   */
  public void setConcurrentExecutionDisallowed(boolean value)
  {
    this.concurrentExecutionDisallowed = value;
  }

  /**
   * Gets the value of status property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getStatus()
  {
    return status;
  }

  /**
   * Sets the value of status property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setStatus(String value)
  {
    this.status = value;
  }

}
