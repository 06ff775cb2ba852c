package com.talbero.framework.health.mbean;

import com.google.common.collect.EvictingQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.OptionalDouble;
import java.util.Queue;
import java.util.function.Function;

import javax.management.Attribute;
import javax.management.AttributeList;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The MBean for JMX Remote that holds the corresponding cache data.
 */
public class CacheMBean extends LongDynamicMBean {
    /** Attribute exposed for management */
    public static final String ATTR_ENQUEUE_COUNT = "enqueueCount";
    public static final String ATTR_OBJECT_COUNT = "objectCount";
    public static final String ATTR_AVERAGE_MESSAGE_SIZE = "averageMessageSizeInBytes";
    public static final String ATTR_CACHE_SIZE = "estimatedCacheSizeInBytes";

    /**
     * Enum for the type of MBean node as appear on
     * MBean below node name "com.talbero:00=LiveDataCache,"
     */
    public enum CacheMbeanType {
        NODE,                   // node name "com.talbero:00=LiveDataCache,name=Node (include all yards)"
        EVENT_BUS_PROCESS,      // node name under "com.talbero:00=LiveDataCache,01=Processors,..."
        FACILITY,               // cache belongs to the whole facility
        YARD,                   // the yard
        CACHE;                  // node name under "com.talbero:00=LiveDataCache,01="
    }

    /**
     * Constructor
     * @param inDescription     - MBEAN description
     * @param inCacheType       - CacheMbeanType MBEAN type
     * @param inNameLongs       - Attribute name-Long value pairs
     * @param inGetAttributeCallback - callback method use to calculate dynamic MBean attribute
     */
    public CacheMBean(@NotNull String inDescription,
                      @NotNull CacheMbeanType inCacheType,
                      @NotNull Map<String, Long> inNameLongs,
                      @Nullable Function<String, Long> inGetAttributeCallback) {
        super(inDescription, inNameLongs, inGetAttributeCallback);
        _type = inCacheType;
    }

    public CacheMbeanType getType() {
        return _type;
    }

    /**
     * Get the estimated cache size (bytes) of this MBean.
     * @return long - estimated cache size (bytes)
     */
    public long getCacheSize() {
        try {
            AttributeList list =  getAttributes(new String[]{ATTR_CACHE_SIZE});
            // A missing or null value ends in the catch below, as does a non-Long value. Either
            // way the result is 0.
            return list != null && list.size() == 1 ? (long) ((Attribute) list.get(0)).getValue() : 0;
        } catch (Exception inE) {
            LOGGER.error(inE);
            return 0;
        }
    }

    public void addMessageSize(long inSizeInBytes) {
        // Only the newest 50 sizes are kept, and adding a 51st evicts the oldest.
        synchronized (_fifoEvictionMessageQueue) {
            _fifoEvictionMessageQueue.add(inSizeInBytes);
        }
    }

    /**
     * Average size (bytes) of the recently collected messages.
     * @return average message size, or 0 if none collected
     */
    long getAverageMessageSize() {
        // The mean is truncated toward zero, e.g. sizes 100 and 101 give 100.5, reported as 100.
        // An empty queue gives 0.
        OptionalDouble average;
        synchronized (_fifoEvictionMessageQueue) {
            average = _fifoEvictionMessageQueue.stream().filter(Objects::nonNull).mapToDouble(a -> (long) a).average();
        }
        return average.isPresent() ? (long) average.getAsDouble() : 0;
    }


    /**
     * Increase the enqueue count by 1.
     *
     * Thread synchronance required.
     */
    public synchronized void incrementEnqueueCount() {
        // incrementValue reads and then writes, so the lock keeps concurrent increments from being
        // lost.
        incrementValue(ATTR_ENQUEUE_COUNT);
    }

    /**
     * Increase enqueue count by 1 and then the object count.
     * @see CacheMBean.incrementEnqueueCount
     * Thread synchronance required.
     */
    public synchronized void incrementObjectCountAndEqueueCount() {
        // Both counters change under one lock, so a reader synchronized on this bean never sees
        // only one of them updated.
        incrementValue(ATTR_ENQUEUE_COUNT);
        incrementValue(ATTR_OBJECT_COUNT);
    }

    /**
     * Decrement object count and increment enqueue count
     * @see CacheMBean.incrementEnqueueCount
     * Thread synchronance required.
     */
    public synchronized void decrementObjectCountAndIncrementEqueueCount() {
        incrementValue(ATTR_ENQUEUE_COUNT);
        decrementValue(ATTR_OBJECT_COUNT);
    }

    /**
     * Clear object and enqueue count
     * @see CacheMBean.incrementEnqueueCount
     * Thread synchronance required.
     */
    public synchronized void clearObjectCountAndEqueueCount() {
        // updateAttribute only sets names that already exist. A bean built without objectCount
        // keeps lacking it and logs an error.
        updateAttribute(ATTR_ENQUEUE_COUNT, 0L);
        updateAttribute(ATTR_OBJECT_COUNT, 0L);
    }

    /**
     * Takes advantage of the callback or attribute setter policy.
     * @param attributes attribute names
     * @return the attribute values
     */
    @Override
    public AttributeList getAttributes(String[] attributes) {
        // A null array yields an empty list rather than an exception.
        if (attributes == null) {
            return new AttributeList();
        }
        List<Attribute> result = new ArrayList<>(attributes.length);
        for (String attr : attributes) {
            // If we have a callback, use it
            if (_attributeCallback != null) {
                // A callback returning null falls through to the stored value. While a callback is
                // set, the average message size is computed here only if the callback supplies it.
                Long value = _attributeCallback.apply(attr);
                if (value != null) {
                    result.add(new Attribute(attr, value));
                    continue;
                }
            }
            else {
                if (ATTR_AVERAGE_MESSAGE_SIZE.equals(attr)) {
                    result.add(new Attribute(attr, getAverageMessageSize()));
                    continue;
                }
            }
            // Otherwise, return the current attribute if found
            result.add(new Attribute(attr, _attrNameValues.get(attr)));
        }
        // Unknown names are still returned, with a null value.
        return new AttributeList(result);
    }


    /**
     * Only for yard level LDC, the yard gkey is kept as metadata as it is not exposed as an attribute.
     * @return Yard ID
     */
    public Long getYardGkey() {
        return _yardGkey;
    }

    public void setYardGkey(Long inYardGkey) {
        _yardGkey = inYardGkey;
    }

    /**
     * Clear attribute callback
     */
    public void clearAttributeCallback() {
        // After this, averageMessageSizeInBytes is computed from the local queue again.
        _attributeCallback = null;
    }

    // Type of this MBean node
    private CacheMbeanType _type;

    private Long _yardGkey;

    // FiFo collection of the last 50 collected message sizes
    private Queue<Long> _fifoEvictionMessageQueue = EvictingQueue.create(50);

    // Standard logger.
    private static final Logger LOGGER = Logger.getLogger(CacheMBean.class);
}
