/*
 * Reads and writes two string child elements, a seal number id and an optional description, on an
 * XML element held in an XMLBeans store. Every accessor first locks the instance's monitor() and
 * calls check_orphaned, so a node detached from its document is refused before the store is
 * touched. After that, each accessor works on the first matching child returned by get_store().
 * Setters look that child up and append one only when it is absent, so repeated sets overwrite
 * instead of adding duplicates. The plain getters return null when the child is missing. Only the
 * description has isSet and unset methods; the id has no such pair here.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiContainerSealNumber;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EdiContainerSealNumberImpl extends XmlComplexContentImpl implements EdiContainerSealNumber {
    private static final long serialVersionUID = 1L;

    /**
     * Qualified names the store matches children by. Both share one namespace and differ only by
     * local name, so a wrong local name makes every lookup return null rather than fail.
     */
    private static final QName CONTAINERSEALNUMBERID$0 = new QName("http://www.talbero.com/argo", "containerSealNumberId");
    private static final QName CONTAINERSEALNUMBERDESC$2 = new QName("http://www.talbero.com/argo", "containerSealNumberDesc");

    public EdiContainerSealNumberImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the text of the first id child, or null when there is none. An empty element yields
     * an empty string rather than null, so callers that need to tell absent from blank must test
     * for null.
     */
    public String getContainerSealNumberId() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_element_user(CONTAINERSEALNUMBERID$0, 0);
            if (target2 == null) {
                return null;
            }
            return target2.getStringValue();
        }
    }

    /**
     * Returns the typed XmlString node held in the store rather than its text, so edits made
     * through it change the document. The result is null when no id child exists.
     */
    public XmlString xgetContainerSealNumberId() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            XmlString target2 = null;
            target2 = (XmlString)get_store().find_element_user(CONTAINERSEALNUMBERID$0, 0);
            return target2;
        }
    }

    /**
     * Index 0 in find_element_user targets the first id child, and add_element_user runs only when
     * that child is missing. Example: setting "S1" and then "S2" leaves one element holding "S2".
     */
    public void setContainerSealNumberId(String containerSealNumberId) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_element_user(CONTAINERSEALNUMBERID$0, 0);
            if (target2 == null) {
                target2 = (SimpleValue)get_store().add_element_user(CONTAINERSEALNUMBERID$0);
            }
            target2.setStringValue(containerSealNumberId);
        }
    }

    /**
     * Uses the same find-or-append steps as the String setter, but the new content comes from the
     * given XmlString through set.
     */
    public void xsetContainerSealNumberId(XmlString containerSealNumberId) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            XmlString target2 = null;
            target2 = (XmlString)get_store().find_element_user(CONTAINERSEALNUMBERID$0, 0);
            if (target2 == null) {
                target2 = (XmlString)get_store().add_element_user(CONTAINERSEALNUMBERID$0);
            }
            target2.set(containerSealNumberId);
        }
    }

    public String getContainerSealNumberDesc() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_element_user(CONTAINERSEALNUMBERDESC$2, 0);
            if (target2 == null) {
                return null;
            }
            return target2.getStringValue();
        }
    }

    public XmlString xgetContainerSealNumberDesc() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            XmlString target2 = null;
            target2 = (XmlString)get_store().find_element_user(CONTAINERSEALNUMBERDESC$2, 0);
            return target2;
        }
    }

    /**
     * Counts description children instead of fetching one, so the result is true for one or more
     * children and false only for none.
     */
    public boolean isSetContainerSealNumberDesc() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONTAINERSEALNUMBERDESC$2) != 0;
        }
    }

    public void setContainerSealNumberDesc(String containerSealNumberDesc) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_element_user(CONTAINERSEALNUMBERDESC$2, 0);
            if (target2 == null) {
                target2 = (SimpleValue)get_store().add_element_user(CONTAINERSEALNUMBERDESC$2);
            }
            target2.setStringValue(containerSealNumberDesc);
        }
    }

    public void xsetContainerSealNumberDesc(XmlString containerSealNumberDesc) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            XmlString target2 = null;
            target2 = (XmlString)get_store().find_element_user(CONTAINERSEALNUMBERDESC$2, 0);
            if (target2 == null) {
                target2 = (XmlString)get_store().add_element_user(CONTAINERSEALNUMBERDESC$2);
            }
            target2.set(containerSealNumberDesc);
        }
    }

    /**
     * Removes only the child at index 0. Any later description children stay, which matches how
     * the getters and setters only ever touch the first one.
     */
    public void unsetContainerSealNumberDesc() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CONTAINERSEALNUMBERDESC$2, 0);
        }
    }
}
