package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for sizeType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <complexType name="sizeType">
 *   <simpleContent>
 *     <extension base="<http://www.w3.org/2001/XMLSchema>long">
 *       <attribute name="unit" type="unitType" />
 *     </extension>
 *   </simpleContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sizeType", propOrder = {
        "value"
})
public class SizeType
{

  @XmlValue
  protected long value;
  @XmlAttribute(name = "unit")
  protected UnitType unit;

  /**
   * Gets the value of the value property.
   */
  public long getValue()
  {
    return value;
  }

  /**
   * Sets the value of the value property.
   */
  public void setValue(long value)
  {
    this.value = value;
  }

  /**
   * Gets the value of the unit property.
   *
   * @return possible object is
   *
   * {@link UnitType }
   */
  public UnitType getUnit()
  {
    if ( unit == null )
    {
      return UnitType.KB;
    }
    else
    {
      return unit;
    }
  }

  /**
   * Sets the value of the unit property.
   *
   * @param value allowed object is
   *
   * {@link UnitType }
   */
  public void setUnit(UnitType value)
  {
    this.unit = value;
  }

}
