package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for schedulerInstanceKey complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <complexType name="schedulerInstanceKey">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="instanceId" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schedulerInstanceKey", propOrder = {
        "name",
        "instanceId"
})
public class SchedulerInstanceKey
{

  @XmlElement(required = true)
  protected String name;
  @XmlElement(required = true)
  protected String instanceId;

  /**
   * Gets the value of name property (the scheduler name).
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
   * Gets the value of instanceId property (the scheduler instance id).
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getInstanceId()
  {
    return instanceId;
  }

  /**
   * Sets the value of instanceId property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setInstanceId(String value)
  {
    this.instanceId = value;
  }

}
