/*
 * Supplies the code extension gkey for an inbound message by passing the source URL and queue
 * headers to the configurer's cache; the configurer must be set first.
 */
package com.talbero.argo.esb;

import java.util.Map;

import org.springframework.integration.annotation.Headers;

public class ArgoSnxHeaderEnricher {

    private ArgoSnxConfigurer _argoSnxConfigurer;

    public void setArgoSnxConfigurer(ArgoSnxConfigurer inArgoSnxConfigurer) {
        _argoSnxConfigurer = inArgoSnxConfigurer;
    }

    /**
     * Returns null when no cache entry matches the two header values.
     */
    public String getCodeExtensionIfExist(@Headers Map<String, Object> inHeaders) {
        String codeExtensionGkey = _argoSnxConfigurer.getCodeExtension(
                (String) inHeaders.get(ArgoSnxConfigurer.ATTR_SOURCE_CONNECTION_URL),
                (String) inHeaders.get(ArgoSnxConfigurer.ATTR_SOURCE_JMS_QUEUE_NAME)
        );
        return codeExtensionGkey;
    }
}
