package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for jobKeyData complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <complexType name="jobKeyData">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="group" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobKeyData", propOrder = {
        "group",
        "name"
})
public class JobKeyData
{

  @XmlElement(required = true)
  protected String group;
  @XmlElement(required = true)
  protected String name;

  /**
   * Gets the value of group property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getGroup()
  {
    return group;
  }

  /**
   * Sets the value of group property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setGroup(String value)
  {
    this.group = value;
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

}
