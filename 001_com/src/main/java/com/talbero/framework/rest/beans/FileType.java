package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fileType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <complexType name="fileType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="filePath" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="size" type="sizeType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fileType", propOrder = {
        "filePath",
        "size"
})
public class FileType
{

  @XmlElement(required = true)
  protected String filePath;
  @XmlElement(required = true)
  protected SizeType size;

  /**
   * Gets the value of filePath property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getFilePath()
  {
    return filePath;
  }

  /**
   * Sets the value of filePath property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setFilePath(String value)
  {
    this.filePath = value;
  }

  /**
   * Gets the value of size property.
   *
   * @return possible object is
   *
   * {@link SizeType }
   */
  public SizeType getSize()
  {
    return size;
  }

  /**
   * Sets the value of size property.
   *
   * @param value allowed object is
   *
   * {@link SizeType }
   */
  public void setSize(SizeType value)
  {
    this.size = value;
  }

}
