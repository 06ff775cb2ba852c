package com.talbero.argo.business.api;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.business.Roastery;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Access to the equipment control (EC) parameters of the yard of the thread, and the settings
 * derived from them.
 * <p>
 * The parameters are read from the bean {@value #EC_PARAMETER_STORE_BEAN} when it is defined;
 * otherwise they are kept in memory, per yard, for the life of the server.
 */
public final class ArgoXpsUtils {

    /** Name of the bean that stores the EC parameters. */
    public static final String EC_PARAMETER_STORE_BEAN = "ecParameterStore";

    /**
     * The EC parameter giving the order in which a twin pair is set on and lifted from a truck:
     * 0 set front first and lift rear first, 1 set rear first and lift front first, 2 front first
     * both ways, 3 rear first both ways.
     */
    public static final String ITEM_TRKSSQ = "TRKSSQ";

    private static final Map<String, String> IN_MEMORY_VALUES = new ConcurrentHashMap<>();

    private static final Logger LOGGER = Logger.getLogger(ArgoXpsUtils.class);

    private ArgoXpsUtils() {
    }

    /**
     * Stores the EC parameters of the yards.
     */
    public interface IEcParameterStore {

        /**
         * @return the value of the item for the yard, or null when it has none
         */
        @Nullable
        String getValue(@Nullable Serializable inYardGkey, @NotNull String inItem);

        void setValue(@Nullable Serializable inYardGkey, @NotNull String inItem, @Nullable String inValue);
    }

    /**
     * The value of the EC parameter of the yard of the thread, or null when it has none.
     */
    @Nullable
    public static String getEcParameterValue(@NotNull String inItem) {
        Serializable yardGkey = ContextHelper.getThreadYardKey();
        IEcParameterStore store = findStore();
        if (store != null) {
            return store.getValue(yardGkey, inItem);
        }
        return IN_MEMORY_VALUES.get(memoryKey(yardGkey, inItem));
    }

    /**
     * Sets (null: removes) the value of the EC parameter of the yard of the thread.
     */
    public static void setEcParameterValue(@NotNull String inItem, @Nullable String inValue) {
        Serializable yardGkey = ContextHelper.getThreadYardKey();
        IEcParameterStore store = findStore();
        if (store != null) {
            store.setValue(yardGkey, inItem, inValue);
            return;
        }
        String key = memoryKey(yardGkey, inItem);
        if (inValue == null) {
            IN_MEMORY_VALUES.remove(key);
        } else {
            IN_MEMORY_VALUES.put(key, inValue);
        }
    }

    /**
     * The truck set/lift sequence ({@link #ITEM_TRKSSQ}); 0 when it is not set or not a number.
     */
    public static int getTRKSSQ() {
        String value = getEcParameterValue(ITEM_TRKSSQ);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            LOGGER.warn("EC parameter " + ITEM_TRKSSQ + " is not a number: " + value);
            return 0;
        }
    }

    /**
     * Whether the rear container of a twin pair is set on a truck first (sequence 1 or 3).
     */
    public static boolean isSetOnTTRearFirst() {
        int sequence = getTRKSSQ();
        return sequence == 1 || sequence == 3;
    }

    /**
     * Whether the rear container of a twin pair is lifted from a truck first (sequence 0 or 3).
     */
    public static boolean isLiftFromTTRearFirst() {
        int sequence = getTRKSSQ();
        return sequence == 0 || sequence == 3;
    }

    @Nullable
    private static IEcParameterStore findStore() {
        try {
            if (Roastery.getBeanFactory().containsBean(EC_PARAMETER_STORE_BEAN)) {
                return (IEcParameterStore) Roastery.getBean(EC_PARAMETER_STORE_BEAN);
            }
        } catch (RuntimeException e) {
            LOGGER.debug("no EC parameter store bean: " + e);
        }
        return null;
    }

    private static String memoryKey(@Nullable Serializable inYardGkey, String inItem) {
        return (inYardGkey == null ? "" : inYardGkey.toString()) + "/" + inItem;
    }
}
