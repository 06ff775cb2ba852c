/*
 * Holds the Spring Integration element and attribute names, together with small builders that each
 * render one XML element as an indented string. Each builder sets its element name in its
 * constructor, collects optional attribute values through setters, and getPropertyString asks
 * getProperties for the attributes to write. Attributes left null are not written, and every
 * builder writes "id" first whenever it is set.
 */
package com.talbero.framework.esb.server.configuration;

import com.google.common.collect.ImmutableMap;
import com.talbero.framework.util.xml.FluentXmlMarkupBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SIUtils {

    /* SI Components */

    public static final String SI_CHANNEL = "int:channel";

    public static final String SI_JMS_MESSAGE_DRIVEN_CHANNEL_ADAPTER = "int-jms:message-driven-channel-adapter";
    public static final String SI_JMS_OUTBOUND_CHANNEL_ADAPTER = "int-jms:outbound-channel-adapter";

    /* Attribute common */
    public static final String ATTR_ID = "id";

    /* Attributes for different SI components */

    public static final String ATTR_CHANNEL = "channel";
    public static final String ATTR_DESTINATION_NAME = "destination-name";
    public static final String ATTR_PUB_SUB_DOMAIN = "pub-sub-domain";
    public static final String ATTR_CONNECTION_FACTORY = "connection-factory";
    public static final String ATTR_HEADER_MAPPER = "header-mapper";
    public static final String ATTR_DESTINATION_EXPRESSION = "destination-expression";
    public static final String ATTR_AUTO_STARTUP = "auto-startup";

    private SIUtils() {
        //Hide the constructor
    }

    /**
     * Subclasses must set _siName in their constructor, or getPropertyString throws
     * IllegalArgumentException.
     */
    protected static abstract class AbstractSIConfigBase {

        /**
         * Optional; when null, no id attribute is written.
         */
        protected String _id;
        protected String _siName;

        public void setId(String inId) {
            _id = inId;
        }

        /**
         * @return : attributes of the XML component
         */
        protected Map<String, String> getProperties() {
            // Insertion order fixes the attribute order in the output, so id always comes first.
            Map<String, String> properties = new LinkedHashMap<>();
            if (_id != null) {
                properties.put(ATTR_ID, _id);
            }
            return properties;
        }

        /**
         * @return : XML String
         */
        public final String getPropertyString() {
            if (_siName == null) {
                throw new IllegalArgumentException("Programming Error, no element name for the XML component.");
            }
            // Renders a single element with the collected attributes and a four-space indent
            // option.
            return (new FluentXmlMarkupBuilder().withValueOption("indent", "4").begin(_siName, getProperties()).end()).toString();
        }
    }

    /**
     * Renders an int:channel element that carries only the optional id.
     */
    public static class Channel extends AbstractSIConfigBase {

        public Channel() {
            _siName = SI_CHANNEL;
        }
    }

    /**
     * Renders int-jms:message-driven-channel-adapter with attributes in the order id,
     * destination-name, channel, pub-sub-domain, connection-factory, header-mapper, auto-startup.
     */
    public static class MessageDrivenAdaptor extends AbstractSIConfigBase {

        private String _channel;
        private String _connectionFactory;
        private String _destinationName;
        private String _pubSubDomain;
        private String _headerMapper;
        /**
         * A Boolean so that null means the attribute is omitted, while a set value is written as
         * "true" or "false".
         */
        private Boolean _autoStartup;

        public MessageDrivenAdaptor() {
            _siName = SI_JMS_MESSAGE_DRIVEN_CHANNEL_ADAPTER;
        }

        public void setChannel(String inChannel) {
            this._channel = inChannel;
        }

        public void setConnectionFactory(String inConnectionFactory) {
            this._connectionFactory = inConnectionFactory;
        }

        public void setDestinationName(String inDestinationName) {
            this._destinationName = inDestinationName;
        }

        public void setPubSubDomain(String inPubSubDomain) {
            this._pubSubDomain = inPubSubDomain;
        }

        public void setHeaderMapper(String inHeaderMapper) {
            this._headerMapper = inHeaderMapper;
        }

        public void setAutoStartup(Boolean inAutoStartup) {
            this._autoStartup = inAutoStartup;
        }

        /**
         * @return : immutable attributes of the XML component
         */
        @Override
        protected Map<String, String> getProperties() {
            // Starts from the id-only map, which is still mutable here, and appends the adapter's
            // own attributes to it.
            Map<String, String> properties = super.getProperties();
            if (_destinationName != null) {
                properties.put(ATTR_DESTINATION_NAME, _destinationName);
            }
            if (_channel != null) {
                properties.put(ATTR_CHANNEL, _channel);
            }
            if (_pubSubDomain != null) {
                properties.put(ATTR_PUB_SUB_DOMAIN, _pubSubDomain);
            }
            if (_connectionFactory != null) {
                properties.put(ATTR_CONNECTION_FACTORY, _connectionFactory);
            }
            if (_headerMapper != null) {
                properties.put(ATTR_HEADER_MAPPER, _headerMapper);
            }
            if (_autoStartup != null) {
                properties.put(ATTR_AUTO_STARTUP, _autoStartup.toString());
            }
            // The copy keeps insertion order but rejects put, so a further subclass calling
            // super.getProperties cannot add attributes to it.
            return ImmutableMap.copyOf(properties);
        }
    }

    /**
     * Renders int-jms:outbound-channel-adapter with attributes in the order id, channel,
     * connection-factory, destination-expression, destination-name.
     */
    public static class OutboundChannelAdaptor extends AbstractSIConfigBase {

        private String _channel;
        private String _connectionFactory;
        private String _destinationExpression;
        private String _destinationName;

        public OutboundChannelAdaptor() {
            _siName = SI_JMS_OUTBOUND_CHANNEL_ADAPTER;
        }

        public void setChannel(String inChannel) {
            this._channel = inChannel;
        }

        public void setConnectionFactory(String inConnectionFactory) {
            this._connectionFactory = inConnectionFactory;
        }

        public void setDestinationExpression(String inDestinationExpression) {
            this._destinationExpression = inDestinationExpression;
        }

        public void setDestinationName(String inDestinationName) {
            this._destinationName = inDestinationName;
        }

        /**
         * @return : immutable attributes of the XML component
         */
        @Override
        protected Map<String, String> getProperties() {
            // Appends only the non-null fields and then returns an ordered immutable copy, just as
            // MessageDrivenAdaptor does.
            Map<String, String> properties = super.getProperties();
            if (_channel != null) {
                properties.put(ATTR_CHANNEL, _channel);
            }
            if (_connectionFactory != null) {
                properties.put(ATTR_CONNECTION_FACTORY, _connectionFactory);
            }
            if (_destinationExpression != null) {
                properties.put(ATTR_DESTINATION_EXPRESSION, _destinationExpression);
            }
            if (_destinationName != null) {
                properties.put(ATTR_DESTINATION_NAME, _destinationName);
            }
            return ImmutableMap.copyOf(properties);
        }
    }
}
