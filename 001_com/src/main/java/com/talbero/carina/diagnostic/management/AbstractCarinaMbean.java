package com.talbero.carina.diagnostic.management;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * Convenience base class for the Carina MBeans; exposes the properties of a target bean as MBean attributes.
 */

public abstract class AbstractCarinaMbean implements ICarinaMBean {

    private static final Logger LOGGER = Logger.getLogger(AbstractCarinaMbean.class);

    /**
     * The target defaults to this instance, so a subclass's own getters become its attributes
     * without further setup.
     */
    protected AbstractCarinaMbean() {
        setTargetBean(this);
    }


    /**
     * Returns the value of the given property of the target bean as a string.
     * @param inFieldId
     */
    @Override
    public String getAttributeAsString(String inFieldId) {

        // An empty string is returned when there is no target bean; any failure while reading
        // becomes message text rather than an exception, so callers always get a string.
        String results = "";
        Object targetBean = getTargetBean();
        if (null != targetBean) {
            try {
                results = BeanUtils.getProperty(targetBean, inFieldId);
            } catch (Throwable t) {
                results = "Error getting attribute: " + t;
            }
        } else {
            LOGGER.error("target bean empty for " + this.getClass());
        }

        return results;

    }

    /**
     * figure out a list of all attribute of the MBean.
     *
     */
    @Override
    public String[] getAttributeNames() {
        if (getTargetBean() != null) {
            try {
                PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(getTargetBean());
                List<String> nameList = new ArrayList<>(); // To ensure order of properties, do not use an Hashset or HashMap!
                for (PropertyDescriptor desc : descriptors) {
                    // Only readable properties are listed; bean introspection also reports "class"
                    // through getClass.
                    if (desc.getReadMethod() != null) {
                        nameList.add(desc.getName());
                    }
                }
                String[] names = new String[nameList.size()];
                nameList.toArray(names);
                return names;
            } catch (Throwable t) {
                LOGGER.error("Error getting attribute: " + t);
            }
        }
        // An empty array is returned when there is no target or introspection fails.
        String[] noAttributes = {};
        return noAttributes;
    }

    /**
     * The package of the MBean class is the JMX domain and its simple name the type, e.g.
     * "com.talbero.carina.diagnostic.management:type=MetafieldDiagnostics".
     */
    @Override
    public String getMBeanName() {
        return getClass().getPackage().getName() + ":type=" + getClass().getSimpleName();
    }

    protected Object getTargetBean() {
        return _targetBean;
    }

    /**
     * Sets the bean whose properties are exposed as attributes.
     * @param inTarget
     */
    public void setTargetBean( Object inTarget ) {
        _targetBean = inTarget;
    }

    private Object _targetBean;


}
