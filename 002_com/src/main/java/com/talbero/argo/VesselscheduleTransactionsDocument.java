/*
 * Maps the vesselscheduleTransactions XML element to Java through XmlBeans. The outer interface is
 * the document that holds that one root element, and its nested interface is the element itself,
 * which holds an ordered sequence of vesselscheduleTransaction children that can be reached by
 * index. Each Factory method passes its input and the matching static SchemaType to the context
 * type loader, then casts the XmlObject it gets back. Reading starts with Factory.parse, goes
 * through getVesselscheduleTransactions, and then walks the children by list or by index. Building
 * goes the other way: Factory.newInstance, then addNewVesselscheduleTransactions, then
 * addNewVesselscheduleTransaction or insertNewVesselscheduleTransaction for each entry.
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
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document containing one vesselscheduleTransactions element.
 * <p/>
 * This is a complex type.
 */
public interface VesselscheduleTransactionsDocument extends XmlObject {
    /**
     * Looks up this document's SchemaType in the type system found through this interface's class
     * loader, once, when the interface is first initialized. Every Factory method passes this
     * handle so that the loader builds or parses exactly this type, and the cast on each return
     * depends on that.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(VesselscheduleTransactionsDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesselscheduletransactionsfaacdoctype");

    /**
     * Gets the "vesselscheduleTransactions" element
     */
    VesselscheduleTransactionsDocument.VesselscheduleTransactions getVesselscheduleTransactions();

    /**
     * Sets the "vesselscheduleTransactions" element
     */
    void setVesselscheduleTransactions(VesselscheduleTransactionsDocument.VesselscheduleTransactions vesselscheduleTransactions);

    /**
     * Appends and returns a new empty "vesselscheduleTransactions" element
     */
    VesselscheduleTransactionsDocument.VesselscheduleTransactions addNewVesselscheduleTransactions();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty document that has no vesselscheduleTransactions element yet; call
         * addNewVesselscheduleTransactions before adding any children.
         */
        public static VesselscheduleTransactionsDocument newInstance() {
            // A null options argument makes the loader use its default options.
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().newInstance(VesselscheduleTransactionsDocument.type, null);
        }

        /**
         * Same as the no-argument form, but the caller's XmlOptions control how the new instance
         * is built.
         */
        public static VesselscheduleTransactionsDocument newInstance(XmlOptions options) {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().newInstance(VesselscheduleTransactionsDocument.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static VesselscheduleTransactionsDocument parse(String xmlAsString) throws XmlException {
            // Parses the whole string as XML of this document type. Malformed input makes the
            // loader throw XmlException. Parsing does not run schema validation on its own, so
            // call validate() on the result when the content must be checked.
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, VesselscheduleTransactionsDocument.type, null);
        }

        /**
         * Same as the string parse above, with caller-supplied XmlOptions in place of the
         * defaults.
         */
        public static VesselscheduleTransactionsDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, VesselscheduleTransactionsDocument.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static VesselscheduleTransactionsDocument parse(File file) throws XmlException, IOException {
            // Reads the file's bytes through the loader. Errors reading the file come out as
            // IOException, and XML errors come out as XmlException.
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(file, VesselscheduleTransactionsDocument.type, null);
        }

        public static VesselscheduleTransactionsDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(file, VesselscheduleTransactionsDocument.type, options);
        }

