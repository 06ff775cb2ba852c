/*
 * Holds Kafka producer configuration names, read with getKey, alongside values read with getValue.
 */
package com.talbero.argo.business.integration.kafka;

/**
 * Enum to hold the kafka values.
 *
 */
public enum KafkaPropertyConstants {

    SERVER("bootstrap.servers", ""),
    ACKS("acks", "all"),
    RETRIES("retries", "0"),
    BATCH_SIZE("batch.size", "16384"),
    LINGER("linger.ms", "1"),
    BUFFER_MEMORY("buffer.memory", "33554432"),
    /**
     * Both serializers are set to StringSerializer, matching the Producer<String, String> and
     * String ProducerRecord types built by the helper.
     */
    KEY_SERIALIZER("key.serializer", "org.apache.kafka.common.serialization.StringSerializer"),
    VALUE_SERIALIZER("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");

    private String _key;
    private String _value;

    KafkaPropertyConstants(String inKey, String inValue) {

        _key = inKey;
        _value = inValue;
    }

    public String getKey() {

        return _key;
    }

    public String getValue() {

        return _value;
    }
}
