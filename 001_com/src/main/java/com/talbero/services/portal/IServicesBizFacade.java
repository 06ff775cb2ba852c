/*
 * Declares the services operations the portal calls on the business tier. Every method takes the
 * caller's UserContext first and a MessageCollector second.
 */
package com.talbero.services.portal;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Services business facade: event acknowledgement, simple rule flags and application health instruments.
 */
public interface IServicesBizFacade {

    Serializable[] getSimpleRuleFlagGkeys(UserContext inUserContext, MessageCollector inMessageCollector);

    /**
     * The event is chosen by its gkey, and inAcknowledgedBy is passed along as a plain string.
     */
    void updateEventAcknowledged(UserContext inUserContext, MessageCollector inOutMessageCollector, Long inEventGkey, String inAcknowledgedBy);

    List<ValueObject> getHealthEventsByInstrumentGkey(UserContext inUserContext, MessageCollector inOutMc, Serializable inGkey);

    /**
     * A single Boolean goes with the whole gkey array, so every instrument listed gets the same
     * setting.
     */
    void setHealthInstrumentEnabled(UserContext inUserContext, MessageCollector inOutMc, Serializable[] inGkeys, Boolean inEnable);

    /**
     * Returns a map with both keys and values as strings.
     */
    Map<String, String> findAllClusterNodeIps(UserContext inUserContext, MessageCollector inOutMessageCollector);
}

