package com.talbero.framework.esb.eventbus;

import com.talbero.framework.eventbus.api.IEventBusFilter;
import com.talbero.framework.events.eventbus.IBusEvent;

import java.util.Map;

import org.apache.log4j.Logger;
import org.mule.api.MuleMessage;
import org.mule.api.routing.filter.Filter;
import org.mule.api.transport.PropertyScope;

/**
 * Implements Mule's Filter interface to allow pluggable implementations of the <code>IEventBusFilter</code>
 * to control filtering.
 */
@Deprecated
public class MuleEventBusFilter implements Filter {

    /**
     * The bus event specific call to the filter
     * @return true if the msg should be processed, false otherwise
     */
    public boolean accept(final MuleMessage inMessage) {
        // Cannot filter without the required Spring bean property
        if (_filter == null) {
            LOGGER.error("No 'filter' Spring property was defined for this Mule 'custom-filter'.");
            // With no filter configured, every message is rejected rather than passed through.
            return false;
        }

        // If the message has no client properties, a null map is passed to the filter as is.
        final  Map properties = (Map) inMessage.getProperty("clientProperties", PropertyScope.INBOUND);

        final Object payload = inMessage.getPayload();

        if (payload instanceof IBusEvent) {            
            return  _filter.filter((IBusEvent) payload, properties);
        } else {
            // Payloads that are not bus events are always rejected.
            LOGGER.error("The Mule Message is not an instance of IBusEvent [msg=" + payload + "]");
            return false;
        }
    }

    public void setFilter(final IEventBusFilter inFilter) {
        _filter = inFilter;
    }

    private static final Logger LOGGER = Logger.getLogger(MuleEventBusFilter.class);
    private IEventBusFilter _filter;
}
