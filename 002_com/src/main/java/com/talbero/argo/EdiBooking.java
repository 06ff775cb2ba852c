package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XmlBeans binding for the EdiBooking schema type.
 */
public interface EdiBooking extends com.talbero.argo.EdiDynamicFlexFields {
    /**
     * Interface fields are implicitly public static final, so this lookup runs once, when
     * EdiBooking is first initialized. The type system is found by name through this interface's
     * own class loader. If that lookup throws, first use fails with ExceptionInInitializerError
     * and later uses fail with NoClassDefFoundError in that class loader. The cast is needed
     * because resolveHandle returns a general SchemaComponent. Every nested type below names the
     * same type system, so the name and all handles have to change together.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(EdiBooking.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edibookinge4e9type");

    /**
     * Gets a List of "SpecialStowInstructions" elements
     */
    List<SpecialStowInstruction> getSpecialStowInstructionsList();

    /**
     * Gets array of all "SpecialStowInstructions" elements
     * @deprecated
     */
    @Deprecated
    SpecialStowInstruction[] getSpecialStowInstructionsArray();

    /**
     * Gets ith "SpecialStowInstructions" element
     */
    SpecialStowInstruction getSpecialStowInstructionsArray(int i);

    /**
     * Returns number of "SpecialStowInstructions" element
     */
    int sizeOfSpecialStowInstructionsArray();

    /**
     * Sets array of all "SpecialStowInstructions" element
     */
    void setSpecialStowInstructionsArray(SpecialStowInstruction[] specialStowInstructionsArray);

