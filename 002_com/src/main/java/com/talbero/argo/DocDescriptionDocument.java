/*
 * Models an XML document whose root is one docDescription element holding two text children,
 * docName and docType, and lets callers build, parse, read and change it through XmlBeans. The
 * outer interface wraps the document and reaches the root through get, set and addNew. The nested
 * DocDescription interface reads and writes each child either as a plain Java String or as an
 * XmlString node. Both interfaces keep a static SchemaType that their Factory passes to the
 * XmlBeans context type loader, so created and parsed objects are typed against this schema.
 */
package com.talbero.argo;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * A document containing one docDescription element.
 */
public interface DocDescriptionDocument extends XmlObject
{
    /**
     * Looked up once, when the interface is initialized, from the schema type system visible to
     * DocDescriptionDocument's own class loader. It uses the same type-system name as the other
     * document interfaces in this package. The handle picks out the document type, and the cast
     * narrows the returned schema component.
     */
    public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(DocDescriptionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("docdescription348edoctype");

    /**
     * An XML docDescription.
     */
    public interface DocDescription extends XmlObject
    {
        /**
         * Type of the docDescription element itself. Each child has a get/set pair working on a
         * Java String and an xget/xset pair working on an XmlString. The XmlString form keeps the
         * value as a typed XML node that can be validated or copied along with its schema type.
         */
        public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(DocDescription.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("docdescription7a4eelemtype");

        /**
         * Gets the "docName" element
         */
        java.lang.String getDocName();

        /**
         * Gets (as xml) the "docName" element
         */
        org.apache.xmlbeans.XmlString xgetDocName();

        /**
         * Sets the "docName" element
         */
        void setDocName(java.lang.String docName);

        /**
         * Sets (as xml) the "docName" element
         */
        void xsetDocName(org.apache.xmlbeans.XmlString docName);

        /**
         * Gets the "docType" element
         */
        java.lang.String getDocType();

        /**
         * Gets (as xml) the "docType" element
         */
        org.apache.xmlbeans.XmlString xgetDocType();

        /**
         * Sets the "docType" element
         */
        void setDocType(java.lang.String docType);

        /**
         * Sets (as xml) the "docType" element
         */
        void xsetDocType(org.apache.xmlbeans.XmlString docType);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Creates an empty docDescription value standing alone, outside any document, with
             * neither docName nor docType set.
             */
            public static com.talbero.argo.DocDescriptionDocument.DocDescription newInstance()
            {
              // Null options means the loader's default settings apply.
              return (com.talbero.argo.DocDescriptionDocument.DocDescription) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.DocDescriptionDocument.DocDescription.type, null );
            }

            /**
             * Same as the no-argument form, forwarding the caller's XmlOptions unchanged.
             */
            public static com.talbero.argo.DocDescriptionDocument.DocDescription newInstance(XmlOptions options) {
              return (com.talbero.argo.DocDescriptionDocument.DocDescription) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.DocDescriptionDocument.DocDescription.type, options );
            }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * Gets the "docDescription" element
     */
    com.talbero.argo.DocDescriptionDocument.DocDescription getDocDescription();

    /**
     * Sets the "docDescription" element
     */
    void setDocDescription(com.talbero.argo.DocDescriptionDocument.DocDescription docDescription);

    /**
     * Appends and returns a new empty "docDescription" element
     */
    com.talbero.argo.DocDescriptionDocument.DocDescription addNewDocDescription();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates a document with no docDescription yet. addNewDocDescription or setDocDescription
         * must supply one before docName or docType can be set.
         */
        public static com.talbero.argo.DocDescriptionDocument newInstance()
        {
          // The context type loader tracks the current thread's context class loader, which need
          // not be the loader that resolved the type field.
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.DocDescriptionDocument.type, null );
        }

        public static com.talbero.argo.DocDescriptionDocument newInstance(XmlOptions options)
        {
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.DocDescriptionDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.DocDescriptionDocument parse(java.lang.String xmlAsString) throws XmlException
        {
          // Parses the string as a complete XML document typed as DocDescriptionDocument. Bad XML,
          // or content the loader cannot read as this type, is thrown as XmlException.
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.DocDescriptionDocument.type, null );
        }
        public static com.talbero.argo.DocDescriptionDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException
        {
          // Caller options apply to this one parse.
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.DocDescriptionDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.DocDescriptionDocument parse(java.io.File file) throws XmlException, java.io.IOException
        {
          // Reads the file and parses it. A failure to read is an IOException, kept apart from
          // XmlException for problems in the XML itself.
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.DocDescriptionDocument.type, null );
        }
        public static com.talbero.argo.DocDescriptionDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException
        {
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.DocDescriptionDocument.type, options );
        }

        public static com.talbero.argo.DocDescriptionDocument parse(java.net.URL u) throws XmlException, java.io.IOException
        {
          // Fetches the document by opening the URL, so connection or access problems arrive as
          // IOException.
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.DocDescriptionDocument.type, null );
        }
        public static com.talbero.argo.DocDescriptionDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException
        {
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.DocDescriptionDocument.type, options );
        }

        public static com.talbero.argo.DocDescriptionDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException
        {
          // Parses raw bytes and leaves the character encoding to the XML parser, which may take
          // it from the document's declaration.
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.DocDescriptionDocument.type, null );
        }
        public static com.talbero.argo.DocDescriptionDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException
        {
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.DocDescriptionDocument.type, options );
        }

        public static com.talbero.argo.DocDescriptionDocument parse(java.io.Reader r) throws XmlException, java.io.IOException
        {
          // The Reader has already decoded the characters, so an encoding declaration in the text
          // does not change decoding.
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.DocDescriptionDocument.type, null );
        }
        public static com.talbero.argo.DocDescriptionDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException
        {
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.DocDescriptionDocument.type, options );
        }

        public static com.talbero.argo.DocDescriptionDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException
        {
          // Builds the document from StAX events and declares only XmlException.
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.DocDescriptionDocument.type, null );
        }
        public static com.talbero.argo.DocDescriptionDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException
        {
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.DocDescriptionDocument.type, options );
        }

        public static com.talbero.argo.DocDescriptionDocument parse(org.w3c.dom.Node node) throws XmlException
        {
          // Builds the document from an existing DOM node instead of from text or bytes.
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.DocDescriptionDocument.type, null );
        }
        public static com.talbero.argo.DocDescriptionDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException
        {
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.DocDescriptionDocument.type, options );
        }

          /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.DocDescriptionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Reads through the deprecated XmlBeans stream API, so that API's XMLStreamException may
          // be thrown as well as XmlException.
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.DocDescriptionDocument.type, null );
        }
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.DocDescriptionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.talbero.argo.DocDescriptionDocument) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.DocDescriptionDocument.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Returns the given stream wrapped so that its events are validated against the
          // DocDescriptionDocument type as they are read, without building a document.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.DocDescriptionDocument.type, null );
        }
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Same wrapper, with the caller's options passed through.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.DocDescriptionDocument.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
