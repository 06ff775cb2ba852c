/*
 * Defines a typed XMLBeans view over one schema type that holds an optional releaseId value and an
 * optional releaseType attribute, plus a nested string-based simple type for that attribute. The
 * static type fields are resolved once, when each interface is first initialized, from a named
 * compiled type system found through the interface's class loader. Every Factory method passes
 * that SchemaType to the thread's context type loader, so that loader must see the same type
 * system for the casts on returned objects to hold. Instances start either empty from newInstance
 * or filled from a parse overload; the accessors then read, write, test and remove the two values.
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
 * Java type: com.talbero.argo.EdiGateRelease
 */
public interface EdiGateRelease extends XmlObject
{
    /**
     * The handle given to resolveHandle picks this one type out of the named type system; the
     * lookup runs once at interface initialization, and every caller shares the resulting
     * SchemaType.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(EdiGateRelease.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edigaterelease180ctype");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty instance, with neither releaseId nor releaseType set, using default
         * options; it is the same as the overload below called with null options.
         */
        public static com.talbero.argo.EdiGateRelease newInstance() {
          // getContextTypeLoader works through the current thread's context class loader, so the
          // outcome depends on which loader the calling thread has set.
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiGateRelease.type, null );
        }
        
        /**
         * Null options behave like the no-argument form.
         */
        public static com.talbero.argo.EdiGateRelease newInstance(XmlOptions options) {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiGateRelease.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiGateRelease parse(String xmlAsString) throws XmlException {
          // Malformed XML text makes the loader throw XmlException.
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.EdiGateRelease.type, null );
        }
        
        public static com.talbero.argo.EdiGateRelease parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.EdiGateRelease.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiGateRelease parse(File file) throws XmlException, IOException {
          // IOException reports a file that cannot be opened or read; XmlException reports content
          // that fails to parse.
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiGateRelease.type, null );
        }
        
        public static com.talbero.argo.EdiGateRelease parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiGateRelease.type, options );
        }
        
        /**
         * The loader opens and reads the URL itself, so access or network failures surface as
         * IOException.
         */
        public static com.talbero.argo.EdiGateRelease parse(URL u) throws XmlException, IOException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiGateRelease.type, null );
        }
        
        public static com.talbero.argo.EdiGateRelease parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiGateRelease.type, options );
        }
        
        /**
         * Byte input lets the parser take the character encoding from the XML declaration; use the
         * Reader overload when the characters are already decoded.
         */
        public static com.talbero.argo.EdiGateRelease parse(InputStream is) throws XmlException, IOException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiGateRelease.type, null );
        }
        
        public static com.talbero.argo.EdiGateRelease parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiGateRelease.type, options );
        }
        
        /**
         * A Reader supplies already decoded characters, so an encoding named in the XML
         * declaration does not change how they are read.
         */
        public static com.talbero.argo.EdiGateRelease parse(Reader r) throws XmlException, IOException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiGateRelease.type, null );
        }
        
        public static com.talbero.argo.EdiGateRelease parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiGateRelease.type, options );
        }
        
        /**
         * StAX reader input declares only XmlException, not IOException.
         */
        public static com.talbero.argo.EdiGateRelease parse(XMLStreamReader sr) throws XmlException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiGateRelease.type, null );
        }
        
        public static com.talbero.argo.EdiGateRelease parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiGateRelease.type, options );
        }
        
        /**
         * The DOM node is read as the source tree for the new instance.
         */
        public static com.talbero.argo.EdiGateRelease parse(Node node) throws XmlException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiGateRelease.type, null );
        }
        
        public static com.talbero.argo.EdiGateRelease parse(Node node, XmlOptions options) throws XmlException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiGateRelease.type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiGateRelease parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Prefer the XMLStreamReader overloads above; this one depends on the deprecated
          // XMLInputStream API.
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiGateRelease.type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiGateRelease parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.talbero.argo.EdiGateRelease) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiGateRelease.type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a wrapped stream whose events are checked against this schema type as they are
          // read, instead of building an instance.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiGateRelease.type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same as the overload above, with explicit options; null gives the defaults.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiGateRelease.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "releaseId" value
     */
    java.lang.String getReleaseId();
    
    /**
     * Gets (as xml) the "releaseId" value
     */
    org.apache.xmlbeans.XmlString xgetReleaseId();
    
    /**
     * True if has "releaseId" value
     */
    boolean isSetReleaseId();
    
    /**
     * Sets the "releaseId" value
     */
    void setReleaseId(java.lang.String releaseId);
    
    /**
     * Sets (as xml) the "releaseId" value
     */
    void xsetReleaseId(org.apache.xmlbeans.XmlString releaseId);
    
    /**
     * Unsets the "releaseId" value
     */
    void unsetReleaseId();
    
    /**
     * Gets the "releaseType" attribute
     */
    java.lang.String getReleaseType();
    
    /**
     * Gets (as xml) the "releaseType" attribute
     */
    com.talbero.argo.EdiGateRelease.ReleaseType xgetReleaseType();
    
    /**
     * True if has "releaseType" attribute
     */
    boolean isSetReleaseType();
    
    /**
     * Sets the "releaseType" attribute
     */
    void setReleaseType(java.lang.String releaseType);
    
    /**
     * Sets (as xml) the "releaseType" attribute
     */
    void xsetReleaseType(com.talbero.argo.EdiGateRelease.ReleaseType releaseType);
    
    /**
     * Unsets the "releaseType" attribute
     */
    void unsetReleaseType();
    
    /**
     * The type of the "releaseType" attribute.
     *
     * This is an atomic type based on org.apache.xmlbeans.XmlString.
     */
    public interface ReleaseType extends org.apache.xmlbeans.XmlString
    {
        /**
         * The attribute's simple type comes from the same type system as the enclosing type, under
         * its own handle, so both type fields need that one type system to be reachable.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(ReleaseType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("releasetypeb413attrtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Turns a plain Java object into this simple type through SchemaType.newValue, without
             * going through the context type loader that the other factory methods use.
             */
            public static com.talbero.argo.EdiGateRelease.ReleaseType newValue(java.lang.Object obj) {
                return (com.talbero.argo.EdiGateRelease.ReleaseType) type.newValue( obj ); }
            
            /**
             * Gives an empty value of the attribute type; fill it through the XmlString setters
             * before handing it to xsetReleaseType.
             */
            public static com.talbero.argo.EdiGateRelease.ReleaseType newInstance() {
              return (com.talbero.argo.EdiGateRelease.ReleaseType) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiGateRelease.ReleaseType.type, null );
            }
            
            public static com.talbero.argo.EdiGateRelease.ReleaseType newInstance(XmlOptions options) {
              return (com.talbero.argo.EdiGateRelease.ReleaseType) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiGateRelease.ReleaseType.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }
    }
}
