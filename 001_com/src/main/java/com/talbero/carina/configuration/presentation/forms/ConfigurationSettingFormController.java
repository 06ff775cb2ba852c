/*
 * Scoped form controller for a configuration setting. Its title is the config id of the helper
 * stored in the form attributes under "configurationSettingFormHelper". Current values are never
 * loaded from storage: any gkey, including null, yields an empty ValueObject for the form's entity
 * name, so the helper must be attached before the title is built.
 */
package com.talbero.carina.configuration.presentation.forms;

import com.talbero.carina.configuration.presentation.ConfigurationSettingFormHelper;
import com.talbero.framework.presentation.ui.ScopedFormController;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

@SuppressWarnings({"unused"})
public class ConfigurationSettingFormController extends ScopedFormController {

    @Override
    public String createFormViewTitle() {
        return getConfigurationSettingFormHelper().getConfig().getConfigId();
    }

    private ConfigurationSettingFormHelper getConfigurationSettingFormHelper() {
        //noinspection ConstantConditions
        ConfigurationSettingFormHelper configurationSettingFormHelper = (ConfigurationSettingFormHelper) getAttributes().get("configurationSettingFormHelper");
        return configurationSettingFormHelper;
    }


    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) {
        return new ValueObject(getEntityName());
    }
}
