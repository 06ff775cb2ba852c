/*
 * Binds release-transaction XML to typed Java objects. ReleaseTransactionDocument wraps the root
 * element, ReleaseTransaction exposes its child elements and simple values, and nested interfaces
 * describe the enumerated and union-typed status, category and date values. Every interface holds
 * a static SchemaType resolved by handle from one named schema type system through its class
 * loader. Each nested Factory hands that type to the thread's context type loader to create empty
 * instances, wrap Java values, or parse XML from strings, files, URLs, streams, readers, StAX
 * readers or DOM nodes. Reading runs from a Factory.parse overload to getReleaseTransaction() and
 * then the accessors; building runs from Factory.newInstance() to addNewReleaseTransaction() and
 * then the setters and addNew methods.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Root wrapper for the document: it holds one ReleaseTransaction element. Its Factory is the only
 * place in this interface that parses XML, so external input enters through it.
 */
public interface ReleaseTransactionDocument extends XmlObject {

    /**
     * Resolved once, when the interface is first initialized, by loading the named type system
     * through this interface's class loader and looking up the handle. Every document Factory
     * method passes this value, so the loader builds or checks documents against exactly this
     * type.
     */
    SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(ReleaseTransactionDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                    "releasetransactionab01doctype"
            );

    /**
     * Gives access to the single root element's content; on a parsed document this is where
     * reading begins.
     */
    ReleaseTransaction getReleaseTransaction();

    void setReleaseTransaction(ReleaseTransaction releaseTransaction);

    /**
     * Returns a fresh ReleaseTransaction for the caller to fill in. On a document made by
     * Factory.newInstance() this is the usual next call before any field setters.
     */
    ReleaseTransaction addNewReleaseTransaction();

    /**
     * Content of the root element. It extends Basetransaction, so the accessors below add to
     * whatever that type declares. Single children use get, isSet, set, addNew and unset. Repeated
     * children add a List view, an array form, indexed access, sizeOf, insertNew and remove.
     * Simple values pair String-based get and set with x-prefixed methods that take or return
     * typed XML value objects.
     */
    public interface ReleaseTransaction extends Basetransaction {
        /**
         * This declaration hides the `type` inherited through Basetransaction and XmlObject. That
         * is why the bare `type` inside ReleaseTransaction.Factory refers to this handle and not
         * to the document's.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ReleaseTransaction.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                "releasetransaction27aeelemtype"
        );

        /**
         * Optional child. isSetEdiVesselVisit() tests presence without creating anything, so call
         * it before get when absence must be told apart from content. addNew hands back a new
         * child to fill, and unset removes it.
         */
        EdiVesselVisit getEdiVesselVisit();

        boolean isSetEdiVesselVisit();

        void setEdiVesselVisit(EdiVesselVisit ediVesselVisit);

        EdiVesselVisit addNewEdiVesselVisit();

        void unsetEdiVesselVisit();

        /**
         * Same five-method pattern as the vessel visit, for the facility of the vessel call.
         */
        EdiFacility getVesselCallFacility();

        boolean isSetVesselCallFacility();

        void setVesselCallFacility(EdiFacility vesselCallFacility);

        EdiFacility addNewVesselCallFacility();

        void unsetVesselCallFacility();

        /**
         * Repeated child. The List form and the indexed getter both read the same sequence;
         * sizeOfEdiAdditionalEdiCodesArray() gives the count that bounds valid indexes.
         */
        List<EdiCode> getEdiAdditionalEdiCodesList();

        /**
         * The annotated array form is kept beside the List form; new code reads through
         * getEdiAdditionalEdiCodesList() or the indexed getter instead.
         */
        @Deprecated
        EdiCode[] getEdiAdditionalEdiCodesArray();

        /**
         * Positions are zero-based, so valid indexes run from 0 to
         * sizeOfEdiAdditionalEdiCodesArray() minus one.
         */
        EdiCode getEdiAdditionalEdiCodesArray(int i);

        int sizeOfEdiAdditionalEdiCodesArray();

        /**
         * The whole-array setter replaces the sequence with the given codes. The indexed overload
         * below replaces only the entry at position i.
         */
        void setEdiAdditionalEdiCodesArray(EdiCode[] ediCodeArray);

        void setEdiAdditionalEdiCodesArray(int i, EdiCode ediCode);

        /**
         * Creates an entry at position i and moves the later ones up by one. For example, with
         * three codes, inserting at 1 leaves the former second code at index 2 and the count at 4.
         */
        EdiCode insertNewEdiAdditionalEdiCodes(int i);

        /**
         * Appends a new empty code at the end and returns it for filling, so the count grows by
         * one.
         */
        EdiCode addNewEdiAdditionalEdiCodes();

