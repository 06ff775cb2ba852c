package com.talbero.argo.business.reference;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import org.jdom.Element;

/**
 * SnxConfigSettingImporter provides methods to import config setting entities represented as elements in SNX formatted XML.
 *
 */
public final class SnxConfigSettingImporter extends AbstractScopeAwareSnxImporter implements SnxConfigSettingBase {

	/**
	 * Update the requested configuration setting to the provided String value for the given scope and scope gkey.
	 * @param inConfigId the id of the configuration setting to be updated
	 * @param inConfigValue the value, originally from SNX, to be persisted (stored/converted if need be);
	 * @param inScopeLevel scope level for which to find the config value
	 * @param inScopeGKey gkey identifying the instance of scope at level of inScopeLevel
	 * @throws BizViolation if the requested setting was not found, or could not be updated
	 */
	private void updateConfigSetting(String inConfigId, String inConfigValue, Long inScopeLevel, Long inScopeGKey) throws BizViolation {
		// The config provider bean is looked up from the registry on every call.
		ConfigProvider cfgProvider = (ConfigProvider) Roastery.getBean("configProvider");
		Config cfg = cfgProvider.findConfigById(inConfigId);

		// An unknown id fails here, before anything is persisted, with the id as the message
		// parameter.
		if (cfg == null) {
			throw BizViolation.create(FrameworkPropertyKeys.ERROR_CONFIG_SETTING_NOT_FOUND, null, inConfigId);
		}

        // Persist problems come back in the collector rather than as an exception. Any error
        // becomes one violation carrying the id, value, scope level and scope gkey.
        MessageCollector collector = cfgProvider.persistConfigSetting(ContextHelper.getThreadUserContext(), cfg, inConfigValue, inScopeLevel, inScopeGKey);
        if (collector.hasError()) {
            Object[] msgParams = new Object[4];
            msgParams[0] = inConfigId;
            msgParams[1] = inConfigValue;
            msgParams[2] = inScopeLevel;
            msgParams[3] = inScopeGKey;
            throw BizViolation.create(FrameworkPropertyKeys.ERROR_ON_SAVE_CONFIG_SETTING, null, msgParams);
        }
	}

	
	/**
	 * Parses the supplied element and updates the config setting it describes. Throws an
	 * exception if any of the expected attributes is missing or contains an invalid value.
	 * @param inElement	the element to be parsed
	 * @throws BizViolation	if the supplied element contains incorrect entity data
	 */
	@Override
	public void parseElement(Element inElement) throws BizViolation {
        // Records the id attribute as this element's identifier before any attribute is validated.
        recordIdentifier(inElement, "id");
		String cnfigId = getRequiredAttributeStringValue(inElement, "id");
		// scope-id is optional; when absent, null is handed to getScopeInfo.
		ScopeInfo scopeInfo = getScopeInfo(getOptionalAttributeString(inElement, "scope-id", null), "scope-id");
		// Try to get the value. For now, currently support a String value only.
		String value = (String) getOptionalAttributeValue(inElement, "string-value", String.class, null);
		// A non-empty large-string-value replaces string-value, and an empty one is ignored. With
		// neither attribute present, value stays null and is passed to the update as null.
		String largeValue = (String)getOptionalAttributeValue(inElement, "large-string-value", String.class, null);
		if(largeValue != null && largeValue.length() > 0 ) {
			value = largeValue;
		}

		updateConfigSetting(cnfigId, value, scopeInfo.getScopeLevel(), scopeInfo.getScopeGkey());
	}

}