    /**
     * Sets ith "SpecialStowInstructions" element
     */
    void setSpecialStowInstructionsArray(int i, SpecialStowInstruction specialStowInstructions);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "SpecialStowInstructions" element
     */
    SpecialStowInstruction insertNewSpecialStowInstructions(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "SpecialStowInstructions" element
     */
    SpecialStowInstruction addNewSpecialStowInstructions();

    /**
     * Removes the ith "SpecialStowInstructions" element
     */
    void removeSpecialStowInstructions(int i);

    /**
     * Gets the "EdiBookingAgent" element
     */
    BookingAgent getEdiBookingAgent();

    /**
     * True if has "EdiBookingAgent" element
     */
    boolean isSetEdiBookingAgent();

    /**
     * Sets the "EdiBookingAgent" element
     */
    void setEdiBookingAgent(BookingAgent ediBookingAgent);

    /**
     * Appends and returns a new empty "EdiBookingAgent" element
     */
    BookingAgent addNewEdiBookingAgent();

    /**
     * Unsets the "EdiBookingAgent" element
     */
    void unsetEdiBookingAgent();

    /**
     * Gets the "EmptyPickupLocation" element
     */
    String getEmptyPickupLocation();

    /**
     * Gets (as xml) the "EmptyPickupLocation" element
     */
    EmptyPickupLocation xgetEmptyPickupLocation();

    /**
     * True if has "EmptyPickupLocation" element
     */
    boolean isSetEmptyPickupLocation();

    /**
     * Sets the "EmptyPickupLocation" element
     */
    void setEmptyPickupLocation(String emptyPickupLocation);

    /**
     * Sets (as xml) the "EmptyPickupLocation" element
     */
    void xsetEmptyPickupLocation(EmptyPickupLocation emptyPickupLocation);

    /**
     * Unsets the "EmptyPickupLocation" element
     */
    void unsetEmptyPickupLocation();

    /**
     * Gets the "StuffingLocation" element
     */
    String getStuffingLocation();

    /**
     * Gets (as xml) the "StuffingLocation" element
     */
    StuffingLocation xgetStuffingLocation();

    /**
     * True if has "StuffingLocation" element
     */
    boolean isSetStuffingLocation();

    /**
     * Sets the "StuffingLocation" element
     */
    void setStuffingLocation(String stuffingLocation);

    /**
     * Sets (as xml) the "StuffingLocation" element
     */
    void xsetStuffingLocation(StuffingLocation stuffingLocation);

    /**
     * Unsets the "StuffingLocation" element
     */
    void unsetStuffingLocation();

    /**
     * Gets the "FullReturnLocation" element
     */
    String getFullReturnLocation();

    /**
     * Gets (as xml) the "FullReturnLocation" element
     */
    FullReturnLocation xgetFullReturnLocation();

    /**
     * True if has "FullReturnLocation" element
     */
    boolean isSetFullReturnLocation();

    /**
     * Sets the "FullReturnLocation" element
     */
    void setFullReturnLocation(String fullReturnLocation);

    /**
     * Sets (as xml) the "FullReturnLocation" element
     */
    void xsetFullReturnLocation(FullReturnLocation fullReturnLocation);

    /**
     * Unsets the "FullReturnLocation" element
     */
    void unsetFullReturnLocation();

    /**
     * Gets the "EqoOrderPurpose" element
     */
    com.talbero.argo.EqoOrderPurpose getEqoOrderPurpose();

    /**
     * True if has "EqoOrderPurpose" element
     */
    boolean isSetEqoOrderPurpose();

    /**
     * Sets the "EqoOrderPurpose" element
     */
    void setEqoOrderPurpose(com.talbero.argo.EqoOrderPurpose eqoOrderPurpose);

    /**
     * Appends and returns a new empty "EqoOrderPurpose" element
     */
    com.talbero.argo.EqoOrderPurpose addNewEqoOrderPurpose();

    /**
     * Unsets the "EqoOrderPurpose" element
     */
    void unsetEqoOrderPurpose();

    /**
     * Gets the "EdoDepartureOrderPurpose" element
     */
    com.talbero.argo.EqoOrderPurpose getEdoDepartureOrderPurpose();

    /**
     * True if has "EdoDepartureOrderPurpose" element
     */
    boolean isSetEdoDepartureOrderPurpose();

    /**
     * Sets the "EdoDepartureOrderPurpose" element
     */
    void setEdoDepartureOrderPurpose(com.talbero.argo.EqoOrderPurpose edoDepartureOrderPurpose);

    /**
     * Appends and returns a new empty "EdoDepartureOrderPurpose" element
     */
    com.talbero.argo.EqoOrderPurpose addNewEdoDepartureOrderPurpose();

    /**
     * Unsets the "EdoDepartureOrderPurpose" element
     */
    void unsetEdoDepartureOrderPurpose();

    /**
     * Gets the "BookingNbr" value
     */
    String getBookingNbr();

    /**
     * Gets (as xml) the "BookingNbr" value
     */
    org.apache.xmlbeans.XmlString xgetBookingNbr();

    /**
     * True if "BookingNbr" is set
     */
    boolean isSetBookingNbr();

    /**
     * Sets the "BookingNbr" value
     */
    void setBookingNbr(String bookingNbr);

    /**
     * Sets (as xml) the "BookingNbr" value
     */
    void xsetBookingNbr(org.apache.xmlbeans.XmlString bookingNbr);

    /**
     * Unsets the "BookingNbr" value
     */
    void unsetBookingNbr();

    /**
     * Gets the "BookingCategory" attribute
     */
    String getBookingCategory();

    /**
     * Gets (as xml) the "BookingCategory" attribute
     */
    BookingCategory xgetBookingCategory();

    /**
     * True if has "BookingCategory" attribute
     */
    boolean isSetBookingCategory();

    /**
     * Sets the "BookingCategory" attribute
     */
    void setBookingCategory(String bookingCategory);

    /**
     * Sets (as xml) the "BookingCategory" attribute
     */
    void xsetBookingCategory(BookingCategory bookingCategory);

    /**
     * Unsets the "BookingCategory" attribute
     */
    void unsetBookingCategory();

    /**
     * Gets the "ArrivalOrderNbr" value
     */
    String getArrivalOrderNbr();

    /**
     * Gets (as xml) the "ArrivalOrderNbr" value
     */
    org.apache.xmlbeans.XmlString xgetArrivalOrderNbr();

    /**
     * True if "ArrivalOrderNbr" is set
     */
    boolean isSetArrivalOrderNbr();

    /**
     * Sets the "ArrivalOrderNbr" value
     */
    void setArrivalOrderNbr(String arrivalOrderNbr);

    /**
     * Sets (as xml) the "ArrivalOrderNbr" value
     */
    void xsetArrivalOrderNbr(org.apache.xmlbeans.XmlString arrivalOrderNbr);

    /**
     * Unsets the "ArrivalOrderNbr" value
     */
    void unsetArrivalOrderNbr();

    /**
     * Gets the "ExportReferenceNbr" value
     */
    String getExportReferenceNbr();

    /**
     * Gets (as xml) the "ExportReferenceNbr" value
     */
    org.apache.xmlbeans.XmlString xgetExportReferenceNbr();

    /**
     * True if "ExportReferenceNbr" is set
     */
    boolean isSetExportReferenceNbr();

    /**
     * Sets the "ExportReferenceNbr" value
     */
    void setExportReferenceNbr(String exportReferenceNbr);

    /**
     * Sets (as xml) the "ExportReferenceNbr" value
     */
    void xsetExportReferenceNbr(org.apache.xmlbeans.XmlString exportReferenceNbr);

    /**
     * Unsets the "ExportReferenceNbr" value
     */
    void unsetExportReferenceNbr();

    /**
     * Gets the "Source" value
     */
    String getSource();

    /**
     * Gets (as xml) the "Source" value
     */
    org.apache.xmlbeans.XmlString xgetSource();

    /**
     * True if "Source" is set
     */
    boolean isSetSource();

    /**
     * Sets the "Source" value
     */
    void setSource(String source);

    /**
     * Sets (as xml) the "Source" value
     */
    void xsetSource(org.apache.xmlbeans.XmlString source);

    /**
     * Unsets the "Source" value
     */
    void unsetSource();

    /**
     * Gets the "Destination" value
     */
    String getDestination();

    /**
     * Gets (as xml) the "Destination" value
     */
    org.apache.xmlbeans.XmlString xgetDestination();

    /**
     * True if "Destination" is set
     */
    boolean isSetDestination();

    /**
     * Sets the "Destination" value
     */
    void setDestination(String destination);

    /**
     * Sets (as xml) the "Destination" value
     */
    void xsetDestination(org.apache.xmlbeans.XmlString destination);

    /**
     * Unsets the "Destination" value
     */
    void unsetDestination();

    /**
     * Gets the "FreightKind" attribute
     */
    String getFreightKind();

    /**
     * Gets (as xml) the "FreightKind" attribute
     */
    FreightKind xgetFreightKind();

    /**
     * True if has "FreightKind" attribute
     */
    boolean isSetFreightKind();

    /**
     * Sets the "FreightKind" attribute
     */
    void setFreightKind(String freightKind);

    /**
     * Sets (as xml) the "FreightKind" attribute
     */
    void xsetFreightKind(FreightKind freightKind);

    /**
     * Unsets the "FreightKind" attribute
     */
    void unsetFreightKind();

    /**
     * Gets the "EstimatedDeliveryDate" attribute
     */
    Object getEstimatedDeliveryDate();

    /**
     * Gets (as xml) the "EstimatedDeliveryDate" attribute
     */
    EstimatedDeliveryDate xgetEstimatedDeliveryDate();

    /**
     * True if has "EstimatedDeliveryDate" attribute
     */
    boolean isSetEstimatedDeliveryDate();

    /**
     * Sets the "EstimatedDeliveryDate" attribute
     */
    void setEstimatedDeliveryDate(Object estimatedDeliveryDate);

    /**
     * Sets (as xml) the "EstimatedDeliveryDate" attribute
     */
    void xsetEstimatedDeliveryDate(EstimatedDeliveryDate estimatedDeliveryDate);

    /**
     * Unsets the "EstimatedDeliveryDate" attribute
     */
    void unsetEstimatedDeliveryDate();

    /**
     * Gets the "EarliestDeliveryDate" attribute
     */
    Object getEarliestDeliveryDate();

    /**
     * Gets (as xml) the "EarliestDeliveryDate" attribute
     */
    EarliestDeliveryDate xgetEarliestDeliveryDate();

    /**
     * True if has "EarliestDeliveryDate" attribute
     */
    boolean isSetEarliestDeliveryDate();

    /**
     * Sets the "EarliestDeliveryDate" attribute
     */
    void setEarliestDeliveryDate(Object earliestDeliveryDate);

    /**
     * Sets (as xml) the "EarliestDeliveryDate" attribute
     */
    void xsetEarliestDeliveryDate(EarliestDeliveryDate earliestDeliveryDate);

    /**
     * Unsets the "EarliestDeliveryDate" attribute
     */
    void unsetEarliestDeliveryDate();

    /**
     * Gets the "LatestDeliveryDate" attribute
     */
    Object getLatestDeliveryDate();

    /**
     * Gets (as xml) the "LatestDeliveryDate" attribute
     */
    LatestDeliveryDate xgetLatestDeliveryDate();

    /**
     * True if has "LatestDeliveryDate" attribute
     */
    boolean isSetLatestDeliveryDate();

    /**
     * Sets the "LatestDeliveryDate" attribute
     */
    void setLatestDeliveryDate(Object latestDeliveryDate);

    /**
     * Sets (as xml) the "LatestDeliveryDate" attribute
     */
    void xsetLatestDeliveryDate(LatestDeliveryDate latestDeliveryDate);

    /**
     * Unsets the "LatestDeliveryDate" attribute
     */
    void unsetLatestDeliveryDate();

    /**
     * Gets the "BookingHandlingInstructions" value
     */
    String getBookingHandlingInstructions();

    /**
     * Gets (as xml) the "BookingHandlingInstructions" value
     */
    org.apache.xmlbeans.XmlString xgetBookingHandlingInstructions();

    /**
     * True if "BookingHandlingInstructions" is set
     */
    boolean isSetBookingHandlingInstructions();

    /**
     * Sets the "BookingHandlingInstructions" value
     */
    void setBookingHandlingInstructions(String bookingHandlingInstructions);

    /**
     * Sets (as xml) the "BookingHandlingInstructions" value
     */
    void xsetBookingHandlingInstructions(org.apache.xmlbeans.XmlString bookingHandlingInstructions);

    /**
     * Unsets the "BookingHandlingInstructions" value
     */
    void unsetBookingHandlingInstructions();

    /**
     * Gets the "IsOverrideCutOff" value
     */
    Object getIsOverrideCutOff();

    /**
     * Gets (as xml) the "IsOverrideCutOff" value
     */
    XmlBoolean xgetIsOverrideCutOff();

    /**
     * True if "IsOverrideCutOff" is set
     */
    boolean isSetIsOverrideCutOff();

    /**
     * Sets the "IsOverrideCutOff" value
     */
    void setIsOverrideCutOff(Object isOverrideCutOff);

    /**
     * Sets (as xml) the "IsOverrideCutOff" value
     */
    void xsetIsOverrideCutOff(XmlBoolean isOverrideCutOff);

    /**
     * Unsets the "IsOverrideCutOff" value
     */
    void unsetIsOverrideCutOff();

    /**
     * Gets the "IsOverrideCutOffForRail" value
     */
    Object getIsOverrideCutOffForRail();

    /**
     * Gets (as xml) the "IsOverrideCutOffForRail" value
     */
    XmlBoolean xgetIsOverrideCutOffForRail();

    /**
     * True if "IsOverrideCutOffForRail" is set
     */
    boolean isSetIsOverrideCutOffForRail();

    /**
     * Sets the "IsOverrideCutOffForRail" value
     */
    void setIsOverrideCutOffForRail(Object isOverrideCutOffForRail);

    /**
     * Sets (as xml) the "IsOverrideCutOffForRail" value
     */
    void xsetIsOverrideCutOffForRail(XmlBoolean isOverrideCutOffForRail);

    /**
     * Unsets the "IsOverrideCutOffForRail" value
     */
    void unsetIsOverrideCutOffForRail();

    /**
     * Gets the "IsHoldPartial" value
     */
    Object getIsHoldPartial();

    /**
     * Gets (as xml) the "IsHoldPartial" value
     */
    XmlBoolean xgetIsHoldPartial();

    /**
     * True if "IsHoldPartial" is set
     */
    boolean isSetIsHoldPartial();

    /**
     * Sets the "IsHoldPartial" value
     */
    void setIsHoldPartial(Object isHoldPartial);

    /**
     * Sets (as xml) the "IsHoldPartial" value
     */
    void xsetIsHoldPartial(XmlBoolean isHoldPartial);

    /**
     * Unsets the "IsHoldPartial" value
     */
    void unsetIsHoldPartial();

    /**
     * Gets the "IsPreventTypeSubst" value
     */
    Object getIsPreventTypeSubst();

    /**
     * Gets (as xml) the "IsPreventTypeSubst" value
     */
    XmlBoolean xgetIsPreventTypeSubst();

    /**
     * True if "IsPreventTypeSubst" is set
     */
    boolean isSetIsPreventTypeSubst();

    /**
     * Sets the "IsPreventTypeSubst" value
     */
    void setIsPreventTypeSubst(Object isPreventTypeSubst);

    /**
     * Sets (as xml) the "IsPreventTypeSubst" value
     */
    void xsetIsPreventTypeSubst(XmlBoolean isPreventTypeSubst);

    /**
     * Unsets the "IsPreventTypeSubst" value
     */
    void unsetIsPreventTypeSubst();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory {
        /**
         * Builds an empty EdiBooking with no SpecialStowInstructions and no element or attribute
         * set. The instance comes from the type loader for the current thread's context class
         * loader, while the type itself was resolved at initialization through this interface's
         * class loader.
         */
        public static com.talbero.argo.EdiBooking newInstance() {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.type, null);
        }

        /**
         * Same as newInstance(), with options applied when the instance is created. Null gives the
         * same result as the no-argument form.
         */
        public static com.talbero.argo.EdiBooking newInstance(XmlOptions options) {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.type, options);
        }

