/*
 * Declares the typed XML view of a tax item with five optional values: TaxItemId, TaxItemGlCode, a
 * rate, a date and an amount. Each value has a plain-Java getter and setter, an xget and xset pair
 * on the XmlBeans wrapper type, an isSet test and an unset that removes it. Instances come only
 * from the nested Factory. Each Factory method asks the thread's context type loader to create or
 * parse a document bound to the schema type in the type field, then casts the result to this
 * interface.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.Calendar;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface EdiTaxItem extends XmlObject
{
    /**
     * Schema type that every Factory method hands to the loader. It is looked up by handle, in the
     * type system found through this interface's class loader, when the interface is first
     * initialised.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader( EdiTaxItem.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1" ).resolveHandle( "editaxitemd1aetype" );

    /**
     * getTaxItemId returns plain text, while xgetTaxItemId returns the XmlString node, which can
     * itself be validated or inspected. Check isSetTaxItemId before reading when absence matters.
     */
    String getTaxItemId();

    XmlString xgetTaxItemId();

    boolean isSetTaxItemId();

    void setTaxItemId( String taxItemId );

    void xsetTaxItemId( XmlString taxItemId );

    void unsetTaxItemId();

    /**
     * Same accessor pattern as the id. unsetTaxItemGlCode removes the value so isSetTaxItemGlCode
     * turns false, which differs from storing an empty string.
     */
    String getTaxItemGlCode();

    XmlString xgetTaxItemGlCode();

    boolean isSetTaxItemGlCode();

    void setTaxItemGlCode( String taxItemGlCode );

    void xsetTaxItemGlCode( XmlString taxItemGlCode );

    void unsetTaxItemGlCode();

    /**
     * getRate returns a primitive double, which cannot signal absence, so isSetRate is the only
     * way to tell a missing rate from a stored zero. For example, after setRate(0.0) isSetRate is
     * true, and after unsetRate it is false.
     */
    double getRate();

    XmlDouble xgetRate();

    boolean isSetRate();

    void setRate( double rate );

    void xsetRate( XmlDouble rate );

    void unsetRate();

    /**
     * The date is a Calendar in plain form and an XmlDateTime in wrapped form, so the XML
     * date-time is converted on each get and set rather than handled as raw text.
     */
    Calendar getDate();

    XmlDateTime xgetDate();

    boolean isSetDate();

    void setDate( Calendar date );

    void xsetDate( XmlDateTime date );

    void unsetDate();

    /**
     * Amount follows the rate rules: the getter returns a primitive double, so only isSetAmount
     * shows that no amount is stored.
     */
    double getAmount();

    XmlDouble xgetAmount();

    boolean isSetAmount();

    void setAmount( double amount );

    void xsetAmount( XmlDouble amount );

    void unsetAmount();

    /**
     * Creates and reads tax items. The overloads differ only in input source and in whether
     * XmlOptions are passed; null options means the loader's defaults.
     */
    public static final class Factory
    {
        /**
         * Builds an empty tax item with none of the five values set.
         */
        public static com.talbero.argo.EdiTaxItem newInstance()
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiTaxItem.type, null );
        }

        public static com.talbero.argo.EdiTaxItem newInstance( XmlOptions options )
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiTaxItem.type, options );
        }

        /**
         * Parses XML text as a tax item; text that cannot be parsed ends in XmlException.
         */
        public static com.talbero.argo.EdiTaxItem parse( String xmlAsString ) throws XmlException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.EdiTaxItem.type, null );
        }

        public static com.talbero.argo.EdiTaxItem parse( String xmlAsString, XmlOptions options ) throws XmlException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.EdiTaxItem.type, options );
        }

        /**
         * File, URL, InputStream and Reader sources can also fail while being read, hence the
         * extra IOException.
         */
        public static com.talbero.argo.EdiTaxItem parse( File file ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiTaxItem.type, null );
        }

        public static com.talbero.argo.EdiTaxItem parse( File file, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiTaxItem.type, options );
        }

        public static com.talbero.argo.EdiTaxItem parse( URL u ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiTaxItem.type, null );
        }

        public static com.talbero.argo.EdiTaxItem parse( URL u, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiTaxItem.type, options );
        }

        public static com.talbero.argo.EdiTaxItem parse( InputStream is ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiTaxItem.type, null );
        }

        public static com.talbero.argo.EdiTaxItem parse( InputStream is, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiTaxItem.type, options );
        }

        public static com.talbero.argo.EdiTaxItem parse( Reader r ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiTaxItem.type, null );
        }

        public static com.talbero.argo.EdiTaxItem parse( Reader r, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiTaxItem.type, options );
        }

        /**
         * XMLStreamReader and DOM Node overloads start from a StAX reader or an existing DOM tree,
         * so only XmlException is declared.
         */
        public static com.talbero.argo.EdiTaxItem parse( XMLStreamReader sr ) throws XmlException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiTaxItem.type, null );
        }

        public static com.talbero.argo.EdiTaxItem parse( XMLStreamReader sr, XmlOptions options ) throws XmlException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiTaxItem.type, options );
        }

        public static com.talbero.argo.EdiTaxItem parse( Node node ) throws XmlException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiTaxItem.type, null );
        }

        public static com.talbero.argo.EdiTaxItem parse( Node node, XmlOptions options ) throws XmlException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiTaxItem.type, options );
        }

        /**
         * Deprecated overloads on the XmlBeans XMLInputStream type; the XMLStreamReader overloads
         * above cover the same input without it.
         */
        @Deprecated
        public static com.talbero.argo.EdiTaxItem parse( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiTaxItem.type, null );
        }

        @Deprecated
        public static com.talbero.argo.EdiTaxItem parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return (com.talbero.argo.EdiTaxItem) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiTaxItem.type, options );
        }

        /**
         * Wraps an XMLInputStream so its events are checked against the tax item type as they are
         * read, instead of returning a parsed object.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiTaxItem.type, null );
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiTaxItem.type, options );
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
