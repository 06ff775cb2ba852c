/*
 * Gives a typed XMLBeans view of a payment item: an optional paymentItemFlexFields child element,
 * with get, isSet, set, addNew and unset methods, and optional invoiceDraftNbr (string) and amount
 * (double) attributes, which add xget and xset forms that work on the XML-typed value. Because
 * getAmount returns a primitive double that cannot be null, isSetAmount is how a caller tells an
 * absent amount from a present one. The static type handle ties the interface to its compiled
 * schema type. Every Factory method hands that same handle to the context type loader, so
 * creation, parsing and validating streams all target this one schema type.
 */
package com.talbero.argo;


/**
 * An XML PaymentItem(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface PaymentItem extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized: the named type system is looked up through
     * this interface's own class loader, then the handle for this complex type is resolved in it;
     * every Factory method below passes this field to the loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PaymentItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("paymentitem9c2ftype");
    
    /**
     * Gets the "paymentItemFlexFields" element
     */
    com.talbero.argo.PaymentItemFlexFields getPaymentItemFlexFields();
    
    /**
     * True if has "paymentItemFlexFields" element
     */
    boolean isSetPaymentItemFlexFields();
    
    /**
     * Sets the "paymentItemFlexFields" element
     */
    void setPaymentItemFlexFields(com.talbero.argo.PaymentItemFlexFields paymentItemFlexFields);
    
    /**
     * Appends and returns a new empty "paymentItemFlexFields" element
     */
    com.talbero.argo.PaymentItemFlexFields addNewPaymentItemFlexFields();
    
    /**
     * Unsets the "paymentItemFlexFields" element
     */
    void unsetPaymentItemFlexFields();
    
    /**
     * Gets the "invoiceDraftNbr" attribute
     */
    java.lang.String getInvoiceDraftNbr();
    
    /**
     * Gets (as xml) the "invoiceDraftNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetInvoiceDraftNbr();
    
    /**
     * True if has "invoiceDraftNbr" attribute
     */
    boolean isSetInvoiceDraftNbr();
    
    /**
     * Sets the "invoiceDraftNbr" attribute
     */
    void setInvoiceDraftNbr(java.lang.String invoiceDraftNbr);
    
    /**
     * Sets (as xml) the "invoiceDraftNbr" attribute
     */
    void xsetInvoiceDraftNbr(org.apache.xmlbeans.XmlString invoiceDraftNbr);
    
    /**
     * Unsets the "invoiceDraftNbr" attribute
     */
    void unsetInvoiceDraftNbr();
    
    /**
     * Gets the "amount" attribute
     */
    double getAmount();
    
    /**
     * Gets (as xml) the "amount" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetAmount();
    
    /**
     * True if has "amount" attribute
     */
    boolean isSetAmount();
    
    /**
     * Sets the "amount" attribute
     */
    void setAmount(double amount);
    
    /**
     * Sets (as xml) the "amount" attribute
     */
    void xsetAmount(org.apache.xmlbeans.XmlDouble amount);
    
    /**
     * Unsets the "amount" attribute
     */
    void unsetAmount();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.PaymentItem newInstance() {
          // Builds an empty instance of this type with no options, using the loader from
          // XmlBeans.getContextTypeLoader, which works from the current thread's context class
          // loader.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.PaymentItem newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Passing null here gives exactly the no-argument form above, since that form forwards a
          // literal null.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.PaymentItem parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML of this type; text that cannot be parsed surfaces as
          // XmlException, and the null means no options are applied.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Every parse overload below comes in this pair: the one-argument form is shorthand for
         * the options form with null.
         */
        public static com.talbero.argo.PaymentItem parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.PaymentItem parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and parses it; file-system failures arrive as IOException, kept apart
          // from XmlException for XML that cannot be parsed.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.PaymentItem parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same file parse, with the given options handed to the loader.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.PaymentItem parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses what it returns, so a failed fetch shows up as IOException
          // rather than XmlException.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.PaymentItem parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same URL parse, with the given options handed to the loader.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.PaymentItem parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is read by the loader; nothing here closes it, so it stays with the caller
          // to close.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.PaymentItem parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same stream parse, with the given options handed to the loader.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.PaymentItem parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters arrive already decoded by the Reader, so the caller, not the XML bytes,
          // decides how the text was decoded.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.PaymentItem parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same Reader parse, with the given options handed to the loader.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.PaymentItem parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the object from a StAX reader; unlike the stream, file and URL forms, this
          // signature declares only XmlException.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.PaymentItem parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same StAX parse, with the given options handed to the loader.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.PaymentItem parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the object from an already built DOM node instead of raw text, again declaring
          // only XmlException.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.PaymentItem parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same DOM parse, with the given options handed to the loader.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PaymentItem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept for the deprecated XMLBeans stream API; besides XmlException it declares that
          // API's XMLStreamException.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PaymentItem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same deprecated stream parse, with the given options handed to the loader.
          return (com.talbero.argo.PaymentItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream, not a PaymentItem: the input is wrapped so it is validated against
          // this type as it is read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrap, with the given options handed to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
