package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for unitType simple type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <simpleType name="unitType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     <enumeration value="B"/>
 *     <enumeration value="KB"/>
 *     <enumeration value="MB"/>
 *     <enumeration value="GB"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 */
@XmlType(name = "unitType")
@XmlEnum
public enum UnitType
{

  @XmlEnumValue("B")
  B("B"),
  @XmlEnumValue("KB")
  KB("KB"),
  @XmlEnumValue("MB")
  MB("MB"),
  @XmlEnumValue("GB")
  GB("GB");
  private final String value;

  UnitType(String v)
  {
    value = v;
  }

  public String value()
  {
    return value;
  }

  public static UnitType fromValue(String v)
  {
    for (UnitType c : UnitType.values())
    {
      if (c.value.equals(v))
      {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
