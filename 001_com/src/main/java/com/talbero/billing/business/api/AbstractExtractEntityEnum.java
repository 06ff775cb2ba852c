package com.talbero.billing.business.api;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.AtomizedEnum;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

/**
 * Base of the enumerations of billable extract entities. Each value names the domain class of the
 * extract; the predicate fields offered for it are those the domain class declares in its static
 * getPredicateFields() and getNumericPredicateFields() methods.
 */
public abstract class AbstractExtractEntityEnum extends AtomizedEnum {

    private static final Logger LOGGER = Logger.getLogger(AbstractExtractEntityEnum.class);

    private final String _domainClassName;
    private transient Class _domainClass;

    protected AbstractExtractEntityEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
                                        String inForegroundColor, String inIconIdPath, String inDomainClassName) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
        _domainClassName = inDomainClassName;
    }

    public String getDomainClassName() {
        return _domainClassName;
    }

    /**
     * The domain class of the extract, or null when it cannot be loaded.
     */
    public Class getDomainClass() {
        if (_domainClass == null && _domainClassName != null) {
            try {
                _domainClass = Class.forName(_domainClassName);
            } catch (ClassNotFoundException e) {
                LOGGER.warn("getDomainClass: class " + _domainClassName + " not found");
            }
        }
        return _domainClass;
    }

    /**
     * The fields of the extract that filters and tariff mappings may test.
     */
    public MetafieldIdList getPredicateFields() {
        return invokeFieldList("getPredicateFields");
    }

    /**
     * The numeric fields among the predicate fields (quantities that rates may be applied to).
     */
    public MetafieldIdList getNumericPredicateFields() {
        return invokeFieldList("getNumericPredicateFields");
    }

    private MetafieldIdList invokeFieldList(String inMethodName) {
        Class domainClass = getDomainClass();
        if (domainClass != null) {
            try {
                Method method = domainClass.getMethod(inMethodName);
                Object result = method.invoke(null);
                if (result instanceof MetafieldIdList) {
                    return (MetafieldIdList) result;
                }
            } catch (NoSuchMethodException e) {
                LOGGER.debug(domainClass.getName() + " declares no " + inMethodName);
            } catch (Exception e) {
                LOGGER.error("could not get " + inMethodName + " of " + domainClass.getName() + ": " + e);
            }
        }
        return new MetafieldIdList();
    }
}
