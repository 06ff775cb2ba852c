/*
 * Cluster event component that clears this server's data quality rule cache when its event
 * arrives. The no-argument constructor binds it to the data quality rule refresh event; the other
 * constructor accepts any event type.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.business.ArgoFacade;
import com.talbero.argo.events.ArgoClusterableEvents;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.events.type.IEventTypeId;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * In a cluster environment, this handles the Data Quality Rule Cache Event Message from other servers.
 */
public class PublishDataQualityEntitiesHandler extends AbstractClusterableComponent {

    public PublishDataQualityEntitiesHandler() {
        super(ArgoClusterableEvents.CLUSTERABLE_DATA_QUALITY_RULE_REFRESH);
    }

    public PublishDataQualityEntitiesHandler(IEventTypeId inEventType) {
        super(inEventType);
    }

    /**
     * The message content is not read: each event logs a warning, looks up the facade bean afresh
     * and clears the cache.
     */
    public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
        LOGGER.warn("Clear cache event called for data quality");
        ArgoFacade argoFacade = (ArgoFacade)Roastery.getBean("argoFacade");
        argoFacade.clearDataQualityRuleCache();
    }

    private static final Logger LOGGER = Logger.getLogger(PublishDataQualityEntitiesHandler.class);
}