        /**
         * Removing index i moves each later entry down by one. Callers removing several entries in
         * a loop should walk from the highest index down so earlier removals do not change the
         * positions still to visit.
         */
        void removeEdiAdditionalEdiCodes(int i);

        /**
         * Second repeated child, with the same List, array, index, insert and remove family as the
         * additional EDI codes.
         */
        List<EdiReleaseIdentifier> getEdiReleaseIdentifierList();

        @Deprecated
        EdiReleaseIdentifier[] getEdiReleaseIdentifierArray();

        EdiReleaseIdentifier getEdiReleaseIdentifierArray(int i);

        int sizeOfEdiReleaseIdentifierArray();

        void setEdiReleaseIdentifierArray(EdiReleaseIdentifier[] ediReleaseIdentifierArray);

        void setEdiReleaseIdentifierArray(int i, EdiReleaseIdentifier ediReleaseIdentifier);

        EdiReleaseIdentifier insertNewEdiReleaseIdentifier(int i);

        EdiReleaseIdentifier addNewEdiReleaseIdentifier();

        void removeEdiReleaseIdentifier(int i);

        /**
         * Optional shipping-line child, following the get, isSet, set, addNew and unset pattern.
         */
        ShippingLine getEdiShippingLine();

        boolean isSetEdiShippingLine();

        void setEdiShippingLine(ShippingLine ediShippingLine);

        ShippingLine addNewEdiShippingLine();

        void unsetEdiShippingLine();

        /**
         * Trucking company of the release. The bond trucking company further down uses the same
         * TruckingCompany type, but it is a separate property with its own accessors.
         */
        TruckingCompany getEdiTruckingCompany();

        boolean isSetEdiTruckingCompany();

        void setEdiTruckingCompany(TruckingCompany ediTruckingCompany);

        TruckingCompany addNewEdiTruckingCompany();

        void unsetEdiTruckingCompany();

        /**
         * Two separate optional flex-field children follow: a general EdiFlexFields and a
         * release-specific EdiReleaseFlexFields, each with its own presence test.
         */
        EdiFlexFields getEdiFlexFields();

        boolean isSetEdiFlexFields();

        void setEdiFlexFields(EdiFlexFields ediFlexFields);

        EdiFlexFields addNewEdiFlexFields();

        void unsetEdiFlexFields();

        EdiReleaseFlexFields getEdiReleaseFlexFields();

        boolean isSetEdiReleaseFlexFields();

        void setEdiReleaseFlexFields(EdiReleaseFlexFields ediReleaseFlexFields);

        EdiReleaseFlexFields addNewEdiReleaseFlexFields();

        void unsetEdiReleaseFlexFields();

        /**
         * Optional storage-guarantee child, and after it an optional import delivery order, both
         * in the single-child pattern.
         */
        EdiStorageGuarantee getEdiStorageGuarantee();

        boolean isSetEdiStorageGuarantee();

        void setEdiStorageGuarantee(EdiStorageGuarantee ediStorageGuarantee);

        EdiStorageGuarantee addNewEdiStorageGuarantee();

        void unsetEdiStorageGuarantee();

        EdiImportDeliveryOrder getEdiImportDeliveryOrder();

        boolean isSetEdiImportDeliveryOrder();

        void setEdiImportDeliveryOrder(EdiImportDeliveryOrder ediImportDeliveryOrder);

        EdiImportDeliveryOrder addNewEdiImportDeliveryOrder();

        void unsetEdiImportDeliveryOrder();

        /**
         * Separate from getEdiTruckingCompany() despite sharing its type; setting one leaves the
         * other's accessors untouched in this interface.
         */
        TruckingCompany getBondTruckingCompany();

        boolean isSetBondTruckingCompany();

        void setBondTruckingCompany(TruckingCompany bondTruckingCompany);

        TruckingCompany addNewBondTruckingCompany();

        void unsetBondTruckingCompany();

        /**
         * Structured destination as a Port object. A plain string form is exposed separately
         * through getEdiBondedDestination().
         */
        Port getBondedDestination();

        boolean isSetBondedDestination();

        void setBondedDestination(Port bondedDestination);

        Port addNewBondedDestination();

        void unsetBondedDestination();

        /**
         * The String getter gives the lexical value. xgetInbondStatus() returns the union-typed
         * InbondStatus, whose instanceType() shows whether the enumerated or the plain string
         * member matched.
         */
        String getInbondStatus();

        InbondStatus xgetInbondStatus();

        boolean isSetInbondStatus();

        /**
         * Takes any string. xsetInbondStatus() takes a typed value, for example one built by
         * InbondStatus.Factory.newValue().
         */
        void setInbondStatus(String inbondStatus);

        void xsetInbondStatus(InbondStatus inbondStatus);

        void unsetInbondStatus();

        /**
         * Exam status is read and written the same way as the inbond status, through the
         * ExamStatus union type.
         */
        String getExamStatus();

