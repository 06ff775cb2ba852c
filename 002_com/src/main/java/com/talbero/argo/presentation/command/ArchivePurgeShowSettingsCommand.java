/*
 * Builds a text report of the purge configuration and shows it in a dialog. The report first lists
 * six fixed general purge settings, then every config that the effective license allows and whose
 * feature id is "PURGE". Each line gives the config id, its translated description and its value
 * for the current user context.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.XmlConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.security.license.IActivatedLicense;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ArchivePurgeShowSettingsCommand extends AbstractBaseCommand {
	@Override
	@Nullable
	public Object execute(@Nullable Map<String, Object> inArguments) {

		StringBuilder text = new StringBuilder();
		// append returns the same builder, so reassigning text keeps one buffer throughout.
		text = text.append("GENERAL PURGE SETTINGS:\n");

		text = appendConfigInfo(ArgoConfig.PURGE_QUERY_MAX_DURATION_IN_MINUTES, text);
		text = appendConfigInfo(ArgoConfig.PURGE_MAX_SIZE_IN_RETURN_QUERY, text);
		text = appendConfigInfo(ArgoConfig.PURGE_FREQUENCY_IN_MINUTES, text);
		text = appendConfigInfo(ArgoConfig.PURGE_FAILED_ENTITY_DAYS_TO_RETAIN, text);
		text = appendConfigInfo(ArgoConfig.PURGE_FAILURE_COUNT_THRESHOLD_TO_SUSPEND, text);
		text = appendConfigInfo(ArgoConfig.PURGE_EXECUTION_THREADS, text);

		text = text.append("\nPURGE SETTINGS FOR ENTITIES:\n");

		// get license-allowed configs
		Collection<Config> configs = getLicensedPurgeConfigs();

		for (Config config : configs) {
			// The return value can be ignored because appendConfigInfo appends to the builder it
			// is given.
			appendConfigInfo(config, text);
		}

		TextDialog.show(FrameworkUiPropertyKeys.PURGING_QUERY_TITLE, text.toString(), true, "ArchiveSetings", false, null);

		return null;
	}

	/**
	 * The value depends on the config type: a LongConfig value, a BooleanConfig on/off state,
	 * CodedConfig settings or an XmlConfig setting; any other type prints "Unknown". A LongConfig
	 * holding 30 ends its line with " Value = 30".
	 */
	private StringBuilder appendConfigInfo(Config inConfig, StringBuilder inInfo) {
		UserContext uc = getRequestContext().getUserContext();
		String description = FrameworkPresentationUtils.getTranslation(inConfig.getDescriptionKey());
		Object value = null;
		if (inConfig instanceof LongConfig) {
			value = ((LongConfig) inConfig).getValue(uc);
		} else if (inConfig instanceof BooleanConfig) {
			value = ((BooleanConfig) inConfig).isOn(uc);
		} else if (inConfig instanceof CodedConfig) {
			value = ((CodedConfig) inConfig).getSettings(uc);
		} else if (inConfig instanceof XmlConfig) {
			value = ((XmlConfig) inConfig).getSetting(uc);
		} else {
			value = "Unknown";
		}
		String configId = inConfig.getConfigId();
		return inInfo.append("Setting: " + configId + " - " + description).append(" Value = ").append(value).append("\n");
	}

	/**
	 * The license is taken for the user's scope coordinate, and the result keeps the order of
	 * getAllConfigs.
	 */
	private Collection<Config> getLicensedPurgeConfigs() {
		UserContext uc = getRequestContext().getUserContext();
		ConfigProvider confProvider = (ConfigProvider) Roastery.getBean("configProvider");
		Collection<Config> configs = confProvider.getAllConfigs();
		// Check with the license manager
		ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
		IActivatedLicense license = licenseManager.getEffectiveLicense(uc.getScopeCoordinate());
		Collection<Config> licensedConfigs = new ArrayList<Config>();
		for (Config config : configs) {
			if (license.allows(config)) {
				// Calling equals on the constant keeps a config with a null feature id out without
				// throwing.
				if(PURGE.equals(config.getFeatureId())) {
					licensedConfigs.add(config);
				}
			}
		}
		return licensedConfigs;
	}

	private static final String PURGE = "PURGE";
}
