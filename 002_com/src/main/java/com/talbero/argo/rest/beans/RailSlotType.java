package com.talbero.argo.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for railSlotType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="railSlotType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="slot-position" type="{}slotPositionType" minOccurs="0"/>
 *         &lt;element name="spatial-position" type="{}geoCartPointType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "railSlotType", propOrder = {
        "slotPosition",
        "spatialPosition"
})
public class RailSlotType {

    // Both children are optional, and each is null when its element is missing from the input. The
    // element names are hyphenated, while propOrder refers to the Java field names.
    @XmlElement(name = "slot-position")
    protected SlotPositionType slotPosition;
    // This uses the same point type as the platform and railcar centroids. All of its coordinates
    // may themselves be null.
    @XmlElement(name = "spatial-position")
    protected GeoCartPointType spatialPosition;

    /**
     * Gets the value of the slotPosition property.
     *
     * @return possible object is
     * {@link SlotPositionType }
     */
    public SlotPositionType getSlotPosition() {
        return slotPosition;
    }

    /**
     * Sets the value of the slotPosition property.
     *
     * @param value allowed object is
     *              {@link SlotPositionType }
     */
    public void setSlotPosition(SlotPositionType value) {
        this.slotPosition = value;
    }

    /**
     * Gets the value of the spatialPosition property.
     *
     * @return possible object is
     * {@link GeoCartPointType }
     */
    public GeoCartPointType getSpatialPosition() {
        return spatialPosition;
    }

    /**
     * Sets the value of the spatialPosition property.
     *
     * @param value allowed object is
     *              {@link GeoCartPointType }
     */
    public void setSpatialPosition(GeoCartPointType value) {
        this.spatialPosition = value;
    }

}
