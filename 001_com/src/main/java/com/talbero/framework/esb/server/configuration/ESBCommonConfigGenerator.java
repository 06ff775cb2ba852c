package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.business.Roastery;

/**
 * This class provides xml data or simple tag's attribute values to various configuration files by searching for named
 * tags within. for instance in activemq.xml, tag '${config:esbcommon:port}' is replaced by the value retrieved by
 * #getAttributeValue(&quot;port&quot;)
 */
public class ESBCommonConfigGenerator implements ESBConfigSnippetGenerator {
    private ESBActiveMQConfigGenerator _esbActiveMQ;

    /**
     * This generator supplies no XML snippets and always returns an empty string.
     */
    public String getXml(String inType) {
        return "";
    }

    /**
     * Only "vmBrokerUrl" and "port" are recognized. Any other name yields an empty string.
     */
    public String getAttributeValue(String inAttr) {
        if ("vmBrokerUrl".equals(inAttr)) {
            return getConfigurer().getVmBrokerUrl();
        } else if ("port".equals(inAttr)) {
            return getConfigurer().getHttpPort();
        }
        return "";
    }

    /**
     * Fetched from the bean "amqConfigParser" on first use and cached after that.
     */
    private ESBActiveMQConfigGenerator getConfigurer() {
        if (_esbActiveMQ == null) {
            _esbActiveMQ = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
        }
        return _esbActiveMQ;
    }
}
