package com.talbero.framework.configuration.localization.business;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.LocalizationField;
import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.enums.EnumUtils;

public class PersistentResource extends PersistentResourceHbr {

    public PersistentResource() {
        setCfgrsrcResourceType(ResourceTypeEnum.DEFAULT);
    }

    /**
     * inValue must not be null. A 300-character value is stored as its first 254 characters, while
     * a value of exactly 255 is kept whole.
     */
    public PersistentResource(String inKey, String inValue) {

        // The overridden setter is used here, so the resource type is deduced from the key.
        setCfgrsrcPropertyKey(inKey);

        // Since we're mapping string to varchar2(255) some values will invariably be too long.
        // Truncate if necessary. Every bit helps.

        String truncValue = inValue;
        if (inValue.length() > 255) {
            truncValue = StringUtils.substring(inValue, 0, 254); // Just to be safe, leave a character to spare
        }
        setCfgrsrcValue(truncValue);
    }

    public void setCfgrsrcPropertyKey(String inPropertyKey) {
        // Every key change re-derives the type, overwriting any type set earlier.
        super.setCfgrsrcPropertyKey(inPropertyKey);
        setCfgrsrcResourceType(getType(inPropertyKey));
    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {

        BizViolation bv = super.validateChanges(inChanges);

        // The property key must be unique within its bundle; a duplicate is chained onto any
        // violation from the superclass.
        MetafieldIdList mfds = new MetafieldIdList();
        mfds.add(LocalizationField.CFGRSRC_PROPERTY_KEY);
        mfds.add(LocalizationField.CFGBUNDLE);

        if (!isUniqueInClass(mfds)) {
            bv = BizViolation.createFieldViolation(FrameworkUiPropertyKeys.FAILURE__DUPLICATE_PROPERTY_IN_RESOURCE_BUNDLE,
                    bv, LocalizationField.CFGRSRC_PROPERTY_KEY, getCfgrsrcPropertyKey());
        }

        return bv;
    }

    /**
     * Returns the type of a resource based on its key (smartly).
     *
     * @param inPropertyKey a resource key
     * @return Resource type enum of the key if resolvable or DEFAULT if not found
     */
    private ResourceTypeEnum getType(String inPropertyKey) {
        ResourceTypeEnum deducedType = ResourceTypeEnum.DEFAULT;
        String key = inPropertyKey;

        // Types are checked in the enum's declared order. A prefix and suffix match returns at
        // once. A prefix-only match is remembered, and a later prefix-only match replaces it. A
        // null key fails once any type has a prefix.
        List enumList = EnumUtils.getEnumList(ResourceTypeEnum.class);
        for (Iterator iterator = enumList.iterator(); iterator.hasNext();) {
            ResourceTypeEnum resourceType = (ResourceTypeEnum) iterator.next();

            // Did we find an enum match based on a prefix? Then lets go to suffixes to try and get an even better
            // guess. We can have things like PROPERTY_25 and PROPERTY_50 that are of DataType Text, but both have
            // two match criteria. The suffix match resolves that issue
            String propertyPrefix = resourceType.getPropertyPrefix();
            if (StringUtils.isNotEmpty(propertyPrefix)) {
                if (key.startsWith(propertyPrefix)) {
                    String propertySuffix = resourceType.getPropertySuffix();
                    if (StringUtils.isNotEmpty(propertySuffix)) {
                        if (key.endsWith(propertySuffix)) {
                            return resourceType;
                        }
                    }
                    deducedType = resourceType;
                    // keep looking
                }
            }
        }
        return deducedType;
    }

}
