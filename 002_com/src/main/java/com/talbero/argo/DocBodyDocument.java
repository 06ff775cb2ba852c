/*
 * Models an XML document whose root is one docBody element, which holds a single truckVisit child
 * and a repeated run of trkTransaction children, and lets callers build, parse and edit it through
 * XmlBeans. The outer interface wraps the document and reaches the root through get, set and
 * addNew. The nested DocBody interface wraps the root and manages both kinds of child. Each
 * interface's static SchemaType is what its Factory passes to the XmlBeans context type loader, so
 * newInstance and parse return objects typed against this schema. Callers usually parse or create
 * the document, obtain or add the docBody, then fill in the truck visit and the transactions.
 */
package com.talbero.argo;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * A document containing one docBody element.
 */
public interface DocBodyDocument extends XmlObject
{
    /**
     * Resolved when the interface is initialized: the class loader that loaded DocBodyDocument is
     * asked for the named schema type system, and this document type is then looked up by its
     * handle. The cast narrows the general schema component that the lookup returns.
     */
    public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(DocBodyDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("docbody8792doctype");

    /**
     * An XML docBody.
     */
    public interface DocBody extends XmlObject
    {
        /**
         * Type of the docBody element itself, drawn from the same type system as the document
         * type. The truckVisit accessors work on a single child, and addNewTruckVisit returns the
         * new element for filling in. The trkTransaction accessors share one ordered sequence: the
         * list, array and size methods read it, the two setters replace one entry or all of them,
         * and insertNew, addNew and remove change its length.
         */
        public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(DocBody.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("docbodybff8elemtype");

        /**
         * Gets the "truckVisit" element
         */
        com.talbero.argo.TruckVisitDocument.TruckVisit getTruckVisit();

        /**
         * Sets the "truckVisit" element
         */
        void setTruckVisit(com.talbero.argo.TruckVisitDocument.TruckVisit truckVisit);

        /**
         * Appends and returns a new empty "truckVisit" element
         */
        com.talbero.argo.TruckVisitDocument.TruckVisit addNewTruckVisit();

        /**
         * Gets a List of "trkTransaction" elements
         */
        java.util.List<com.talbero.argo.TrkTransactionDocument.TrkTransaction> getTrkTransactionList();

        /**
         * Gets array of all "trkTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.TrkTransactionDocument.TrkTransaction[] getTrkTransactionArray();

        /**
         * Gets ith "trkTransaction" element
         */
        com.talbero.argo.TrkTransactionDocument.TrkTransaction getTrkTransactionArray(int i);

        /**
         * Returns number of "trkTransaction" element
         */
        int sizeOfTrkTransactionArray();

        /**
         * Sets array of all "trkTransaction" element
         */
        void setTrkTransactionArray(com.talbero.argo.TrkTransactionDocument.TrkTransaction[] trkTransactionArray);

        /**
         * Sets ith "trkTransaction" element
         */
        void setTrkTransactionArray(int i, com.talbero.argo.TrkTransactionDocument.TrkTransaction trkTransaction);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "trkTransaction" element
         */
        com.talbero.argo.TrkTransactionDocument.TrkTransaction insertNewTrkTransaction(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "trkTransaction" element
         */
        com.talbero.argo.TrkTransactionDocument.TrkTransaction addNewTrkTransaction();

        /**
         * Removes the ith "trkTransaction" element
         */
        void removeTrkTransaction(int i);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Creates an empty docBody value on its own, outside any DocBodyDocument, with neither
             * a truck visit nor any transaction yet.
             */
            public static com.talbero.argo.DocBodyDocument.DocBody newInstance()
            {
              // Passing null options keeps every loader setting at its default.
              return (com.talbero.argo.DocBodyDocument.DocBody) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.DocBodyDocument.DocBody.type, null );
            }

            /**
             * Same as the no-argument form, but forwards the caller's XmlOptions to the loader.
             */
            public static com.talbero.argo.DocBodyDocument.DocBody newInstance(XmlOptions options) {
              return (com.talbero.argo.DocBodyDocument.DocBody) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.DocBodyDocument.DocBody.type, options );
            }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * Gets the "docBody" element
     */
    com.talbero.argo.DocBodyDocument.DocBody getDocBody();

    /**
     * Sets the "docBody" element
     */
    void setDocBody(com.talbero.argo.DocBodyDocument.DocBody docBody);

    /**
     * Appends and returns a new empty "docBody" element
     */
    com.talbero.argo.DocBodyDocument.DocBody addNewDocBody();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty document with no docBody yet, so addNewDocBody or setDocBody must run
         * before any truck visit or transaction can be added beneath it.
         */
        public static com.talbero.argo.DocBodyDocument newInstance()
        {
          // The context type loader used here follows the current thread's context class loader,
          // not the class loader through which the type field was resolved.
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.DocBodyDocument.type, null );
        }

        public static com.talbero.argo.DocBodyDocument newInstance(XmlOptions options)
        {
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.DocBodyDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.DocBodyDocument parse(java.lang.String xmlAsString) throws XmlException
        {
          // Parses the whole string as one XML document typed as DocBodyDocument. Malformed text,
          // or content the loader cannot read as this type, is thrown as XmlException.
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.DocBodyDocument.type, null );
        }
        public static com.talbero.argo.DocBodyDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException
        {
          // Options, when given, apply to this parse only.
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.DocBodyDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.DocBodyDocument parse(java.io.File file) throws XmlException, java.io.IOException
        {
          // Reads and parses the file. Trouble reading it is an IOException, distinct from
          // XmlException for bad XML.
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.DocBodyDocument.type, null );
        }
        public static com.talbero.argo.DocBodyDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException
        {
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.DocBodyDocument.type, options );
        }

