/*
 * Binds an activityTransaction XML document to Java objects through Apache XmlBeans; all data
 * lives in the XML store reached by get_store(), not in Java fields. The outer class holds the
 * document's root element. The nested ActivityTransactionImpl reads and writes that element's
 * child elements (carrier visits, commodity, container, booking, hazards, flex fields, facility
 * port, bills of lading, delivery order, waybill) and its six attributes, each by a QName constant
 * and, for elements, an index. Most accessors take the shared monitor() lock and call
 * check_orphaned before touching the store. Hazards and bills of lading may repeat, so besides
 * indexed methods they get a live List view built on those methods. ActivityDirectionImpl holds
 * the direction attribute's own string simple type.
 */
package com.talbero.argo.impl;

import com.talbero.argo.ActivityTransactionDocument;
import com.talbero.argo.EdiActivityContainer;
import com.talbero.argo.EdiBillOfLading;
import com.talbero.argo.EdiBooking;
import com.talbero.argo.EdiCarrierVisit;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiImportDeliveryOrder;
import com.talbero.argo.EdiWayBill;
import com.talbero.argo.Port;

import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlTime;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a(n) document element.
 */
public class ActivityTransactionDocumentImpl extends XmlComplexContentImpl implements ActivityTransactionDocument
{
    private static final long serialVersionUID = 1L;

    /**
     * The SchemaType goes to the XmlBeans base class, which ties this object to the schema type it
     * represents; the store's child and attribute lookups below rely on that binding.
     */
    public ActivityTransactionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Name of the root element; all three root accessors look it up in the store by this one
     * QName.
     */
    private static final QName ACTIVITYTRANSACTION$0 = 
        new QName("http://www.talbero.com/argo", "activityTransaction");

