package com.talbero.framework.health.mbean;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Simple implementation of a dynamic MBean that exposes attribute values via
 * the Long type. The MBean attribute names are passed to the ctor as they can be arbitrary.
 */
public abstract class LongDynamicMBean implements DynamicMBean {

    public LongDynamicMBean(@NotNull String inDescription,
                            @NotNull Map<String, Long> inAttrNameLongs,
                            @Nullable Function<String, Long> inGetAttributeCallback) {
        // Attributes are declared only for the keys of the initial map. Names added later through
        // incrementValue or setAttribute appear in no MBeanInfo.
        List<MBeanAttributeInfo> attrInfo = new ArrayList<>();
        for (Map.Entry<String, Long> entry : inAttrNameLongs.entrySet()) {
            attrInfo.add(new MBeanAttributeInfo(entry.getKey(), "java.lang.Long", "", true, true, false));
            // ConcurrentHashMap rejects null values, so every initial value must be non-null, as
            // must every later value passed to put.
            _attrNameValues.put(entry.getKey(), entry.getValue());
        }

        // Every subclass reports LongDynamicMBean as its class name and exposes no constructors,
        // operations or notifications.
        _mbeanInfo = new MBeanInfo(
                LongDynamicMBean.class.getName(),
                inDescription,
                attrInfo.toArray(new MBeanAttributeInfo[attrInfo.size()]),
                null,
                null,
                null);

        _attributeCallback = inGetAttributeCallback;
    }

    /**
     * Registers this MBean with the platform MBeanServer.
     *
     * @param inObjectName ON
     */
    public void registerWithMBeanServer(String inObjectName) {
        try {
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            // _objectName is set even if registerMBean then fails.
            _objectName = ObjectName.getInstance(inObjectName);
            // Failures, including a name already registered or a malformed name, are logged and
            // not rethrown, so callers cannot detect them.
            server.registerMBean(this, _objectName);
        }
        catch (Exception inE) {
            LOGGER.error(inE);
        }
    }

    /**
     * Sets the callback used to calculate dynamic attribute values.
     * @param inAttributeCallback callback
     */
    public void setAttributeCallback(Function<String, Long> inAttributeCallback) {
        _attributeCallback = inAttributeCallback;
    }

    /**
     * @see javax.management.DynamicMBean.getAttribute
     * @param inAttribute attribute name
     * @return the stored value, or null if unknown
     * @throws AttributeNotFoundException
     * @throws MBeanException
     * @throws ReflectionException
     */
    @Override
    public Long getAttribute(String inAttribute)
            throws AttributeNotFoundException, MBeanException, ReflectionException {
        // This ignores the attribute callback and returns only the stored value. An unknown name
        // gives null, not AttributeNotFoundException.
        return _attrNameValues.get(inAttribute);
    }

    /**
     * JMX Update
     * @param inAttrName Name to update
     * @param inValue New value
     */
    public void updateAttribute(String inAttrName, Long inValue) {
        // Only names already present may be updated. A new name is logged and dropped.
        if (_attrNameValues.containsKey(inAttrName)) {
            _attrNameValues.put(inAttrName, inValue);
        } else {
            LOGGER.error("Can't find the attribute: " + inAttrName);
        }
    }

    /**
     * Increase the count by 1, starting at 1 for an unknown attribute.
     *
     * Note, that this not thread safe.
     *
     * @param inAttrName attribute name
     */
    public void incrementValue(@NotNull String inAttrName) {
        // The check-then-put is not atomic, so callers must hold a lock, as the synchronized
        // CacheMBean methods do. An unknown name is created with the value 1.
        if (_attrNameValues.containsKey(inAttrName)) {
            Long val = _attrNameValues.get(inAttrName);
            _attrNameValues.put(inAttrName, val += 1);
        } else {
            _attrNameValues.put(inAttrName, (long) 1);
        }
    }

    /**
     * Decrement the count by 1.
     *
     * Note that this not thread safe.
     *
     * @param inAttrName attribute name
     */
    public void decrementValue(@NotNull String inAttrName) {
        // There is no lower bound, e.g. 0 becomes -1. An unknown name is logged and not created.
        if (_attrNameValues.containsKey(inAttrName)) {
            Long val = _attrNameValues.get(inAttrName);
            _attrNameValues.put(inAttrName, val -= 1);
        } else {
            LOGGER.error("Can't find the attribute: " + inAttrName);
        }
    }

    /**
     * @see javax.management.DynamicMBean.setAttribute
     * @param inAttribute attribute with a Long value
     * @throws AttributeNotFoundException
     * @throws InvalidAttributeValueException
     * @throws MBeanException
     * @throws ReflectionException
     */
    @Override
    public void setAttribute(Attribute inAttribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
        // Unlike updateAttribute, this accepts any name, including undeclared ones. Non-Long
        // values are logged and rejected with InvalidAttributeValueException.
        if (inAttribute.getValue() instanceof Long) {
            _attrNameValues.put(inAttribute.getName(), (Long) inAttribute.getValue());
        } else {
            LOGGER.error("Unsupported attribute.  The value is not a Long.");
            throw new InvalidAttributeValueException("Unsupported attribute.  The value is not a Long.");
        }
    }

    /**
     * @see javax.management.DynamicMBean.setAttributes
     * @param inAttributes attributes to set
     * @return AttributeList
     */
    @Override
    public AttributeList setAttributes(AttributeList inAttributes) {
        // Not supported
        return null;
    }

    /**
     * @see javax.management.DynamicMBean.invoke
     * @param inActionName
     * @param inParams
     * @param inSignature
     * @return always null, no operations are supported
     * @throws MBeanException
     * @throws ReflectionException
     */
    @Override
    public Object invoke(String inActionName, Object[] inParams, String[] inSignature) throws MBeanException, ReflectionException {
        // No operations are supported. Every call returns null and changes nothing.
        return null;
    }

    /**
     * @return MBEanInfo
     */
    @Override
    @SuppressWarnings("UnusedDeclaration")
    public MBeanInfo getMBeanInfo() {
        return _mbeanInfo;
    }

    // Map values of name to Long values
    protected Map<String, Long> _attrNameValues = new ConcurrentHashMap<>();

    // Callback method use to calculate dynamic MBean attribute
    protected Function<String, Long> _attributeCallback;

    // MBEanInfo
    private MBeanInfo _mbeanInfo;

    // Name of this component
    private ObjectName _objectName;

    // Logger
    private static final Logger LOGGER = Logger.getLogger(LongDynamicMBean.class);
}
