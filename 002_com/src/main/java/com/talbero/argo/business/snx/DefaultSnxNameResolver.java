package com.talbero.argo.business.snx;

import com.talbero.framework.persistence.HiberCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Default implementation for resolving hql properties (field names) into xml element names.
 * <p>
 * Elements are named by taking the Java class name and adding dashes to separate words. For example, class name "MverTug" results in element name "mver-tug".
 * </p>
 * <p>
 * Attributes are named by skipping the leading lowercase alias of the entity's ID property name. For example, if the ID property
 * name of the entity is "mvertGkey", the offset is 5, and any hql property names provided for conversion to attribute names will skip this many
 * characters at the beginning of the property name.
 * </p>
 */
public class DefaultSnxNameResolver implements ISnxNameResolver {

    private String _elementName;

    /**
     * The number of characters to skip from the beginning of hql property names when converting to attribute names.
     */
    private int _aliasOffset;

    /**
     * The element name is resolved while _aliasOffset is still 0, so the full class name is
     * hyphenated. Setting the offset before this line would cut letters off the class name.
     */
    public DefaultSnxNameResolver(Class inEntityClass) {
        _elementName = resolve(inEntityClass.getSimpleName());
        String entityName = HiberCache.getEntityNameFromClassName(inEntityClass.getName());
        String idPropertyName = HiberCache.getClassMetadata(entityName).getIdentifierPropertyName();
        _aliasOffset = 0;
        // Counts the leading lowercase characters, e.g. "mvertGkey" gives 5. An id property name
        // that is all lowercase has no alias, so nothing is skipped.
        while (_aliasOffset < idPropertyName.length() && Character.isLowerCase(idPropertyName.charAt(_aliasOffset))) {
            _aliasOffset++;
        }
        if (_aliasOffset == idPropertyName.length()) {
            _aliasOffset = 0;
        }
    }

    /**
     * Convert a property name into an attribute name. Properties are resolved into attributes by category. Class name properties resolve into element names and are hyphenated by camel case.
     * Entity properties resolved into attribute names have an alias prefix removed.
     *
     * @param inPropertyName The property name to convert.
     * @return The converted attribute name.
     */
    @Override
    public final String resolve(String inPropertyName) {
        // With an offset of 5, "mvertGkey" passes "Gkey" to the hyphenation.
        return resolve(_aliasOffset, inPropertyName);
    }

    @Override
    public String getElementName() {
        return _elementName;
    }

    /**
     * Uses offset 0 so no characters are skipped; "mvertGkey" is hyphenated whole.
     */
    @Override
    public String resolveExcludeAlias(String inPropertyName) {
        return resolve(0, inPropertyName);
    }

    /**
     * Convert a property name into an attribute name.
     *
     * @param inOffset       The starting offset to convert the attribute names. Note that the method will not able to detect actual attribute name, will resolve all names by removing prefix.
     * @param inPropertyName The property name to convert.
     * @return The hyphenated attribute name.
     */
    private String resolve(int inOffset, String inPropertyName) {
        // The same property name resolves differently per offset.
        String cacheKey = inOffset + ":" + inPropertyName;
        // Attempt to use cache.
        String attributeName = _attributeNameCache.get(cacheKey);
        // The key holds both the offset and the name, so the same name gives separate entries for
        // each offset.
        if (attributeName == null) {
            // Cache miss.
            if (inOffset > 0) {
                // Skip leading characters for entity property names.
                attributeName = SnxUtil.hyphenate(inPropertyName.substring(inOffset));
            } else {
                attributeName = SnxUtil.hyphenate(inPropertyName);
            }
            // Update cache.
            _attributeNameCache.put(cacheKey, attributeName);
        }
        return attributeName;
    }

    /**
     * Poor man's cache to avoid doing the same conversions over and over again.
     */
    private Map<String, String> _attributeNameCache = new HashMap<String, String>();
}
