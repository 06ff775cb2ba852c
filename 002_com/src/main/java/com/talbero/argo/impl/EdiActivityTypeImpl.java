/*
 * Maps one ediActivityType element onto Java: a repeating run of ediContainer child elements plus
 * five optional string attributes. One of those attributes, activityDirection, has its own
 * restricted string type, held by the nested ActivityDirectionImpl. All reads and writes go to the
 * XMLBeans store behind get_store() under the document's monitor, after check_orphaned confirms
 * the object is still attached. The children are reached by position through indexed get, set,
 * insert, add, remove and size methods, and getEdiContainerList wraps those same methods in a
 * java.util.List. The attribute accessors find the attribute, create it if it is missing when
 * writing, and return null when reading one that is absent.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiActivityByTypeContainer;
import com.talbero.argo.EdiActivityType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ediActivityType(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiActivityTypeImpl extends XmlComplexContentImpl implements EdiActivityType
{
    private static final long serialVersionUID = 1L;

    public EdiActivityTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * These are the lookup keys for the child element and the five attributes. Each includes the
     * namespace, so only names in that namespace match in the store.
     */
    private static final QName EDICONTAINER$0 = new QName("http://www.talbero.com/argo", "ediContainer");
    private static final QName ACTIVITYTYPE$2 = new QName("http://www.talbero.com/argo", "activityType");
    private static final QName ACTIVITYDIRECTION$4 = new QName("http://www.talbero.com/argo", "activityDirection");
    private static final QName FACILITYID$6 = new QName("http://www.talbero.com/argo", "facilityId");
    private static final QName FACILITYNAME$8 = new QName("http://www.talbero.com/argo", "facilityName");
    private static final QName TRANSACTIONSETNBR$10 = new QName("http://www.talbero.com/argo", "transactionSetNbr");


    /**
     * Gets a List of "ediContainer" elements
     */
    public List<EdiActivityByTypeContainer> getEdiContainerList()
    {
        // This list is a live view, not a snapshot: it holds no elements, and every call goes back
        // to the enclosing instance's indexed accessors, so it reflects children added or removed
        // by any route. AbstractList builds iteration, contains and add(Object) on these five
        // methods; add(Object) ends up at add(size(), o).
        final class EdiContainerList extends AbstractList<EdiActivityByTypeContainer>
        {
            @Override
            public EdiActivityByTypeContainer get(int i)
            {
                // Bounds checking is left to getEdiContainerArray(int), which throws
                // IndexOutOfBoundsException when no element exists at i.
                return EdiActivityTypeImpl.this.getEdiContainerArray(i);
            }

            @Override
            public EdiActivityByTypeContainer set(int i, EdiActivityByTypeContainer o)
            {
                // old is the element found at i before the write. The setter then updates that
                // same element through set rather than placing o at position i.
                EdiActivityByTypeContainer old = EdiActivityTypeImpl.this.getEdiContainerArray(i);
                EdiActivityTypeImpl.this.setEdiContainerArray(i, o);
                return old;
            }

            @Override
            public void add(int i, EdiActivityByTypeContainer o)
            {
                // This inserts an empty ediContainer at i, moving later ones up one place, then
                // fills it from o with set. For example, with three children, add(1, o) puts the
                // new element at index 1 and moves the former index 1 to index 2.
                EdiActivityTypeImpl.this.insertNewEdiContainer(i).set(o);
            }

            @Override
            public EdiActivityByTypeContainer remove(int i)
            {
                // The element is fetched first so it can be returned. Once removed from the store
                // it is detached, and later calls on it fail the orphan check.
                EdiActivityByTypeContainer old = EdiActivityTypeImpl.this.getEdiContainerArray(i);
                EdiActivityTypeImpl.this.removeEdiContainer(i);
                return old;
            }

            @Override
            public int size()
            {
                // The store is counted on every call, so size keeps pace with changes made outside
                // this list.
                return EdiActivityTypeImpl.this.sizeOfEdiContainerArray();
            }
        }

        // The lock covers only the orphan check and the creation of the view. Each later list call
        // takes the monitor inside the accessor it uses.
        synchronized (monitor())
        {
            check_orphaned();
            return new EdiContainerList();
        }
    }

    /**
     * Gets array of all "ediContainer" elements
     */
    @Deprecated
    public EdiActivityByTypeContainer[] getEdiContainerArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Collects every ediContainer child in document order. Unlike the list view, the array
            // does not follow later inserts or removals, though its entries are the store's
            // element objects.
            List targetList = new ArrayList();
            get_store().find_all_element_users(EDICONTAINER$0, targetList);
            // The array is sized from the collected list so toArray fills it in place. With no
            // children the result is an empty array, not null.
            EdiActivityByTypeContainer[] result = new EdiActivityByTypeContainer[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ediContainer" element
     */
    public EdiActivityByTypeContainer getEdiContainerArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiActivityByTypeContainer target = null;
            // The store returns null when there is no ith ediContainer. That becomes an
            // IndexOutOfBoundsException, so callers never receive a null element.
            target = (EdiActivityByTypeContainer) get_store().find_element_user(EDICONTAINER$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "ediContainer" element
     */
    public int sizeOfEdiContainerArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This counts matching children in the store on every call rather than keeping a
            // cached number.
            return get_store().count_elements(EDICONTAINER$0);
        }
    }

    /**
     * Sets array of all "ediContainer" element
     */
    public void setEdiContainerArray(EdiActivityByTypeContainer[] ediContainerArray)
    {
        // Delegates to the base class helper, which brings the ediContainer children into line
        // with the given array.
        check_orphaned();
        arraySetterHelper(ediContainerArray, EDICONTAINER$0);
    }

    /**
     * Sets ith "ediContainer" element
     */
    public void setEdiContainerArray(int i, EdiActivityByTypeContainer ediContainer)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiActivityByTypeContainer target = null;
            // An element must already exist at i. This method cannot append; insertNewEdiContainer
            // and addNewEdiContainer do that.
            target = (EdiActivityByTypeContainer) get_store().find_element_user(EDICONTAINER$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(ediContainer);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediContainer" element
     */
    public EdiActivityByTypeContainer insertNewEdiContainer(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiActivityByTypeContainer target = null;
            // The new element starts empty and is returned so the caller can fill it. Elements at
            // i and after move up one place.
            target = (EdiActivityByTypeContainer) get_store().insert_element_user(EDICONTAINER$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ediContainer" element
     */
    public EdiActivityByTypeContainer addNewEdiContainer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiActivityByTypeContainer target = null;
            // Appends after the last existing ediContainer, so no index is needed and none can be
            // out of range.
            target = (EdiActivityByTypeContainer) get_store().add_element_user(EDICONTAINER$0);
            return target;
        }
    }

    /**
     * Removes the ith "ediContainer" element
     */
    public void removeEdiContainer(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later elements move down one place, so any index a caller holds past i now points to
            // a different element.
            get_store().remove_element(EDICONTAINER$0, i);
        }
    }

    /**
     * Gets the "activityType" attribute
     */
    public String getActivityType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An absent attribute gives null; a present but empty one gives an empty string.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ACTIVITYTYPE$2);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "activityType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetActivityType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live XML value, or null when the attribute is absent, with no presence
            // check.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ACTIVITYTYPE$2);
            return target;
        }
    }

    /**
     * True if has "activityType" attribute
     */
    public boolean isSetActivityType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is only a presence test: an attribute set to an empty string still counts as
            // set.
            return get_store().find_attribute_user(ACTIVITYTYPE$2) != null;
        }
    }

    /**
     * Sets the "activityType" attribute
     */
    public void setActivityType(String activityType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create means repeated calls overwrite one activityType attribute instead of
            // adding a second.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ACTIVITYTYPE$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(ACTIVITYTYPE$2);
            }
            target.setStringValue(activityType);
        }
    }

    /**
     * Sets (as xml) the "activityType" attribute
     */
    public void xsetActivityType(org.apache.xmlbeans.XmlString activityType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ACTIVITYTYPE$2);
            // This is the typed counterpart of setActivityType. It looks up the same name, so both
            // setters share one node.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(ACTIVITYTYPE$2);
            }
            target.set(activityType);
        }
    }

    /**
     * Unsets the "activityType" attribute
     */
    public void unsetActivityType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ACTIVITYTYPE$2);
        }
    }

    /**
     * Gets the "activityDirection" attribute
     */
    public String getActivityDirection()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the attribute as plain text, without the typed ActivityDirection value that
            // xgetActivityDirection returns.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ACTIVITYDIRECTION$4);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "activityDirection" attribute
     */
    public ActivityDirection xgetActivityDirection()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ActivityDirection target = null;
            // The store returns the attribute as its schema type, which is why the cast to
            // ActivityDirection is made here.
            target = (ActivityDirection) get_store().find_attribute_user(ACTIVITYDIRECTION$4);
            return target;
        }
    }

    /**
     * True if has "activityDirection" attribute
     */
    public boolean isSetActivityDirection()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ACTIVITYDIRECTION$4) != null;
        }
    }

    /**
     * Sets the "activityDirection" attribute
     */
    public void setActivityDirection(String activityDirection)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ACTIVITYDIRECTION$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(ACTIVITYDIRECTION$4);
            }
            // Unlike xsetActivityDirection, this takes any String and passes it to the attribute's
            // value through setStringValue.
            target.setStringValue(activityDirection);
        }
    }

    /**
     * Sets (as xml) the "activityDirection" attribute
     */
    public void xsetActivityDirection(ActivityDirection activityDirection)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ActivityDirection target = null;
            target = (ActivityDirection) get_store().find_attribute_user(ACTIVITYDIRECTION$4);
            if (target == null)
            {
                // The attribute is created on first use, like the String setter, so both setters
                // write to one attribute node.
                target = (ActivityDirection) get_store().add_attribute_user(ACTIVITYDIRECTION$4);
            }
            target.set(activityDirection);
        }
    }

    /**
     * Unsets the "activityDirection" attribute
     */
    public void unsetActivityDirection()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ACTIVITYDIRECTION$4);
        }
    }

    /**
     * Gets the "facilityId" attribute
     */
    public String getFacilityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Uses the same lookup as the other attribute getters: null when facilityId is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(FACILITYID$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "facilityId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFacilityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(FACILITYID$6);
            return target;
        }
    }

    /**
     * True if has "facilityId" attribute
     */
    public boolean isSetFacilityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FACILITYID$6) != null;
        }
    }

    /**
     * Sets the "facilityId" attribute
     */
    public void setFacilityId(String facilityId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Follows the same find-or-create rule as the other setters, so there is at most one
            // facilityId attribute.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(FACILITYID$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(FACILITYID$6);
            }
            target.setStringValue(facilityId);
        }
    }

    /**
     * Sets (as xml) the "facilityId" attribute
     */
    public void xsetFacilityId(org.apache.xmlbeans.XmlString facilityId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(FACILITYID$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(FACILITYID$6);
            }
            target.set(facilityId);
        }
    }

    /**
     * Unsets the "facilityId" attribute
     */
    public void unsetFacilityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getFacilityId returns null and isSetFacilityId returns false.
            get_store().remove_attribute(FACILITYID$6);
        }
    }

    /**
     * Gets the "facilityName" attribute
     */
    public String getFacilityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The value is read as text, so the facility name comes back exactly as stored.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(FACILITYNAME$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "facilityName" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFacilityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(FACILITYNAME$8);
            return target;
        }
    }

    /**
     * True if has "facilityName" attribute
     */
    public boolean isSetFacilityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This tests presence only, so an empty facilityName still counts as set.
            return get_store().find_attribute_user(FACILITYNAME$8) != null;
        }
    }

    /**
     * Sets the "facilityName" attribute
     */
    public void setFacilityName(String facilityName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(FACILITYNAME$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(FACILITYNAME$8);
            }
            target.setStringValue(facilityName);
        }
    }

    /**
     * Sets (as xml) the "facilityName" attribute
     */
    public void xsetFacilityName(org.apache.xmlbeans.XmlString facilityName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(FACILITYNAME$8);
            if (target == null)
            {
                // The attribute is created on first typed write, so this setter does not fail when
                // facilityName is missing.
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(FACILITYNAME$8);
            }
            target.set(facilityName);
        }
    }

    /**
     * Unsets the "facilityName" attribute
     */
    public void unsetFacilityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FACILITYNAME$8);
        }
    }

    /**
     * Gets the "transactionSetNbr" attribute
     */
    public String getTransactionSetNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The value is held as a string, not a number, so leading zeros and non-digit
            // characters come back unchanged.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRANSACTIONSETNBR$10);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "transactionSetNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTransactionSetNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRANSACTIONSETNBR$10);
            return target;
        }
    }

    /**
     * True if has "transactionSetNbr" attribute
     */
    public boolean isSetTransactionSetNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is true whenever the attribute exists, whatever its text.
            return get_store().find_attribute_user(TRANSACTIONSETNBR$10) != null;
        }
    }

    /**
     * Sets the "transactionSetNbr" attribute
     */
    public void setTransactionSetNbr(String transactionSetNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRANSACTIONSETNBR$10);
            // Repeated calls overwrite the one transactionSetNbr attribute rather than adding
            // another.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TRANSACTIONSETNBR$10);
            }
            target.setStringValue(transactionSetNbr);
        }
    }

    /**
     * Sets (as xml) the "transactionSetNbr" attribute
     */
    public void xsetTransactionSetNbr(org.apache.xmlbeans.XmlString transactionSetNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRANSACTIONSETNBR$10);
            if (target == null)
            {
                // The attribute is created on first typed write, like the String setter, so both
                // paths share one node.
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(TRANSACTIONSETNBR$10);
            }
            target.set(transactionSetNbr);
        }
    }

    /**
     * Unsets the "transactionSetNbr" attribute
     */
    public void unsetTransactionSetNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The attribute is removed outright, so it no longer appears in the element's XML.
            get_store().remove_attribute(TRANSACTIONSETNBR$10);
        }
    }
    /**
     * An XML activityDirection(@http://www.talbero.com/argo).
     */
    public static class ActivityDirectionImpl extends JavaStringHolderEx implements ActivityDirection
    {
        /**
         * Serialization version for the value holder of the nested type.
         */
        private static final long serialVersionUID = 1L;

        /**
         * This holds the value of the activityDirection attribute's restricted string type. The
         * public constructor passes false as the base class's second argument, and string handling
         * follows sType.
         */
        public ActivityDirectionImpl(SchemaType sType)
        {
            super(sType, false);
        }

        /**
         * Lets a subclass choose the flag that the public constructor fixes at false.
         */
        protected ActivityDirectionImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }

}