        ExamStatus xgetExamStatus();

        boolean isSetExamStatus();

        void setExamStatus(String examStatus);

        void xsetExamStatus(ExamStatus examStatus);

        void unsetExamStatus();

        /**
         * String-valued counterpart to the Port-typed bonded destination above. The two properties
         * are declared independently.
         */
        String getEdiBondedDestination();

        XmlString xgetEdiBondedDestination();

        boolean isSetEdiBondedDestination();

        void setEdiBondedDestination(String ediBondedDestination);

        void xsetEdiBondedDestination(XmlString ediBondedDestination);

        void unsetEdiBondedDestination();

        /**
         * The typed view of the freight kind is CargoFrieghtKind, whose definition is outside this
         * interface.
         */
        String getFreightKind();

        CargoFrieghtKind xgetFreightKind();

        boolean isSetFreightKind();

        void setFreightKind(String freightKind);

        void xsetFreightKind(CargoFrieghtKind freightKind);

        void unsetFreightKind();

        /**
         * Typed view is ReleaseIdentifierType, a string-based type that declares no enumeration
         * constants here.
         */
        String getReleaseIdentifierType();

        ReleaseIdentifierType xgetReleaseIdentifierType();

        boolean isSetReleaseIdentifierType();

        void setReleaseIdentifierType(String releaseIdentifierType);

        void xsetReleaseIdentifierType(ReleaseIdentifierType releaseIdentifierType);

        void unsetReleaseIdentifierType();

        /**
         * Plain string property. The x-prefixed pair works with XmlString instead of String.
         */
        String getReleaseReferenceId();

        XmlString xgetReleaseReferenceId();

        boolean isSetReleaseReferenceId();

        void setReleaseReferenceId(String releaseReferenceId);

        void xsetReleaseReferenceId(XmlString releaseReferenceId);

        void unsetReleaseReferenceId();

        /**
         * Typed view is the ReleaseIdentifierCategory union, whose two members are both
         * string-based.
         */
        String getReleaseIdentifierCategory();

        ReleaseIdentifierCategory xgetReleaseIdentifierCategory();

        boolean isSetReleaseIdentifierCategory();

        void setReleaseIdentifierCategory(String releaseIdentifierCategory);

        void xsetReleaseIdentifierCategory(ReleaseIdentifierCategory releaseIdentifierCategory);

        void unsetReleaseIdentifierCategory();

        String getEdiCode();

        XmlString xgetEdiCode();

        boolean isSetEdiCode();

        void setEdiCode(String ediCode);

        void xsetEdiCode(XmlString ediCode);

        void unsetEdiCode();

        String getDescription();

        XmlString xgetDescription();

        boolean isSetDescription();

        void setDescription(String description);

        void xsetDescription(XmlString description);

        void unsetDescription();

        String getPinNbr();

        XmlString xgetPinNbr();

        boolean isSetPinNbr();

        void setPinNbr(String pinNbr);

        void xsetPinNbr(XmlString pinNbr);

        void unsetPinNbr();

        /**
         * Quantities are exposed as String, so numeric conversion and its failure handling fall to
         * the caller.
         */
        String getQty();

        XmlString xgetQty();

        boolean isSetQty();

        void setQty(String qty);

        void xsetQty(XmlString qty);

        void unsetQty();

        /**
         * getIsoCode and getISOcode below are two separate accessor families that differ only in
         * the casing of their names; pick by the exact name of the property needed.
         */
        String getIsoCode();

        XmlString xgetIsoCode();

        boolean isSetIsoCode();

        void setIsoCode(String isoCode);

        void xsetIsoCode(XmlString isoCode);

        void unsetIsoCode();

        String getISOcode();

        XmlString xgetISOcode();

        boolean isSetISOcode();

        void setISOcode(String isoCode);

        void xsetISOcode(XmlString isoCode);

        void unsetISOcode();

        /**
         * Release quantity is also a String, like qty above, and needs the same caller-side
         * conversion.
         */
        String getReleaseQty();

        XmlString xgetReleaseQty();

        boolean isSetReleaseQty();

        void setReleaseQty(String releaseQty);

        void xsetReleaseQty(XmlString releaseQty);

        void unsetReleaseQty();

        /**
         * Returned as Object, while the typed view is XmlBoolean. Callers check the runtime type
         * before casting the plain getter's result.
         */
        Object getIsResend();

        XmlBoolean xgetIsResend();

        boolean isSetIsResend();

        void setIsResend(Object isResend);

        void xsetIsResend(XmlBoolean isResend);

        void unsetIsResend();

        /**
         * Free-text notes, with the usual String and XmlString accessor pair.
         */
        String getReleaseNotes();

        XmlString xgetReleaseNotes();