        /**
         * The string is the XML text itself, not a file name or URL. Malformed text raises
         * XmlException. Parsing does not run full schema validation, so call validate() on the
         * result when the content must be checked against the schema.
         */
        public static com.talbero.argo.EdiBooking parse(String xmlAsString) throws XmlException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talbero.argo.EdiBooking.type, null);
        }

        /**
         * Same as parse(String), with options applied. Null options behave exactly like the
         * one-argument form, which passes null itself.
         */
        public static com.talbero.argo.EdiBooking parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talbero.argo.EdiBooking.type, options);
        }

        /**
         * A missing or unreadable file raises IOException, and malformed content raises
         * XmlException. The encoding is taken from the file's content, as in the InputStream
         * overload.
         */
        public static com.talbero.argo.EdiBooking parse(File file) throws XmlException, IOException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(file, com.talbero.argo.EdiBooking.type, null);
        }

        /**
         * File parse with options. Null options give the defaults.
         */
        public static com.talbero.argo.EdiBooking parse(File file, XmlOptions options) throws XmlException, IOException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(file, com.talbero.argo.EdiBooking.type, options);
        }

        /**
         * The content is fetched from the URL during this call, so network or access failures
         * surface as IOException here.
         */
        public static com.talbero.argo.EdiBooking parse(URL u) throws XmlException, IOException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(u, com.talbero.argo.EdiBooking.type, null);
        }

        /**
         * URL parse with options. Null options give the defaults.
         */
        public static com.talbero.argo.EdiBooking parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(u, com.talbero.argo.EdiBooking.type, options);
        }

        /**
         * Reads raw bytes, so the parser takes the encoding from the byte-order mark or the XML
         * declaration. Malformed content raises XmlException and read failures raise IOException.
         */
        public static com.talbero.argo.EdiBooking parse(InputStream is) throws XmlException, IOException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(is, com.talbero.argo.EdiBooking.type, null);
        }

        /**
         * InputStream parse with options. Null options give the defaults.
         */
        public static com.talbero.argo.EdiBooking parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(is, com.talbero.argo.EdiBooking.type, options);
        }

        /**
         * A Reader supplies characters that are already decoded, so an encoding named in the XML
         * declaration does not change how the text is read. A Reader built with the wrong charset
         * gives wrong characters here.
         */
        public static com.talbero.argo.EdiBooking parse(Reader r) throws XmlException, IOException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(r, com.talbero.argo.EdiBooking.type, null);
        }

        /**
         * Reader parse with options. Null options give the defaults.
         */
        public static com.talbero.argo.EdiBooking parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(r, com.talbero.argo.EdiBooking.type, options);
        }

        /**
         * No IOException is declared because the XMLStreamReader already wraps the source. Only
         * XmlException is checked here.
         */
        public static com.talbero.argo.EdiBooking parse(XMLStreamReader sr) throws XmlException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(sr, com.talbero.argo.EdiBooking.type, null);
        }

        /**
         * XMLStreamReader parse with options. Null options give the defaults.
         */
        public static com.talbero.argo.EdiBooking parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(sr, com.talbero.argo.EdiBooking.type, options);
        }

        /**
         * Builds the EdiBooking from an existing DOM node instead of text, so no I/O happens and
         * only XmlException is declared.
         */
        public static com.talbero.argo.EdiBooking parse(Node node) throws XmlException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(node, com.talbero.argo.EdiBooking.type, null);
        }

        /**
         * DOM parse with options. Null options give the defaults.
         */
        public static com.talbero.argo.EdiBooking parse(Node node, XmlOptions options) throws XmlException {
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(node, com.talbero.argo.EdiBooking.type, options);
        }

        /**
         * @deprecated
         */
        @Deprecated
        public static com.talbero.argo.EdiBooking parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Uses the older XMLInputStream API, which XmlBeans deprecates. The XMLStreamReader
            // overloads above read the same content into the same type without it.
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(xis, com.talbero.argo.EdiBooking.type, null);
        }

        /**
         * @deprecated
         */
        @Deprecated
        public static com.talbero.argo.EdiBooking parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            // Same as the one-argument XMLInputStream form. Null options give the defaults.
            return (com.talbero.argo.EdiBooking) XmlBeans.getContextTypeLoader().parse(xis, com.talbero.argo.EdiBooking.type, options);
        }

        /**
         * @deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Wraps the stream so that events are checked against EdiBooking.type as they are read
            // rather than after a full parse. The checks happen only as the returned stream is
            // consumed.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talbero.argo.EdiBooking.type, null);
        }

        /**
         * @deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            // Same as the one-argument form, with options applied to the validation. Null options
            // give the defaults.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talbero.argo.EdiBooking.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * XmlBeans binding for the LatestDeliveryDate attribute type,
     * with a string member and a date member.
     */
    interface LatestDeliveryDate extends XmlAnySimpleType {
        /**
         * LatestDeliveryDate is a union of a date member (Member) and a string member (Member2),
         * which is why getLatestDeliveryDate returns Object. The Java type of a value depends on
         * which member its text matches. Where both members accept a text, XML Schema uses the
         * member listed first in the union.
         */
        SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(LatestDeliveryDate.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("latestdeliverydate38d0attrtype");

        /**
         * Gets the value as an object
         */
        Object getObjectValue();

        /**
         * Sets the value from an object
         */
        void setObjectValue(Object latestDeliveryDate);

        /**
         * Gets the value as an object
         * @deprecated
         */
        @Deprecated
        Object objectValue();

        /**
         * Sets the value from an object
         * @deprecated
         */
        @Deprecated
        void objectSet(Object latestDeliveryDate);

        /**
         * Gets the schema type of this instance
         */
        SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory {
            /**
             * Builds a free-standing union value from a Java object, not attached to any booking.
             * Put it in place with xsetLatestDeliveryDate. Use setLatestDeliveryDate with a plain
             * object when no typed value is needed.
             */
            public static com.talbero.argo.EdiBooking.LatestDeliveryDate newValue(Object obj) {
                return (com.talbero.argo.EdiBooking.LatestDeliveryDate) type.newValue(obj);
            }

            /**
             * Creates an empty union value. Give it content with setObjectValue before setting it
             * on a booking.
             */
            public static com.talbero.argo.EdiBooking.LatestDeliveryDate newInstance() {
                return (com.talbero.argo.EdiBooking.LatestDeliveryDate) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.LatestDeliveryDate.type, null);
            }

            /**
             * Null options give the same result as newInstance().
             */
            public static com.talbero.argo.EdiBooking.LatestDeliveryDate newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiBooking.LatestDeliveryDate) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.LatestDeliveryDate.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * String member of LatestDeliveryDate.
         */
        interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * The string member of the LatestDeliveryDate union. Any text restrictions come from
             * the schema type resolved here and are checked when the value is validated.
             */
            SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon7476type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory {
                /**
                 * Yields a value of the string member type alone. It is an XmlString, not a
                 * LatestDeliveryDate.
                 */
                public static com.talbero.argo.EdiBooking.LatestDeliveryDate.Member2 newValue(Object obj) {
                    return (com.talbero.argo.EdiBooking.LatestDeliveryDate.Member2) type.newValue(obj);
                }

                public static com.talbero.argo.EdiBooking.LatestDeliveryDate.Member2 newInstance() {
                    return (com.talbero.argo.EdiBooking.LatestDeliveryDate.Member2) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.LatestDeliveryDate.Member2.type, null);
                }

                public static com.talbero.argo.EdiBooking.LatestDeliveryDate.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiBooking.LatestDeliveryDate.Member2) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.LatestDeliveryDate.Member2.type, options);
                }

                private Factory() {
                } // No instance of this class allowed
            }
        }

        /**
         * Date member of LatestDeliveryDate.
         */
        interface Member extends org.apache.xmlbeans.XmlDate {
            /**
             * The date member, so its text must be in the xs:date lexical form: year, month and
             * day with an optional time zone. A text that is not a valid date can still satisfy
             * the union through the string member.
             */
            SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anond3f5type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory {
                /**
                 * Yields a value of the date member type alone, without the string alternative of
                 * the union. This value is an XmlDate, not a LatestDeliveryDate.
                 */
                public static com.talbero.argo.EdiBooking.LatestDeliveryDate.Member newValue(Object obj) {
                    return (com.talbero.argo.EdiBooking.LatestDeliveryDate.Member) type.newValue(obj);
                }

                public static com.talbero.argo.EdiBooking.LatestDeliveryDate.Member newInstance() {
                    return (com.talbero.argo.EdiBooking.LatestDeliveryDate.Member) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.LatestDeliveryDate.Member.type, null);
                }

                public static com.talbero.argo.EdiBooking.LatestDeliveryDate.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiBooking.LatestDeliveryDate.Member) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.LatestDeliveryDate.Member.type, options);
                }

                private Factory() {
                } // No instance of this class allowed
            }
        }
    }

    /**
     * XmlBeans binding for the EarliestDeliveryDate attribute type,
     * with a string member and a date member.
     */
    interface EarliestDeliveryDate extends XmlAnySimpleType {
        /**
         * EarliestDeliveryDate is a union of a date member and a string member, so
         * getEarliestDeliveryDate returns Object. The Java type of a value depends on which member
         * its text matches, with the first listed member winning where both accept it.
         */
        SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(EarliestDeliveryDate.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("earliestdeliverydated284attrtype");

        /**
         * Gets the value as an object
         */
        Object getObjectValue();

        /**
         * Sets the value from an object
         */
        void setObjectValue(Object earliestDeliveryDate);

        /**
         * Gets the value as an object
         * @deprecated
         */
        @Deprecated
        Object objectValue();

        /**
         * Sets the value from an object
         * @deprecated
         */
        @Deprecated
        void objectSet(Object earliestDeliveryDate);

        /**
         * Gets the schema type of this instance
         */
        SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory {
            /**
             * Builds a free-standing union value for xsetEarliestDeliveryDate. It is not attached
             * to any booking until it is set there.
             */
            public static com.talbero.argo.EdiBooking.EarliestDeliveryDate newValue(Object obj) {
                return (com.talbero.argo.EdiBooking.EarliestDeliveryDate) type.newValue(obj);
            }

            /**
             * Creates an empty EarliestDeliveryDate value. Give it content with setObjectValue
             * before use.
             */
            public static com.talbero.argo.EdiBooking.EarliestDeliveryDate newInstance() {
                return (com.talbero.argo.EdiBooking.EarliestDeliveryDate) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EarliestDeliveryDate.type, null);
            }

            /**
             * Null options give the same result as newInstance().
             */
            public static com.talbero.argo.EdiBooking.EarliestDeliveryDate newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiBooking.EarliestDeliveryDate) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EarliestDeliveryDate.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * String member of EarliestDeliveryDate.
         */
        interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * The string member of the EarliestDeliveryDate union. Any text restrictions come from
             * the schema type resolved here.
             */
            SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonbcaatype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory {
                /**
                 * Yields a value of the string member type alone. It is an XmlString, not an
                 * EarliestDeliveryDate.
                 */
                public static com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member2 newValue(Object obj) {
                    return (com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member2) type.newValue(obj);
                }

                public static com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member2 newInstance() {
                    return (com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member2) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member2.type, null);
                }

                public static com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member2) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member2.type, options);
                }

                private Factory() {
                } // No instance of this class allowed
            }
        }

        /**
         * Date member of EarliestDeliveryDate.
         */
        interface Member extends org.apache.xmlbeans.XmlDate {
            /**
             * The date member of EarliestDeliveryDate, so its text must be an xs:date lexical form
             * with an optional time zone.
             */
            SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon3869type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory {
                /**
                 * Yields a value of the date member type alone. It is an XmlDate, not an
                 * EarliestDeliveryDate.
                 */
                public static com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member newValue(Object obj) {
                    return (com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member) type.newValue(obj);
                }

                public static com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member newInstance() {
                    return (com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member.type, null);
                }

                public static com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EarliestDeliveryDate.Member.type, options);
                }

                private Factory() {
                } // No instance of this class allowed
            }
        }
    }

    /**
     * XmlBeans binding for the EstimatedDeliveryDate attribute type,
     * with a string member and a date member.
     */
    interface EstimatedDeliveryDate extends XmlAnySimpleType {
        /**
         * EstimatedDeliveryDate is a union of a date member and a string member, so
         * getEstimatedDeliveryDate returns Object. Callers must check the runtime type of what
         * they read back.
         */
        SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(EstimatedDeliveryDate.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("estimateddeliverydateb293attrtype");

        /**
         * Gets the value as an object
         */
        Object getObjectValue();

        /**
         * Sets the value from an object
         */
        void setObjectValue(Object estimatedDeliveryDate);

        /**
         * Gets the value as an object
         * @deprecated
         */
        @Deprecated
        Object objectValue();

        /**
         * Sets the value from an object
         * @deprecated
         */
        @Deprecated
        void objectSet(Object estimatedDeliveryDate);

        /**
         * Gets the schema type of this instance
         */
        SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory {
            /**
             * Builds a free-standing union value for xsetEstimatedDeliveryDate. It is not attached
             * to any booking until it is set there.
             */
            public static com.talbero.argo.EdiBooking.EstimatedDeliveryDate newValue(Object obj) {
                return (com.talbero.argo.EdiBooking.EstimatedDeliveryDate) type.newValue(obj);
            }

            /**
             * Creates an empty EstimatedDeliveryDate value. Give it content with setObjectValue
             * before use.
             */
            public static com.talbero.argo.EdiBooking.EstimatedDeliveryDate newInstance() {
                return (com.talbero.argo.EdiBooking.EstimatedDeliveryDate) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EstimatedDeliveryDate.type, null);
            }

            /**
             * Null options give the same result as newInstance().
             */
            public static com.talbero.argo.EdiBooking.EstimatedDeliveryDate newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiBooking.EstimatedDeliveryDate) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EstimatedDeliveryDate.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * String member of EstimatedDeliveryDate.
         */
        interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * The string member of the EstimatedDeliveryDate union. Any text restrictions come
             * from the schema type resolved here.
             */
            SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon0d2dtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory {
                /**
                 * Yields a value of the string member type alone. It is an XmlString, not an
                 * EstimatedDeliveryDate.
                 */
                public static com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member2 newValue(Object obj) {
                    return (com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member2) type.newValue(obj);
                }

                public static com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member2 newInstance() {
                    return (com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member2) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member2.type, null);
                }

                public static com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member2) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member2.type, options);
                }

                private Factory() {
                } // No instance of this class allowed
            }
        }

        /**
         * Date member of EstimatedDeliveryDate.
         */
        interface Member extends org.apache.xmlbeans.XmlDate {
            /**
             * The date member of EstimatedDeliveryDate, so its text must be an xs:date lexical
             * form with an optional time zone.
             */
            SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon094etype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory {
                /**
                 * Yields a value of the date member type alone. It is an XmlDate, not an
                 * EstimatedDeliveryDate.
                 */
                public static com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member newValue(Object obj) {
                    return (com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member) type.newValue(obj);
                }

                public static com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member newInstance() {
                    return (com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member.type, null);
                }

                public static com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.EstimatedDeliveryDate.Member.type, options);
                }

                private Factory() {
                } // No instance of this class allowed
            }
        }
    }

    /**
     * XmlBeans binding for the FreightKind attribute type,
     * with two string members.
     */
    interface FreightKind extends XmlAnySimpleType {
        /**
         * Both members of this union are strings, so getFreightKind returns String whichever
         * member accepts the text. The split into two members only affects which texts the schema
         * accepts.
         */
        SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(FreightKind.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("freightkind761aattrtype");

        /**
         * Gets the value as an object
         */
        Object getObjectValue();

        /**
         * Sets the value from an object
         */
        void setObjectValue(Object freightKind);

        /**
         * Gets the value as an object
         * @deprecated
         */
        @Deprecated
        Object objectValue();

        /**
         * Sets the value from an object
         * @deprecated
         */
        @Deprecated
        void objectSet(Object freightKind);

        /**
         * Gets the schema type of this instance
         */
        SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory {
            /**
             * Builds a free-standing FreightKind value for xsetFreightKind. setFreightKind(String)
             * covers the plain-text case without this step.
             */
            public static com.talbero.argo.EdiBooking.FreightKind newValue(Object obj) {
                return (com.talbero.argo.EdiBooking.FreightKind) type.newValue(obj);
            }

            /**
             * Creates an empty FreightKind value. Give it content with setObjectValue before use.
             */
            public static com.talbero.argo.EdiBooking.FreightKind newInstance() {
                return (com.talbero.argo.EdiBooking.FreightKind) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.FreightKind.type, null);
            }

            /**
             * Null options give the same result as newInstance().
             */
            public static com.talbero.argo.EdiBooking.FreightKind newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiBooking.FreightKind) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.FreightKind.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * A string member of FreightKind.
         */
        interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * One of the two string members of FreightKind. Its handle differs from Member's, so
             * each member resolves to its own schema type.
             */
            SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon6934type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory {
                public static com.talbero.argo.EdiBooking.FreightKind.Member2 newValue(Object obj) {
                    return (com.talbero.argo.EdiBooking.FreightKind.Member2) type.newValue(obj);
                }

                public static com.talbero.argo.EdiBooking.FreightKind.Member2 newInstance() {
                    return (com.talbero.argo.EdiBooking.FreightKind.Member2) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.FreightKind.Member2.type, null);
                }

                public static com.talbero.argo.EdiBooking.FreightKind.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiBooking.FreightKind.Member2) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.FreightKind.Member2.type, options);
                }

                private Factory() {
                } // No instance of this class allowed
            }
        }

        /**
         * A string member of FreightKind.
         */
        interface Member extends org.apache.xmlbeans.XmlString {
            /**
             * The other string member of FreightKind, resolved from the same type system as the
             * union.
             */
            SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonea95type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory {
                public static com.talbero.argo.EdiBooking.FreightKind.Member newValue(Object obj) {
                    return (com.talbero.argo.EdiBooking.FreightKind.Member) type.newValue(obj);
                }

                public static com.talbero.argo.EdiBooking.FreightKind.Member newInstance() {
                    return (com.talbero.argo.EdiBooking.FreightKind.Member) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.FreightKind.Member.type, null);
                }

                public static com.talbero.argo.EdiBooking.FreightKind.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiBooking.FreightKind.Member) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.FreightKind.Member.type, options);
                }

                private Factory() {
                } // No instance of this class allowed
            }
        }
    }

    /**
     * XmlBeans binding for the BookingCategory attribute type,
     * with two string members.
     */
    interface BookingCategory extends XmlAnySimpleType {
        /**
         * As with FreightKind, both members are strings and getBookingCategory returns plain text.
         * The two members together define the texts the schema accepts for this attribute.
         */
        SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(BookingCategory.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bookingcategory691aattrtype");

        /**
         * Gets the value as an object
         */
        Object getObjectValue();

        /**
         * Sets the value from an object
         */
        void setObjectValue(Object bookingCategory);

        /**
         * Gets the value as an object
         * @deprecated
         */
        @Deprecated
        Object objectValue();

        /**
         * Sets the value from an object
         * @deprecated
         */
        @Deprecated
        void objectSet(Object bookingCategory);

        /**
         * Gets the schema type of this instance
         */
        SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory {
            /**
             * Builds a free-standing BookingCategory value for xsetBookingCategory.
             * setBookingCategory(String) covers the plain-text case without this step.
             */
            public static com.talbero.argo.EdiBooking.BookingCategory newValue(Object obj) {
                return (com.talbero.argo.EdiBooking.BookingCategory) type.newValue(obj);
            }

            /**
             * Creates an empty BookingCategory value. Give it content with setObjectValue before
             * use.
             */
            public static com.talbero.argo.EdiBooking.BookingCategory newInstance() {
                return (com.talbero.argo.EdiBooking.BookingCategory) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.BookingCategory.type, null);
            }

            /**
             * Null options give the same result as newInstance().
             */
            public static com.talbero.argo.EdiBooking.BookingCategory newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiBooking.BookingCategory) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.BookingCategory.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * A string member of BookingCategory.
         */
        interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * One of the two string members of BookingCategory, resolved from the same type system
             * as the union.
             */
            SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon3f34type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory {
                public static com.talbero.argo.EdiBooking.BookingCategory.Member2 newValue(Object obj) {
                    return (com.talbero.argo.EdiBooking.BookingCategory.Member2) type.newValue(obj);
                }

                public static com.talbero.argo.EdiBooking.BookingCategory.Member2 newInstance() {
                    return (com.talbero.argo.EdiBooking.BookingCategory.Member2) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.BookingCategory.Member2.type, null);
                }

                public static com.talbero.argo.EdiBooking.BookingCategory.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiBooking.BookingCategory.Member2) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.BookingCategory.Member2.type, options);
                }

                private Factory() {
                } // No instance of this class allowed
            }
        }

        /**
         * A string member of BookingCategory.
         */
        interface Member extends org.apache.xmlbeans.XmlString {
            /**
             * The other string member of BookingCategory. Its handle differs from Member2's, so
             * each member resolves to its own schema type.
             */
            SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon2815type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory {
                public static com.talbero.argo.EdiBooking.BookingCategory.Member newValue(Object obj) {
                    return (com.talbero.argo.EdiBooking.BookingCategory.Member) type.newValue(obj);
                }

                public static com.talbero.argo.EdiBooking.BookingCategory.Member newInstance() {
                    return (com.talbero.argo.EdiBooking.BookingCategory.Member) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.BookingCategory.Member.type, null);
                }

                public static com.talbero.argo.EdiBooking.BookingCategory.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiBooking.BookingCategory.Member) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiBooking.BookingCategory.Member.type, options);
                }

                private Factory() {
                } // No instance of this class allowed
            }
        }
    }

    /**
     * XmlBeans binding for the FullReturnLocation element type.
     */
    interface FullReturnLocation extends org.apache.xmlbeans.XmlString {
        /**
         * FullReturnLocation is its own string type rather than plain XmlString, so the element
         * can carry its own schema restrictions. getFullReturnLocation returns the plain text, and
         * xgetFullReturnLocation returns this typed value.
         */
        SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(FullReturnLocation.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("fullreturnlocation86d9elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory {
            /**
             * Builds a detached value for xsetFullReturnLocation. setFullReturnLocation(String)
             * avoids this step when the plain text is enough.
             */
            public static FullReturnLocation newValue(Object obj) {
                return (FullReturnLocation) type.newValue(obj);
            }

            /**
             * Creates an empty FullReturnLocation value through the context type loader.
             */
            public static FullReturnLocation newInstance() {
                return (FullReturnLocation) XmlBeans.getContextTypeLoader().newInstance(FullReturnLocation.type, null);
            }

            public static FullReturnLocation newInstance(XmlOptions options) {
                return (FullReturnLocation) XmlBeans.getContextTypeLoader().newInstance(FullReturnLocation.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }

    /**
     * XmlBeans binding for the StuffingLocation element type.
     */
    interface StuffingLocation extends org.apache.xmlbeans.XmlString {
        /**
         * StuffingLocation is its own string type, separate from the other location types.
         * getStuffingLocation gives the text, and xgetStuffingLocation gives this typed value.
         */
        SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(StuffingLocation.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("stuffinglocation742aelemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory {
            /**
             * Builds a detached value for xsetStuffingLocation. setStuffingLocation(String) avoids
             * this step when the plain text is enough.
             */
            public static StuffingLocation newValue(Object obj) {
                return (StuffingLocation) type.newValue(obj);
            }

            /**
             * Creates an empty StuffingLocation value through the context type loader.
             */
            public static StuffingLocation newInstance() {
                return (StuffingLocation) XmlBeans.getContextTypeLoader().newInstance(StuffingLocation.type, null);
            }

            public static StuffingLocation newInstance(XmlOptions options) {
                return (StuffingLocation) XmlBeans.getContextTypeLoader().newInstance(StuffingLocation.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }

    /**
     * XmlBeans binding for the EmptyPickupLocation element type.
     */
    interface EmptyPickupLocation extends org.apache.xmlbeans.XmlString {
        /**
         * EmptyPickupLocation is its own string type, separate from the other location types.
         * getEmptyPickupLocation gives the text, and xgetEmptyPickupLocation gives this typed
         * value.
         */
        SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(EmptyPickupLocation.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("emptypickuplocatione83felemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory {
            /**
             * Builds a detached value for xsetEmptyPickupLocation. setEmptyPickupLocation(String)
             * avoids this step when the plain text is enough.
             */
            public static EmptyPickupLocation newValue(Object obj) {
                return (EmptyPickupLocation) type.newValue(obj);
            }

            /**
             * Creates an empty EmptyPickupLocation value through the context type loader.
             */
            public static EmptyPickupLocation newInstance() {
                return (EmptyPickupLocation) XmlBeans.getContextTypeLoader().newInstance(EmptyPickupLocation.type, null);
            }

            public static EmptyPickupLocation newInstance(XmlOptions options) {
                return (EmptyPickupLocation) XmlBeans.getContextTypeLoader().newInstance(EmptyPickupLocation.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }
}
