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
import org.apache.xmlbeans.XmlInt;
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
public interface TranRequiredStagesDocument extends XmlObject
{
    /**
     * Interface fields are implicitly static and final, so this lookup runs once, when the
     * interface is first initialized. The schema type system is loaded through this interface's
     * own class loader, and the document type is then resolved by its handle string, which must
     * name an entry of that type system. TranUnitBlsDocument and TranUnitDocument resolve their
     * types from the same type system name.
     */
    final SchemaType type = (SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
        TranRequiredStagesDocument.class.getClassLoader(),
        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
    ).resolveHandle("tranrequiredstages7a69doctype");

    /**
     * Gets the "TranRequiredStages" element
     */
    TranRequiredStages getTranRequiredStages();

    /**
     * Sets the "TranRequiredStages" element
     */
    void setTranRequiredStages( TranRequiredStages tranRequiredStages );

    /**
     * Appends and returns a new empty "TranRequiredStages" element
     */
    TranRequiredStages addNewTranRequiredStages();

    /**
     * An XML TranRequiredStages element.
     * This is a complex type.
     */
    public interface TranRequiredStages extends XmlObject
    {
        /**
         * Stage id, type, sequence and description are nillable elements, so each has isNil and
         * setNil forms. Stage start time is optional instead: it has isSet and unset, and no nil
         * form. A nil element is still present in the document, marked with xsi:nil, which is not
         * the same as an absent one. getStageSequence returns a primitive int, which cannot
         * express nil, so check isNilStageSequence before relying on the number.
         */
        final SchemaType type = (SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
            TranRequiredStages.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
        ).resolveHandle("tranrequiredstages58aeelemtype");

        /**
         * Gets the stage id
         */
        String getStageId();

        /**
         * Gets (as xml) the stage id
         */
        XmlString xgetStageId();

        /**
         * Tests for nil stage id
         */
        boolean isNilStageId();

        /**
         * Sets the stage id
         */
        void setStageId( String stageId );

        /**
         * Sets (as xml) the stage id
         */
        void xsetStageId( XmlString stageId );

        /**
         * Nils the stage id
         */
        void setNilStageId();

        /**
         * Gets the stage type
         */
        String getStageType();

        /**
         * Gets (as xml) the stage type
         */
        XmlString xgetStageType();

        /**
         * Tests for nil stage type
         */
        boolean isNilStageType();

        /**
         * Sets the stage type
         */
        void setStageType( String stageType );

        /**
         * Sets (as xml) the stage type
         */
        void xsetStageType( XmlString stageType );

        /**
         * Nils the stage type
         */
        void setNilStageType();

        /**
         * Gets the stage sequence
         */
        int getStageSequence();

        /**
         * Gets (as xml) the stage sequence
         */
        XmlInt xgetStageSequence();

        /**
         * Tests for nil stage sequence
         */
        boolean isNilStageSequence();

        /**
         * Sets the stage sequence
         */
        void setStageSequence( int stageSequence );

        /**
         * Sets (as xml) the stage sequence
         */
        void xsetStageSequence( XmlInt stageSequence );

        /**
         * Nils the stage sequence
         */
        void setNilStageSequence();

        /**
         * Gets the stage description
         */
        String getStageDescription();

        /**
         * Gets (as xml) the stage description
         */
        XmlString xgetStageDescription();

        /**
         * Tests for nil stage description
         */
        boolean isNilStageDescription();

        /**
         * Sets the stage description
         */
        void setStageDescription( String stageDescription );

        /**
         * Sets (as xml) the stage description
         */
        void xsetStageDescription( XmlString stageDescription );

        /**
         * Nils the stage description
         */
        void setNilStageDescription();

        /**
         * Gets the stage start time
         */
        String getStageStartTime();

        /**
         * Gets (as xml) the stage start time
         */
        XmlString xgetStageStartTime();

        /**
         * True if the stage start time is set
         */
        boolean isSetStageStartTime();

        /**
         * Sets the stage start time
         */
        void setStageStartTime( String stageStartTime );

        /**
         * Sets (as xml) the stage start time
         */
        void xsetStageStartTime( XmlString stageStartTime );

