/*
 * Maps a rail car visit onto an XmlBeans store: two child elements, a nested rail car record and a
 * set of visit flex fields, plus one string attribute for the car's sequence. Each accessor locks
 * monitor(), calls check_orphaned(), then finds, adds or removes through get_store() by QName.
 * Element accessors address only the first matching child while addNew appends, and attribute
 * setters find the attribute or create it before writing.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiRailCar;
import com.talbero.argo.EdiRailCarVisit;
import com.talbero.argo.EdiRcarVisitFlexFields;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * An XML ediRailCarVisit.
 *
 * This is a complex type.
 */
public class EdiRailCarVisitImpl extends EdiDynamicFlexFieldsImpl implements EdiRailCarVisit{
    /**
     * Fixed serialization version for Java serialization of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Passes the schema type to the superclass, which provides the store, lock and orphan check
     * used below.
     */
    public EdiRailCarVisitImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The local names must match the schema exactly, because every store lookup here is by full
     * QName.
     */
    private static final QName EDIRAILCAR = new QName("http://www.talbero.com/argo", "ediRailCar");
    private static final QName EDIRCARVISITFLEXFIELDS = new QName("http://www.talbero.com/argo", "ediRcarVisitFlexFields");
    private static final QName RAILCARSEQUENCE = new QName("http://www.talbero.com/argo", "railCarSequence");

    /**
     * Gets the "ediRailCar" element
     */
    public EdiRailCar getEdiRailCar() {
        synchronized (monitor()) {
            check_orphaned();
            EdiRailCar target = null;
            // Returns the first nested rail car only. After two addNewEdiRailCar calls, the second
            // one cannot be reached through this class.
            target = (EdiRailCar)get_store().find_element_user(EDIRAILCAR, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ediRailCar" element
     */
    public boolean isSetEdiRailCar() {
        synchronized (monitor()) {
            check_orphaned();
            // True when at least one nested rail car exists; a count of 2 also gives true.
            return get_store().count_elements(EDIRAILCAR) != 0;
        }
    }

    /**
     * Sets the "ediRailCar" element
     */
    public void setEdiRailCar(EdiRailCar ediRailCar) {
        // The singleton kind makes the helper update the element at index 0, adding it first when
        // absent, so repeated calls keep one nested rail car.
        generatedSetterHelperImpl(ediRailCar, EDIRAILCAR, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ediRailCar" element
     */
    public EdiRailCar addNewEdiRailCar() {
        synchronized (monitor()) {
            check_orphaned();
            EdiRailCar target = null;
            // Appends a new empty rail car even when one already exists; fill it through the
            // returned object.
            target = (EdiRailCar)get_store().add_element_user(EDIRAILCAR);
            return target;
        }
    }

    /**
     * Unsets the "ediRailCar" element
     */
    public void unsetEdiRailCar() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the element at index 0; a duplicate behind it then becomes the one that
            // getEdiRailCar returns.
            get_store().remove_element(EDIRAILCAR, 0);
        }
    }

    /**
     * Gets the "ediRcarVisitFlexFields" element
     */
    public EdiRcarVisitFlexFields getEdiRcarVisitFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            EdiRcarVisitFlexFields target = null;
            target = (EdiRcarVisitFlexFields)get_store().find_element_user(EDIRCARVISITFLEXFIELDS, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ediRcarVisitFlexFields" element
     */
    public boolean isSetEdiRcarVisitFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts flex fields elements independently of the nested rail car, so either can be
            // present without the other.
            return get_store().count_elements(EDIRCARVISITFLEXFIELDS) != 0;
        }
    }

    /**
     * Sets the "ediRcarVisitFlexFields" element
     */
    public void setEdiRcarVisitFlexFields(EdiRcarVisitFlexFields ediRcarVisitFlexFields) {
        generatedSetterHelperImpl(ediRcarVisitFlexFields, EDIRCARVISITFLEXFIELDS, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ediRcarVisitFlexFields" element
     */
    public EdiRcarVisitFlexFields addNewEdiRcarVisitFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            EdiRcarVisitFlexFields target = null;
            // Like addNewEdiRailCar, this appends without checking, and the other flex fields
            // accessors address only the first element.
            target = (EdiRcarVisitFlexFields)get_store().add_element_user(EDIRCARVISITFLEXFIELDS);
            return target;
        }
    }

    /**
     * Unsets the "ediRcarVisitFlexFields" element
     */
    public void unsetEdiRcarVisitFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EDIRCARVISITFLEXFIELDS, 0);
        }
    }

    /**
     * Gets the "railCarSequence" attribute
     */
    public String getRailCarSequence() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The sequence is returned as stored text, or null when the attribute is absent; no
            // numeric parsing happens here.
            target = (SimpleValue)get_store().find_attribute_user(RAILCARSEQUENCE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railCarSequence" attribute
     */
    public XmlString xgetRailCarSequence() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARSEQUENCE);
            return target;
        }
    }

    /**
     * True if has "railCarSequence" attribute
     */
    public boolean isSetRailCarSequence() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever the sequence attribute exists, whatever text it holds.
            return get_store().find_attribute_user(RAILCARSEQUENCE) != null;
        }
    }

    /**
     * Sets the "railCarSequence" attribute
     */
    public void setRailCarSequence(String railCarSequence) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-then-add under one lock, so repeated calls overwrite a single sequence
            // attribute.
            target = (SimpleValue)get_store().find_attribute_user(RAILCARSEQUENCE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(RAILCARSEQUENCE);
            }
            target.setStringValue(railCarSequence);
        }
    }

    /**
     * Sets (as xml) the "railCarSequence" attribute
     */
    public void xsetRailCarSequence(XmlString railCarSequence) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARSEQUENCE);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(RAILCARSEQUENCE);
            }
            // Assigns the typed value into the attribute found or just created, replacing any
            // earlier sequence.
            target.set(railCarSequence);
        }
    }

    /**
     * Unsets the "railCarSequence" attribute
     */
    public void unsetRailCarSequence() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getRailCarSequence returns null and isSetRailCarSequence returns
            // false.
            get_store().remove_attribute(RAILCARSEQUENCE);
        }
    }
}
