/*
 * Binds a document whose root is a releaseTransactions element holding an ordered, repeatable list
 * of releaseTransaction elements, whose own type comes from ReleaseTransactionDocument. A typical
 * build path is Factory.newInstance(), then addNewReleaseTransactions() to create the root, then
 * addNewReleaseTransaction() once per item before filling each item in. A typical read path is one
 * of the Factory parse overloads, followed by getReleaseTransactions() and the list accessors.
 * Both nested Factory classes hand their type field to the XmlBeans context type loader and cast
 * the result. Only the outer one offers parse overloads, so XML text loaded through these
 * factories is always loaded as a whole document.
 */
package com.talbero.argo;

import org.apache.xmlbeans.XmlObject;

public interface ReleaseTransactionsDocument extends XmlObject
{
    /**
     * Schema type of the whole document, resolved once from the named type system through this
     * interface's class loader. getReleaseTransactions and setReleaseTransactions act on the
     * single root element it declares, while addNewReleaseTransactions creates that element empty
     * and returns it for filling.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ReleaseTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("releasetransactions4294doctype");
    
    /**
     * Gets the "releaseTransactions" element
     */
    com.talbero.argo.ReleaseTransactionsDocument.ReleaseTransactions getReleaseTransactions();
    
    /**
     * Sets the "releaseTransactions" element
     */
    void setReleaseTransactions(com.talbero.argo.ReleaseTransactionsDocument.ReleaseTransactions releaseTransactions);
    
    /**
     * Appends and returns a new empty "releaseTransactions" element
     */
    com.talbero.argo.ReleaseTransactionsDocument.ReleaseTransactions addNewReleaseTransactions();
    
    /**
     * An XML releaseTransactions element.
     *
     * This is a complex type.
     */
    public interface ReleaseTransactions extends XmlObject
    {
        /**
         * Schema type of the root element's content. Its accessors address releaseTransaction
         * children by zero-based position: sizeOfReleaseTransactionArray gives the count, and
         * getReleaseTransactionList and the deprecated getReleaseTransactionArray give all of
         * them. insertNewReleaseTransaction(i) puts a new empty child at i so later ones move up
         * one place, addNewReleaseTransaction appends at position size, and
         * removeReleaseTransaction(i) drops one so later ones move down. For example, with three
         * children, insertNewReleaseTransaction(1) moves the old second child to index 2 and
         * raises the count to four.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ReleaseTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("releasetransactions45fcelemtype");
        
        /**
         * Gets array of all "releaseTransaction" elements
         */
        java.util.List<com.talbero.argo.ReleaseTransactionDocument.ReleaseTransaction> getReleaseTransactionList();
        
        /**
         * Gets array of all "releaseTransaction" elements
         */
        @Deprecated
        com.talbero.argo.ReleaseTransactionDocument.ReleaseTransaction[] getReleaseTransactionArray();
        
        /**
         * Gets ith "releaseTransaction" element
         */
        com.talbero.argo.ReleaseTransactionDocument.ReleaseTransaction getReleaseTransactionArray(int i);
        
        /**
         * Returns number of "releaseTransaction" element
         */
        int sizeOfReleaseTransactionArray();
        
        /**
         * Sets array of all "releaseTransaction" element
         */
        void setReleaseTransactionArray(com.talbero.argo.ReleaseTransactionDocument.ReleaseTransaction[] releaseTransactionArray);
        
        /**
         * Sets ith "releaseTransaction" element
         */
        void setReleaseTransactionArray(int i, com.talbero.argo.ReleaseTransactionDocument.ReleaseTransaction releaseTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "releaseTransaction" element
         */
        com.talbero.argo.ReleaseTransactionDocument.ReleaseTransaction insertNewReleaseTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "releaseTransaction" element
         */
        com.talbero.argo.ReleaseTransactionDocument.ReleaseTransaction addNewReleaseTransaction();
        
        /**
         * Removes the ith "releaseTransaction" element
         */
        void removeReleaseTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.ReleaseTransactionsDocument.ReleaseTransactions newInstance() {
              // Creates a releaseTransactions content value not yet attached to any document. It
              // can be filled and then handed to setReleaseTransactions, whereas
              // addNewReleaseTransactions builds the element in place.
              return (com.talbero.argo.ReleaseTransactionsDocument.ReleaseTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.ReleaseTransactionsDocument.ReleaseTransactions.type, null );
            }
            
            public static com.talbero.argo.ReleaseTransactionsDocument.ReleaseTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              // Same, with caller-supplied XmlOptions.
              return (com.talbero.argo.ReleaseTransactionsDocument.ReleaseTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.ReleaseTransactionsDocument.ReleaseTransactions.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document with no root element yet. Call addNewReleaseTransactions
         * before adding items, since getReleaseTransactions has no element to return until then.
         */
        public static com.talbero.argo.ReleaseTransactionsDocument newInstance() {
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.ReleaseTransactionsDocument.type, null );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Options variant; the XmlOptions apply to the new document.
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.ReleaseTransactionsDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.ReleaseTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Loads the string as a complete XML document, so a malformed string raises XmlException
          // before any object is returned. The single-argument overloads pass null options, which
          // gives the loader's defaults.
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.ReleaseTransactionsDocument.type, null );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same parse, with caller options in place of the defaults.
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.ReleaseTransactionsDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.ReleaseTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file. I/O failures such as a missing file raise IOException, and
          // content failures raise XmlException.
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.ReleaseTransactionsDocument.type, null );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.ReleaseTransactionsDocument.type, options );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the document from the URL, with the same IOException and XmlException split as
          // the file overload.
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.ReleaseTransactionsDocument.type, null );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.ReleaseTransactionsDocument.type, options );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses bytes, so the XML encoding declaration or byte order decides how they are
          // decoded.
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.ReleaseTransactionsDocument.type, null );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.ReleaseTransactionsDocument.type, options );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader variant: the characters arrive already decoded, so an encoding declared in the
          // XML does not change how they are read.
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.ReleaseTransactionsDocument.type, null );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.ReleaseTransactionsDocument.type, options );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Loads from a StAX reader the caller already holds; only XmlException is declared,
          // since no raw input is opened here.
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.ReleaseTransactionsDocument.type, null );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.ReleaseTransactionsDocument.type, options );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the bound object from an existing DOM node, so XML already parsed elsewhere
          // need not be serialized first.
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.ReleaseTransactionsDocument.type, null );
        }
        
        public static com.talbero.argo.ReleaseTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.ReleaseTransactionsDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.ReleaseTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated XMLInputStream overloads sit alongside the StAX and DOM forms; they add
          // XMLStreamException to the declared exceptions.
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.ReleaseTransactionsDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.ReleaseTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.ReleaseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.ReleaseTransactionsDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks the events passing through it against the document type,
          // instead of building an object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.ReleaseTransactionsDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options variant of the checking wrapper.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.ReleaseTransactionsDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