        /**
         * Unsets the stage start time
         */
        void unsetStageStartTime();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            public static TranRequiredStages newInstance()
            {
                // Creation goes through the calling thread's context type loader, while the type
                // field was resolved through this interface's class loader.
                return (TranRequiredStages) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TranRequiredStages.type, null );
            }

            public static TranRequiredStages newInstance( org.apache.xmlbeans.XmlOptions options )
            {
                // Null options, as in the overload above, mean default XmlOptions. Options passed
                // here affect only this new instance.
                return (TranRequiredStages) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TranRequiredStages.type, options );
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
        public static TranRequiredStagesDocument newInstance()
        {
            // The new document has no root element yet. getTranRequiredStages returns null until
            // setTranRequiredStages or addNewTranRequiredStages creates one.
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().newInstance( TranRequiredStagesDocument.type, null );
        }

        public static TranRequiredStagesDocument newInstance( XmlOptions options )
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().newInstance( TranRequiredStagesDocument.type, options );
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static TranRequiredStagesDocument parse( String xmlAsString )
        throws XmlException
        {
            // Parsing requires TranRequiredStages as the root element and throws XmlException for
            // any other root. It does not check the stage fields against the schema, so call
            // validate() on the result when field content matters.
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TranRequiredStagesDocument.type, null );
        }

        public static TranRequiredStagesDocument parse( String xmlAsString, XmlOptions options )
        throws XmlException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TranRequiredStagesDocument.type, options );
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static TranRequiredStagesDocument parse( File file )
        throws XmlException, IOException
        {
            // The File, URL, InputStream and Reader overloads also throw IOException when the
            // source cannot be read. XmlException is kept for XML that is malformed or has the
            // wrong root.
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( file, TranRequiredStagesDocument.type, null );
        }

        public static TranRequiredStagesDocument parse( File file, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( file, TranRequiredStagesDocument.type, options );
        }

        public static TranRequiredStagesDocument parse( URL url )
        throws XmlException, IOException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( url, TranRequiredStagesDocument.type, null );
        }

        public static TranRequiredStagesDocument parse( URL url, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( url, TranRequiredStagesDocument.type, options );
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static TranRequiredStagesDocument parse( InputStream is )
        throws XmlException, IOException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( is, TranRequiredStagesDocument.type, null );
        }

        public static TranRequiredStagesDocument parse( InputStream is, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( is, TranRequiredStagesDocument.type, options );
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static TranRequiredStagesDocument parse( Reader r )
        throws XmlException, IOException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( r, TranRequiredStagesDocument.type, null );
        }

        public static TranRequiredStagesDocument parse( Reader r, XmlOptions options )
        throws XmlException, IOException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( r, TranRequiredStagesDocument.type, options );
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static TranRequiredStagesDocument parse( XMLStreamReader sr )
        throws XmlException
        {
            // The XMLStreamReader and Node overloads take input that is already being read, so
            // they declare only XmlException.
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( sr, TranRequiredStagesDocument.type, null );
        }

        public static TranRequiredStagesDocument parse( XMLStreamReader sr, XmlOptions options )
        throws XmlException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( sr, TranRequiredStagesDocument.type, options );
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static TranRequiredStagesDocument parse( Node node )
        throws XmlException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( node, TranRequiredStagesDocument.type, null );
        }

        public static TranRequiredStagesDocument parse( Node node, XmlOptions options )
        throws XmlException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( node, TranRequiredStagesDocument.type, options );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static TranRequiredStagesDocument parse( XMLInputStream xis )
        throws XmlException, XMLStreamException
        {
            // This takes the older XMLInputStream API. The XMLStreamReader overload covers the
            // same case for new callers.
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( xis, TranRequiredStagesDocument.type, null );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static TranRequiredStagesDocument parse( XMLInputStream xis, XmlOptions options )
        throws XmlException, XMLStreamException
        {
            return (TranRequiredStagesDocument) XmlBeans.getContextTypeLoader().parse( xis, TranRequiredStagesDocument.type, options );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
        throws XmlException, XMLStreamException
        {
            // Returns a stream whose events are checked against this document type as they are
            // read, instead of building a document.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TranRequiredStagesDocument.type, null );
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
        throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TranRequiredStagesDocument.type, options );
        }

        private Factory()
        {
        } // No instance of this class allowed

    }

}
