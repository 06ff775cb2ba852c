package com.talbero.framework.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="node" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         <element name="file" type="fileType" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "node",
        "file"
})
@XmlRootElement(name = "nodeFiles")
public class NodeFiles
{

  @XmlElement(required = true)
  protected String node;
  protected List<FileType> file;

  /**
   * Gets the value of node property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getNode()
  {
    return node;
  }

  /**
   * Sets the value of node property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setNode(String value)
  {
    this.node = value;
  }

  /**
   * Gets the value of the file property.
   * <p/>
   * <p/>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the file property.
   * <p/>
   * <p/>
   * For example, to add a new item, do as follows:
   * <p/>
   * <pre>
   *    getFile().add(newItem);
   * </pre>
   * <p/>
   * <p/>
   * <p/>
   * Objects of the following type(s) are allowed in the list
   * {@link FileType }
   */
  public List<FileType> getFile()
  {
    if ( file == null )
    {
      file = new ArrayList<FileType>();
    }
    return this.file;
  }

}