        boolean isSetReleaseNotes();

        void setReleaseNotes(String releaseNotes);

        void xsetReleaseNotes(XmlString releaseNotes);

        void unsetReleaseNotes();

        /**
         * Returned as Object because the typed value is the ReleasePostDate union of a dateTime
         * member and a string member. Its runtime type can differ between documents, so check it
         * before casting.
         */
        Object getReleasePostDate();

        ReleasePostDate xgetReleasePostDate();

        boolean isSetReleasePostDate();

        void setReleasePostDate(Object releasePostDate);

        void xsetReleasePostDate(ReleasePostDate releasePostDate);

        void unsetReleasePostDate();

        /**
         * String-based type for the release identifier type value. Its Factory can wrap a Java
         * value or create an empty instance, but no enumeration is declared.
         */
        public interface ReleaseIdentifierType extends XmlString {
            SchemaType type = (SchemaType) XmlBeans
                    .typeSystemForClassLoader(ReleaseIdentifierType.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                            "releaseidentifiertypedb90attrtype"
                    );

            /**
             * Static-only helper: it has a private constructor, newValue to wrap a Java value, and
             * newInstance overloads for empty instances.
             */
            public static final class Factory {
                /**
                 * Builds the value straight from this type's SchemaType, without a type loader,
                 * and casts the result to this interface.
                 */
                public static ReleaseIdentifierType newValue(Object obj) {
                    return (ReleaseIdentifierType) ReleaseIdentifierType.type.newValue(obj);
                }

                /**
                 * Creates the instance through the type loader for the current thread's context
                 * class loader, so this type system must be visible to that loader.
                 */
                public static ReleaseIdentifierType newInstance() {
                    return (ReleaseIdentifierType) XmlBeans.getContextTypeLoader()
                                                           .newInstance(ReleaseIdentifierType.type, null);
                }

                public static ReleaseIdentifierType newInstance(XmlOptions options) {
                    return (ReleaseIdentifierType) XmlBeans.getContextTypeLoader().newInstance(ReleaseIdentifierType.type, options);
                }

                private Factory() {
                }
            }
        }

        /**
         * Union of a dateTime member and a string member. getObjectValue() returns the Java form
         * of whichever member the value matched, and instanceType() names that member.
         */
        public interface ReleasePostDate extends XmlAnySimpleType {
            SchemaType type = (SchemaType) XmlBeans
                    .typeSystemForClassLoader(ReleasePostDate.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                            "releasepostdatecf3battrtype"
                    );

            /**
             * The result's Java class depends on the member that matched, so callers test it
             * before use.
             */
            Object getObjectValue();

            /**
             * Accepts an Object because either member's Java form may be supplied.
             */
            void setObjectValue(Object obj);

            @Deprecated
            Object objectValue();

            @Deprecated
            void objectSet(Object obj);

            /**
             * Reports the member type the current value matched, which is how callers tell the
             * dateTime branch from the string branch.
             */
            SchemaType instanceType();

            public static final class Factory {
                public static ReleasePostDate newValue(Object obj) {
                    return (ReleasePostDate) ReleasePostDate.type.newValue(obj);
                }

                public static ReleasePostDate newInstance() {
                    return (ReleasePostDate) XmlBeans.getContextTypeLoader()
                                                     .newInstance(ReleasePostDate.type, null);
                }

                public static ReleasePostDate newInstance(XmlOptions options) {
                    return (ReleasePostDate) XmlBeans.getContextTypeLoader().newInstance(ReleasePostDate.type, options);
                }

                private Factory() {
                }
            }

            /**
             * Date-time branch of the post-date union. Through XmlDateTime it offers typed date
             * access when this member matched.
             */
            public interface Member extends XmlDateTime {
                SchemaType type = (SchemaType) XmlBeans
                        .typeSystemForClassLoader(Member.class.getClassLoader(),
                                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                                "anon1620type"
                        );

                public static final class Factory {
                    public static Member newValue(Object obj) {
                        return (Member) ReleasePostDate.Member.type.newValue(obj);
                    }

                    public static Member newInstance() {
                        return (Member) XmlBeans.getContextTypeLoader()
                                                .newInstance(ReleasePostDate.Member.type, null);
                    }

                    public static Member newInstance(XmlOptions options) {
                        return (Member) XmlBeans.getContextTypeLoader().newInstance(ReleasePostDate.Member.type, options);
                    }

                    private Factory() {
                    }
                }
            }

            /**
             * String branch of the post-date union, for values given as text and not as a
             * date-time.
             */
            public interface Member2 extends XmlString {
                SchemaType type = (SchemaType) XmlBeans
                        .typeSystemForClassLoader(Member2.class.getClassLoader(),
                                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                                "anon2761type"
                        );

