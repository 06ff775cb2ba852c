/*
 * A persisted bean, extending HibernatingComponent, that holds JMS connection metadata: the
 * provider, the provider URL, the inbound, polling inbound and outbound URIs, and a poll
 * frequency. Its accessors store and return values with no validation or defaults. The bean
 * property names come from the accessors, such as jmsProvider, jmsInUri and jmsOutUri, not from
 * the field names. Anything that addresses these values by property name must use the accessor
 * form.
 */
package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.business.atoms.JmsProviderEnum;
import com.talbero.framework.persistence.HibernatingComponent;

/**
 * ESBConnection - Meta data representation/persistence of X3 specific Message Queue (JMS) meta data as a means to generate
 * configuration entries to support dynamic messaging needs.<p>
 */

public class ESBJmsConnection extends HibernatingComponent {
    private JmsProviderEnum _providerEnum;
    private String _providerUrl;
    private String _inboundUri;
    private String _pollInboundUri;
    /**
     * A boxed Long, so it stays null until set, unlike a primitive that would read as 0.
     */
    private Long _jmsPollFrequency;
    private String _outboundUri;

    public void setJmsProvider(JmsProviderEnum inProviderEnum) {
        _providerEnum = inProviderEnum;
    }

    public JmsProviderEnum getJmsProvider() {
        return _providerEnum;
    }

    public void setJmsProviderUrl(String inProviderUrl) {
        _providerUrl = inProviderUrl;
    }

    public String getJmsProviderUrl() {
        return _providerUrl;
    }

    /**
     * The value is stored as given, and null is accepted.
     */
    public void setJmsInUri(String inInboundUrl) {
        _inboundUri = inInboundUrl;
    }

    public String getJmsInUri() {
        return _inboundUri;
    }

    public void setJmsPollInUri(String inBatchInUri) {
        _pollInboundUri = inBatchInUri;
    }

    public String getJmsPollInUri() {
        return _pollInboundUri;
    }

    public void setJmsPollFrequency(Long inPollFrequency) {
        _jmsPollFrequency = inPollFrequency;
    }

    public Long getJmsPollFrequency() {
        return _jmsPollFrequency;
    }

    public void setJmsOutUri(String inOutboundUri) {
        _outboundUri = inOutboundUri;
    }

    public String getJmsOutUri() {
        return _outboundUri;
    }
}
