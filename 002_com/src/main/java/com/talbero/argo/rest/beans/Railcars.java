package com.talbero.argo.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="railcar" type="{}railcarJAXBType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="displayMsg" type="{}DisplayMessageType" minOccurs="0"/>
 *       &lt;/sequence>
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
@XmlRootElement(name = "railcars")
public class Railcars {

    // Here railcar is optional, so a document with no railcar elements is valid. Train requires at
    // least one railcar instead.
    protected List<RailcarJAXBType> railcar;
    // The message is optional and stays null when no displayMsg element is present.
    protected DisplayMessageType displayMsg;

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
        // The list is created lazily, so the caller gets a live list that is never null. An empty
        // result is marshalled as a railcars element with no railcar children.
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

}
