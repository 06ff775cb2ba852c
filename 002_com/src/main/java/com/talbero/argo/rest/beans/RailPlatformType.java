package com.talbero.argo.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for railPlatformType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="railPlatformType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="centroid" type="{}geoCartPointType" minOccurs="0"/>
 *         &lt;element name="nearestTZSlot" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="platform-slot" type="{}railSlotType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="meter-mark" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="transfer-point" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="trackId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="trackSpotIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="sequence" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "railPlatformType", propOrder = {
        "centroid",
        "nearestTZSlot",
        "platformSlot"
})
public class RailPlatformType {

    // There is no annotation, so with FIELD access the element name defaults to the field name
    // "centroid". Renaming this field would change the XML element name.
    protected GeoCartPointType centroid;
    // Each entry is written as its own repeated nearestTZSlot element, with no wrapper element.
    // The element name again comes from the field name.
    protected List<String> nearestTZSlot;
    // propOrder lists the Java field name platformSlot, not the XML name platform-slot. Both the
    // name argument and propOrder must change together with the field.
    @XmlElement(name = "platform-slot")
    protected List<RailSlotType> platformSlot;
    // The boxed types leave a missing attribute as null rather than 0. Null attributes are omitted
    // when marshalling.
    @XmlAttribute(name = "meter-mark")
    protected Double meterMark;
    @XmlAttribute(name = "transfer-point")
    protected String transferPoint;
    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "trackId")
    protected String trackId;
    // trackSpotIndex is kept as a String despite its name. No numeric parsing happens here, so
    // callers must convert it and handle text that is not a number.
    @XmlAttribute(name = "trackSpotIndex")
    protected String trackSpotIndex;
    // sequence is a Long, and it is null when the attribute is absent. Unboxing it without a null
    // check throws NullPointerException.
    @XmlAttribute(name = "sequence")
    protected Long sequence;

    /**
     * Gets the value of the centroid property.
     *
     * @return possible object is
     * {@link GeoCartPointType }
     */
    public GeoCartPointType getCentroid() {
        return centroid;
    }

    /**
     * Sets the value of the centroid property.
     *
     * @param value allowed object is
     *              {@link GeoCartPointType }
     */
    public void setCentroid(GeoCartPointType value) {
        this.centroid = value;
    }

    /**
     * Gets the value of the nearestTZSlot property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the nearestTZSlot property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNearestTZSlot().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getNearestTZSlot() {
        // The list is created lazily, so null only means it has not been touched yet. After this
        // call it is an empty list, never null. Marshalling an empty list writes no elements, the
        // same as null.
        if (nearestTZSlot == null) {
            nearestTZSlot = new ArrayList<String>();
        }
        return this.nearestTZSlot;
    }

    /**
     * Gets the value of the platformSlot property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the platformSlot property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPlatformSlot().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link RailSlotType }
     */
    public List<RailSlotType> getPlatformSlot() {
        // The list is created lazily in the same way as nearestTZSlot, and the caller gets the
        // live list back. There is no setter, so adding to or clearing this list is the only way
        // to change it.
        if (platformSlot == null) {
            platformSlot = new ArrayList<RailSlotType>();
        }
        return this.platformSlot;
    }

    /**
     * Gets the value of the meterMark property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getMeterMark() {
        return meterMark;
    }

    /**
     * Sets the value of the meterMark property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setMeterMark(Double value) {
        this.meterMark = value;
    }

    /**
     * Gets the value of the transferPoint property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTransferPoint() {
        return transferPoint;
    }

    /**
     * Sets the value of the transferPoint property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTransferPoint(String value) {
        this.transferPoint = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the trackId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTrackId() {
        return trackId;
    }

    /**
     * Sets the value of the trackId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTrackId(String value) {
        this.trackId = value;
    }

    /**
     * Gets the value of the trackSpotIndex property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTrackSpotIndex() {
        return trackSpotIndex;
    }

    /**
     * Sets the value of the trackSpotIndex property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTrackSpotIndex(String value) {
        this.trackSpotIndex = value;
    }

    /**
     * Gets the value of the sequence property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getSequence() {
        return sequence;
    }

    /**
     * Sets the value of the sequence property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setSequence(Long value) {
        this.sequence = value;
    }

}