    /**
     * Returns the first, and for a well-formed document only, activityTransaction child, or null
     * when the document has no root yet, as with a freshly created empty document. Callers must
     * check for null before reading fields.
     */
    public ActivityTransactionDocument.ActivityTransaction getActivityTransaction()
    {
        synchronized (monitor())
        {
            // check_orphaned fails at once if this object has been cut off from its XML tree, so a
            // stale handle cannot read or change a detached store.
            check_orphaned();
            ActivityTransactionDocument.ActivityTransaction target = null;
            // Index 0 picks the first element with this name; the cast holds because the store
            // creates children with the type the schema assigns to this element.
            target = (ActivityTransactionDocument.ActivityTransaction)get_store().find_element_user(ACTIVITYTRANSACTION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Writes the given value into the root element at index 0 through the XmlBeans setter helper,
     * creating the element first if the document has none; the singleton kind means only that one
     * position is ever addressed.
     */
    public void setActivityTransaction(ActivityTransactionDocument.ActivityTransaction activityTransaction)
    {
        generatedSetterHelperImpl(activityTransaction, ACTIVITYTRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Creates a new, empty root element with add_element_user and hands it back so the caller can
     * fill in its children and attributes.
     */
    public ActivityTransactionDocument.ActivityTransaction addNewActivityTransaction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ActivityTransactionDocument.ActivityTransaction target = null;
            target = (ActivityTransactionDocument.ActivityTransaction)get_store().add_element_user(ACTIVITYTRANSACTION$0);
            return target;
        }
    }
    /**
     * An XML activityTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class ActivityTransactionImpl extends BasetransactionImpl implements ActivityTransactionDocument.ActivityTransaction
    {
        private static final long serialVersionUID = 1L;

        /**
         * The schema type is passed up through BasetransactionImpl to the XmlBeans base, which
         * binds this object to its place in the store.
         */
        public ActivityTransactionImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Names of the child elements, all in the same namespace; each accessor group below passes
         * one of them to the store to find, count, add or remove matching children.
         */
        private static final QName EDIINBOUNDVISIT$0 = 
            new QName("http://www.talbero.com/argo", "ediInboundVisit");
        private static final QName EDICOMMODITY$2 = 
            new QName("http://www.talbero.com/argo", "ediCommodity");
        private static final QName EDICONTAINER$4 = 
            new QName("http://www.talbero.com/argo", "ediContainer");
        private static final QName EDIBOOKING$6 = 
            new QName("http://www.talbero.com/argo", "ediBooking");
        private static final QName EDIHAZARD$8 = 
            new QName("http://www.talbero.com/argo", "ediHazard");
        private static final QName EDIFLEXFIELDS$10 = 
            new QName("http://www.talbero.com/argo", "ediFlexFields");
        private static final QName EDIOUTBOUNDVISIT$12 = 
            new QName("http://www.talbero.com/argo", "ediOutboundVisit");
        private static final QName EDIACTIVITYFACILITYPORT$14 = 
            new QName("http://www.talbero.com/argo", "ediActivityFacilityPort");
        private static final QName EDIBILLOFLADING$16 = 
            new QName("http://www.talbero.com/argo", "ediBillOfLading");
        private static final QName EDIIMPORTDELIVERYORDER$18 = 
            new QName("http://www.talbero.com/argo", "ediImportDeliveryOrder");
        private static final QName EDIWAYBILL$20 = 
            new QName("http://www.talbero.com/argo", "ediWayBill");
        /**
         * From here on the names are used only with the store's attribute calls
         * (find_attribute_user, add_attribute_user, remove_attribute), so these six values are
         * attributes of activityTransaction rather than child elements.
         */
        private static final QName ACTIVITYTYPE$22 = 
            new QName("http://www.talbero.com/argo", "activityType");
        private static final QName ACTIVITYDIRECTION$24 = 
            new QName("http://www.talbero.com/argo", "activityDirection");
        private static final QName ACTIVITYDATE$26 = 
            new QName("http://www.talbero.com/argo", "activityDate");
        private static final QName ACTIVITYTIME$28 = 
            new QName("http://www.talbero.com/argo", "activityTime");
        private static final QName FACILITYID$30 = 
            new QName("http://www.talbero.com/argo", "facilityId");
        private static final QName FACILITYNAME$32 = 
            new QName("http://www.talbero.com/argo", "facilityName");

        /**
         * Returns the first ediInboundVisit child or null when there is none. Inbound and outbound
         * visits share the EdiCarrierVisit type and differ only in their QName, so using the wrong
         * constant would silently read the other visit.
         */
        public EdiCarrierVisit getEdiInboundVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit)get_store().find_element_user(EDIINBOUNDVISIT$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * Counts matching children instead of fetching one, so nothing is created or cast; with
         * zero children the result is false, with one or more it is true.
         */
        public boolean isSetEdiInboundVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDIINBOUNDVISIT$0) != 0;
            }
        }