        /**
         * Fetches the resource at the URL and parses what it returns. Opening or reading the
         * connection can fail with IOException.
         */
        public static VesselscheduleTransactionsDocument parse(URL u) throws XmlException, IOException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(u, VesselscheduleTransactionsDocument.type, null);
        }

        public static VesselscheduleTransactionsDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(u, VesselscheduleTransactionsDocument.type, options);
        }

        /**
         * Reads from the stream and hands the bytes to the loader, which works out the character
         * encoding.
         */
        public static VesselscheduleTransactionsDocument parse(InputStream is) throws XmlException, IOException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(is, VesselscheduleTransactionsDocument.type, null);
        }

        public static VesselscheduleTransactionsDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(is, VesselscheduleTransactionsDocument.type, options);
        }

        /**
         * Reads characters that are already decoded, so any encoding declared in the XML prolog is
         * not used to decode them.
         */
        public static VesselscheduleTransactionsDocument parse(Reader r) throws XmlException, IOException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(r, VesselscheduleTransactionsDocument.type, null);
        }

        public static VesselscheduleTransactionsDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(r, VesselscheduleTransactionsDocument.type, options);
        }

        /**
         * Builds the document from the StAX reader's events, starting at the reader's current
         * position.
         */
        public static VesselscheduleTransactionsDocument parse(XMLStreamReader sr) throws XmlException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(sr, VesselscheduleTransactionsDocument.type, null);
        }

        public static VesselscheduleTransactionsDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(sr, VesselscheduleTransactionsDocument.type, options);
        }

        /**
         * Builds the document from an existing DOM node.
         */
        public static VesselscheduleTransactionsDocument parse(Node node) throws XmlException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(node, VesselscheduleTransactionsDocument.type, null);
        }

        /**
         * Same as the DOM parse above, with caller-supplied XmlOptions.
         */
        public static VesselscheduleTransactionsDocument parse(Node node, XmlOptions options) throws XmlException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(node, VesselscheduleTransactionsDocument.type, options);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static VesselscheduleTransactionsDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Parses from the older XmlBeans XMLInputStream; its stream errors come out as
            // XMLStreamException.
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xis, VesselscheduleTransactionsDocument.type, null);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static VesselscheduleTransactionsDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (VesselscheduleTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xis, VesselscheduleTransactionsDocument.type, options);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Wraps the given stream so that its events are checked against this document type as
            // they are read. Nothing is parsed into a document here.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, VesselscheduleTransactionsDocument.type, null);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, VesselscheduleTransactionsDocument.type, options);
        }

        /**
         * The private constructor makes Factory a holder for static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * An XML vesselscheduleTransactions element.
     * <p/>
     * This is a complex type.
     */
    public interface VesselscheduleTransactions extends XmlObject {
        /**
         * Handle for the element type itself, separate from the document type above. It is
         * resolved from the same type system, so both types load through the same class loader.
         */
        public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(VesselscheduleTransactionsDocument.VesselscheduleTransactions.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesselscheduletransactionsdd8eelemtype");

        /**
         * Gets a List of all "vesselscheduleTransaction" elements
         */
        List<VesselscheduleTransactionDocument.VesselscheduleTransaction> getVesselscheduleTransactionList();

        /**
         * Gets array of all "vesselscheduleTransaction" elements
         *
         * @deprecated
         */
        @Deprecated
        VesselscheduleTransactionDocument.VesselscheduleTransaction[] getVesselscheduleTransactionArray();

        /**
         * Gets ith "vesselscheduleTransaction" element
         */
        VesselscheduleTransactionDocument.VesselscheduleTransaction getVesselscheduleTransactionArray(int i);

        /**
         * Returns number of "vesselscheduleTransaction" element
         */
        int sizeOfVesselscheduleTransactionArray();

        /**
         * Sets array of all "vesselscheduleTransaction" element
         */
        void setVesselscheduleTransactionArray(VesselscheduleTransactionDocument.VesselscheduleTransaction[] vesselscheduleTransactionArray);

        /**
         * Sets ith "vesselscheduleTransaction" element
         */
        void setVesselscheduleTransactionArray(int i, VesselscheduleTransactionDocument.VesselscheduleTransaction vesselscheduleTransaction);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "vesselscheduleTransaction" element
         */
        VesselscheduleTransactionDocument.VesselscheduleTransaction insertNewVesselscheduleTransaction(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "vesselscheduleTransaction" element
         */
        VesselscheduleTransactionDocument.VesselscheduleTransaction addNewVesselscheduleTransaction();

        /**
         * Removes the ith "vesselscheduleTransaction" element
         */
        void removeVesselscheduleTransaction(int i);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Creates a free-standing element with no vesselscheduleTransaction children. This
             * Factory offers no parse methods, so the element is read from XML by parsing the
             * outer document and calling getVesselscheduleTransactions.
             */
            public static VesselscheduleTransactionsDocument.VesselscheduleTransactions newInstance() {
                return (VesselscheduleTransactionsDocument.VesselscheduleTransactions) XmlBeans.getContextTypeLoader().newInstance(VesselscheduleTransactionsDocument.VesselscheduleTransactions.type, null);
            }

            /**
             * Same as the no-argument form, but the given XmlOptions control how the element is
             * created.
             */
            public static VesselscheduleTransactionsDocument.VesselscheduleTransactions newInstance(XmlOptions options) {
                return (VesselscheduleTransactionsDocument.VesselscheduleTransactions) XmlBeans.getContextTypeLoader().newInstance(VesselscheduleTransactionsDocument.VesselscheduleTransactions.type, options);
            }

            /**
             * Prevents instances, as in the outer Factory.
             */
            private Factory() {
            } // No instance of this class allowed
        }
    }
}