                public static final class Factory {
                    public static Member2 newValue(Object obj) {
                        return (Member2) ReleasePostDate.Member2.type.newValue(obj);
                    }

                    public static Member2 newInstance() {
                        return (Member2) XmlBeans.getContextTypeLoader()
                                                .newInstance(ReleasePostDate.Member2.type, null);
                    }

                    public static Member2 newInstance(XmlOptions options) {
                        return (Member2) XmlBeans.getContextTypeLoader().newInstance(ReleasePostDate.Member2.type, options);
                    }

                    private Factory() {
                    }
                }
            }

        }

        /**
         * Union whose members are both string-based. getObjectValue() returns the value, and
         * instanceType() tells which member type it matched.
         */
        public interface ReleaseIdentifierCategory extends XmlAnySimpleType {
            SchemaType type = (SchemaType) XmlBeans
                    .typeSystemForClassLoader(ReleaseIdentifierCategory.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                            "releaseidentifiercategoryf554attrtype"
                    );

            Object getObjectValue();

            void setObjectValue(Object obj);

            @Deprecated
            Object objectValue();

            @Deprecated
            void objectSet(Object obj);

            SchemaType instanceType();

            public static final class Factory {
                public static ReleaseIdentifierCategory newValue(Object obj) {
                    return (ReleaseIdentifierCategory) ReleaseIdentifierCategory.type.newValue(obj);
                }

                public static ReleaseIdentifierCategory newInstance() {
                    return (ReleaseIdentifierCategory) XmlBeans.getContextTypeLoader()
                                                               .newInstance(ReleaseIdentifierCategory.type, null);
                }

                public static ReleaseIdentifierCategory newInstance(XmlOptions options) {
                    return (ReleaseIdentifierCategory) XmlBeans.getContextTypeLoader().newInstance(ReleaseIdentifierCategory.type, options);

                }

                private Factory() {
                }
            }

            public interface Member extends XmlString {
                SchemaType type = (SchemaType) XmlBeans
                        .typeSystemForClassLoader(Member.class.getClassLoader(),
                                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                                "anona1f9type"
                        );

                public static final class Factory {
                    public static Member newValue(Object obj) {
                        return (Member) ReleaseIdentifierCategory.Member.type.newValue(obj);
                    }

                    public static Member newInstance() {
                        return (Member) XmlBeans.getContextTypeLoader()
                                                .newInstance(ReleaseIdentifierCategory.Member.type, null);
                    }

                    public static Member newInstance(XmlOptions options) {
                        return (Member) XmlBeans.getContextTypeLoader().newInstance(ReleaseIdentifierCategory.Member.type, options);
                    }

                    private Factory() {
                    }
                }
            }

            public interface Member2 extends XmlString {
                SchemaType type = (SchemaType) XmlBeans
                        .typeSystemForClassLoader(Member2.class.getClassLoader(),
                                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                                "anond5fatype"
                        );

                public static final class Factory {
                    public static Member2 newValue(Object obj) {
                        return (Member2) ReleaseIdentifierCategory.Member2.type.newValue(obj);
                    }

                    public static Member2 newInstance() {
                        return (Member2) XmlBeans.getContextTypeLoader()
                                                .newInstance(ReleaseIdentifierCategory.Member2.type, null);
                    }

                    public static Member2 newInstance(XmlOptions options) {
                        return (Member2) XmlBeans.getContextTypeLoader().newInstance(ReleaseIdentifierCategory.Member2.type, options);
                    }

                    private Factory() {
                    }
                }
            }

        }

        /**
         * Union of an enumerated string member and a plain string member. Values from Member can
         * be compared against its constants, while other text is carried by Member2.
         */
        public interface ExamStatus extends XmlAnySimpleType {
            SchemaType type = (SchemaType) XmlBeans
                    .typeSystemForClassLoader(ExamStatus.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                            "examstatus7cbbelemtype"
                    );

            Object getObjectValue();

            void setObjectValue(Object obj);

            @Deprecated
            Object objectValue();

            @Deprecated
            void objectSet(Object obj);

            SchemaType instanceType();

            public static final class Factory {
                public static ExamStatus newValue(Object obj) {
                    return (ExamStatus) ExamStatus.type.newValue(obj);
                }

                public static ExamStatus newInstance() {
                    return (ExamStatus) XmlBeans.getContextTypeLoader()
                                                .newInstance(ExamStatus.type, null);
                }

                public static ExamStatus newInstance(XmlOptions options) {
                    return (ExamStatus) XmlBeans.getContextTypeLoader().newInstance(ExamStatus.type, options);
                }

                private Factory() {
                }
            }

