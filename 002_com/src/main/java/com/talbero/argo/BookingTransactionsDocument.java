/*
 * Binds an XML document whose root is a bookingTransactions element to Java objects through the
 * XMLBeans runtime. The outer interface stands for the whole document and holds that root; the
 * nested BookingTransactions interface stands for the root itself and exposes its repeated
 * bookingTransaction children as a list, an array and index-based accessors. Instances come only
 * from the Factory classes, which hand each request to the context type loader along with the
 * static type field, so that field must resolve before anything can be created or parsed. The
 * document Factory can parse from many sources, while the element Factory only creates empty
 * instances.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * An XML document.
 * This is a document type whose element is a complex type.
 * com.talbero.argo.BookingTransactionsDocument
 */
public interface BookingTransactionsDocument extends XmlObject {
    /**
     * Resolved once, when the interface is first initialized: the named type system is looked up
     * through this interface's class loader, and the handle selects the document type inside it.
     * Every method of the outer Factory passes this value to XMLBeans, so a failed lookup here
     * shows up as an initialization error on the first use of any of them.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(BookingTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bookingtransactions5566doctype");

    /**
     * Gives the root element object; on a document made by Factory.newInstance() no root exists
     * yet, so XMLBeans returns null until addNewBookingTransactions() or setBookingTransactions()
     * has run.
     */
    BookingTransactionsDocument.BookingTransactions getBookingTransactions();

    void setBookingTransactions(BookingTransactionsDocument.BookingTransactions bookingTransactions);

    /**
     * Creates an empty root inside this document and returns it so the caller can fill it in
     * place; a typical build runs Factory.newInstance(), then this method, then
     * addNewBookingTransaction() on the result once per child.
     */
    BookingTransactionsDocument.BookingTransactions addNewBookingTransactions();

    /**
     * Static entry points for obtaining documents; each method asks the type loader of the current
     * thread's context for an object of the document type and casts the result to this interface.
     */
    final class Factory {
        /**
         * Produces a document with no root element; null options mean the loader applies its
         * defaults.
         */
        public static com.talbero.argo.BookingTransactionsDocument newInstance() {
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.BookingTransactionsDocument.type, null);
        }

        /**
         * Same as newInstance() except that the given XmlOptions steer how the instance is
         * created.
         */
        public static com.talbero.argo.BookingTransactionsDocument newInstance(XmlOptions options) {
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.BookingTransactionsDocument.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talbero.argo.BookingTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the text as a complete XML document of this type; an XmlException reports
            // text that is not well-formed XML or does not match this document type.
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talbero.argo.BookingTransactionsDocument.type, null);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // The options let the caller tune how parsing is done while the target type stays
            // fixed to this document.
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talbero.argo.BookingTransactionsDocument.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talbero.argo.BookingTransactionsDocument parse(File file) throws org.apache.xmlbeans.XmlException, IOException {
            // Reads the file and parses it; IOException covers failures to read the file,
            // XmlException covers content that does not parse as this document.
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(file, com.talbero.argo.BookingTransactionsDocument.type, null);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(file, com.talbero.argo.BookingTransactionsDocument.type, options);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, IOException {
            // Parses the content fetched from the URL, with the same split between IOException for
            // reading and XmlException for content as the File variant.
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(u, com.talbero.argo.BookingTransactionsDocument.type, null);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(u, com.talbero.argo.BookingTransactionsDocument.type, options);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException {
            // Byte input: the parser works out the character encoding from the XML itself, as XML
            // parsing rules provide.
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(is, com.talbero.argo.BookingTransactionsDocument.type, null);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(is, com.talbero.argo.BookingTransactionsDocument.type, options);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, IOException {
            // Character input: the Reader has already decoded the text, so an encoding named in
            // the XML declaration plays no part.
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(r, com.talbero.argo.BookingTransactionsDocument.type, null);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(r, com.talbero.argo.BookingTransactionsDocument.type, options);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Reads from an already open StAX reader; this overload declares only XmlException,
            // with no IOException.
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(sr, com.talbero.argo.BookingTransactionsDocument.type, null);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(sr, com.talbero.argo.BookingTransactionsDocument.type, options);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(Node node) throws org.apache.xmlbeans.XmlException {
            // Builds the XMLBeans object from an existing DOM node instead of from serialized
            // text.
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(node, com.talbero.argo.BookingTransactionsDocument.type, null);
        }

        public static com.talbero.argo.BookingTransactionsDocument parse(Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(node, com.talbero.argo.BookingTransactionsDocument.type, options);
        }

        @Deprecated
        public static com.talbero.argo.BookingTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Takes input from the older XMLBeans stream API; the XMLStreamReader overloads above
            // cover the same kind of input through StAX.
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xis, com.talbero.argo.BookingTransactionsDocument.type, null);
        }

        @Deprecated
        public static com.talbero.argo.BookingTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talbero.argo.BookingTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xis, com.talbero.argo.BookingTransactionsDocument.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a stream that wraps the given one so that the events read through it are
            // checked against the document type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talbero.argo.BookingTransactionsDocument.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talbero.argo.BookingTransactionsDocument.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * An XML bookingTransactions element.
     * <p/>
     * This is a complex type.
     */
    public interface BookingTransactions extends XmlObject {
        /**
         * Type of the root element on its own, taken from the same type system as the outer type
         * field but through a different handle; the element Factory below passes it to the loader.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(BookingTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bookingtransactionsa220elemtype");

        /**
         * Gets a List of all "bookingTransaction" elements
         */
        List<BookingTransactionDocument.BookingTransaction> getBookingTransactionList();

        /**
         * Gets array of all "bookingTransaction" elements
         *
         * @deprecated {@link #getBookingTransactionList()}
         */
        @Deprecated
        com.talbero.argo.BookingTransactionDocument.BookingTransaction[] getBookingTransactionArray();

        /**
         * Gets ith "bookingTransaction" element
         */
        com.talbero.argo.BookingTransactionDocument.BookingTransaction getBookingTransactionArray(int i);

        /**
         * Returns number of "bookingTransaction" element
         */
        int sizeOfBookingTransactionArray();

        /**
         * Sets array of all "bookingTransaction" element
         */
        void setBookingTransactionArray(com.talbero.argo.BookingTransactionDocument.BookingTransaction[] bookingTransactionArray);

        /**
         * Sets ith "bookingTransaction" element
         */
        void setBookingTransactionArray(int i, com.talbero.argo.BookingTransactionDocument.BookingTransaction bookingTransaction);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "bookingTransaction" element
         */
        com.talbero.argo.BookingTransactionDocument.BookingTransaction insertNewBookingTransaction(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "bookingTransaction" element
         */
        com.talbero.argo.BookingTransactionDocument.BookingTransaction addNewBookingTransaction();

        /**
         * Removes the ith "bookingTransaction" element
         */
        void removeBookingTransaction(int i);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory {
            public static BookingTransactionsDocument.BookingTransactions newInstance() {
                // Creates a standalone bookingTransactions element with no children; this Factory
                // offers no parse methods, so parsed input has to come through the document
                // Factory and then getBookingTransactions().
                return (BookingTransactionsDocument.BookingTransactions) XmlBeans.getContextTypeLoader().newInstance(BookingTransactions.type, null);
            }

            public static BookingTransactionsDocument.BookingTransactions newInstance(XmlOptions options) {
                // Same as the no-argument newInstance() but with caller-supplied XmlOptions; null
                // gives the defaults.
                return (BookingTransactionsDocument.BookingTransactions) XmlBeans.getContextTypeLoader().newInstance(BookingTransactions.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }
}