        public static com.talbero.argo.DocBodyDocument parse(java.net.URL u) throws XmlException, java.io.IOException
        {
          // Opens the URL to fetch the document, so network or access failures arrive as
          // IOException.
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.DocBodyDocument.type, null );
        }
        public static com.talbero.argo.DocBodyDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException
        {
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.DocBodyDocument.type, options );
        }

        public static com.talbero.argo.DocBodyDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException
        {
          // Reads raw bytes and lets the XML parser choose the character encoding, which may come
          // from the document's own declaration.
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.DocBodyDocument.type, null );
        }
        public static com.talbero.argo.DocBodyDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException
        {
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.DocBodyDocument.type, options );
        }

        public static com.talbero.argo.DocBodyDocument parse(java.io.Reader r) throws XmlException, java.io.IOException
        {
          // Characters arrive already decoded by the Reader, so an encoding declaration in the
          // text does not affect decoding.
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.DocBodyDocument.type, null );
        }
        public static com.talbero.argo.DocBodyDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException
        {
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.DocBodyDocument.type, options );
        }

        public static com.talbero.argo.DocBodyDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException
        {
          // Builds the document from StAX events; only XmlException is declared.
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.DocBodyDocument.type, null );
        }
        public static com.talbero.argo.DocBodyDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException
        {
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.DocBodyDocument.type, options );
        }

        public static com.talbero.argo.DocBodyDocument parse(org.w3c.dom.Node node) throws XmlException
        {
          // Builds the document from an existing DOM node rather than from text or bytes.
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.DocBodyDocument.type, null );
        }
        public static com.talbero.argo.DocBodyDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException
        {
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.DocBodyDocument.type, options );
        }

          /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.DocBodyDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Reads from the deprecated XmlBeans stream API, and can also throw that API's
          // XMLStreamException.
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.DocBodyDocument.type, null );
        }
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.DocBodyDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.talbero.argo.DocBodyDocument) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.DocBodyDocument.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Wraps the stream so that its events are validated against DocBodyDocument's type while
          // being read; the result is a stream, not a parsed document.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.DocBodyDocument.type, null );
        }
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Same validating wrapper, with the caller's options forwarded unchanged.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.DocBodyDocument.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