            /**
             * Enumerated branch of the exam status. Its four constants are shared singletons from
             * Enum's table.
             */
            public interface Member extends XmlString {
                SchemaType type = (SchemaType) XmlBeans
                        .typeSystemForClassLoader(Member.class.getClassLoader(),
                                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                                "anonbab6type"
                        );
                /**
                 * Reading any of these constants first initializes Enum, whose table is built
                 * during that initialization, so forString always finds a filled table.
                 */
                Enum ONSITE = Enum.forString("ONSITE");
                Enum OFFSITE = Enum.forString("OFFSITE");
                /**
                 * The constant holds a literal ampersand. Serialized XML carries it as &amp; and
                 * parsing restores it, so Java code compares against the unescaped string exactly
                 * as written here.
                 */
                Enum OFFSITE_RETURN = Enum.forString("OFFSITE&RETURN");
                Enum CANCEL = Enum.forString("CANCEL");
                /**
                 * Republishes Enum's codes as public interface fields, because Enum declares them
                 * with package access. This lets callers switch on enumValue().intValue() using
                 * these names.
                 */
                int INT_ONSITE = Enum.INT_ONSITE;
                int INT_OFFSITE = Enum.INT_OFFSITE;
                int INT_OFFSITE_RETURN = Enum.INT_OFFSITE_RETURN;
                int INT_CANCEL = Enum.INT_CANCEL;

                /**
                 * Compare the result with ONSITE, OFFSITE, OFFSITE_RETURN or CANCEL, or switch on
                 * its intValue() using the INT_ codes.
                 */
                StringEnumAbstractBase enumValue();

                /**
                 * Expects one of the Enum constants above and not a raw string.
                 */
                void set(StringEnumAbstractBase stringEnumAbstractBase);

                public static final class Factory {
                    public static Member newValue(Object obj) {
                        return (Member) Member.type.newValue(obj);
                    }

                    public static Member newInstance() {
                        return (Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, null);
                    }

                    public static Member newInstance(XmlOptions options) {
                        return (Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, options);
                    }

                    private Factory() {
                    }
                }

                /**
                 * Each constant pairs a string with an int code. The table indexes both, so
                 * forString and forInt return the same shared instance for a given value.
                 */
                public static final class Enum extends StringEnumAbstractBase {
                    /**
                     * Codes run from 1 to 4 in table order. CANCEL is 4 here but 3 in the inbond
                     * status Enum, so compare codes only within one enum.
                     */
                    static final int INT_ONSITE = 1;
                    static final int INT_OFFSITE = 2;
                    static final int INT_OFFSITE_RETURN = 3;
                    static final int INT_CANCEL = 4;
                    /**
                     * The only place constants are created, since the constructor is private.
                     * Changing a string or code here changes what forString and forInt return.
                     */
                    public static final Table table = new Table(new Enum[]{
                            new Enum("ONSITE", INT_ONSITE),
                            new Enum("OFFSITE", INT_OFFSITE),
                            new Enum("OFFSITE&RETURN", INT_OFFSITE_RETURN),
                            new Enum("CANCEL", INT_CANCEL),
                    });
                    /**
                     * Fixed serialization version. readResolve below still swaps deserialized
                     * copies for the table's instances.
                     */
                    private static final long serialVersionUID = 1L;

                    /**
                     * Looks up the exact string. For example, forString("OFFSITE&RETURN") yields
                     * the code-3 constant, while the escaped text "OFFSITE&amp;RETURN" is a
                     * different string and does not match it.
                     */
                    public static Enum forString(String s) {
                        return (Enum) table.forString(s);
                    }

                    /**
                     * Looks up by code. For example, forInt(2) returns the OFFSITE constant.
                     */
                    public static Enum forInt(int i) {
                        return (Enum) table.forInt(i);
                    }

                    /**
                     * Private, so outside code can add no new constants and only the table array
                     * creates them.
                     */
                    private Enum(String s, int i) {
                        super(s, i);
                    }

                    /**
                     * Replaces a deserialized copy with the table's canonical constant. A copy
                     * with intValue 2 resolves through forInt(2) to the shared OFFSITE instance,
                     * so == comparisons keep working after deserialization.
                     */
                    private Object readResolve() {
                        return forInt(this.intValue());
                    }
                }
            }

            /**
             * Plain string branch of the exam-status union. It declares no enumeration, so it
             * carries values outside the four constants.
             */
            public interface Member2 extends XmlString {
                SchemaType type = (SchemaType) XmlBeans
                        .typeSystemForClassLoader(Member2.class.getClassLoader(),
                                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                                "anon24d5type"
                        );

                public static final class Factory {
                    public static Member2 newValue(Object obj) {
                        return (Member2) ExamStatus.Member2.type.newValue(obj);
                    }

                    public static Member2 newInstance() {
                        return (Member2) XmlBeans.getContextTypeLoader()
                                                .newInstance(ExamStatus.Member2.type, null);
                    }

