package com.talbero.argo.rest.beans;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.namespace.QName;

/**
 * <p>Java class for DisplayMessageType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="DisplayMessageType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="msgID" use="required" type="{}ReturnCodeType" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisplayMessageType", propOrder = {
        "value"
})
public class DisplayMessageType {

    // The text content of the element is bound here, and msgID is carried as an attribute. JAXB
    // does not allow @XmlElement properties next to @XmlValue, so any new data on this type must
    // be added as attributes.
    @XmlValue
    protected String value;
    // The schema marks msgID as required, but unmarshalling does not reject a missing msgID unless
    // a schema is set on the unmarshaller. getMsgID() can therefore return null.
    @XmlAttribute(name = "msgID", required = true)
    protected ReturnCodeType msgID;
    // This map collects any attribute other than msgID. It is created with the object and has no
    // setter, so it is never null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the msgID property.
     *
     * @return possible object is
     * {@link ReturnCodeType }
     */
    public ReturnCodeType getMsgID() {
        return msgID;
    }

    /**
     * Sets the value of the msgID property.
     *
     * @param value allowed object is
     *              {@link ReturnCodeType }
     */
    public void setMsgID(ReturnCodeType value) {
        this.msgID = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * <p>
     * <p>
     * the map is keyed by the name of the attribute and
     * the value is the string value of the attribute.
     * <p>
     * the map is returned by a live object, so you can clear the map to
     * remove all attributes.
     *
     * @return always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        // The live map is returned, so callers add or clear extra attributes through it directly.
        return otherAttributes;
    }

}
