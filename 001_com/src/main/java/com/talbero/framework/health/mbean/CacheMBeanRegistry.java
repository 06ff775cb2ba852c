package com.talbero.framework.health.mbean;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.apache.axis.utils.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hierarchy under Root Node "com.talbero":
 *
 * Examples: Node MBean     = <root_node>,00=LiveDataCache,name=Node (include all yards)
 *           Event Process  = <root_node>,00=LiveDataCache,01=Processors,name=<processor_name_values>
 *           Facility       = <root_node>,00=LiveDataCache,01=<facility_id>,name=<facility_name>
 *           Yard           = <root_node>,00=LiveDataCache,01=<facility_id>,02=Yard,name=<yard_name>
 *           Yard Cache     = <root_node>,00=LiveDataCache,01=<facility_id>,02=Yard,03=<yard_id>,name=<cache_name>
 */
public class CacheMBeanRegistry {
    /**
     * Registers the Node MBean that covers all yards.
     */
    public CacheMBeanRegistry() {
        Map<String, Long> attr = new HashMap<>();
        attr.put(CacheMBean.ATTR_ENQUEUE_COUNT, (long) 0);
        attr.put(CacheMBean.ATTR_AVERAGE_MESSAGE_SIZE, (long) 0);
        attr.put(CacheMBean.ATTR_CACHE_SIZE, (long) 0);

        // The lambda reads _mbean4Node, which is only assigned when this call returns. It runs
        // only on later attribute reads, so the field is set by then.
        _mbean4Node = registerMBeanNode("LDC Node",
                                        CacheMBean.CacheMbeanType.NODE,
                                        NODE_NAME_LOCATION,
                                        attr,
                                        attrName -> {
                                            if (CacheMBean.ATTR_CACHE_SIZE.equals(attrName)) {
                                                // Only CACHE-type beans (yard caches) are summed;
                                                // FACILITY and YARD beans are left out. E.g. yard
                                                // caches of 1000 and 500 bytes report 1500.
                                                return _names.entrySet().stream()
                                                        .filter(entry -> CacheMBean.CacheMbeanType.CACHE == entry.getValue().getType())
                                                        .mapToLong(entry -> entry.getValue().getCacheSize())
                                                        .sum();
                                            }
                                            else if (CacheMBean.ATTR_AVERAGE_MESSAGE_SIZE.equals(attrName)) {
                                                return _mbean4Node.getAverageMessageSize();
                                            }
                                            // Returning null makes getAttributes fall back to the
                                            // stored value, e.g. the enqueue count raised by
                                            // increaseNodeMbeanCount.
                                            return null;
                                        });
    }

    /**
     * Registers a facility cache, or a yard cache if a yard gkey is given.
     * @param inFacilityGkey - facility gkey
     * @param inYardGkey -  yard gkey
     * @param inName     -  name
     */
    @NotNull
    public CacheMBean registerCache(@NotNull Long inFacilityGkey,
                                    @Nullable Long inYardGkey,
                                    String inName,
                                    Function<String, Long> inGetAttributesCallback) {
        Map<String, Long> attrs = new HashMap<>();
        attrs.put(CacheMBean.ATTR_CACHE_SIZE, (long) 0);
        attrs.put(CacheMBean.ATTR_ENQUEUE_COUNT, (long) 0);
        attrs.put(CacheMBean.ATTR_OBJECT_COUNT, (long) 0);

        // E.g. facility 7, yard 12, name Units gives
        // "com.talbero:00=LiveDataCache,01=7,02=Yard,03=12,name=Units". Without a yard it gives
        // "...01=7,name=Units".
        String objectName = inYardGkey == null ?
                                CACHE_NAME_LOCATION + inFacilityGkey + ",name=" + inName :
                                CACHE_NAME_LOCATION + inFacilityGkey + ",02=Yard,03=" + inYardGkey + ",name=" + inName;

        CacheMBean cacheMBean = registerMBeanNode("Entity (or LivePositionable) Cache",
                                                  inYardGkey == null ? CacheMBean.CacheMbeanType.FACILITY : CacheMBean.CacheMbeanType.CACHE,
                                                  objectName,
                                                  attrs,
                                                  inGetAttributesCallback);
        // The yard gkey is kept so that getTotalEnqueueCountFromEventBusProcessors can filter
        // CACHE beans by yard.
        cacheMBean.setYardGkey(inYardGkey);
        return cacheMBean;
    }

    /**
     * Registers an EventBus Processor MBean with an enqueue count.
     * @param inName processor name
     * @param inGetAttributesCallback  callback
     */
    public CacheMBean registerEventBusProcessor(String inName,
                                                Function<String, Long> inGetAttributesCallback) {
        Map<String, Long> attrs = new HashMap<>();
        attrs.put(CacheMBean.ATTR_ENQUEUE_COUNT, (long) 0);

        return registerMBeanNode("Event bus processor",
                                 CacheMBean.CacheMbeanType.EVENT_BUS_PROCESS,
                                 EVENT_BUS_PROCESSOR_LOCATION + inName,
                                 attrs,
                                 inGetAttributesCallback);

    }

    /**
     * Yard Cache register
     * @param inFacilityGkey - facility gkey
     * @param inYardGkey     - yard gkey
     * @param inName         - yard short name
     * @return the yard MBean
     */
    public CacheMBean registerYard(Long inFacilityGkey,
                                   Long inYardGkey,
                                   String inName,
                                   Function<String, Long> inGetAttributesCallback) {
        Map<String, Long> attrs = new HashMap<>();
        attrs.put(CacheMBean.ATTR_CACHE_SIZE, (long) 0);
        attrs.put(CacheMBean.ATTR_OBJECT_COUNT, (long) 0);
        attrs.put(CacheMBean.ATTR_ENQUEUE_COUNT, (long) 0);

        // The yard gkey is not part of the name. Two yards of one facility with the same name
        // share one bean, and the later call overwrites its yard gkey and callback.
        CacheMBean cacheMBean = registerMBeanNode("Yard",
                                                  CacheMBean.CacheMbeanType.YARD,
                                                  CACHE_NAME_LOCATION + inFacilityGkey + ",02=Yard,name=" + inName,
                                                  attrs,
                                                  inGetAttributesCallback);
        cacheMBean.setYardGkey(inYardGkey);
        return cacheMBean;
    }

