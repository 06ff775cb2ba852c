/*
 * Models one equipment detail element with six optional child elements: vessel visit, container,
 * flex fields, reefer requirements, discharge facility and relay facility. It also carries an
 * optional msgClass attribute whose values are held by the nested MsgClassImpl. Each child offers
 * get, isSet, set, addNew and unset, and the attribute offers get, xget, isSet, set, xset and
 * unset. Most accessors lock monitor() and call check_orphaned themselves, while the child setters
 * hand that work to generatedSetterHelperImpl. The two facility children share the EdiFacility
 * type and are told apart only by their QNames.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiEquipmentDetail;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.ReeferRqmnts;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EdiEquipmentDetailImpl extends XmlComplexContentImpl implements EdiEquipmentDetail {
    private static final long serialVersionUID = 1L;

    /**
     * Names the store matches by. The first six are child element names, and MSGCLASS$12 is looked
     * up as an attribute with the attribute calls, never as an element.
     */
    private static final QName EDIVESSELVISIT$0 = new QName("http://www.talbero.com/argo", "ediVesselVisit");
    private static final QName EDICONTAINER$2 = new QName("http://www.talbero.com/argo", "ediContainer");
    private static final QName EDIFLEXFIELDS$4 = new QName("http://www.talbero.com/argo", "ediFlexFields");
    private static final QName EDIREEFERRQMNTS$6 = new QName("http://www.talbero.com/argo", "ediReeferRqmnts");
    /**
     * dischargeFacility and relayFacility hold the same EdiFacility type. Only these QNames keep
     * the two roles apart, so swapping them would swap the facilities without any type error.
     */
    private static final QName DISCHARGEFACILITY$8 = new QName("http://www.talbero.com/argo", "dischargeFacility");
    private static final QName RELAYFACILITY$10 = new QName("http://www.talbero.com/argo", "relayFacility");
    private static final QName MSGCLASS$12 = new QName("http://www.talbero.com/argo", "msgClass");

    public EdiEquipmentDetailImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first ediVesselVisit child held in the store, so edits through it change this
     * element. The result is null when the child is absent.
     */
    public EdiVesselVisit getEdiVesselVisit() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiVesselVisit target2 = null;
            target2 = (EdiVesselVisit)get_store().find_element_user(EDIVESSELVISIT$0, 0);
            if (target2 == null) {
                return null;
            }
            return target2;
        }
    }

    /**
     * Counts children instead of fetching one, so the result is true when at least one
     * ediVesselVisit exists.
     */
    public boolean isSetEdiVesselVisit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EDIVESSELVISIT$0) != 0;
        }
    }

    /**
     * Writes the given value into the first ediVesselVisit through generatedSetterHelperImpl at
     * index 0, adding the child when none exists.
     */
    public void setEdiVesselVisit(EdiVesselVisit ediVesselVisit) {
         generatedSetterHelperImpl(ediVesselVisit, EDIVESSELVISIT$0, 0, (short)1);
    }

    /**
     * Appends a new, empty vessel visit and returns it for filling in. Unlike setEdiVesselVisit,
     * it never reuses an existing child: calling it twice leaves two children, and the getter
     * reaches only the first.
     */
    public EdiVesselVisit addNewEdiVesselVisit() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiVesselVisit target2 = null;
            target2 = (EdiVesselVisit)get_store().add_element_user(EDIVESSELVISIT$0);
            return target2;
        }
    }

    /**
     * Removes only the child at index 0.
     */
    public void unsetEdiVesselVisit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EDIVESSELVISIT$0, 0);
        }
    }

    /**
     * The container accessors repeat the vessel visit steps for ediContainer.
     */
    public EdiContainer getEdiContainer() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiContainer target2 = null;
            target2 = (EdiContainer)get_store().find_element_user(EDICONTAINER$2, 0);
            if (target2 == null) {
                return null;
            }
            return target2;
        }
    }

    public boolean isSetEdiContainer() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EDICONTAINER$2) != 0;
        }
    }

    public void setEdiContainer(EdiContainer ediContainer) {
         generatedSetterHelperImpl(ediContainer, EDICONTAINER$2, 0, (short)1);
    }

    /**
     * As with addNewEdiVesselVisit, each call appends another ediContainer rather than replacing
     * the current one.
     */
    public EdiContainer addNewEdiContainer() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiContainer target2 = null;
            target2 = (EdiContainer)get_store().add_element_user(EDICONTAINER$2);
            return target2;
        }
    }

    public void unsetEdiContainer() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EDICONTAINER$2, 0);
        }
    }

    /**
     * The flex fields accessors use the same get, count, set, append and remove steps, keyed by
     * EDIFLEXFIELDS$4.
     */
    public EdiFlexFields getEdiFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiFlexFields target2 = null;
            target2 = (EdiFlexFields)get_store().find_element_user(EDIFLEXFIELDS$4, 0);
            if (target2 == null) {
                return null;
            }
            return target2;
        }
    }

    public boolean isSetEdiFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EDIFLEXFIELDS$4) != 0;
        }
    }

    public void setEdiFlexFields(EdiFlexFields ediFlexFields) {
         generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$4, 0, (short)1);
    }

    public EdiFlexFields addNewEdiFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiFlexFields target2 = null;
            target2 = (EdiFlexFields)get_store().add_element_user(EDIFLEXFIELDS$4);
            return target2;
        }
    }

    public void unsetEdiFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EDIFLEXFIELDS$4, 0);
        }
    }

    /**
     * Reefer requirements are stored under the ediReeferRqmnts element name but typed as
     * ReeferRqmnts. The accessor names follow the element name, not the type.
     */
    public ReeferRqmnts getEdiReeferRqmnts() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            ReeferRqmnts target2 = null;
            target2 = (ReeferRqmnts)get_store().find_element_user(EDIREEFERRQMNTS$6, 0);
            if (target2 == null) {
                return null;
            }
            return target2;
        }
    }

    public boolean isSetEdiReeferRqmnts() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EDIREEFERRQMNTS$6) != 0;
        }
    }

    public void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts) {
         generatedSetterHelperImpl(ediReeferRqmnts, EDIREEFERRQMNTS$6, 0, (short)1);
    }

    /**
     * Appends another reefer requirements child on each call, so check isSetEdiReeferRqmnts first
     * when only one should exist.
     */
    public ReeferRqmnts addNewEdiReeferRqmnts() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            ReeferRqmnts target2 = null;
            target2 = (ReeferRqmnts)get_store().add_element_user(EDIREEFERRQMNTS$6);
            return target2;
        }
    }

    public void unsetEdiReeferRqmnts() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EDIREEFERRQMNTS$6, 0);
        }
    }

    /**
     * Returns the first dischargeFacility child as an EdiFacility, or null when there is none.
     */
    public EdiFacility getDischargeFacility() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiFacility target2 = null;
            target2 = (EdiFacility)get_store().find_element_user(DISCHARGEFACILITY$8, 0);
            if (target2 == null) {
                return null;
            }
            return target2;
        }
    }

    public boolean isSetDischargeFacility() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(DISCHARGEFACILITY$8) != 0;
        }
    }

    /**
     * Setting the discharge facility leaves any relayFacility child untouched, because the helper
     * is keyed by DISCHARGEFACILITY$8 alone.
     */
    public void setDischargeFacility(EdiFacility dischargeFacility) {
         generatedSetterHelperImpl(dischargeFacility, DISCHARGEFACILITY$8, 0, (short)1);
    }

    public EdiFacility addNewDischargeFacility() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiFacility target2 = null;
            target2 = (EdiFacility)get_store().add_element_user(DISCHARGEFACILITY$8);
            return target2;
        }
    }

    public void unsetDischargeFacility() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(DISCHARGEFACILITY$8, 0);
        }
    }

    /**
     * The relay facility accessors mirror the discharge ones and differ only in the QName they
     * pass to the store.
     */
    public EdiFacility getRelayFacility() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiFacility target2 = null;
            target2 = (EdiFacility)get_store().find_element_user(RELAYFACILITY$10, 0);
            if (target2 == null) {
                return null;
            }
            return target2;
        }
    }

    public boolean isSetRelayFacility() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RELAYFACILITY$10) != 0;
        }
    }

    public void setRelayFacility(EdiFacility relayFacility) {
         generatedSetterHelperImpl(relayFacility, RELAYFACILITY$10, 0, (short)1);
    }

    public EdiFacility addNewRelayFacility() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiFacility target2 = null;
            target2 = (EdiFacility)get_store().add_element_user(RELAYFACILITY$10);
            return target2;
        }
    }

    public void unsetRelayFacility() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RELAYFACILITY$10, 0);
        }
    }

    /**
     * Reads msgClass as plain text through SimpleValue, returning null when the attribute is
     * absent.
     */
    public String getMsgClass() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_attribute_user(MSGCLASS$12);
            if (target2 == null) {
                return null;
            }
            return target2.getStringValue();
        }
    }

    /**
     * Returns the attribute as the nested MsgClass type, giving schema-typed access to the same
     * value that getMsgClass reads as text.
     */
    public EdiEquipmentDetail.MsgClass xgetMsgClass() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiEquipmentDetail.MsgClass target2 = null;
            target2 = (EdiEquipmentDetail.MsgClass)get_store().find_attribute_user(MSGCLASS$12);
            return target2;
        }
    }

    /**
     * Uses a null check for presence, since an attribute occurs at most once.
     */
    public boolean isSetMsgClass() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(MSGCLASS$12) != null;
        }
    }

    /**
     * The find-or-add steps keep a single msgClass attribute. The object the store holds for it is
     * a MsgClass, so the text is stored under that schema type.
     */
    public void setMsgClass(String msgClass) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_attribute_user(MSGCLASS$12);
            if (target2 == null) {
                target2 = (SimpleValue)get_store().add_attribute_user(MSGCLASS$12);
            }
            target2.setStringValue(msgClass);
        }
    }

    /**
     * Typed setter: after the same find-or-add, set takes its content from the given MsgClass
     * value.
     */
    public void xsetMsgClass(EdiEquipmentDetail.MsgClass msgClass) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            EdiEquipmentDetail.MsgClass target2 = null;
            target2 = (EdiEquipmentDetail.MsgClass)get_store().find_attribute_user(MSGCLASS$12);
            if (target2 == null) {
                target2 = (EdiEquipmentDetail.MsgClass)get_store().add_attribute_user(MSGCLASS$12);
            }
            target2.set(msgClass);
        }
    }

    /**
     * Removes the attribute, so isSetMsgClass returns false and both getters return null.
     */
    public void unsetMsgClass() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(MSGCLASS$12);
        }
    }
    /**
     * String holder for msgClass values. It extends JavaStringHolderEx, which keeps the text
     * together with the schema type passed in, so that type's restrictions travel with the value.
     */
    public static class MsgClassImpl extends JavaStringHolderEx implements EdiEquipmentDetail.MsgClass {
        private static final long serialVersionUID = 1L;

        /**
         * Passes false as the second JavaStringHolderEx argument. The protected constructor below
         * lets a subclass choose that flag instead.
         */
        public MsgClassImpl(SchemaType sType) {
            super(sType, false);
        }

        protected MsgClassImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }
    }
}