        /**
         * The XmlBeans helper finds the child at index 0 or adds it when absent, then stores the
         * given value in it, so repeated calls keep one element rather than appending.
         */
        public void setEdiInboundVisit(EdiCarrierVisit ediInboundVisit)
        {
            generatedSetterHelperImpl(ediInboundVisit, EDIINBOUNDVISIT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends another ediInboundVisit child every time. If one already exists, get, isSet and
         * unset keep addressing index 0, so the new second element is reachable only through the
         * returned reference.
         */
        public EdiCarrierVisit addNewEdiInboundVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit)get_store().add_element_user(EDIINBOUNDVISIT$0);
                return target;
            }
        }

        /**
         * Removes the child at index 0, the same one the getter reports; after that
         * isSetEdiInboundVisit reflects whether any other such child remains.
         */
        public void unsetEdiInboundVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(EDIINBOUNDVISIT$0, 0);
            }
        }

        /**
         * Same find-at-index-0 pattern as the inbound visit; null means no ediCommodity child is
         * present.
         */
        public EdiCommodity getEdiCommodity()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCommodity target = null;
                target = (EdiCommodity)get_store().find_element_user(EDICOMMODITY$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True once at least one ediCommodity child exists, whether added by setEdiCommodity or
         * addNewEdiCommodity.
         */
        public boolean isSetEdiCommodity()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDICOMMODITY$2) != 0;
            }
        }

        public void setEdiCommodity(EdiCommodity ediCommodity)
        {
            generatedSetterHelperImpl(ediCommodity, EDICOMMODITY$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends a fresh commodity element; a caller wanting a single one should use
         * setEdiCommodity or check isSetEdiCommodity first.
         */
        public EdiCommodity addNewEdiCommodity()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCommodity target = null;
                target = (EdiCommodity)get_store().add_element_user(EDICOMMODITY$2);
                return target;
            }
        }

        public void unsetEdiCommodity()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(EDICOMMODITY$2, 0);
            }
        }

        /**
         * The element is named ediContainer but typed EdiActivityContainer. This group offers only
         * get, set and addNew; the getter still returns null when the element is missing, so
         * callers must check.
         */
        public EdiActivityContainer getEdiContainer()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiActivityContainer target = null;
                target = (EdiActivityContainer)get_store().find_element_user(EDICONTAINER$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * Find-or-add at index 0, then store the value, as for the other single elements.
         */
        public void setEdiContainer(EdiActivityContainer ediContainer)
        {
            generatedSetterHelperImpl(ediContainer, EDICONTAINER$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        public EdiActivityContainer addNewEdiContainer()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiActivityContainer target = null;
                target = (EdiActivityContainer)get_store().add_element_user(EDICONTAINER$4);
                return target;
            }
        }

        /**
         * Returns the first ediBooking child, or null when none is present.
         */
        public EdiBooking getEdiBooking()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiBooking target = null;
                target = (EdiBooking)get_store().find_element_user(EDIBOOKING$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetEdiBooking()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDIBOOKING$6) != 0;
            }
        }

        public void setEdiBooking(EdiBooking ediBooking)
        {
            generatedSetterHelperImpl(ediBooking, EDIBOOKING$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Each call adds a further ediBooking child; the getter keeps returning the one at index
         * 0.
         */
        public EdiBooking addNewEdiBooking()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiBooking target = null;
                target = (EdiBooking)get_store().add_element_user(EDIBOOKING$6);
                return target;
            }
        }

        /**
         * Removes the first ediBooking child; the getter returns null afterwards when no other
         * remains.
         */
        public void unsetEdiBooking()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(EDIBOOKING$6, 0);
            }
        }

        /**
         * Returns a live view of the ediHazard children, not a copy: each list call goes back to
         * the indexed methods below, so changes through either path show in the other. For
         * example, after addNewEdiHazard the list's size grows by one without rebuilding it.
         */
        public List<EdiHazard> getEdiHazardList()
        {
            final class EdiHazardList extends java.util.AbstractList<EdiHazard>
            {
                /**
                 * Delegates to the indexed getter, so an index past the end throws
                 * IndexOutOfBoundsException just as a java.util.List would.
                 */
                public EdiHazard get(int i)
                    { return getEdiHazardArray(i); }
                /**
                 * Reads the element at i before overwriting it so the List contract of returning
                 * the previous entry is met; the indexed setter throws when i is out of range.
                 */
                public EdiHazard set(int i, EdiHazard o)
                {
                    EdiHazard old = getEdiHazardArray(i);
                    setEdiHazardArray(i, o);
                    return old;
                }
                /**
                 * Inserts an empty ediHazard at i and then writes o into it. With two hazards,
                 * add(1, h) leaves three: the old index 1 moves to index 2 and h sits at index 1.
                 */
                public void add(int i, EdiHazard o)
                    { insertNewEdiHazard(i).set(o); }
                /**
                 * Fetches the element first so it can be returned, then removes it; later elements
                 * shift down by one.
                 */
                public EdiHazard remove(int i)
                {
                    EdiHazard old = getEdiHazardArray(i);
                    removeEdiHazard(i);
                    return old;
                }
                /**
                 * Counts the store on every call, so the size follows additions and removals made
                 * by any accessor, not just by this list.
                 */
                public int size()
                    { return sizeOfEdiHazardArray(); }
            }
            
            // The lock covers only building the view. Each later list call locks on its own inside
            // the indexed methods, so a sequence of list calls is not atomic as a whole.
            synchronized (monitor())
            {
                check_orphaned();
                return new EdiHazardList();
            }
        }
        
        /**
         * Builds a new array from all ediHazard children at the moment of the call; its length is
         * fixed then, so hazards added or removed afterwards do not change it. The store fills an
         * untyped list, which toArray then copies into the typed array.
         */
        @Deprecated
        public EdiHazard[] getEdiHazardArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<Object> targetList = new java.util.ArrayList<Object>();
                get_store().find_all_element_users(EDIHAZARD$8, targetList);
                EdiHazard[] result = new EdiHazard[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Returns the hazard at position i or throws IndexOutOfBoundsException when the store
         * finds none there; with three hazards, valid indexes are 0 to 2 and i = 3 throws.
         */
        public EdiHazard getEdiHazardArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard)get_store().find_element_user(EDIHAZARD$8, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Number of ediHazard children; zero when none exist, and always one more than the highest
         * valid index otherwise.
         */
        public int sizeOfEdiHazardArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDIHAZARD$8);
            }
        }

        /**
         * Hands the whole array to arraySetterHelper, which rewrites the ediHazard children from
         * it; this method checks for orphaning but does not itself take the monitor lock.
         */
        public void setEdiHazardArray(EdiHazard[] ediHazardArray)
        {
            check_orphaned();
            arraySetterHelper(ediHazardArray, EDIHAZARD$8);
        }

        /**
         * Overwrites an existing hazard only; it never appends. With two hazards, i = 2 throws
         * IndexOutOfBoundsException instead of adding a third.
         */
        public void setEdiHazardArray(int i, EdiHazard ediHazard)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard)get_store().find_element_user(EDIHAZARD$8, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediHazard);
            }
        }

        /**
         * Inserts a new empty ediHazard at position i and returns it; elements at i and beyond
         * move up one place.
         */
        public EdiHazard insertNewEdiHazard(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard)get_store().insert_element_user(EDIHAZARD$8, i);
                return target;
            }
        }

        /**
         * Appends an empty ediHazard after the last one; with two existing, the new one is at
         * index 2.
         */
        public EdiHazard addNewEdiHazard()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard)get_store().add_element_user(EDIHAZARD$8);
                return target;
            }
        }

        /**
         * Removes the hazard at i; later ones move down, so removing in a forward loop by
         * increasing index would skip elements.
         */
        public void removeEdiHazard(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(EDIHAZARD$8, i);
            }
        }

        /**
         * Returns the first ediFlexFields child, or null when it is absent.
         */
        public EdiFlexFields getEdiFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiFlexFields target = null;
                target = (EdiFlexFields)get_store().find_element_user(EDIFLEXFIELDS$10, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * Uses the element count, so it is true whenever any ediFlexFields child exists.
         */
        public boolean isSetEdiFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDIFLEXFIELDS$10) != 0;
            }
        }

        public void setEdiFlexFields(EdiFlexFields ediFlexFields)
        {
            generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends a new ediFlexFields child; get keeps reading index 0.
         */
        public EdiFlexFields addNewEdiFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiFlexFields target = null;
                target = (EdiFlexFields)get_store().add_element_user(EDIFLEXFIELDS$10);
                return target;
            }
        }

        /**
         * Removes the first ediFlexFields child.
         */
        public void unsetEdiFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(EDIFLEXFIELDS$10, 0);
            }
        }

        /**
         * Returns the first ediOutboundVisit child or null; shares the EdiCarrierVisit type with
         * the inbound visit but is stored under its own name.
         */
        public EdiCarrierVisit getEdiOutboundVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit)get_store().find_element_user(EDIOUTBOUNDVISIT$12, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True when at least one ediOutboundVisit child exists; says nothing about the inbound
         * visit.
         */
        public boolean isSetEdiOutboundVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDIOUTBOUNDVISIT$12) != 0;
            }
        }

        public void setEdiOutboundVisit(EdiCarrierVisit ediOutboundVisit)
        {
            generatedSetterHelperImpl(ediOutboundVisit, EDIOUTBOUNDVISIT$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends an outbound visit; the getter still reads the one at index 0.
         */
        public EdiCarrierVisit addNewEdiOutboundVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit)get_store().add_element_user(EDIOUTBOUNDVISIT$12);
                return target;
            }
        }

        /**
         * Removes only the first outbound visit and leaves any inbound visit untouched.
         */
        public void unsetEdiOutboundVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(EDIOUTBOUNDVISIT$12, 0);
            }
        }

        /**
         * The ediActivityFacilityPort element is typed Port; returns the first one or null when
         * absent.
         */
        public Port getEdiActivityFacilityPort()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Port target = null;
                target = (Port)get_store().find_element_user(EDIACTIVITYFACILITYPORT$14, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * Counts ediActivityFacilityPort children; zero gives false.
         */
        public boolean isSetEdiActivityFacilityPort()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDIACTIVITYFACILITYPORT$14) != 0;
            }
        }

        public void setEdiActivityFacilityPort(Port ediActivityFacilityPort)
        {
            generatedSetterHelperImpl(ediActivityFacilityPort, EDIACTIVITYFACILITYPORT$14, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends a new port element; get, isSet and unset keep addressing the first one.
         */
        public Port addNewEdiActivityFacilityPort()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Port target = null;
                target = (Port)get_store().add_element_user(EDIACTIVITYFACILITYPORT$14);
                return target;
            }
        }

        /**
         * Removes the first ediActivityFacilityPort child.
         */
        public void unsetEdiActivityFacilityPort()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(EDIACTIVITYFACILITYPORT$14, 0);
            }
        }

        /**
         * Live list of the ediBillOfLading children, built the same way as the hazard list: every
         * call goes through the indexed bill-of-lading methods and the store.
         */
        public List<EdiBillOfLading> getEdiBillOfLadingList()
        {
            final class EdiBillOfLadingList extends java.util.AbstractList<EdiBillOfLading>
            {
                public EdiBillOfLading get(int i)
                    { return getEdiBillOfLadingArray(i); }
                /**
                 * Reads the bill at i before overwriting it so the previous entry can be returned;
                 * out-of-range indexes throw from the indexed setter.
                 */
                public EdiBillOfLading set(int i, EdiBillOfLading o)
                {
                    EdiBillOfLading old = getEdiBillOfLadingArray(i);
                    setEdiBillOfLadingArray(i, o);
                    return old;
                }
                /**
                 * Inserts an empty bill at i, then writes o into it; elements from i onward shift
                 * up.
                 */
                public void add(int i, EdiBillOfLading o)
                    { insertNewEdiBillOfLading(i).set(o); }
                public EdiBillOfLading remove(int i)
                {
                    EdiBillOfLading old = getEdiBillOfLadingArray(i);
                    removeEdiBillOfLading(i);
                    return old;
                }
                /**
                 * Recounts the store each time, so the size tracks changes made elsewhere.
                 */
                public int size()
                    { return sizeOfEdiBillOfLadingArray(); }
            }
            
            // Only the view's creation is under the lock; each later list call takes the lock
            // separately.
            synchronized (monitor())
            {
                check_orphaned();
                return new EdiBillOfLadingList();
            }
        }
        
        /**
         * Snapshot array of all bills of lading at call time; its length does not follow later
         * changes to the children.
         */
        @Deprecated
        public EdiBillOfLading[] getEdiBillOfLadingArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<Object> targetList = new java.util.ArrayList<Object>();
                get_store().find_all_element_users(EDIBILLOFLADING$16, targetList);
                EdiBillOfLading[] result = new EdiBillOfLading[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Returns the bill at i or throws IndexOutOfBoundsException when i is not below
         * sizeOfEdiBillOfLadingArray().
         */
        public EdiBillOfLading getEdiBillOfLadingArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiBillOfLading target = null;
                target = (EdiBillOfLading)get_store().find_element_user(EDIBILLOFLADING$16, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Number of ediBillOfLading children, zero when none.
         */
        public int sizeOfEdiBillOfLadingArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDIBILLOFLADING$16);
            }
        }

        /**
         * Passes the whole array to arraySetterHelper to rewrite the bill-of-lading children; no
         * monitor lock is taken in this method itself.
         */
        public void setEdiBillOfLadingArray(EdiBillOfLading[] ediBillOfLadingArray)
        {
            check_orphaned();
            arraySetterHelper(ediBillOfLadingArray, EDIBILLOFLADING$16);
        }

        /**
         * Requires an existing bill at i and writes into it; it never appends, so i equal to the
         * current size throws.
         */
        public void setEdiBillOfLadingArray(int i, EdiBillOfLading ediBillOfLading)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiBillOfLading target = null;
                target = (EdiBillOfLading)get_store().find_element_user(EDIBILLOFLADING$16, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediBillOfLading);
            }
        }

        /**
         * Inserts an empty bill at i, moving the ones at i and after up by one.
         */
        public EdiBillOfLading insertNewEdiBillOfLading(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiBillOfLading target = null;
                target = (EdiBillOfLading)get_store().insert_element_user(EDIBILLOFLADING$16, i);
                return target;
            }
        }

        /**
         * Appends an empty bill at the end; with one existing, the new one is at index 1.
         */
        public EdiBillOfLading addNewEdiBillOfLading()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiBillOfLading target = null;
                target = (EdiBillOfLading)get_store().add_element_user(EDIBILLOFLADING$16);
                return target;
            }
        }

        /**
         * Removes the bill at i; later bills move down one index.
         */
        public void removeEdiBillOfLading(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(EDIBILLOFLADING$16, i);
            }
        }

        /**
         * Returns the first ediImportDeliveryOrder child, or null when absent.
         */
        public EdiImportDeliveryOrder getEdiImportDeliveryOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiImportDeliveryOrder target = null;
                target = (EdiImportDeliveryOrder)get_store().find_element_user(EDIIMPORTDELIVERYORDER$18, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True once at least one delivery order child exists.
         */
        public boolean isSetEdiImportDeliveryOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDIIMPORTDELIVERYORDER$18) != 0;
            }
        }

        public void setEdiImportDeliveryOrder(EdiImportDeliveryOrder ediImportDeliveryOrder)
        {
            generatedSetterHelperImpl(ediImportDeliveryOrder, EDIIMPORTDELIVERYORDER$18, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends a delivery order; the getter keeps reading index 0.
         */
        public EdiImportDeliveryOrder addNewEdiImportDeliveryOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiImportDeliveryOrder target = null;
                target = (EdiImportDeliveryOrder)get_store().add_element_user(EDIIMPORTDELIVERYORDER$18);
                return target;
            }
        }

        /**
         * Removes the first ediImportDeliveryOrder child.
         */
        public void unsetEdiImportDeliveryOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(EDIIMPORTDELIVERYORDER$18, 0);
            }
        }

        /**
         * Returns the first ediWayBill child, or null when absent.
         */
        public EdiWayBill getEdiWayBill()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiWayBill target = null;
                target = (EdiWayBill)get_store().find_element_user(EDIWAYBILL$20, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True once at least one ediWayBill child exists.
         */
        public boolean isSetEdiWayBill()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDIWAYBILL$20) != 0;
            }
        }

        public void setEdiWayBill(EdiWayBill ediWayBill)
        {
            generatedSetterHelperImpl(ediWayBill, EDIWAYBILL$20, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends a waybill; get, isSet and unset keep working on index 0.
         */
        public EdiWayBill addNewEdiWayBill()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiWayBill target = null;
                target = (EdiWayBill)get_store().add_element_user(EDIWAYBILL$20);
                return target;
            }
        }

        /**
         * Removes the first ediWayBill child.
         */
        public void unsetEdiWayBill()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(EDIWAYBILL$20, 0);
            }
        }

        /**
         * Reads activityType as plain text through SimpleValue; returns null when the attribute is
         * missing, which a caller cannot tell apart from a never-set attribute without
         * isSetActivityType.
         */
        public String getActivityType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTIVITYTYPE$22);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the attribute as a typed XmlString so callers can work with the schema value
         * itself; null when the attribute is missing.
         */
        public org.apache.xmlbeans.XmlString xgetActivityType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ACTIVITYTYPE$22);
                return target;
            }
        }

        /**
         * Attributes occur at most once per element, so presence is tested with a single lookup
         * rather than a count.
         */
        public boolean isSetActivityType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(ACTIVITYTYPE$22) != null;
            }
        }

        /**
         * Looks the attribute up first and adds it only when absent, so repeated calls overwrite
         * one attribute instead of creating duplicates.
         */
        public void setActivityType(String activityType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTIVITYTYPE$22);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ACTIVITYTYPE$22);
                }
                target.setStringValue(activityType);
            }
        }

        /**
         * Same find-or-add step as the string setter, but copies from a typed XmlString through
         * set instead of setStringValue.
         */
        public void xsetActivityType(org.apache.xmlbeans.XmlString activityType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ACTIVITYTYPE$22);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ACTIVITYTYPE$22);
                }
                target.set(activityType);
            }
        }

        /**
         * Removes the attribute; afterwards getActivityType and xgetActivityType return null and
         * isSetActivityType returns false.
         */
        public void unsetActivityType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(ACTIVITYTYPE$22);
            }
        }

        /**
         * Text of the activityDirection attribute, or null when missing.
         */
        public String getActivityDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTIVITYDIRECTION$24);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the attribute typed as the nested ActivityDirection simple type rather than
         * plain XmlString; null when missing.
         */
        public ActivityTransactionDocument.ActivityTransaction.ActivityDirection xgetActivityDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ActivityTransactionDocument.ActivityTransaction.ActivityDirection target = null;
                target = (ActivityTransactionDocument.ActivityTransaction.ActivityDirection)get_store().find_attribute_user(ACTIVITYDIRECTION$24);
                return target;
            }
        }

        public boolean isSetActivityDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(ACTIVITYDIRECTION$24) != null;
            }
        }

        /**
         * Find-or-add, then stores the text; this path does not pass through the typed
         * ActivityDirection object.
         */
        public void setActivityDirection(String activityDirection)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTIVITYDIRECTION$24);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ACTIVITYDIRECTION$24);
                }
                target.setStringValue(activityDirection);
            }
        }

        /**
         * Copies from a typed ActivityDirection value into the attribute, adding the attribute
         * first if it is absent.
         */
        public void xsetActivityDirection(ActivityTransactionDocument.ActivityTransaction.ActivityDirection activityDirection)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ActivityTransactionDocument.ActivityTransaction.ActivityDirection target = null;
                target = (ActivityTransactionDocument.ActivityTransaction.ActivityDirection)get_store().find_attribute_user(ACTIVITYDIRECTION$24);
                if (target == null)
                {
                    target = (ActivityTransactionDocument.ActivityTransaction.ActivityDirection)get_store().add_attribute_user(ACTIVITYDIRECTION$24);
                }
                target.set(activityDirection);
            }
        }

        /**
         * Removes activityDirection; the getters then return null.
         */
        public void unsetActivityDirection()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(ACTIVITYDIRECTION$24);
            }
        }

        /**
         * Parses the activityDate attribute into a Calendar; null when missing. Date and time are
         * separate attributes, so combining them into one instant is left to the caller.
         */
        public Calendar getActivityDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTIVITYDATE$26);
                if (target == null)
                {
                    return null;
                }
                return target.getCalendarValue();
            }
        }

        /**
         * Typed view as XmlDate, or null when the attribute is missing.
         */
        public XmlDate xgetActivityDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlDate target = null;
                target = (XmlDate)get_store().find_attribute_user(ACTIVITYDATE$26);
                return target;
            }
        }

        public boolean isSetActivityDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(ACTIVITYDATE$26) != null;
            }
        }

        /**
         * Find-or-add, then stores the Calendar through setCalendarValue into the date attribute.
         */
        public void setActivityDate(Calendar activityDate)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTIVITYDATE$26);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ACTIVITYDATE$26);
                }
                target.setCalendarValue(activityDate);
            }
        }

        /**
         * Copies a typed XmlDate into the attribute, adding it first if absent.
         */
        public void xsetActivityDate(XmlDate activityDate)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlDate target = null;
                target = (XmlDate)get_store().find_attribute_user(ACTIVITYDATE$26);
                if (target == null)
                {
                    target = (XmlDate)get_store().add_attribute_user(ACTIVITYDATE$26);
                }
                target.set(activityDate);
            }
        }

        /**
         * Removes activityDate; getActivityDate returns null afterwards.
         */
        public void unsetActivityDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(ACTIVITYDATE$26);
            }
        }

        /**
         * Parses the separate activityTime attribute into a Calendar; null when missing.
         */
        public Calendar getActivityTime()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTIVITYTIME$28);
                if (target == null)
                {
                    return null;
                }
                return target.getCalendarValue();
            }
        }

        /**
         * Typed view as XmlTime, or null when the attribute is missing.
         */
        public XmlTime xgetActivityTime()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlTime target = null;
                target = (XmlTime)get_store().find_attribute_user(ACTIVITYTIME$28);
                return target;
            }
        }

        public boolean isSetActivityTime()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(ACTIVITYTIME$28) != null;
            }
        }

        /**
         * Find-or-add, then stores the Calendar into the time attribute; the date attribute is not
         * touched.
         */
        public void setActivityTime(Calendar activityTime)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTIVITYTIME$28);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ACTIVITYTIME$28);
                }
                target.setCalendarValue(activityTime);
            }
        }

        /**
         * Copies a typed XmlTime into the attribute, creating it when absent.
         */
        public void xsetActivityTime(XmlTime activityTime)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlTime target = null;
                target = (XmlTime)get_store().find_attribute_user(ACTIVITYTIME$28);
                if (target == null)
                {
                    target = (XmlTime)get_store().add_attribute_user(ACTIVITYTIME$28);
                }
                target.set(activityTime);
            }
        }

        /**
         * Removes activityTime; the date attribute stays.
         */
        public void unsetActivityTime()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(ACTIVITYTIME$28);
            }
        }

        /**
         * Text of facilityId, or null when the attribute is missing.
         */
        public String getFacilityId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYID$30);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Typed XmlString view of facilityId, or null when missing.
         */
        public org.apache.xmlbeans.XmlString xgetFacilityId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYID$30);
                return target;
            }
        }

        public boolean isSetFacilityId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(FACILITYID$30) != null;
            }
        }

        /**
         * Find-or-add, then stores the text, so repeated calls keep a single facilityId attribute.
         */
        public void setFacilityId(String facilityId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYID$30);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FACILITYID$30);
                }
                target.setStringValue(facilityId);
            }
        }

        /**
         * Copies a typed XmlString into facilityId, adding the attribute first if needed.
         */
        public void xsetFacilityId(org.apache.xmlbeans.XmlString facilityId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYID$30);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FACILITYID$30);
                }
                target.set(facilityId);
            }
        }

        /**
         * Removes facilityId; facilityName is independent and stays.
         */
        public void unsetFacilityId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(FACILITYID$30);
            }
        }

        /**
         * Text of facilityName, or null when missing.
         */
        public String getFacilityName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYNAME$32);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Typed XmlString view of facilityName, or null when missing.
         */
        public org.apache.xmlbeans.XmlString xgetFacilityName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYNAME$32);
                return target;
            }
        }

        public boolean isSetFacilityName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(FACILITYNAME$32) != null;
            }
        }

        /**
         * Find-or-add, then stores the text into facilityName.
         */
        public void setFacilityName(String facilityName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYNAME$32);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FACILITYNAME$32);
                }
                target.setStringValue(facilityName);
            }
        }

        /**
         * Copies a typed XmlString into facilityName, creating the attribute when absent.
         */
        public void xsetFacilityName(org.apache.xmlbeans.XmlString facilityName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYNAME$32);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FACILITYNAME$32);
                }
                target.set(facilityName);
            }
        }

        /**
         * Removes facilityName; getFacilityName then returns null.
         */
        public void unsetFacilityName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(FACILITYNAME$32);
            }
        }
        /**
         * An XML activityDirection(@http://www.talbero.com/argo).
         *
         * This is a string-valued simple type.
         */
        public static class ActivityDirectionImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements ActivityTransactionDocument.ActivityTransaction.ActivityDirection
        {
            private static final long serialVersionUID = 1L;

            /**
             * Public constructor used for the direction type; it passes false as the base holder's
             * second argument.
             */
            public ActivityDirectionImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Protected variant letting a subclass choose the second argument that the public
             * constructor fixes to false.
             */
            protected ActivityDirectionImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
}
