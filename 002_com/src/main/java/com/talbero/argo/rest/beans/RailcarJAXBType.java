package com.talbero.argo.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for railcarJAXBType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="railcarJAXBType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="platform" type="{}railPlatformType" maxOccurs="unbounded"/>
 *         &lt;element name="centroid" type="{}geoCartPointType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="meter-mark" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="yard-origin-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="outbound-train-visit-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="inbound-train-visit-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="trackXCoord" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="transfer-point" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="railCarPosition" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="railCarVisit" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="railCartypeId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="railCartypeName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="flatCarType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="is-damaged" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="inspection-status" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="segment-break-at-low-end" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="flipped" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="spotting-status" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="segment-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="sequence" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="track" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "railcarJAXBType", propOrder = {
        "platform",
        "centroid"
})
public class RailcarJAXBType {

    // The schema requires at least one platform, but required = true is not enforced by JAXB when
    // marshalling or unmarshalling. An empty list is written as no platform elements at all, which
    // does not meet the schema.
    @XmlElement(required = true)
    protected List<RailPlatformType> platform;
    // With FIELD access the XML name comes from the field name "centroid". The getter and setter
    // names play no part in the mapping, so renaming this field changes the element name.
    protected GeoCartPointType centroid;
    // The attribute names are set explicitly and are mostly hyphenated, so they do not follow the
    // Java field names. propOrder covers only the two elements; attributes have no order.
    @XmlAttribute(name = "meter-mark")
    protected Double meterMark;
    @XmlAttribute(name = "yard-origin-id")
    protected String yardOriginId;
    @XmlAttribute(name = "outbound-train-visit-id")
    protected String outboundTrainVisitId;
    @XmlAttribute(name = "inbound-train-visit-id")
    protected String inboundTrainVisitId;
    // trackXCoord is a Long that is null when absent. A non-numeric value in the XML does not fit
    // a long, so it cannot be read into this field as a number.
    @XmlAttribute(name = "trackXCoord")
    protected Long trackXCoord;
    @XmlAttribute(name = "transfer-point")
    protected String transferPoint;
    // railCarPosition is held as free text. Nothing here restricts it to a fixed set of values.
    @XmlAttribute(name = "railCarPosition")
    protected String railCarPosition;
    // railCarVisit is a boxed Long and may be null. Callers must check for null before unboxing
    // it.
    @XmlAttribute(name = "railCarVisit")
    protected Long railCarVisit;
    @XmlAttribute(name = "railCartypeId")
    protected String railCartypeId;
    @XmlAttribute(name = "railCartypeName")
    protected String railCartypeName;
    @XmlAttribute(name = "flatCarType")
    protected String flatCarType;
    // is-damaged, flipped and segment-break-at-low-end look like flags but are bound as Strings.
    // No boolean conversion is done, so any text passes through unchanged and callers must
    // interpret it.
    @XmlAttribute(name = "is-damaged")
    protected String isDamaged;
    // inspection-status and spotting-status are free text with no enumeration in this schema.
    // Unlike ReturnCodeType, unknown values are kept rather than rejected.
    @XmlAttribute(name = "inspection-status")
    protected String inspectionStatus;
    @XmlAttribute(name = "segment-break-at-low-end")
    protected String segmentBreakAtLowEnd;
    @XmlAttribute(name = "flipped")
    protected String flipped;
    @XmlAttribute(name = "spotting-status")
    protected String spottingStatus;
    // segment-id is stored as given, and null when the attribute is absent. It is not checked
    // against any segment list here.
    @XmlAttribute(name = "segment-id")
    protected String segmentId;
    // This sequence is separate from the sequence attribute on each platform. Both are nullable
    // Longs.
    @XmlAttribute(name = "sequence")
    protected Long sequence;
    @XmlAttribute(name = "track")
    protected String track;
    // id is a plain string attribute, not an XmlID. JAXB does not check it for uniqueness or
    // resolve references to it.
    @XmlAttribute(name = "id")
    protected String id;

