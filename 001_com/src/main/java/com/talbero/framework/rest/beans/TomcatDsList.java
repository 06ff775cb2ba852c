package com.talbero.framework.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *       <sequence maxOccurs="unbounded" minOccurs="0">
 *         <element name="ds" type="tomcatDataSourceStub"/>
 *       </sequence>
 *       <attribute name="nodeState" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "ds"
})
@XmlRootElement(name = "tomcatDsList")
public class TomcatDsList
{

  protected List<TomcatDataSourceStub> ds;
  @XmlAttribute(name = "nodeState")
  protected String nodeState;

  /**
   * Gets the value of the ds property.
   * <p/>
   * <p/>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the ds property.
   * <p/>
   * <p/>
   * For example, to add a new item, do as follows:
   * <p/>
   * <pre>
   *    getDs().add(newItem);
   * </pre>
   * <p/>
   * <p/>
   * <p/>
   * Objects of the following type(s) are allowed in the list
   * {@link TomcatDataSourceStub }
   */
  public List<TomcatDataSourceStub> getDs()
  {
    if ( ds == null )
    {
      ds = new ArrayList<TomcatDataSourceStub>();
    }
    return this.ds;
  }

  /**
   * Gets the value of nodeState property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getNodeState()
  {
    return nodeState;
  }

  /**
   * Sets the value of nodeState property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setNodeState(String value)
  {
    this.nodeState = value;
  }

}
