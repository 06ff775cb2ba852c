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
public interface TranUnitBlsDocument extends XmlObject
{
    /**
     * Like the other document types in this package, the handle is resolved once, at interface
     * initialization, through this interface's class loader. The handle string must name an entry
     * of that type system.
     */
    final SchemaType type = (SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
        TranUnitBlsDocument.class.getClassLoader(),
        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
    ).resolveHandle("tranunitbls58b2doctype");

    /**
     * Gets the "TranUnitBls" element
     */
    TranUnitBls getTranUnitBls();

    /**
     * Sets the "TranUnitBls" element
     */
    void setTranUnitBls( TranUnitBls tranUnitBls );

    /**
     * Appends and returns a new empty "TranUnitBls" element
     */
    TranUnitBls addNewTranUnitBls();

    /**
     * An XML TranUnitBls element.
     * This is a complex type.
     */
    public interface TranUnitBls extends XmlObject
    {
        /**
         * BlNbr is a repeating string element, addressed by a zero-based index in document order.
         * The indexed getters and setters throw IndexOutOfBoundsException unless i is below
         * sizeOfBlNbrArray(). setBlNbrArray with a whole array replaces every existing BlNbr, so
         * an empty array removes them all. Inserting shifts later elements up and removing shifts
         * them down: with three numbers, removeBlNbr(0) moves the former index 1 to index 0 and
         * leaves a size of 2. Prefer the List getters over the deprecated array getters.
         */
        final SchemaType type = (SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
            TranUnitBls.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
        ).resolveHandle("tranunitbls5eb8elemtype");

        /**
         * Gets a List of all "BlNbr" elements
         */
        List<String> getBlNbrList();

        /**
         * Gets array of all "BlNbr" elements
         */
        @Deprecated
        String[] getBlNbrArray();

        /**
         * Gets ith "BlNbr" element
         */
        String getBlNbrArray( int i );

        /**
         * Gets (as xml) a List of all "BlNbr" elements
         */
        List<XmlString> xgetBlNbrList();

        /**
         * Gets (as xml) array of all "BlNbr" elements
         */
        @Deprecated
        XmlString[] xgetBlNbrArray();

        /**
         * Gets (as xml) ith "BlNbr" element
         */
        XmlString xgetBlNbrArray( int i );

        /**
         * Returns number of "BlNbr" element
         */
        int sizeOfBlNbrArray();

        /**
         * Sets array of all "BlNbr" element
         */
        void setBlNbrArray( String[] blNbrArray );

        /**
         * Sets ith "BlNbr" element
         */
        void setBlNbrArray( int i, String blNbr );

        /**
         * Sets (as xml) array of all "BlNbr" element
         */
        void xsetBlNbrArray( XmlString[] blNbrArray );

        /**
         * Sets (as xml) ith "BlNbr" element
         */
        void xsetBlNbrArray( int i, XmlString blNbr );

        /**
         * Inserts the value as the ith "BlNbr" element
         */
        void insertBlNbr( int i, String blNbr );

        /**
         * Appends the value as the last "BlNbr" element
         */
        void addBlNbr( String blNbr );

        /**
         * Inserts and returns a new empty value (as xml) as the ith "BlNbr" element
         */
        XmlString insertNewBlNbr( int i );

        /**
         * Appends and returns a new empty value (as xml) as the last "BlNbr" element
         */
        XmlString addNewBlNbr();

        /**
         * Removes the ith "BlNbr" element
         */
        void removeBlNbr( int i );

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            public static TranUnitBls newInstance()
            {
                // Creates a free-standing TranUnitBls through the calling thread's context type
                // loader, not the class loader that resolved its type.
                return (TranUnitBls) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TranUnitBls.type, null );
            }

            public static TranUnitBls newInstance( org.apache.xmlbeans.XmlOptions options )
            {
                // Null options in the overload above mean defaults. Options given here apply only
                // to this instance.
                return (TranUnitBls) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TranUnitBls.type, options );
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
        public static TranUnitBlsDocument newInstance()
        {
            // A new document has no TranUnitBls root. Call addNewTranUnitBls before adding any
            // numbers.
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().newInstance( TranUnitBlsDocument.type, null );
        }

        public static TranUnitBlsDocument newInstance( XmlOptions options )
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().newInstance( TranUnitBlsDocument.type, options );
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static TranUnitBlsDocument parse( String xmlAsString )
        throws XmlException
        {
            // The root element must be TranUnitBls, or parsing throws XmlException. Parsing does
            // not validate content, so a TranUnitBls with no BlNbr children still parses and
            // reports a size of 0.
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TranUnitBlsDocument.type, null );
        }

        public static TranUnitBlsDocument parse( String xmlAsString, XmlOptions options )
        throws XmlException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TranUnitBlsDocument.type, options );
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static TranUnitBlsDocument parse( File file )
        throws XmlException, IOException
        {
            // IOException reports a source that cannot be read. XmlException reports XML that is
            // malformed or has the wrong root.
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( file, TranUnitBlsDocument.type, null );
        }

        public static TranUnitBlsDocument parse( File file, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( file, TranUnitBlsDocument.type, options );
        }

        public static TranUnitBlsDocument parse( URL url )
        throws XmlException, IOException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( url, TranUnitBlsDocument.type, null );
        }

        public static TranUnitBlsDocument parse( URL url, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( url, TranUnitBlsDocument.type, options );
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static TranUnitBlsDocument parse( InputStream is )
        throws XmlException, IOException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( is, TranUnitBlsDocument.type, null );
        }

        public static TranUnitBlsDocument parse( InputStream is, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( is, TranUnitBlsDocument.type, options );
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static TranUnitBlsDocument parse( Reader r )
        throws XmlException, IOException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( r, TranUnitBlsDocument.type, null );
        }

        public static TranUnitBlsDocument parse( Reader r, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( r, TranUnitBlsDocument.type, options );
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static TranUnitBlsDocument parse( XMLStreamReader sr )
        throws XmlException
        {
            // The XMLStreamReader and Node overloads start from input that is already open or
            // built, so no IOException is declared.
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( sr, TranUnitBlsDocument.type, null );
        }

        public static TranUnitBlsDocument parse( XMLStreamReader sr, XmlOptions options )
        throws XmlException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( sr, TranUnitBlsDocument.type, options );
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static TranUnitBlsDocument parse( Node node )
        throws XmlException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( node, TranUnitBlsDocument.type, null );
        }

        public static TranUnitBlsDocument parse( Node node, XmlOptions options )
        throws XmlException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( node, TranUnitBlsDocument.type, options );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static TranUnitBlsDocument parse( XMLInputStream xis )
        throws XmlException, XMLStreamException
        {
            // Kept for callers of the deprecated XMLInputStream API. New callers can use the
            // XMLStreamReader overload.
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( xis, TranUnitBlsDocument.type, null );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static TranUnitBlsDocument parse( XMLInputStream xis, XmlOptions options )
        throws XmlException, XMLStreamException
        {
            return (TranUnitBlsDocument) XmlBeans.getContextTypeLoader().parse( xis, TranUnitBlsDocument.type, options );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
        throws XmlException, XMLStreamException
        {
            // Wraps the stream so that events are checked against this document type as they are
            // read.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TranUnitBlsDocument.type, null );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
        throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TranUnitBlsDocument.type, options );
        }

        private Factory()
        {
        } // No instance of this class allowed

    }

}
