/*
 * Describes an XML document whose root is a single VesselActivityTransaction. That entry type
 * extends Basetransaction and adds a vessel visit, an activity facility, and an activity type,
 * date and time. Each field is reached through paired accessors in the XMLBeans style: the plain
 * getters and setters use Java types such as String and Calendar, while the x-prefixed forms work
 * with the schema value objects XmlString, XmlDate and XmlTime. Fields that have isSet and unset
 * may be absent from the XML. The nested Factory classes bind the interfaces to schema types so
 * that instances can be created empty or parsed from text, files, streams or DOM nodes.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.Calendar;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlTime;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface VesselActivityTransactionDocument extends XmlObject {
    /**
     * Looked up once, when the interface is initialized, from the same type system name that
     * VermasTransactionsDocument uses, with a handle for this document type.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(VesselActivityTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesselactivitytransaction4a51doctype");

    /**
     * Inherits Basetransaction's members and adds the vessel-activity accessors below.
     */
    public interface VesselActivityTransaction extends Basetransaction {
        /**
         * A separate handle in the same type system, naming the element type rather than the
         * document.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(VesselActivityTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesselactivitytransaction8536elemtype");

        /**
         * The vessel visit has get, set and addNew but no isSet or unset, so unlike the other
         * fields it cannot be tested for presence or removed through this interface.
         */
        EdiVesselVisit getEdiVesselVisit();

        void setEdiVesselVisit(EdiVesselVisit ediVesselVisit);

        /**
         * Creates an empty EdiVesselVisit in place and returns it for filling, whereas
         * setEdiVesselVisit takes an object that has already been built.
         */
        EdiVesselVisit addNewEdiVesselVisit();

        /**
         * The activity facility is typed as EdiFacility; check isSetEdiActivityFacility first to
         * learn whether the element is present.
         */
        EdiFacility getEdiActivityFacility();

        boolean isSetEdiActivityFacility();

        void setEdiActivityFacility(EdiFacility ediFacility);

        EdiFacility addNewEdiActivityFacility();

        /**
         * Removes the facility element, so isSetEdiActivityFacility reports false afterwards.
         */
        void unsetEdiActivityFacility();

        /**
         * The plain String form of the activity type; xgetActivityType returns the same value as
         * an XmlString, which keeps its schema typing and can be validated.
         */
        String getActivityType();

        XmlString xgetActivityType();

        boolean isSetActivityType();

        void setActivityType(String str);

        /**
         * Lets a caller copy a value from another XmlString without first converting it to a Java
         * String.
         */
        void xsetActivityType(XmlString xmlString);

        void unsetActivityType();

        /**
         * Date and time are stored as two separate fields, both exposed as Calendar, but they go
         * through different schema types: XmlDate here and XmlTime for the time.
         */
        Calendar getActivityDate();

        org.apache.xmlbeans.XmlDate xgetActivityDate();

        boolean isSetActivityDate();

        void setActivityDate(Calendar calendar);

        void xsetActivityDate(org.apache.xmlbeans.XmlDate xmlDate);

        void unsetActivityDate();

        /**
         * The time of day for the activity. It has its own isSet and unset, independent of the
         * date, so either field may be present without the other.
         */
        Calendar getActivityTime();

        XmlTime xgetActivityTime();

        boolean isSetActivityTime();

        void setActivityTime(Calendar calendar);

        void xsetActivityTime(XmlTime xmlTime);

        void unsetActivityTime();

        /**
         * Builds only empty standalone entries; existing XML is read through the document Factory
         * below.
         */
        public static final class Factory {
            public static VesselActivityTransaction newInstance() {
                return (VesselActivityTransaction) XmlBeans.getContextTypeLoader().newInstance(VesselActivityTransaction.type, null);
            }

            public static VesselActivityTransaction newInstance(XmlOptions options) {
                return (VesselActivityTransaction) XmlBeans.getContextTypeLoader().newInstance(VesselActivityTransaction.type, options);
            }

            private Factory() {
            }
        }
    }

    /**
     * Root accessor; on a fresh document from newInstance, call addNewVesselActivityTransaction to
     * create the element before filling it in.
     */
    VesselActivityTransaction getVesselActivityTransaction();

    void setVesselActivityTransaction(VesselActivityTransaction vesselActivityTransaction);

    VesselActivityTransaction addNewVesselActivityTransaction();

    /**
     * Every method asks XmlBeans.getContextTypeLoader(), which works through the current thread's
     * context class loader, for VesselActivityTransactionDocument.type; the overloads without
     * XmlOptions pass null to get the defaults.
     */
    public static final class Factory {
        public static VesselActivityTransactionDocument newInstance() {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().newInstance(VesselActivityTransactionDocument.type, null);
        }

        public static VesselActivityTransactionDocument newInstance(XmlOptions options) {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().newInstance(VesselActivityTransactionDocument.type, options);
        }

        /**
         * The string is the XML content, not a path; malformed XML raises XmlException.
         */
        public static VesselActivityTransactionDocument parse(String xmlAsString) throws XmlException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, VesselActivityTransactionDocument.type, null);
        }

        public static VesselActivityTransactionDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, VesselActivityTransactionDocument.type, options);
        }

        /**
         * File, URL, stream and reader sources also declare IOException, for failures while
         * reading.
         */
        public static VesselActivityTransactionDocument parse(File file) throws XmlException, IOException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(file, VesselActivityTransactionDocument.type, null);
        }

        public static VesselActivityTransactionDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(file, VesselActivityTransactionDocument.type, options);
        }

        public static VesselActivityTransactionDocument parse(URL u) throws XmlException, IOException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(u, VesselActivityTransactionDocument.type, null);
        }

        public static VesselActivityTransactionDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(u, VesselActivityTransactionDocument.type, options);
        }

        public static VesselActivityTransactionDocument parse(InputStream is) throws XmlException, IOException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(is, VesselActivityTransactionDocument.type, null);
        }

        public static VesselActivityTransactionDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(is, VesselActivityTransactionDocument.type, options);
        }

        public static VesselActivityTransactionDocument parse(Reader r) throws XmlException, IOException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(r, VesselActivityTransactionDocument.type, null);
        }

        public static VesselActivityTransactionDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(r, VesselActivityTransactionDocument.type, options);
        }

        /**
         * The StAX reader and DOM node overloads declare only XmlException.
         */
        public static VesselActivityTransactionDocument parse(XMLStreamReader sr) throws XmlException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(sr, VesselActivityTransactionDocument.type, null);
        }

        public static VesselActivityTransactionDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(sr, VesselActivityTransactionDocument.type, options);
        }

        public static VesselActivityTransactionDocument parse(Node node) throws XmlException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(node, VesselActivityTransactionDocument.type, null);
        }

        public static VesselActivityTransactionDocument parse(Node node, XmlOptions options) throws XmlException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(node, VesselActivityTransactionDocument.type, options);
        }

        /**
         * The deprecated overloads take the older XMLBeans XMLInputStream API and can also throw
         * that API's XMLStreamException.
         */
        @Deprecated
        public static VesselActivityTransactionDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(xis, VesselActivityTransactionDocument.type, null);
        }

        @Deprecated
        public static VesselActivityTransactionDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (VesselActivityTransactionDocument) XmlBeans.getContextTypeLoader().parse(xis, VesselActivityTransactionDocument.type, options);
        }

        /**
         * Wraps xis so that its content is validated against the document type while it is read,
         * rather than returning a parsed document.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, VesselActivityTransactionDocument.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, VesselActivityTransactionDocument.type, options);
        }

        /**
         * The private constructor means the Factory is used only through its static methods.
         */
        private Factory() {
        }
    }
}
