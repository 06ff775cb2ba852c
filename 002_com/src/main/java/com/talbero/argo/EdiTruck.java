/*
 * Declares the typed XML view of a truck with three optional text values, LicenseNbr, ElectronicId
 * and TruckId, on top of the members of EdiDynamicFlexFields. Each value has a String getter and
 * setter, an xget and xset pair on XmlString, an isSet test and an unset that removes it. The
 * nested Factory creates empty trucks or parses one from text, files, URLs, streams, readers, StAX
 * readers or DOM nodes. Each Factory method passes the truck schema type to the thread's context
 * type loader and casts the result.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface EdiTruck extends EdiDynamicFlexFields
{
    /**
     * Truck schema type, resolved by handle from the same type-system resource name as the other
     * types here; the Factory passes it on every call.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader( EdiTruck.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1" ).resolveHandle( "editruckc92ftype" );

    /**
     * All three values are plain text. isSetLicenseNbr distinguishes a missing value from one set
     * to an empty string.
     */
    String getLicenseNbr();

    XmlString xgetLicenseNbr();

    boolean isSetLicenseNbr();

    void setLicenseNbr( String licenseNbr );

    void xsetLicenseNbr( XmlString licenseNbr );

    void unsetLicenseNbr();

    /**
     * xgetElectronicId returns the XmlString node itself, which callers can validate or inspect as
     * an XML value rather than as a bare String.
     */
    String getElectronicId();

    XmlString xgetElectronicId();

    boolean isSetElectronicId();

    void setElectronicId( String electronicId );

    void xsetElectronicId( XmlString electronicId );

    void unsetElectronicId();

    /**
     * TruckId has the same six accessors; unsetting one value leaves the other two as they are.
     */
    String getTruckId();

    XmlString xgetTruckId();

    boolean isSetTruckId();

    void setTruckId( String truckId );

    void xsetTruckId( XmlString truckId );

    void unsetTruckId();

    /**
     * Holds only static creation and parsing methods. Each pair of overloads differs only in
     * whether XmlOptions are passed, with null standing for defaults.
     */
    public static final class Factory
    {
        /**
         * Creates an empty truck with none of the three values set.
         */
        public static com.talbero.argo.EdiTruck newInstance()
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiTruck.type, null );
        }

        public static com.talbero.argo.EdiTruck newInstance( XmlOptions options )
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiTruck.type, options );
        }

        /**
         * Parses XML text as a truck; XmlException reports text that cannot be parsed.
         */
        public static com.talbero.argo.EdiTruck parse( String xmlAsString ) throws XmlException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.EdiTruck.type, null );
        }

        public static com.talbero.argo.EdiTruck parse( String xmlAsString, XmlOptions options ) throws XmlException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.EdiTruck.type, options );
        }

        /**
         * File, URL, stream and reader overloads also declare IOException for failures while
         * reading the source.
         */
        public static com.talbero.argo.EdiTruck parse( File file ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiTruck.type, null );
        }

        public static com.talbero.argo.EdiTruck parse( File file, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiTruck.type, options );
        }

        public static com.talbero.argo.EdiTruck parse( URL u ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiTruck.type, null );
        }

        public static com.talbero.argo.EdiTruck parse( URL u, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiTruck.type, options );
        }

        public static com.talbero.argo.EdiTruck parse( InputStream is ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiTruck.type, null );
        }

        public static com.talbero.argo.EdiTruck parse( InputStream is, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiTruck.type, options );
        }

        public static com.talbero.argo.EdiTruck parse( Reader r ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiTruck.type, null );
        }

        public static com.talbero.argo.EdiTruck parse( Reader r, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiTruck.type, options );
        }

        /**
         * StAX and DOM overloads start from input that is already open or built, so only
         * XmlException is declared.
         */
        public static com.talbero.argo.EdiTruck parse( XMLStreamReader sr ) throws XmlException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiTruck.type, null );
        }

        public static com.talbero.argo.EdiTruck parse( XMLStreamReader sr, XmlOptions options ) throws XmlException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiTruck.type, options );
        }

        public static com.talbero.argo.EdiTruck parse( Node node ) throws XmlException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiTruck.type, null );
        }

        public static com.talbero.argo.EdiTruck parse( Node node, XmlOptions options ) throws XmlException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiTruck.type, options );
        }

        /**
         * Deprecated overloads on the XmlBeans XMLInputStream type, which the StAX overloads above
         * also cover.
         */
        @Deprecated
        public static com.talbero.argo.EdiTruck parse( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiTruck.type, null );
        }

        @Deprecated
        public static com.talbero.argo.EdiTruck parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return (com.talbero.argo.EdiTruck) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiTruck.type, options );
        }

        /**
         * Returns a stream that validates events against the truck type while they are read,
         * instead of a parsed truck.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiTruck.type, null );
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiTruck.type, options );
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