                    public static Member2 newInstance(XmlOptions options) {
                        return (Member2) XmlBeans.getContextTypeLoader().newInstance(ExamStatus.Member2.type, options);
                    }

                    private Factory() {
                    }
                }
            }

        }

        /**
         * Same layout as ExamStatus: an enumerated Member, a plain string Member2, and union
         * accessors for the value and its matched member type.
         */
        public interface InbondStatus extends XmlAnySimpleType {
            SchemaType type = (SchemaType) XmlBeans
                    .typeSystemForClassLoader(InbondStatus.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                            "inbondstatus9cc4elemtype"
                    );

            Object getObjectValue();

            void setObjectValue(Object obj);

            @Deprecated
            Object objectValue();

            @Deprecated
            void objectSet(Object obj);

            SchemaType instanceType();

            public static final class Factory {
                public static InbondStatus newValue(Object obj) {
                    return (InbondStatus) InbondStatus.type.newValue(obj);
                }

                public static InbondStatus newInstance() {
                    return (InbondStatus) XmlBeans.getContextTypeLoader()
                                                  .newInstance(InbondStatus.type, null);
                }

                public static InbondStatus newInstance(XmlOptions options) {
                    return (InbondStatus) XmlBeans.getContextTypeLoader().newInstance(InbondStatus.type, options);
                }

                private Factory() {
                }
            }

            /**
             * Enumerated branch of the inbond status, with three constants held in its Enum's
             * table.
             */
            public interface Member extends XmlString {
                SchemaType type = (SchemaType) XmlBeans
                        .typeSystemForClassLoader(Member.class.getClassLoader(),
                                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                                "anon47fftype"
                        );
                /**
                 * Initializing these fields triggers Enum's initialization, which builds the table
                 * before forString runs.
                 */
                Enum GOINGINBOND = Enum.forString("GOINGINBOND");
                Enum INBOND = Enum.forString("INBOND");
                Enum CANCEL = Enum.forString("CANCEL");
                /**
                 * Public copies of Enum's package-access codes, for switching on intValue().
                 */
                int INT_GOINGINBOND = Enum.INT_GOINGINBOND;
                int INT_INBOND = Enum.INT_INBOND;
                int INT_CANCEL = Enum.INT_CANCEL;

                StringEnumAbstractBase enumValue();

                void set(StringEnumAbstractBase stringEnumAbstractBase);

                public static final class Factory {
                    public static Member newValue(Object obj) {
                        return (Member) Member.type.newValue(obj);
                    }

                    public static Member newInstance() {
                        return (Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, null);
                    }

                    public static Member newInstance(XmlOptions options) {
                        return (Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, options);
                    }

                    private Factory() {
                    }
                }

                public static final class Enum extends StringEnumAbstractBase {
                    /**
                     * Codes run from 1 to 3. Only CANCEL appears in both status enums, and its
                     * code differs between them: 3 here, 4 in the exam status.
                     */
                    static final int INT_GOINGINBOND = 1;
                    static final int INT_INBOND = 2;
                    static final int INT_CANCEL = 3;
                    /**
                     * Sole source of the three constants. forString and forInt read from this
                     * table.
                     */
                    public static final Table table = new Table(new Enum[]{
                            new Enum("GOINGINBOND", INT_GOINGINBOND),
                            new Enum("INBOND", INT_INBOND),
                            new Enum("CANCEL", INT_CANCEL),
                    });
                    private static final long serialVersionUID = 1L;

                    /**
                     * Exact-string lookup. For example, forString("INBOND") yields the code-2
                     * constant.
                     */
                    public static Enum forString(String s) {
                        return (Enum) table.forString(s);
                    }

                    /**
                     * Code lookup. For example, forInt(1) returns GOINGINBOND.
                     */
                    public static Enum forInt(int i) {
                        return (Enum) table.forInt(i);
                    }

                    private Enum(String s, int i) {
                        super(s, i);
                    }

                    /**
                     * Maps a deserialized copy back to the table's instance by its int code, so
                     * identity checks still hold.
                     */
                    private Object readResolve() {
                        return forInt(this.intValue());
                    }
                }
            }

            /**
             * Plain string branch of the inbond-status union, with no enumerated constants.
             */
            public interface Member2 extends XmlString {
                SchemaType type = (SchemaType) XmlBeans
                        .typeSystemForClassLoader(Member2.class.getClassLoader(),
                                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
                                "anona65etype"
                        );

                public static final class Factory {
                    public static Member2 newValue(Object obj) {
                        return (Member2) InbondStatus.Member2.type.newValue(obj);
                    }

                    public static Member2 newInstance() {
                        return (Member2) XmlBeans.getContextTypeLoader()
                                                .newInstance(InbondStatus.Member2.type, null);
                    }

                    public static Member2 newInstance(XmlOptions options) {
                        return (Member2) XmlBeans.getContextTypeLoader().newInstance(InbondStatus.Member2.type, options);
                    }

