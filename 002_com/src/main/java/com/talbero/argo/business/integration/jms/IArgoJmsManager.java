/*
 * Declares two families of send methods, bytes and text, each taking an XML string plus,
 * optionally, an integration service name, a map of message properties, or both, so each family
 * has four overloads.
 */
package com.talbero.argo.business.integration.jms;

import java.util.Map;

/**
 * Manages the JMS connections, producers and consumers of a facility.
 */
public interface IArgoJmsManager {

    void sendJMSBytesMessage(String inXml);

    void sendJMSBytesMessage(String inXml, Map inProperties);

    void sendJMSBytesMessage(String inIntegrationService, String inXml);

    void sendJMSBytesMessage(String inIntegrationService, String inXml, Map inProperties);

    void sendJMSTextMessage(String inXml);

    void sendJMSTextMessage(String inXml, Map inProperties);

    void sendJMSTextMessage(String inIntegrationService, String inXml);

    void sendJMSTextMessage(String inIntegrationService, String inXml, Map inProperties);
}
