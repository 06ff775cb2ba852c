/*
 * Models an XML document whose root holds one VermasTransactions element, which in turn holds an
 * ordered, repeatable sequence of VermasTransaction entries. Both levels are interfaces backed by
 * XMLBeans. The static type constants bind each interface to a schema type in a compiled type
 * system, and each nested Factory passes that constant to the context type loader to create or
 * parse instances. A caller parses or creates a VermasTransactionsDocument through its Factory,
 * reaches the container through getVermasTransactions or addNewVermasTransactions, and then reads
 * or edits the entries by index or through the list view.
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

public interface VermasTransactionsDocument extends XmlObject {
    /**
     * Resolved once, when the interface is first initialized: the named type system is loaded
     * through this interface's own class loader and the handle for the document type is looked up
     * in it. Every Factory method below passes this constant so XMLBeans knows what root to build
     * or expect.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(VermasTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vermastransactionsf87bdoctype");

    /**
     * Container element type whose entries are instances of the VermasTransaction type declared in
     * VermasTransactionDocument, so both documents share that entry type.
     */
    public interface VermasTransactions extends XmlObject {
        /**
         * Uses the same type system as the document constant, but a different handle, naming the
         * element type rather than the document type.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(VermasTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vermastransactions37eeelemtype");

        /**
         * List view over the entries in document order; the indexed methods below count positions
         * in this same order.
         */
        List<VermasTransactionDocument.VermasTransaction> getVermasTransactionList();

        /**
         * Marked deprecated; it returns as an array the same entries that getVermasTransactionList
         * offers as a List.
         */
        @Deprecated
        VermasTransactionDocument.VermasTransaction[] getVermasTransactionArray();

        /**
         * Index i counts positions in document order, matching the list view and
         * sizeOfVermasTransactionArray.
         */
        VermasTransactionDocument.VermasTransaction getVermasTransactionArray(int i);

        int sizeOfVermasTransactionArray();

        /**
         * Replaces the whole sequence in one call, whereas the indexed overload below changes a
         * single position.
         */
        void setVermasTransactionArray(VermasTransactionDocument.VermasTransaction[] vermasTransactionArr);

        void setVermasTransactionArray(int i, VermasTransactionDocument.VermasTransaction vermasTransaction);

        /**
         * Unlike setVermasTransactionArray(int, ...), which takes an existing object, insertNew
         * and addNew return a fresh empty entry that the caller then fills in through its setters.
         */
        VermasTransactionDocument.VermasTransaction insertNewVermasTransaction(int i);

        VermasTransactionDocument.VermasTransaction addNewVermasTransaction();

        void removeVermasTransaction(int i);

        /**
         * Only creates empty containers and has no parse methods, so a standalone
         * VermasTransactions comes from newInstance, while existing XML is read through the outer
         * document Factory.
         */
        public static final class Factory {
            /**
             * Null options means XMLBeans defaults; the cast matches the type requested from the
             * loader.
             */
            public static VermasTransactions newInstance() {
                return (VermasTransactions) XmlBeans.getContextTypeLoader().newInstance(VermasTransactions.type, null);
            }

            public static VermasTransactions newInstance(XmlOptions options) {
                return (VermasTransactions) XmlBeans.getContextTypeLoader().newInstance(VermasTransactions.type, options);
            }

            /**
             * The private constructor keeps the Factory a holder for static methods only.
             */
            private Factory() {
            }
        }
    }

    /**
     * Returns the root element; on a fresh document from newInstance, create it first with
     * addNewVermasTransactions or setVermasTransactions.
     */
    VermasTransactions getVermasTransactions();

    void setVermasTransactions(VermasTransactions vermasTransactions);

    VermasTransactions addNewVermasTransactions();

    /**
     * Every method delegates to XmlBeans.getContextTypeLoader(), which resolves types through the
     * current thread's context class loader, and passes VermasTransactionsDocument.type so the
     * result can be cast to this interface. Each source form comes as a pair, with and without
     * XmlOptions, and the form without options passes null to get the defaults.
     */
    public static final class Factory {
        public static VermasTransactionsDocument newInstance() {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().newInstance(VermasTransactionsDocument.type, null);
        }

        public static VermasTransactionsDocument newInstance(XmlOptions options) {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().newInstance(VermasTransactionsDocument.type, options);
        }

        /**
         * The string is the XML content itself, not a file name or path; malformed XML surfaces as
         * XmlException.
         */
        public static VermasTransactionsDocument parse(String xmlAsString) throws XmlException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, VermasTransactionsDocument.type, null);
        }

        public static VermasTransactionsDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, VermasTransactionsDocument.type, options);
        }

        /**
         * File, URL, InputStream and Reader sources can also fail while reading, so these
         * overloads declare IOException as well as XmlException.
         */
        public static VermasTransactionsDocument parse(File file) throws XmlException, IOException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(file, VermasTransactionsDocument.type, null);
        }

        public static VermasTransactionsDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(file, VermasTransactionsDocument.type, options);
        }

        public static VermasTransactionsDocument parse(URL u) throws XmlException, IOException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(u, VermasTransactionsDocument.type, null);
        }

        public static VermasTransactionsDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(u, VermasTransactionsDocument.type, options);
        }

        public static VermasTransactionsDocument parse(InputStream is) throws XmlException, IOException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(is, VermasTransactionsDocument.type, null);
        }

        public static VermasTransactionsDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(is, VermasTransactionsDocument.type, options);
        }

        public static VermasTransactionsDocument parse(Reader r) throws XmlException, IOException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(r, VermasTransactionsDocument.type, null);
        }

        public static VermasTransactionsDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(r, VermasTransactionsDocument.type, options);
        }

        /**
         * Unlike the file and stream overloads, the XMLStreamReader and Node forms declare only
         * XmlException.
         */
        public static VermasTransactionsDocument parse(XMLStreamReader sr) throws XmlException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(sr, VermasTransactionsDocument.type, null);
        }

        public static VermasTransactionsDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(sr, VermasTransactionsDocument.type, options);
        }

        public static VermasTransactionsDocument parse(Node node) throws XmlException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(node, VermasTransactionsDocument.type, null);
        }

        public static VermasTransactionsDocument parse(Node node, XmlOptions options) throws XmlException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(node, VermasTransactionsDocument.type, options);
        }

        /**
         * The deprecated overloads take the older XMLBeans XMLInputStream API and can also throw
         * that package's XMLStreamException.
         */
        @Deprecated
        public static VermasTransactionsDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xis, VermasTransactionsDocument.type, null);
        }

        @Deprecated
        public static VermasTransactionsDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (VermasTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xis, VermasTransactionsDocument.type, options);
        }

        /**
         * Wraps xis so that its content is validated against the document type as it is read,
         * instead of returning a parsed document.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, VermasTransactionsDocument.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, VermasTransactionsDocument.type, options);
        }

        private Factory() {
        }
    }
}