    /**
     * Gets the value of the platform property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the platform property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPlatform().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link RailPlatformType }
     */
    public List<RailPlatformType> getPlatform() {
        // The list is created lazily, so this getter never returns null and the caller gets the
        // live list. A freshly built object has no platforms until they are added here.
        if (platform == null) {
            platform = new ArrayList<RailPlatformType>();
        }
        return this.platform;
    }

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
     * Gets the value of the yardOriginId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getYardOriginId() {
        return yardOriginId;
    }

    /**
     * Sets the value of the yardOriginId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setYardOriginId(String value) {
        this.yardOriginId = value;
    }

    /**
     * Gets the value of the outboundTrainVisitId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOutboundTrainVisitId() {
        return outboundTrainVisitId;
    }

    /**
     * Sets the value of the outboundTrainVisitId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOutboundTrainVisitId(String value) {
        this.outboundTrainVisitId = value;
    }

    /**
     * Gets the value of the inboundTrainVisitId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getInboundTrainVisitId() {
        return inboundTrainVisitId;
    }

    /**
     * Sets the value of the inboundTrainVisitId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setInboundTrainVisitId(String value) {
        this.inboundTrainVisitId = value;
    }

    /**
     * Gets the value of the trackXCoord property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getTrackXCoord() {
        return trackXCoord;
    }

    /**
     * Sets the value of the trackXCoord property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setTrackXCoord(Long value) {
        this.trackXCoord = value;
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
     * Gets the value of the railCarPosition property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRailCarPosition() {
        return railCarPosition;
    }

    /**
     * Sets the value of the railCarPosition property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRailCarPosition(String value) {
        this.railCarPosition = value;
    }

    /**
     * Gets the value of the railCarVisit property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getRailCarVisit() {
        return railCarVisit;
    }

    /**
     * Sets the value of the railCarVisit property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setRailCarVisit(Long value) {
        this.railCarVisit = value;
    }

    /**
     * Gets the value of the railCartypeId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRailCartypeId() {
        return railCartypeId;
    }

    /**
     * Sets the value of the railCartypeId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRailCartypeId(String value) {
        this.railCartypeId = value;
    }

    /**
     * Gets the value of the railCartypeName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRailCartypeName() {
        return railCartypeName;
    }

    /**
     * Sets the value of the railCartypeName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRailCartypeName(String value) {
        this.railCartypeName = value;
    }

    /**
     * Gets the value of the flatCarType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFlatCarType() {
        return flatCarType;
    }

    /**
     * Sets the value of the flatCarType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFlatCarType(String value) {
        this.flatCarType = value;
    }

    /**
     * Gets the value of the isDamaged property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIsDamaged() {
        return isDamaged;
    }

    /**
     * Sets the value of the isDamaged property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIsDamaged(String value) {
        this.isDamaged = value;
    }

    /**
     * Gets the value of the inspectionStatus property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getInspectionStatus() {
        return inspectionStatus;
    }

    /**
     * Sets the value of the inspectionStatus property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setInspectionStatus(String value) {
        this.inspectionStatus = value;
    }

    /**
     * Gets the value of the segmentBreakAtLowEnd property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSegmentBreakAtLowEnd() {
        return segmentBreakAtLowEnd;
    }

    /**
     * Sets the value of the segmentBreakAtLowEnd property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSegmentBreakAtLowEnd(String value) {
        this.segmentBreakAtLowEnd = value;
    }

    /**
     * Gets the value of the flipped property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFlipped() {
        return flipped;
    }

    /**
     * Sets the value of the flipped property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFlipped(String value) {
        this.flipped = value;
    }

    /**
     * Gets the value of the spottingStatus property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSpottingStatus() {
        return spottingStatus;
    }

    /**
     * Sets the value of the spottingStatus property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSpottingStatus(String value) {
        this.spottingStatus = value;
    }

    /**
     * Gets the value of the segmentId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSegmentId() {
        return segmentId;
    }

    /**
     * Sets the value of the segmentId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSegmentId(String value) {
        this.segmentId = value;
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

    /**
     * Gets the value of the track property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTrack() {
        return track;
    }

    /**
     * Sets the value of the track property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTrack(String value) {
        this.track = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

}
