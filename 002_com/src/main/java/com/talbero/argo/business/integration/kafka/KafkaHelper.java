package com.talbero.argo.business.integration.kafka;

import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.jetbrains.annotations.NotNull;

/**
 * Kafka Helper class
 * This is created so that creation of a new Producer and ProducerRecord is easily mocked.
 *
 */
public class KafkaHelper {

    /**
     * Bean id for Spring to use.
     */
    public static final String BEAN_ID = "kafkaHelper";

    public Producer<String, String> _producer = null;

    /**
     * This method instantiates a new Producer for kafka.
     * It takes a properties object and creates the object that way.
     * @param inProperties Properties that control how the Producer works such as serializers.
     */
    public Producer<String, String> createProducer(@NotNull Properties inProperties) {

        // Each call builds a new producer that the caller owns and must close; the properties need
        // at least bootstrap.servers and both serializers or construction throws.
        return new KafkaProducer<String, String>(inProperties);

    }

    /**
     * This method creates the ProducerRecord
     * These are the messages that will be added to a topic.
     *
     * @param inTopic The topic that you want the message to be added to.
     * @param inKey The unique value that should be associated with event.
     * @param inValue The value that you want in the message
     */
    public ProducerRecord createProducerRecord(
            @NotNull String inTopic,
            String inKey,
            String inValue) {

        // A null key is allowed; under the default partitioner, records sharing a non-null key go
        // to the same partition.
        return new ProducerRecord<String, String>(inTopic, inKey, inValue);

    }
}
