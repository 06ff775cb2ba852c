package com.talbero.framework.configuration;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.commons.security.crypto.utils.ICryptoManager;
import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.platform.business.IPlatformComponent;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.FrameworkPlatformComponentTypeEnum;

import java.util.Date;

/**
 *
 * This carries a single configuration setting within itself.
 *
 * 
 */
@SuppressWarnings("serial")
public class ConfigSetting
		extends ConfigSettingHbr
		implements IDataModelNotExtensible, IPlatformComponent
{

	// --- Configuration setting-related methods -------------------------------

	private static final ICryptoManager CRYPTO_MANAGER = new AESCryptoManager();

	/**
	 * Get a textual representation of this setting's configuration value. If
	 * this setting's configuration is one of the "large" formats (XML) then the
	 * value is obtained from the "large" field. Otherwise it is obtained from
	 * the cnfg_value field. Password values are decrypted.
	 *
	 * @param inConfig
	 * @return Returns the configuration setting's value as a String.
	 */
	public String getConfigValue(Config inConfig) {
		// XML-class settings keep their text in the large field and all others in cnfg_value;
		// setConfigValue uses the same split.
		String val = ConfigClassEnum.XML.equals(inConfig.getConfigClass())
				? getCnfigLargeTextValue() : getCnfigValue();

		// Only password StringConfigs are stored encrypted, so only they are decrypted on read.
		if (inConfig instanceof StringConfig && ((StringConfig)inConfig).isPassword()) {
			val = CRYPTO_MANAGER.decrypt(val);
		}

		return val;
	}

	/**
	 * Sets the configuration value of this setting to the specified one. The
	 * configuration value specified in the inValue parameter needs to be
	 * consistent with the specified configuration type's class.
	 *
	 * @param inConfig
	 * @param inValue
	 */
	public void setConfigValue(Config inConfig, Object inValue) {
		// The Config converts the value to its stored string form, so inValue must match the
		// config's class.
		String stringValue = inConfig.value2Str(inValue);

		if (ConfigClassEnum.XML.equals(inConfig.getConfigClass())) {
			setCnfigLargeTextValue(stringValue);
		} else {

			setCnfigValue(stringValue);
		}

		// For passwords the plain text written to cnfg_value above is overwritten, leaving
		// cnfg_value holding only the encrypted form.
		if (inConfig instanceof StringConfig && ((StringConfig)inConfig).isPassword()) {
			setCnfigValue(CRYPTO_MANAGER.encrypt(stringValue));
		}
	}


	// --- IPlatformComponent Implementation
	// -------------------------------

	/**
	 * {@inheritDoc}
	 */
	public String getComponentBusinessName() {
		return getCnfigId();
	}

	/**
	 * Getter for the descriptionId for the config setting
	 *
	 * @return descriptionId, or null if the config is not available
	 */
	public String getComponentDesc() {
		ConfigProvider configProvider = (ConfigProvider)Roastery.getBean("configProvider");
		Config config = configProvider.findConfigById(getCnfigId());
		if (config != null) {
			return config.getConfigRawId();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isEnabled() {
		// All config settings are enabled - at this time no mechanism exists to
		// disable a config setting
		return true;
	}

	/**
	 * Prefers cnfg_value and falls back to the large text field only when it is null; password
	 * values come back as stored, encrypted.
	 */
	public String getComponentContent() {
		return getCnfigValue() == null
				? getCnfigLargeTextValue() : getCnfigValue();
	}

	public Date getCreated() {
		return getCnfigCreated();
	}

	public String getCreator() {
		return getCnfigCreator();
	}

	public Date getChanged() {
		return getCnfigChanged();
	}

	public String getChanger() {
		return getCnfigChanger();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getComponentSubType() {
		// Resolved through the provider by id; null when no Config matches.
		ConfigProvider configProvider = (ConfigProvider)Roastery.getBean("configProvider");
		Config config = configProvider.findConfigById(getCnfigId());
		if (config != null) {
			return config.getConfigClass().getName();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTypeId() {
		return FrameworkPlatformComponentTypeEnum.CONFIG_SETTINGS.name();
	}
  
	@Override
	public CustomizationComponentContentTypeEnum getComponentContentType() {
		return CustomizationComponentContentTypeEnum.CONFIGURATION;
	}

	/**
	 * A setting with no stored scope reports level 0.
	 */
	public int getScopeLevel() {
		Long scopeLevelLong = getCnfigScope();
		if (scopeLevelLong != null) {
			return getCnfigScope().intValue();
		}
		return 0;
	}

	public String getScopeId() {
    return ScopedQueryUtils.getScopeName(getScopeLevel(), getCnfigScopeGkey());
  }
}
