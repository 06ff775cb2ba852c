/*
 * Defines a typed XMLBeans view over a schema type with an optional splitGlCode string and an
 * optional splitAmount double, each readable as a Java value or in its XML-typed form, and each
 * removable. The type is resolved when the interface is first initialized, through its class
 * loader, from the same named compiled type system that EdiGateRelease uses. Factory methods hand
 * that type to the thread's context type loader, either to build an empty instance or to parse one
 * from text, a file, a URL, a stream, a reader, a StAX reader or a DOM node. Check each optional
 * value with its isSet method before relying on what its getter returns.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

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
 * An XML type.
 * Java type: com.talbero.argo.EdiGlCodeSplit
 */
public interface EdiGlCodeSplit extends XmlObject
{
    /**
     * The handle given to resolveHandle selects this type from the shared type system; the lookup
     * runs once, and every Factory method reuses the result.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(EdiGlCodeSplit.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediglcodesplit0618type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty instance in which neither splitGlCode nor splitAmount is present yet.
         */
        public static com.talbero.argo.EdiGlCodeSplit newInstance() {
          // The context type loader depends on the calling thread's context class loader, so the
          // same call can resolve differently on threads with different loaders.
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiGlCodeSplit.type, null );
        }
        
        /**
         * Null options give the same result as the no-argument form.
         */
        public static com.talbero.argo.EdiGlCodeSplit newInstance(XmlOptions options) {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiGlCodeSplit.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiGlCodeSplit parse(String xmlAsString) throws XmlException {
          // Malformed XML text makes the loader throw XmlException.
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.EdiGlCodeSplit.type, null );
        }
        
        public static com.talbero.argo.EdiGlCodeSplit parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.EdiGlCodeSplit.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiGlCodeSplit parse(File file) throws XmlException, IOException {
          // IOException covers a file that cannot be opened or read, separate from XmlException
          // for content that fails to parse.
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiGlCodeSplit.type, null );
        }
        
        public static com.talbero.argo.EdiGlCodeSplit parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiGlCodeSplit.type, options );
        }
        
        /**
         * The loader fetches the URL itself, so access failures arrive as IOException.
         */
        public static com.talbero.argo.EdiGlCodeSplit parse(URL u) throws XmlException, IOException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiGlCodeSplit.type, null );
        }
        
        public static com.talbero.argo.EdiGlCodeSplit parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiGlCodeSplit.type, options );
        }
        
        /**
         * Raw bytes let the parser take the encoding from the XML declaration.
         */
        public static com.talbero.argo.EdiGlCodeSplit parse(InputStream is) throws XmlException, IOException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiGlCodeSplit.type, null );
        }
        
        public static com.talbero.argo.EdiGlCodeSplit parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiGlCodeSplit.type, options );
        }
        
        /**
         * Reader input is already decoded to characters, so the declared encoding plays no part in
         * reading it.
         */
        public static com.talbero.argo.EdiGlCodeSplit parse(Reader r) throws XmlException, IOException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiGlCodeSplit.type, null );
        }
        
        public static com.talbero.argo.EdiGlCodeSplit parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiGlCodeSplit.type, options );
        }
        
        /**
         * Only XmlException is declared for StAX input.
         */
        public static com.talbero.argo.EdiGlCodeSplit parse(XMLStreamReader sr) throws XmlException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiGlCodeSplit.type, null );
        }
        
        public static com.talbero.argo.EdiGlCodeSplit parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiGlCodeSplit.type, options );
        }
        
        /**
         * The DOM node serves as the source tree for the new instance.
         */
        public static com.talbero.argo.EdiGlCodeSplit parse(Node node) throws XmlException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiGlCodeSplit.type, null );
        }
        
        public static com.talbero.argo.EdiGlCodeSplit parse(Node node, XmlOptions options) throws XmlException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiGlCodeSplit.type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiGlCodeSplit parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Depends on the deprecated XMLInputStream API; the XMLStreamReader overloads above
          // cover the same input without it.
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiGlCodeSplit.type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiGlCodeSplit parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.talbero.argo.EdiGlCodeSplit) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiGlCodeSplit.type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a wrapped stream that checks events against this schema type as they are read,
          // rather than building an instance.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiGlCodeSplit.type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same as the overload above, with explicit options; null gives the defaults.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiGlCodeSplit.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "splitGlCode" value
     */
    java.lang.String getSplitGlCode();
    
    /**
     * Gets (as xml) the "splitGlCode" value
     */
    org.apache.xmlbeans.XmlString xgetSplitGlCode();
    
    /**
     * True if has "splitGlCode" value
     */
    boolean isSetSplitGlCode();
    
    /**
     * Sets the "splitGlCode" value
     */
    void setSplitGlCode(java.lang.String splitGlCode);
    
    /**
     * Sets (as xml) the "splitGlCode" value
     */
    void xsetSplitGlCode(org.apache.xmlbeans.XmlString splitGlCode);
    
    /**
     * Unsets the "splitGlCode" value
     */
    void unsetSplitGlCode();
    
    /**
     * Gets the "splitAmount" value
     */
    double getSplitAmount();
    
    /**
     * Gets (as xml) the "splitAmount" value
     */
    org.apache.xmlbeans.XmlDouble xgetSplitAmount();
    
    /**
     * True if has "splitAmount" value
     */
    boolean isSetSplitAmount();
    
    /**
     * Sets the "splitAmount" value
     */
    void setSplitAmount(double splitAmount);
    
    /**
     * Sets (as xml) the "splitAmount" value
     */
    void xsetSplitAmount(org.apache.xmlbeans.XmlDouble splitAmount);
    
    /**
     * Unsets the "splitAmount" value
     */
    void unsetSplitAmount();
}