    /**
     * API to create a hierarchy of MBean names from an ObjectName. If the name is already
     * registered, only its attribute callback is replaced.
     *
     * @param inDescription Description
     * @param inObjectName  Object Name (must have at least 1 name with value)
     * @param inNameLongs   Attribute name - initial Long value map
     * @return The MBean
     */
    @NotNull
    public CacheMBean registerMBeanNode(@NotNull String inDescription,
                                        @NotNull CacheMBean.CacheMbeanType inMBeanType,
                                        @NotNull String inObjectName,
                                        @NotNull Map<String, Long> inNameLongs,
                                        @Nullable Function<String, Long> inGetAttributesCallback) {
        // An existing name returns early: the description, type and attribute map of this call are
        // ignored, and only the callback is replaced, even with null. The checks below therefore
        // run only for new names.
        CacheMBean mbean = _names.get(inObjectName);
        if (mbean != null) {
            mbean.setAttributeCallback(inGetAttributesCallback);
            return mbean;
        }
        // This check rejects both null and empty strings.
        if (StringUtils.isEmpty(inObjectName)) {
            throw new IllegalArgumentException(
                    "Names in MBean hierarchy cannot be null/empty: " + inObjectName);
        }
        if (StringUtils.isEmpty(inDescription)) {
            throw new IllegalArgumentException(
                    "Description in MBean hierarchy cannot be null/empty: " + inObjectName);
        }

        // Not previously seen so register
        mbean = new CacheMBean(inDescription, inMBeanType, inNameLongs, inGetAttributesCallback);
        // Registration failures, such as a malformed name or a name already taken in the platform
        // server, are only logged. The bean is still stored below and returned.
        mbean.registerWithMBeanServer(inObjectName);
        _names.put(inObjectName, mbean);
        return mbean;
    }

    /**
     * Note that the Node MBean contains the enqueue count for all yards.
     * Thread synchronance required.
     */
    public synchronized void increaseNodeMbeanCount() {
        // The lock is on this registry, not on the Node bean.
        _mbean4Node.incrementValue(CacheMBean.ATTR_ENQUEUE_COUNT);
    }

    /**
     * See CacheMBean.addMessageSize
     * @param inMessageSize message size in bytes
     */
    public void addMessageSize(int inMessageSize) {
        _mbean4Node.addMessageSize(inMessageSize);
    }

    /**
     * Allows update to any registered MBEan node value in the hierarchy
     *
     * @param inObjectName Object Name
     * @param inName       Lookup name
     * @param inValue      Value to set
     */
    public void updateMBeanValue(@NotNull String inObjectName, @NotNull String inName, @NotNull Long inValue) {
        // An unknown ObjectName throws. An unknown attribute name on a known bean is only logged
        // by updateAttribute.
        CacheMBean mbean = _names.get(inObjectName);
        if (mbean == null)
            throw new IllegalArgumentException("MBean not found hierarchy given the ObjectName: " + inObjectName);
        mbean.updateAttribute(inName, inValue);
    }

    /**
     * Gets the MBEan from the registry
     *
     * @param inObjectName ON for the MBEan
     * @return The MBEan or null if not found
     */
    @Nullable
    public CacheMBean getMBean(@NotNull String inObjectName) {
        return _names.get(inObjectName);
    }

    /**
     * Get the total enqueue count for all yard cache MBeans of the given Yard
     * @param inYardKey yard key
     * @return long - total enqueue count or zero
     */
    public Long getTotalEnqueueCountFromEventBusProcessors(@NotNull Long inYardKey) {
        // Sums the enqueueCount of CACHE-type beans whose yard gkey equals inYardKey.
        // Objects.equals makes beans with a null gkey simply not match.
        return _names.entrySet().stream()
                .filter(entry -> entry.getValue().getType() == CacheMBean.CacheMbeanType.CACHE &&
                        Objects.equals(entry.getValue().getYardGkey(), inYardKey))
                .mapToLong(entry -> {
                    try {
                        // This reads the stored value directly and bypasses any callback. A
                        // missing value unboxes to an exception, is logged, and counts as 0.
                        return entry.getValue().getAttribute(CacheMBean.ATTR_ENQUEUE_COUNT);
                    } catch (Exception inE) {
                        LOGGER.error(inE);
                        return 0;
                    }
                })
                .sum();
    }

    // Map of MBEan names
    private Map<String, CacheMBean> _names = new ConcurrentHashMap<>();

    // The top level only node in the hierarchy. Usually the "root" node.
    private CacheMBean _mbean4Node;

    // Bean id
    public static final String BEAN_ID = "cacheMBeanRegistry";

    // ObjectNames of the various Cache MBeans
    private final static String NODE_NAME_LOCATION = "com.talbero:00=LiveDataCache,name=Node (include all yards)";
    private final static String CACHE_NAME_LOCATION = "com.talbero:00=LiveDataCache,01=";
    private final static String EVENT_BUS_PROCESSOR_LOCATION = "com.talbero:00=LiveDataCache,01=Processors,name=";
    private final static String YARD_LOCATION = "com.talbero:00=LiveDataCache,01=Yards,name=";

    private static final Logger LOGGER = Logger.getLogger(CacheMBeanRegistry.class);

}
