/*
 * Exposes one XML complex value as typed Java accessors: a repeating ediAdditionalEdiCodes child
 * element of type EdiCode, plus two optional attributes, releaseIdentifierNbr (a string) and
 * isUnitDirectIbToObMove (a union of string and boolean). No values are kept in Java fields. Every
 * accessor reads or writes the XMLBeans store, keyed by the QName constants, so all views of the
 * same node see each other's changes. Most methods take the store's monitor and call
 * check_orphaned before touching the store. The List view and the index-based array methods work
 * on the same ordered element sequence.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiCode;
import com.talbero.argo.EdiReleaseIdentifier;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ediReleaseIdentifier(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiReleaseIdentifierImpl extends XmlComplexContentImpl implements EdiReleaseIdentifier {
    private static final long serialVersionUID = 1L;

    /**
     * Takes the schema type for this node; get_store, monitor and check_orphaned, used by every
     * accessor below, are inherited from XmlComplexContentImpl.
     */
    public EdiReleaseIdentifierImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * QNames in the argo namespace that key each child element and attribute in the store; the $0,
     * $2 and $4 suffixes belong only to the field names and play no part in lookup.
     */
    private static final QName EDIADDITIONALEDICODES$0 =
            new QName("http://www.talbero.com/argo", "ediAdditionalEdiCodes");
    private static final QName RELEASEIDENTIFIERNBR$2 =
            new QName("http://www.talbero.com/argo", "releaseIdentifierNbr");
    private static final QName ISUNITDIRECTIBTOOBMOVE$4 =
            new QName("http://www.talbero.com/argo", "isUnitDirectIbToObMove");

    /**
     * Gets a List of "ediAdditionalEdiCodes" elements
     */
    public List<EdiCode> getEdiAdditionalEdiCodesList() {
        // Live view over the ediAdditionalEdiCodes elements that keeps no copy, so each call goes
        // back to this object's store and size reflects inserts or removals made by any other
        // path.
        final class EdiAdditionalEdiCodesList extends AbstractList<EdiCode> {
            @Override
            public EdiCode get(int i) {
                // An out-of-range index surfaces as IndexOutOfBoundsException from the index
                // getter, which matches what the List contract expects.
                return EdiReleaseIdentifierImpl.this.getEdiAdditionalEdiCodesArray(i);
            }

            @Override
            public EdiCode set(int i, EdiCode o) {
                EdiCode old = EdiReleaseIdentifierImpl.this.getEdiAdditionalEdiCodesArray(i);
                EdiReleaseIdentifierImpl.this.setEdiAdditionalEdiCodesArray(i, o);
                return old;
            }

            @Override
            public void add(int i, EdiCode o) {
                // Inserts an empty element at position i, then copies o's content into it; add(0,
                // o) on a three-element list shifts the existing elements to indexes 1 to 3.
                EdiReleaseIdentifierImpl.this.insertNewEdiAdditionalEdiCodes(i).set(o);
            }

            @Override
            public EdiCode remove(int i) {
                // The element is fetched before removal so the caller still receives its object;
                // the fetch also throws IndexOutOfBoundsException for a bad index before anything
                // is removed.
                EdiCode old = EdiReleaseIdentifierImpl.this.getEdiAdditionalEdiCodesArray(i);
                EdiReleaseIdentifierImpl.this.removeEdiAdditionalEdiCodes(i);
                return old;
            }

            @Override
            public int size() {
                return EdiReleaseIdentifierImpl.this.sizeOfEdiAdditionalEdiCodesArray();
            }
        }

        // The view is created under the monitor after the orphan check, but each of its later
        // calls locks separately through the method it delegates to, so a series of list
        // operations is not atomic as a whole.
        synchronized (monitor()) {
            check_orphaned();
            return new EdiAdditionalEdiCodesList();
        }
    }

    /**
     * Gets array of all "ediAdditionalEdiCodes" elements
     */
    @Deprecated
    public EdiCode[] getEdiAdditionalEdiCodesArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Collects every matching child into a newly built array, so resizing the returned
            // array does not change the document; when no such element exists the result is a
            // zero-length array, not null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(EDIADDITIONALEDICODES$0, targetList);
            EdiCode[] result = new EdiCode[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ediAdditionalEdiCodes" element
     */
    public EdiCode getEdiAdditionalEdiCodesArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiCode target = null;
            // find_element_user yields null when fewer than i+1 such elements exist; with two
            // elements, i = 2 reaches the throw below.
            target = (EdiCode) get_store().find_element_user(EDIADDITIONALEDICODES$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "ediAdditionalEdiCodes" element
     */
    public int sizeOfEdiAdditionalEdiCodesArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts only children whose QName is exactly ediAdditionalEdiCodes in the argo
            // namespace.
            return get_store().count_elements(EDIADDITIONALEDICODES$0);
        }
    }

    /**
     * Sets array of all "ediAdditionalEdiCodes" element
     */
    public void setEdiAdditionalEdiCodesArray(EdiCode[] ediAdditionalEdiCodesArray) {
        check_orphaned();
        // Delegates to the base helper, which makes the stored ediAdditionalEdiCodes elements
        // follow the given array.
        arraySetterHelper(ediAdditionalEdiCodesArray, EDIADDITIONALEDICODES$0);
    }

    /**
     * Sets ith "ediAdditionalEdiCodes" element
     */
    public void setEdiAdditionalEdiCodesArray(int i, EdiCode ediAdditionalEdiCodes) {
        synchronized (monitor()) {
            check_orphaned();
            EdiCode target = null;
            // Same lookup as the index getter: a missing position throws instead of creating an
            // element, so this setter can only overwrite existing positions, and insertNew or
            // addNew must be used to grow the sequence.
            target = (EdiCode) get_store().find_element_user(EDIADDITIONALEDICODES$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given value's content into the element already in the store, so that
            // element object stays the same and callers holding it see the new content.
            target.set(ediAdditionalEdiCodes);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediAdditionalEdiCodes" element
     */
    public EdiCode insertNewEdiAdditionalEdiCodes(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiCode target = null;
            // The store creates an empty element at position i and returns it for the caller to
            // fill, which is how the List view's add works.
            target = (EdiCode) get_store().insert_element_user(EDIADDITIONALEDICODES$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ediAdditionalEdiCodes" element
     */
    public EdiCode addNewEdiAdditionalEdiCodes() {
        synchronized (monitor()) {
            check_orphaned();
            EdiCode target = null;
            // Appends after the last existing ediAdditionalEdiCodes element; when there are none,
            // the new element becomes index 0.
            target = (EdiCode) get_store().add_element_user(EDIADDITIONALEDICODES$0);
            return target;
        }
    }

    /**
     * Removes the ith "ediAdditionalEdiCodes" element
     */
    public void removeEdiAdditionalEdiCodes(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EDIADDITIONALEDICODES$0, i);
        }
    }

    /**
     * Gets the "releaseIdentifierNbr" attribute
     */
    public String getReleaseIdentifierNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An absent attribute yields null rather than an exception, so a null result here
            // agrees with isSetReleaseIdentifierNbr returning false.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(RELEASEIDENTIFIERNBR$2);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "releaseIdentifierNbr" attribute
     */
    public XmlString xgetReleaseIdentifierNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the attribute's typed XML object, or null when it is absent; unlike the
            // setters, this never creates the attribute.
            target = (XmlString) get_store().find_attribute_user(RELEASEIDENTIFIERNBR$2);
            return target;
        }
    }

    /**
     * True if has "releaseIdentifierNbr" attribute
     */
    public boolean isSetReleaseIdentifierNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(RELEASEIDENTIFIERNBR$2) != null;
        }
    }

    /**
     * Sets the "releaseIdentifierNbr" attribute
     */
    public void setReleaseIdentifierNbr(String releaseIdentifierNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(RELEASEIDENTIFIERNBR$2);
            if (target == null) {
                // The first set creates the attribute and later sets reuse it, so this path never
                // adds a second releaseIdentifierNbr attribute.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(RELEASEIDENTIFIERNBR$2);
            }
            target.setStringValue(releaseIdentifierNbr);
        }
    }

    /**
     * Sets (as xml) the "releaseIdentifierNbr" attribute
     */
    public void xsetReleaseIdentifierNbr(XmlString releaseIdentifierNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(RELEASEIDENTIFIERNBR$2);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(RELEASEIDENTIFIERNBR$2);
            }
            // set copies the XmlString's value into the stored attribute instead of keeping the
            // argument object.
            target.set(releaseIdentifierNbr);
        }
    }

    /**
     * Unsets the "releaseIdentifierNbr" attribute
     */
    public void unsetReleaseIdentifierNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // After this call, getReleaseIdentifierNbr returns null and isSetReleaseIdentifierNbr
            // returns false.
            get_store().remove_attribute(RELEASEIDENTIFIERNBR$2);
        }
    }

    /**
     * Gets the "isUnitDirectIbToObMove" attribute
     */
    public Object getIsUnitDirectIbToObMove() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ISUNITDIRECTIBTOOBMOVE$4);
            if (target == null) {
                return null;
            }
            // The union value comes back as a plain Object whose Java type depends on which
            // member, string or boolean, the stored value belongs to, so callers must check its
            // type.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "isUnitDirectIbToObMove" attribute
     */
    public EdiReleaseIdentifier.IsUnitDirectIbToObMove xgetIsUnitDirectIbToObMove() {
        synchronized (monitor()) {
            check_orphaned();
            EdiReleaseIdentifier.IsUnitDirectIbToObMove target = null;
            target = (EdiReleaseIdentifier.IsUnitDirectIbToObMove) get_store().find_attribute_user(ISUNITDIRECTIBTOOBMOVE$4);
            return target;
        }
    }

    /**
     * True if has "isUnitDirectIbToObMove" attribute
     */
    public boolean isSetIsUnitDirectIbToObMove() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ISUNITDIRECTIBTOOBMOVE$4) != null;
        }
    }

    /**
     * Sets the "isUnitDirectIbToObMove" attribute
     */
    public void setIsUnitDirectIbToObMove(Object isUnitDirectIbToObMove) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ISUNITDIRECTIBTOOBMOVE$4);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(ISUNITDIRECTIBTOOBMOVE$4);
            }
            // The parameter is an Object so that a value for either union member can be passed in;
            // as with releaseIdentifierNbr, the attribute is created on first use.
            target.setObjectValue(isUnitDirectIbToObMove);
        }
    }

    /**
     * Sets (as xml) the "isUnitDirectIbToObMove" attribute
     */
    public void xsetIsUnitDirectIbToObMove(EdiReleaseIdentifier.IsUnitDirectIbToObMove isUnitDirectIbToObMove) {
        synchronized (monitor()) {
            check_orphaned();
            EdiReleaseIdentifier.IsUnitDirectIbToObMove target = null;
            target = (EdiReleaseIdentifier.IsUnitDirectIbToObMove) get_store().find_attribute_user(ISUNITDIRECTIBTOOBMOVE$4);
            if (target == null) {
                target = (EdiReleaseIdentifier.IsUnitDirectIbToObMove) get_store().add_attribute_user(ISUNITDIRECTIBTOOBMOVE$4);
            }
            target.set(isUnitDirectIbToObMove);
        }
    }

    /**
     * Unsets the "isUnitDirectIbToObMove" attribute
     */
    public void unsetIsUnitDirectIbToObMove() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ISUNITDIRECTIBTOOBMOVE$4);
        }
    }

    /**
     * An XML isUnitDirectIbToObMove(@http://www.talbero.com/argo).
     * <p/>
     * This is a union type. Instances are of one of the following types:
     * org.apache.xmlbeans.XmlString
     * org.apache.xmlbeans.XmlBoolean
     */
    public static class IsUnitDirectIbToObMoveImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements EdiReleaseIdentifier.IsUnitDirectIbToObMove, EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member, EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member2 {
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor for union instances; it fixes the base class's second constructor
         * flag to false, while the protected overload below passes that flag through for
         * subclasses.
         */
        public IsUnitDirectIbToObMoveImpl(SchemaType sType) {
            super(sType, false);
        }

        protected IsUnitDirectIbToObMoveImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An anonymous XML string(@http://www.talbero.com/argo).
         * <p/>
         * This is an atomic type that is a restriction of EdiReleaseIdentifier$IsUnitDirectIbToObMove$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member2 {
            private static final long serialVersionUID = 1L;

            /**
             * Holds the string member of the isUnitDirectIbToObMove union on a string holder base,
             * using the same false flag as the union's public constructor.
             */
            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An anonymous XML boolean(@http://www.talbero.com/argo).
         * <p/>
         * This is an atomic type that is a restriction of EdiReleaseIdentifier$IsUnitDirectIbToObMove$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaBooleanHolderEx implements EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member {
            private static final long serialVersionUID = 1L;

            /**
             * Holds the boolean member of the union; both member classes implement a Member
             * interface nested in the outer union type, and the union class implements both of
             * them.
             */
            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

    }

}