                    private Factory() {
                    }
                }
            }

        }

        /**
         * Offers only newInstance. A ReleaseTransaction enters a parsed document through
         * ReleaseTransactionDocument.Factory.parse, or is created standalone here.
         */
        public static final class Factory {
            /**
             * The bare `type` resolves to ReleaseTransaction.type, the same handle the overload
             * below names explicitly.
             */
            public static ReleaseTransaction newInstance() {
                return (ReleaseTransaction) XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            public static ReleaseTransaction newInstance(XmlOptions options) {
                return (ReleaseTransaction) XmlBeans.getContextTypeLoader()
                                                    .newInstance(ReleaseTransaction.type, options);
            }

            private Factory() {
            }
        }
    }

    /**
     * Entry point for documents. newInstance gives an empty document to build, and the parse
     * overloads read existing XML against the document type.
     */
    public static final class Factory {
        public static ReleaseTransactionDocument newInstance() {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .newInstance(ReleaseTransactionDocument.type, null);
        }

        /**
         * The overloads without options pass null, which means default options. Passing XmlOptions
         * here tunes creation.
         */
        public static ReleaseTransactionDocument newInstance(XmlOptions options) {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .newInstance(ReleaseTransactionDocument.type, options);
        }

        /**
         * Throws XmlException on malformed XML and on a root element that does not match this
         * document type. Parsing does not by itself run full schema validation, so call validate()
         * on the result when conformance matters.
         */
        public static ReleaseTransactionDocument parse(String xmlAsString) throws XmlException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(xmlAsString, ReleaseTransactionDocument.type, null);
        }

        public static ReleaseTransactionDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(xmlAsString, ReleaseTransactionDocument.type, options);
        }

        /**
         * File input can also fail with IOException while reading, in addition to XmlException for
         * content problems.
         */
        public static ReleaseTransactionDocument parse(File file) throws XmlException, IOException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(file, ReleaseTransactionDocument.type, null);
        }

        public static ReleaseTransactionDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(file, ReleaseTransactionDocument.type, options);
        }

        /**
         * Fetches the XML from the URL, so network or access failures surface as IOException.
         */
        public static ReleaseTransactionDocument parse(URL url) throws XmlException, IOException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(url, ReleaseTransactionDocument.type, null);
        }

        public static ReleaseTransactionDocument parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(url, ReleaseTransactionDocument.type, options);
        }

        /**
         * Reads raw bytes from the stream, so the character encoding is taken from the XML itself.
         */
        public static ReleaseTransactionDocument parse(InputStream is) throws XmlException, IOException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(is, ReleaseTransactionDocument.type, null);
        }

        public static ReleaseTransactionDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(is, ReleaseTransactionDocument.type, options);
        }

        /**
         * Takes already-decoded characters, so no byte decoding happens at this step.
         */
        public static ReleaseTransactionDocument parse(Reader reader) throws XmlException, IOException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(reader, ReleaseTransactionDocument.type, null);
        }

        public static ReleaseTransactionDocument parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(reader, ReleaseTransactionDocument.type, options);
        }

        /**
         * Reads from a StAX reader. Only XmlException is declared, because no java.io source is
         * involved.
         */
        public static ReleaseTransactionDocument parse(XMLStreamReader sr) throws XmlException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(sr, ReleaseTransactionDocument.type, null);
        }

        public static ReleaseTransactionDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(sr, ReleaseTransactionDocument.type, options);
        }

        /**
         * Parses an existing DOM node as this document type.
         */
        public static ReleaseTransactionDocument parse(Node node) throws XmlException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(node, ReleaseTransactionDocument.type, null);
        }

        public static ReleaseTransactionDocument parse(Node node, XmlOptions options) throws XmlException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(node, ReleaseTransactionDocument.type, options);
        }

        /**
         * Uses the older XMLInputStream API. Its XMLStreamException is the
         * org.apache.xmlbeans.xml.stream class, not the javax.xml.stream one, so catch clauses
         * must name that package.
         */
        @Deprecated
        public static ReleaseTransactionDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(xis, ReleaseTransactionDocument.type, null);
        }

        @Deprecated
        public static ReleaseTransactionDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (ReleaseTransactionDocument) XmlBeans.getContextTypeLoader()
                                                        .parse(xis, ReleaseTransactionDocument.type, options);
        }

        /**
         * Wraps the given stream so its events are checked against the document type as they are
         * read, rather than building a document object.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException,
                                                                                            XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ReleaseTransactionDocument.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException,
                                                                                                                XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ReleaseTransactionDocument.type, options);
        }

        /**
         * Private constructor: the class holds only static methods and is never instantiated.
         */
        private Factory() {
        }
    }
}
