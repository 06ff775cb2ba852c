package com.talbero.argo.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="railcar" type="{}railcarJAXBType" maxOccurs="unbounded"/>
 *         &lt;element name="displayMsg" type="{}DisplayMessageType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="trainVisit" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="trainId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "railcar",
        "displayMsg"
})
@XmlRootElement(name = "train")
public class Train {

    // The schema requires at least one railcar, but JAXB does not enforce required = true. A train
    // with an empty list is marshalled with no railcar elements and no error.
    @XmlElement(required = true)
    protected List<RailcarJAXBType> railcar;
    // The message is optional and stays null when absent. Railcars carries the same element, so
    // both roots can return a message.
    protected DisplayMessageType displayMsg;
    // trainVisit is a boxed Long and is null when the attribute is absent. Callers must check for
    // null before unboxing it.
    @XmlAttribute(name = "trainVisit")
    protected Long trainVisit;
    @XmlAttribute(name = "trainId")
    protected String trainId;

    /**
     * Gets the value of the railcar property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the railcar property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRailcar().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link RailcarJAXBType }
     */
    public List<RailcarJAXBType> getRailcar() {
        // The list is created lazily, so this getter never returns null and returns the live list.
        // Items added to it are written under the train root in insertion order.
        if (railcar == null) {
            railcar = new ArrayList<RailcarJAXBType>();
        }
        return this.railcar;
    }

    /**
     * Gets the value of the displayMsg property.
     *
     * @return possible object is
     * {@link DisplayMessageType }
     */
    public DisplayMessageType getDisplayMsg() {
        return displayMsg;
    }

    /**
     * Sets the value of the displayMsg property.
     *
     * @param value allowed object is
     *              {@link DisplayMessageType }
     */
    public void setDisplayMsg(DisplayMessageType value) {
        this.displayMsg = value;
    }

    /**
     * Gets the value of the trainVisit property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getTrainVisit() {
        return trainVisit;
    }

    /**
     * Sets the value of the trainVisit property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setTrainVisit(Long value) {
        this.trainVisit = value;
    }

    /**
     * Gets the value of the trainId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTrainId() {
        return trainId;
    }

    /**
     * Sets the value of the trainId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTrainId(String value) {
        this.trainId = value;
    }

}
