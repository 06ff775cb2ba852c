/*
 * Declares the typed XML view of a train visit, on top of whatever EdiDynamicFlexFields declares.
 * It has three nested complex parts (train operator, carrier service and train visit flex fields),
 * a train id, a train direction and four arrival and departure times. Complex parts use get, set,
 * addNew, isSet and unset, while simple values add xget and xset on their XmlBeans wrapper. Train
 * direction has its own nested schema type, TrainDirection, whose value is exchanged as a plain
 * Object and which sits beside two string-based types, Member and Member2, each with its own
 * factory. Each nested factory hands its matching schema type to the thread's context type loader,
 * or converts through it, and casts the result.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface EdiTrainVisit extends EdiDynamicFlexFields
{
    /**
     * Schema type for the whole train visit. It is resolved by handle from the same type-system
     * resource name used by EdiTaxItem and EdiTruck.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader( EdiTrainVisit.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1" ).resolveHandle( "editrainvisitd515type" );

    /**
     * The train operator is a nested RailRoad part rather than a simple value, so it has no xget
     * or xset forms; isSetTrainOperator tells whether one is present.
     */
    RailRoad getTrainOperator();

    boolean isSetTrainOperator();

    void setTrainOperator( RailRoad trainOperator );

    /**
     * Creates a fresh, empty RailRoad part inside this visit and returns it for filling in, so no
     * separate RailRoad has to be built and passed to setTrainOperator.
     */
    RailRoad addNewTrainOperator();

    void unsetTrainOperator();

    /**
     * Carrier service uses the same five-method pattern as the train operator: get, isSet, set,
     * addNew and unset.
     */
    CarrierService getCarrierService();

    boolean isSetCarrierService();

    void setCarrierService( CarrierService carrierService );

    CarrierService addNewCarrierService();

    void unsetCarrierService();

    /**
     * Flex fields for train visits live in this EdiTvFlexFields part, separate from the members
     * inherited from EdiDynamicFlexFields.
     */
    EdiTvFlexFields getTrainVisitFlexFields();

    boolean isSetTrainVisitFlexFields();

    void setTrainVisitFlexFields( EdiTvFlexFields trainVisitFlexFields );

    EdiTvFlexFields addNewTrainVisitFlexFields();

    void unsetTrainVisitFlexFields();

    /**
     * Train id is free text. unsetTrainId removes it so isSetTrainId becomes false, which differs
     * from setting an empty string.
     */
    String getTrainId();

    XmlString xgetTrainId();

    boolean isSetTrainId();

    void setTrainId( String trainId );

    void xsetTrainId( XmlString trainId );

    void unsetTrainId();

    /**
     * getTrainDirection and setTrainDirection work on the String form. xgetTrainDirection and
     * xsetTrainDirection use the TrainDirection type declared below, whose value is held as an
     * Object.
     */
    String getTrainDirection();

    TrainDirection xgetTrainDirection();

    boolean isSetTrainDirection();

    void setTrainDirection( String trainDirection );

    void xsetTrainDirection( TrainDirection trainDirection );

    void unsetTrainDirection();

    /**
     * All four times are typed as strings, not as XmlDateTime like the tax item date, so no date
     * conversion happens here. Comparing or ordering two times means parsing the text first.
     */
    String getEstimatedTimeArrival();

    XmlString xgetEstimatedTimeArrival();

    boolean isSetEstimatedTimeArrival();

    void setEstimatedTimeArrival( String estimatedTimeArrival );

    void xsetEstimatedTimeArrival( XmlString estimatedTimeArrival );

    void unsetEstimatedTimeArrival();

    /**
     * Actual arrival is a separate value from the estimate, so both can be set at once, and each
     * has its own isSet and unset.
     */
    String getActualTimeArrival();

    XmlString xgetActualTimeArrival();

    boolean isSetActualTimeArrival();

    void setActualTimeArrival( String actualTimeArrival );

    void xsetActualTimeArrival( XmlString actualTimeArrival );

    void unsetActualTimeArrival();

    /**
     * Estimated departure has the same String and XmlString accessors as the two arrival times.
     */
    String getEstimatedTimeDeparture();

    XmlString xgetEstimatedTimeDeparture();

    boolean isSetEstimatedTimeDeparture();

    void setEstimatedTimeDeparture( String estimatedTimeDeparture );

    void xsetEstimatedTimeDeparture( XmlString estimatedTimeDeparture );

    void unsetEstimatedTimeDeparture();

    /**
     * Actual departure is the last of the four time values; unsetting it leaves the other three
     * untouched.
     */
    String getActualTimeDeparture();

    XmlString xgetActualTimeDeparture();

    boolean isSetActualTimeDeparture();

    void setActualTimeDeparture( String actualTimeDeparture );

    void xsetActualTimeDeparture( XmlString actualTimeDeparture );

    void unsetActualTimeDeparture();

    /**
     * Simple type for the train direction. Its value is exchanged as an Object through
     * getObjectValue and setObjectValue, and the two XmlString-based types Member and Member2 are
     * nested inside it.
     */
    public static interface TrainDirection extends XmlAnySimpleType
    {
        /**
         * Resolved by its own handle, distinct from the train visit type, so values from this
         * Factory are typed as the direction alone.
         */
        public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader( TrainDirection.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1" ).resolveHandle( "traindirection27bcattrtype" );

        /**
         * getObjectValue and setObjectValue are the undeprecated way to read and write the value;
         * objectValue and objectSet below are marked deprecated.
         */
        Object getObjectValue();

        void setObjectValue( Object val );

        @Deprecated
        Object objectValue();

        @Deprecated
        void objectSet( Object obj );

        /**
         * Reports the schema type the value actually carries, which can differ from
         * TrainDirection.type.
         */
        SchemaType instanceType();

        public static final class Factory
        {
            /**
             * Converts the given Object through the direction schema type itself rather than the
             * context type loader, giving a standalone value that can be passed to
             * xsetTrainDirection.
             */
            public static EdiTrainVisit.TrainDirection newValue( Object obj )
            {
                return (EdiTrainVisit.TrainDirection)
                        type.newValue( obj );
            }

            /**
             * Gives an empty direction value from the context type loader; options may be null.
             */
            public static EdiTrainVisit.TrainDirection newInstance()
            {
                return (EdiTrainVisit.TrainDirection)
                        XmlBeans.getContextTypeLoader().newInstance( EdiTrainVisit.TrainDirection.type, null );
            }

            public static EdiTrainVisit.TrainDirection newInstance( XmlOptions options )
            {
                return (EdiTrainVisit.TrainDirection)
                        XmlBeans.getContextTypeLoader().newInstance( EdiTrainVisit.TrainDirection.type, options );
            }

            private Factory()
            {
            } // No instance of this class allowed
        }

        /**
         * First of the two XmlString-based types nested in TrainDirection, with its own handle and
         * three factory methods.
         */
        static interface Member extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader( Member.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1" ).resolveHandle( "anon13f7type" );

            public static final class Factory
            {
                /**
                 * Inside this Factory the unqualified type resolves to Member.type, the nearest
                 * enclosing field of that name, so the result carries the Member schema type, not
                 * the TrainDirection one.
                 */
                public static EdiTrainVisit.TrainDirection.Member newValue( Object obj )
                {
                    return (EdiTrainVisit.TrainDirection.Member)
                            type.newValue( obj );
                }

                public static EdiTrainVisit.TrainDirection.Member newInstance()
                {
                    return (EdiTrainVisit.TrainDirection.Member)
                            XmlBeans.getContextTypeLoader().newInstance( EdiTrainVisit.TrainDirection.Member.type, null );
                }

                public static EdiTrainVisit.TrainDirection.Member newInstance( XmlOptions options )
                {
                    return (EdiTrainVisit.TrainDirection.Member)
                            XmlBeans.getContextTypeLoader().newInstance( EdiTrainVisit.TrainDirection.Member.type, options );
                }

                private Factory()
                {
                } // No instance of this class allowed
            }
        }

        /**
         * Mirrors Member but resolves a different handle, so the two factories yield values of two
         * separate schema types.
         */
        static interface Member2 extends XmlString
        {
            public static final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader( Member2.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1" ).resolveHandle( "anondf56type" );

            public static final class Factory
            {
                /**
                 * Here the unqualified type is Member2.type, again the nearest enclosing field of
                 * that name.
                 */
                public static EdiTrainVisit.TrainDirection.Member2 newValue( Object obj )
                {
                    return (EdiTrainVisit.TrainDirection.Member2)
                            type.newValue( obj );
                }

                public static EdiTrainVisit.TrainDirection.Member2 newInstance()
                {
                    return (EdiTrainVisit.TrainDirection.Member2)
                            XmlBeans.getContextTypeLoader().newInstance( EdiTrainVisit.TrainDirection.Member2.type, null );
                }

                public static EdiTrainVisit.TrainDirection.Member2 newInstance( XmlOptions options )
                {
                    return (EdiTrainVisit.TrainDirection.Member2)
                            XmlBeans.getContextTypeLoader().newInstance( EdiTrainVisit.TrainDirection.Member2.type, options );
                }

                private Factory()
                {
                } // No instance of this class allowed
            }
        }
    }

    /**
     * Factory for whole train visits. Overloads differ only in input source and optional
     * XmlOptions, with null meaning defaults.
     */
    public static final class Factory
    {
        /**
         * Creates an empty train visit with no parts or values set; parts can then be added with
         * the addNew methods.
         */
        public static com.talbero.argo.EdiTrainVisit newInstance()
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiTrainVisit.type, null );
        }

        public static com.talbero.argo.EdiTrainVisit newInstance( XmlOptions options )
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.EdiTrainVisit.type, options );
        }

        /**
         * Parses XML text as a train visit; XmlException reports text that cannot be parsed.
         */
        public static com.talbero.argo.EdiTrainVisit parse( String xmlAsString ) throws XmlException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.EdiTrainVisit.type, null );
        }

        public static com.talbero.argo.EdiTrainVisit parse( String xmlAsString, XmlOptions options ) throws XmlException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.EdiTrainVisit.type, options );
        }

        /**
         * File, URL, stream and reader sources also declare IOException for failures while reading
         * the input.
         */
        public static com.talbero.argo.EdiTrainVisit parse( File file ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiTrainVisit.type, null );
        }

        public static com.talbero.argo.EdiTrainVisit parse( File file, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.EdiTrainVisit.type, options );
        }

        public static com.talbero.argo.EdiTrainVisit parse( URL u ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiTrainVisit.type, null );
        }

        public static com.talbero.argo.EdiTrainVisit parse( URL u, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.EdiTrainVisit.type, options );
        }

        public static com.talbero.argo.EdiTrainVisit parse( InputStream is ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiTrainVisit.type, null );
        }

        public static com.talbero.argo.EdiTrainVisit parse( InputStream is, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.EdiTrainVisit.type, options );
        }

        public static com.talbero.argo.EdiTrainVisit parse( Reader r ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiTrainVisit.type, null );
        }

        public static com.talbero.argo.EdiTrainVisit parse( Reader r, XmlOptions options ) throws XmlException, IOException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.EdiTrainVisit.type, options );
        }

        /**
         * StAX reader and DOM node sources start from input that is already open or built, so only
         * XmlException is declared.
         */
        public static com.talbero.argo.EdiTrainVisit parse( XMLStreamReader sr ) throws XmlException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiTrainVisit.type, null );
        }

        public static com.talbero.argo.EdiTrainVisit parse( XMLStreamReader sr, XmlOptions options ) throws XmlException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.EdiTrainVisit.type, options );
        }

        public static com.talbero.argo.EdiTrainVisit parse( Node node ) throws XmlException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiTrainVisit.type, null );
        }

        public static com.talbero.argo.EdiTrainVisit parse( Node node, XmlOptions options ) throws XmlException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.EdiTrainVisit.type, options );
        }

        /**
         * Deprecated overloads on the XmlBeans XMLInputStream type; the StAX overloads above take
         * the same role.
         */
        @Deprecated
        public static com.talbero.argo.EdiTrainVisit parse( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiTrainVisit.type, null );
        }

        @Deprecated
        public static com.talbero.argo.EdiTrainVisit parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return (com.talbero.argo.EdiTrainVisit) XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.EdiTrainVisit.type, options );
        }

        /**
         * Returns a stream that checks events against the train visit type as they pass, rather
         * than building an object.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiTrainVisit.type, null );
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.EdiTrainVisit.type, options );
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
