/*
 * Masks password configuration values in the settings table before the usual conversion. For the
 * config value column, when a row holder is present and the value is non-empty, it loads the row's
 * configuration by its id through a finder query under the system user context. If that
 * configuration is a password string setting, the value is replaced with six asterisks. Every
 * value then goes through DefaultValueConverter.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;

import org.apache.commons.lang.StringUtils;

/**
 * Converter for the settings table; masks the values of password settings
 *
 */
public class SettingsTableValueConverter extends DefaultValueConverter {

    @Override
    public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {

        // Calls through the inherited two-argument convert arrive here with a null holder and are
        // never masked; each qualifying cell costs one finder query.
        if (inValueHolder != null && ConfigSettingField.CNFIG_VALUE.equals(inColumn) && inValue != null && !StringUtils.isEmpty(inValue.toString())) {
            Config config = getConfigById((String)inValueHolder.getFieldValue(ConfigSettingField.CNFIG_ID));
            if (config instanceof StringConfig && ((StringConfig) config).isPassword()) {
                inValue = "******";
            }
            return super.convert(inValue, inColumn, inValueHolder);
        } else {
            return super.convert(inValue, inColumn, inValueHolder);
        }
    }

    private Config getConfigById(String inConfigId) {
        FinderQuery finderQuery = new FinderQuery();
        finderQuery.setFinderApiName("findConfigById");
        finderQuery.setQueryPrimaryKey(inConfigId);

        BizResponse br = CrudDelegate.doFinderQuery(UserContextUtils.getSystemUserContext(), finderQuery);
        if (br.hasError()) {
            // A failed lookup is thrown as a BizFailure instead of returning a value.
            throw BizFailure.create("exception while finding config setting :" + br);
        } else {
            Config config = (Config) br.getAttribute("CONFIG");
            return config;
        }
    }
}
