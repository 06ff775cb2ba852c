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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document.
 * This is a document type.
 *
 * This is a complex type.
 */
public interface TranUnitDocument extends XmlObject
{
    /**
     * This is resolved once, when the interface is initialized. The type system is found through
     * this interface's class loader, and the handle string must name one of its entries.
     */
    final SchemaType type = (SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
        TranUnitDocument.class.getClassLoader(),
        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
    ).resolveHandle("tranunit7339doctype");

    /**
     * Gets the "TranUnit" element
     */
    TranUnit getTranUnit();

    /**
     * Sets the "TranUnit" element
     */
    void setTranUnit( TranUnit tranUnit );

    /**
     * Appends and returns a new empty "TranUnit" element
     */
    TranUnit addNewTranUnit();

    /**
     * An XML TranUnit element.
     * This is a complex type.
     */
    public interface TranUnit extends XmlObject
    {
        /**
         * TranUnit has a single unit id with only get and set forms. There is no nil or unset
         * method, so the id cannot be cleared or removed through this interface. getUnitId returns
         * null while the element is absent.
         */
        final SchemaType type = (SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
            TranUnit.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
        ).resolveHandle("tranunitf62eelemtype");

        /**
         * Gets the unit id
         */
        String getUnitId();

        /**
         * Gets (as xml) the unit id
         */
        XmlString xgetUnitId();

        /**
         * Sets the unit id
         */
        void setUnitId( String unitId );

        /**
         * Sets (as xml) the unit id
         */
        void xsetUnitId( XmlString unitId );

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            public static TranUnit newInstance()
            {
                // Uses the calling thread's context type loader rather than the loader that
                // resolved TranUnit.type.
                return (TranUnit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TranUnit.type, null );
            }

            public static TranUnit newInstance( org.apache.xmlbeans.XmlOptions options )
            {
                return (TranUnit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TranUnit.type, options );
            }

            private Factory()
            {
            } // No instance of this class allowed

        }

    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        public static TranUnitDocument newInstance()
        {
            // The new document is empty. getTranUnit returns null until addNewTranUnit or
            // setTranUnit supplies the root.
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().newInstance( TranUnitDocument.type, null );
        }

        public static TranUnitDocument newInstance( XmlOptions options )
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().newInstance( TranUnitDocument.type, options );
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static TranUnitDocument parse( String xmlAsString )
        throws XmlException
        {
            // The root element must be TranUnit, or parsing throws XmlException. No schema
            // validation happens here, so a TranUnit without a unit id is only reported by
            // validate().
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TranUnitDocument.type, null );
        }

        public static TranUnitDocument parse( String xmlAsString, XmlOptions options )
        throws XmlException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TranUnitDocument.type, options );
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static TranUnitDocument parse( File file )
        throws XmlException, IOException
        {
            // IOException is for a source that cannot be read. XmlException is for malformed XML
            // or a root other than TranUnit.
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( file, TranUnitDocument.type, null );
        }

        public static TranUnitDocument parse( File file, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( file, TranUnitDocument.type, options );
        }

        public static TranUnitDocument parse( URL url )
        throws XmlException, IOException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( url, TranUnitDocument.type, null );
        }

        public static TranUnitDocument parse( URL url, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( url, TranUnitDocument.type, options );
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static TranUnitDocument parse( InputStream is )
        throws XmlException, IOException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( is, TranUnitDocument.type, null );
        }

        public static TranUnitDocument parse( InputStream is, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( is, TranUnitDocument.type, options );
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static TranUnitDocument parse( Reader r )
        throws XmlException, IOException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( r, TranUnitDocument.type, null );
        }

        public static TranUnitDocument parse( Reader r, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( r, TranUnitDocument.type, options );
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static TranUnitDocument parse( XMLStreamReader sr )
        throws XmlException
        {
            // Input is already open, so only XmlException is declared.
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( sr, TranUnitDocument.type, null );
        }

        public static TranUnitDocument parse( XMLStreamReader sr, XmlOptions options )
        throws XmlException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( sr, TranUnitDocument.type, options );
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static TranUnitDocument parse( Node node )
        throws XmlException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( node, TranUnitDocument.type, null );
        }

        public static TranUnitDocument parse( Node node, XmlOptions options )
        throws XmlException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( node, TranUnitDocument.type, options );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static TranUnitDocument parse( XMLInputStream xis )
        throws XmlException, XMLStreamException
        {
            // Serves callers of the deprecated XMLInputStream API. The XMLStreamReader overload
            // does the same for new code.
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( xis, TranUnitDocument.type, null );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static TranUnitDocument parse( XMLInputStream xis, XmlOptions options )
        throws XmlException, XMLStreamException
        {
            return (TranUnitDocument) XmlBeans.getContextTypeLoader().parse( xis, TranUnitDocument.type, options );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
        throws XmlException, XMLStreamException
        {
            // Events are checked against this document type as they pass through the returned
            // stream.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TranUnitDocument.type, null );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
        throws XmlException, XMLStreamException
        {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TranUnitDocument.type, options );
        }

        private Factory()
        {
        } // No instance of this class allowed

    }

}
