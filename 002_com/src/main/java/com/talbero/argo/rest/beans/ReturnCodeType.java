package com.talbero.argo.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReturnCodeType.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ReturnCodeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Success"/>
 *     &lt;enumeration value="InvalidRequest"/>
 *     &lt;enumeration value="RailcarVisitKeyNotProvided"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ReturnCodeType")
@XmlEnum
public enum ReturnCodeType {

    @XmlEnumValue("Success")
    SUCCESS("Success"),
    @XmlEnumValue("InvalidRequest")
    INVALID_REQUEST("InvalidRequest"),
    @XmlEnumValue("RailcarVisitKeyNotProvided")
    RAILCAR_VISIT_KEY_NOT_PROVIDED("RailcarVisitKeyNotProvided");
    private final String value;

    ReturnCodeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. An unknown value or null falls through the loop and
     * throws IllegalArgumentException, so "success" fails.
     */
    public static ReturnCodeType fromValue(String v) {
        for (ReturnCodeType c : ReturnCodeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
