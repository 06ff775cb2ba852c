/*
 * Exposes two optional string attributes of an XML complex type, a keyword's name and its value,
 * as Java accessors over the XMLBeans store behind the instance. The two attributes are handled
 * independently by identical sets of methods. Each method locks the instance's monitor, checks
 * that the object is still attached, and then finds, creates or removes the attribute by qualified
 * name. Plain getters return the text or null, and the x-prefixed methods work on the typed
 * XmlString value. Setters create the attribute on first use, so no separate add call is needed.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Keyword;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Keyword(@http://www.talbero.com/argo).
 * <p/>
 * This is a complex type.
 */
public class KeywordImpl extends XmlComplexContentImpl implements Keyword {
    private static final long serialVersionUID = 1L;

    /**
     * The SchemaType is passed to the base class, which uses it to type this instance and its
     * attributes.
     */
    public KeywordImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the name attribute; lookups compare names literally, so the capitalised
     * local name must match the schema spelling exactly.
     */
    private static final QName KEYWORDNAME$0 =
            new QName("http://www.talbero.com/argo", "KeywordName");
    /**
     * Qualified name of the value attribute, used by the six methods that handle KeywordValue.
     */
    private static final QName KEYWORDVALUE$2 =
            new QName("http://www.talbero.com/argo", "KeywordValue");

    /**
     * Gets the "KeywordName" attribute
     */
    public String getKeywordName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null here means the attribute is absent; isSetKeywordName answers the same question
            // without reading the text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(KEYWORDNAME$0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "KeywordName" attribute
     */
    public org.apache.xmlbeans.XmlString xgetKeywordName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the stored typed value, or null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(KEYWORDNAME$0);
            return target;
        }
    }

    /**
     * True if has "KeywordName" attribute
     */
    public boolean isSetKeywordName() {
        synchronized (monitor()) {
            check_orphaned();
            // Only checks presence, so an attribute holding an empty string still counts as set.
            return get_store().find_attribute_user(KEYWORDNAME$0) != null;
        }
    }

    /**
     * Sets the "KeywordName" attribute
     */
    public void setKeywordName(String keywordName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(KEYWORDNAME$0);
            // The attribute is created on the first write, so a later isSetKeywordName returns
            // true.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(KEYWORDNAME$0);
            }
            target.setStringValue(keywordName);
        }
    }

    /**
     * Sets (as xml) the "KeywordName" attribute
     */
    public void xsetKeywordName(org.apache.xmlbeans.XmlString keywordName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(KEYWORDNAME$0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(KEYWORDNAME$0);
            }
            // set copies the contents of the given XmlString into the stored attribute rather than
            // keeping the passed object.
            target.set(keywordName);
        }
    }

    /**
     * Unsets the "KeywordName" attribute
     */
    public void unsetKeywordName() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getKeywordName and xgetKeywordName return null and isSetKeywordName
            // returns false; the value attribute is left untouched.
            get_store().remove_attribute(KEYWORDNAME$0);
        }
    }

    /**
     * Gets the "KeywordValue" attribute
     */
    public String getKeywordValue() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null means the KeywordValue attribute is absent, independent of whether KeywordName
            // is set.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(KEYWORDVALUE$2);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "KeywordValue" attribute
     */
    public org.apache.xmlbeans.XmlString xgetKeywordValue() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the stored typed value, or null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(KEYWORDVALUE$2);
            return target;
        }
    }

    /**
     * True if has "KeywordValue" attribute
     */
    public boolean isSetKeywordValue() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test only; an empty string value still counts as set.
            return get_store().find_attribute_user(KEYWORDVALUE$2) != null;
        }
    }

    /**
     * Sets the "KeywordValue" attribute
     */
    public void setKeywordValue(String keywordValue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(KEYWORDVALUE$2);
            // Creates the attribute on first write, so setting only the value leaves KeywordName
            // absent.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(KEYWORDVALUE$2);
            }
            target.setStringValue(keywordValue);
        }
    }

    /**
     * Sets (as xml) the "KeywordValue" attribute
     */
    public void xsetKeywordValue(org.apache.xmlbeans.XmlString keywordValue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(KEYWORDVALUE$2);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(KEYWORDVALUE$2);
            }
            // Copies the given XmlString's contents into the stored attribute.
            target.set(keywordValue);
        }
    }

    /**
     * Unsets the "KeywordValue" attribute
     */
    public void unsetKeywordValue() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only KeywordValue; afterwards its getters return null and the name attribute
            // remains.
            get_store().remove_attribute(KEYWORDVALUE$2);
        }
    }
}
