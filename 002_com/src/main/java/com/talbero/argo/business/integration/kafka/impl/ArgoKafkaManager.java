/*
 * Publishes one XML message to a Kafka topic that is chosen by an outbound Kafka integration
 * service configured for the caller's facility. The facility key comes from the user context's
 * scope coordinates. That key and the service name select an active integration service record,
 * whose URL is used as the broker address and whose name is used as the topic. Producer settings
 * come either from the caller's map or from the defaults in KafkaPropertyConstants. Each call
 * creates its own producer and closes it after a single send, so no Kafka connection is kept
 * between calls.
 */
package com.talbero.argo.business.integration.kafka.impl;

import com.talbero.argo.business.integration.kafka.KafkaHelper;
import com.talbero.argo.business.integration.kafka.KafkaIntegrationFailure;
import com.talbero.argo.business.integration.kafka.KafkaPropertyConstants;
import com.talbero.argo.business.integration.kafka.api.IArgoKafkaManager;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.carina.integrationservice.business.IntegrationService;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArgoKafkaManager implements IArgoKafkaManager {

    private HibernateApi _hibernateApi;
    private KafkaHelper _kafkaHelper;

    public ArgoKafkaManager(@NotNull HibernateApi inHibernateApi, KafkaHelper inKafkaHelper){
        _kafkaHelper = inKafkaHelper;
        _hibernateApi = inHibernateApi;
    }

    @Override
    public void sendKafkaMessage(UserContext inUserContext, MessageCollector inMessageCollector, String inIntegrationService, String inXml, Map inProperties) {
        // Both checks below throw KafkaIntegrationFailure rather than returning quietly, so a
        // caller logged in only at operator or complex level gets an exception.
        Facility fcy = getThreadFacility(inUserContext);
        if (fcy == null) {
            throw new KafkaIntegrationFailure("You must authenticate at the facility or yard level.");
        }
        IntegrationService kafkaService = getCurrentKafkaService(fcy.getFcyGkey(), inIntegrationService);
        if (kafkaService == null) {
            throw new KafkaIntegrationFailure("Unable to find Integration Service for Kafka");
        }
        String kafkaUri = kafkaService.getIntservUrl();
        // The service name serves two purposes: it is the lookup key in the query, and it is the
        // topic the record is sent to.
        String kafkaTopic = kafkaService.getIntservName();
        if (kafkaUri.isEmpty()) {
            throw new KafkaIntegrationFailure("Kafka URI came back empty.");
        }

        Properties props = getKafkaProperties(inProperties, kafkaUri);
        // Every call gets a new producer, and the finally block closes it even when send throws. A
        // standard Kafka close waits for records already handed to send to finish, so the message
        // is not lost when the method returns.
        Producer<String, String> producer = _kafkaHelper.createProducer(props);
        // Every message uses the same fixed record key, "messageBody"; only the value changes.
        ProducerRecord<String, String> producerRecord = _kafkaHelper.createProducerRecord(kafkaTopic, "messageBody", inXml);
        try {
            producer.send(producerRecord);
        } finally {
            producer.close();
        }
    }

    @NotNull
    private Properties getKafkaProperties(@Nullable Map inProperties, @NotNull String inKafkaUri) {
        Properties props = new Properties();
        if (inProperties != null) {
            props.putAll(inProperties);
            return props;
        }
        props.put(KafkaPropertyConstants.SERVER.getKey(), inKafkaUri);
        props.put(KafkaPropertyConstants.ACKS.getKey(), KafkaPropertyConstants.ACKS.getValue());
        // The retries, batch, linger and buffer constants are stored as strings and parsed to
        // Integer here. A non-numeric constant would throw NumberFormatException before any
        // producer is created.
        props.put(KafkaPropertyConstants.RETRIES.getKey(), Integer.parseInt(KafkaPropertyConstants.RETRIES.getValue()));
        props.put(KafkaPropertyConstants.BATCH_SIZE.getKey(), Integer.parseInt(KafkaPropertyConstants.BATCH_SIZE.getValue()));
        props.put(KafkaPropertyConstants.LINGER.getKey(), Integer.parseInt(KafkaPropertyConstants.LINGER.getValue()));
        props.put(KafkaPropertyConstants.BUFFER_MEMORY.getKey(), Integer.parseInt(KafkaPropertyConstants.BUFFER_MEMORY.getValue()));
        props.put(KafkaPropertyConstants.KEY_SERIALIZER.getKey(), KafkaPropertyConstants.KEY_SERIALIZER.getValue());
        props.put(KafkaPropertyConstants.VALUE_SERIALIZER.getKey(), KafkaPropertyConstants.VALUE_SERIALIZER.getValue());
        return props;
    }

    @Nullable
    private Facility getThreadFacility(@NotNull UserContext inUserContext) {
        ScopeCoordinates sc = inUserContext.getScopeCoordinate();
        Serializable facilityGkey = sc.getScopeLevelCoord(ArgoScope.FACILITY.intValue());
        if (facilityGkey == null) {
            return null;
        }
        return (Facility) _hibernateApi.get(Facility.class, facilityGkey);
    }

    private IntegrationService getCurrentKafkaService(Serializable inFcyGkey, @Nullable String inIntegrationService) {
        // If the query matches several services, the first row returned is used and the rest are
        // ignored.
        Collection<IntegrationService> col = getKafkaIntegrationService(inFcyGkey, inIntegrationService);
        if (!col.isEmpty()) {
            IntegrationService service = col.iterator().next();
            return service;
        }
        return null;
    }

    @NotNull
    public Collection<IntegrationService> getKafkaIntegrationService(Serializable inFcyGkey, @Nullable String inIntegrationService) {
        DomainQuery dq = QueryUtils.createDomainQuery("IntegrationService")
                .addDqField(IntegrationServiceField.INTSERV_NAME)
                .addDqField(IntegrationServiceField.INTSERV_URL)
                .addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_DIRECTION, IntegrationServiceDirectionEnum.OUTBOUND))
                .addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_SCOPE_GKEY, inFcyGkey))
                .addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_TYPE, IntegrationServiceTypeEnum.KAFKA))
                .addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_SCOPE_LEVEL, ScopeCoordinates.SCOPE_LEVEL_3))
                .addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_ACTIVE, Boolean.TRUE))
                .addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_NAME, inIntegrationService));

        List<IntegrationService> values = _hibernateApi.findEntitiesByDomainQuery(dq);

        return new ArrayList<IntegrationService>(values);
    }

}
