package com.talbero.argo.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for slotPositionType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="slotPositionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="basic-length" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="column" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="row" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="block" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="loc-type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "slotPositionType")
public class SlotPositionType {

    /**
     * Every slot field is a String, including basic-length, column and row. No numeric parsing or
     * range checks happen here, so callers must convert them and handle values that are not
     * numbers.
     */
    @XmlAttribute(name = "basic-length")
    protected String basicLength;
    /**
     * A missing attribute leaves the field null. An attribute present with empty text gives an
     * empty string, so the two cases stay distinct.
     */
    @XmlAttribute(name = "column")
    protected String column;
    @XmlAttribute(name = "row")
    protected String row;
    /**
     * block, row and column are stored independently. Nothing here checks that they describe a
     * real position, or that they are all set together.
     */
    @XmlAttribute(name = "block")
    protected String block;
    /**
     * The XML name is loc-type and the field is locType. The name argument, not the field name,
     * decides what is read and written.
     */
    @XmlAttribute(name = "loc-type")
    protected String locType;

    /**
     * Gets the value of the basicLength property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBasicLength() {
        return basicLength;
    }

    /**
     * Sets the value of the basicLength property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBasicLength(String value) {
        this.basicLength = value;
    }

    /**
     * Gets the value of the column property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getColumn() {
        return column;
    }

    /**
     * Sets the value of the column property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setColumn(String value) {
        this.column = value;
    }

    /**
     * Gets the value of the row property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRow() {
        return row;
    }

    /**
     * Sets the value of the row property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRow(String value) {
        this.row = value;
    }

    /**
     * Gets the value of the block property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBlock() {
        return block;
    }

    /**
     * Sets the value of the block property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBlock(String value) {
        this.block = value;
    }

    /**
     * Gets the value of the locType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLocType() {
        return locType;
    }

    /**
     * Sets the value of the locType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLocType(String value) {
        this.locType = value;
    }

}
