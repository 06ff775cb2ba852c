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
 *         <element name="executionsOfScheduler" type="executionsOfScheduler"/>
 *       </sequence>
 *       <attribute name="nodeId" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "executionsOfScheduler"
})
@XmlRootElement(name = "executionsOfNode")
public class ExecutionsOfNode
{

  protected List<ExecutionsOfScheduler> executionsOfScheduler;
  @XmlAttribute(name = "nodeId")
  protected String nodeId;

  /**
   * Gets the value of the executionsOfScheduler property.
   * <p/>
   * <p/>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the executionsOfScheduler property.
   * <p/>
   * <p/>
   * For example, to add a new item, do as follows:
   * <p/>
   * <pre>
   *    getExecutionsOfScheduler().add(newItem);
   * </pre>
   * <p/>
   * <p/>
   * <p/>
   * Objects of the following type(s) are allowed in the list
   * {@link ExecutionsOfScheduler }
   */
  public List<ExecutionsOfScheduler> getExecutionsOfScheduler()
  {
    if ( executionsOfScheduler == null )
    {
      executionsOfScheduler = new ArrayList<ExecutionsOfScheduler>();
    }
    return this.executionsOfScheduler;
  }

  /**
   * Gets the value of nodeId property.
   *
   * @return possible object is
   *
   * {@link String }
   */
  public String getNodeId()
  {
    return nodeId;
  }

  /**
   * Sets the value of nodeId property.
   *
   * @param value allowed object is
   *
   * {@link String }
   */
  public void setNodeId(String value)
  {
    this.nodeId = value;
  }

}
