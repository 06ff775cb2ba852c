package com.talbero.framework.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for executionsOfScheduler complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * <complexType name="executionsOfScheduler">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="schedulerInstance" type="schedulerInstanceData"/>
 *         <element name="executions" type="executionData" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "executionsOfScheduler", propOrder = {
        "schedulerInstance",
        "executions"
})
public class ExecutionsOfScheduler
{

  @XmlElement(required = true)
  protected SchedulerInstanceData schedulerInstance;
  protected List<ExecutionData> executions;

  /**
   * Gets the value of schedulerInstance property.
   *
   * @return possible object is
   *
   * {@link SchedulerInstanceData }
   */
  public SchedulerInstanceData getSchedulerInstance()
  {
    return schedulerInstance;
  }

  /**
   * Sets the value of schedulerInstance property.
   *
   * @param value allowed object is
   *
   * {@link SchedulerInstanceData }
   */
  public void setSchedulerInstance(SchedulerInstanceData value)
  {
    this.schedulerInstance = value;
  }

  /**
   * Gets the value of the executions property.
   * <p/>
   * <p/>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the executions property.
   * <p/>
   * <p/>
   * For example, to add a new item, do as follows:
   * <p/>
   * <pre>
   *    getExecutions().add(newItem);
   * </pre>
   * <p/>
   * <p/>
   * <p/>
   * Objects of the following type(s) are allowed in the list
   * {@link ExecutionData }
   */
  public List<ExecutionData> getExecutions()
  {
    if ( executions == null )
    {
      executions = new ArrayList<ExecutionData>();
    }
    return this.executions;
  }

}
