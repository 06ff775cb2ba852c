package com.talbero.argo.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for geoCartPointType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="geoCartPointType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="cartesian-y" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="cartesian-x" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="orientationDeg" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="longitude" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="latitude" type="{http://www.w3.org/2001/XMLSchema}double" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geoCartPointType")
public class GeoCartPointType {

    /**
     * Every coordinate is a boxed Double, so an attribute missing from the XML stays null and is
     * not confused with 0.0. Null attributes are left out when marshalling.
     */
    @XmlAttribute(name = "cartesian-y")
    protected Double cartesianY;
    /**
     * The XML names are hyphenated and differ from the field names. Renaming the field leaves the
     * XML unchanged, but changing the name argument changes the wire format.
     */
    @XmlAttribute(name = "cartesian-x")
    protected Double cartesianX;
    /**
     * The setters do no range checks. Any double is accepted here, including NaN and values
     * outside a full turn.
     */
    @XmlAttribute(name = "orientationDeg")
    protected Double orientationDeg;
    /**
     * There is no range check on longitude or latitude. Whatever the sender writes, or a caller
     * sets, is stored as given.
     */
    @XmlAttribute(name = "longitude")
    protected Double longitude;
    @XmlAttribute(name = "latitude")
    protected Double latitude;

    /**
     * Gets the value of the cartesianY property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getCartesianY() {
        return cartesianY;
    }

    /**
     * Sets the value of the cartesianY property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setCartesianY(Double value) {
        this.cartesianY = value;
    }

    /**
     * Gets the value of the cartesianX property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getCartesianX() {
        return cartesianX;
    }

    /**
     * Sets the value of the cartesianX property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setCartesianX(Double value) {
        this.cartesianX = value;
    }

    /**
     * Gets the value of the orientationDeg property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getOrientationDeg() {
        return orientationDeg;
    }

    /**
     * Sets the value of the orientationDeg property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setOrientationDeg(Double value) {
        this.orientationDeg = value;
    }

    /**
     * Gets the value of the longitude property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * Sets the value of the longitude property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setLongitude(Double value) {
        this.longitude = value;
    }

    /**
     * Gets the value of the latitude property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Sets the value of the latitude property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setLatitude(Double value) {
        this.latitude = value;
    }

}
