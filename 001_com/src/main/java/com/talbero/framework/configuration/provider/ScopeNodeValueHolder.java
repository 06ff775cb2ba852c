/*
 * Builds the value object for one scope node when viewing a single config, adding the setting
 * stored for that node's scope level and primary key. The config key is fixed at construction.
 * Each createScopeNodeValueObject call finds the config through the provider. It queries
 * ConfigSetting for a single match and falls back to the config default only when the node has no
 * primary key.
 */
package com.talbero.framework.configuration.provider;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.ConfigSetting;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.configuration.business.AbstractScopeNodeValueHolder;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class ScopeNodeValueHolder  extends AbstractScopeNodeValueHolder {

	private final ConfigProvider _configProvider;
	/**
	 * Serves as the id for the provider lookup and also as the CNFIG_ID predicate in the setting
	 * query.
	 */
	protected final String _configKey;

	public ScopeNodeValueHolder(final ConfigProvider inConfigProvider ,final IScopeNodeEntity inViewPoint, final String inConfigKey) {
		super(inViewPoint);
		_configProvider = inConfigProvider;
		_configKey = inConfigKey;
	}

	@Override
	protected ValueObject createScopeNodeValueObject(IScopeNodeEntity inNodeEntity) {


		IScopeEnum scopeEnum = inNodeEntity.getScopeEnum();
		Long level = scopeEnum.getScopeLevel();
		Serializable primaryKey = inNodeEntity.getPrimaryKey();

		Config config = _configProvider.findConfigById(_configKey);
		ValueObject vao = super.createScopeNodeValueObject(inNodeEntity);
		String setting;
		// A node with a primary key gets null as its value when no setting row matches. Only a
		// keyless node receives the default value and the default flag.
		if (primaryKey != null) 
		
			setting = getSpecificConfigSetting(config, level, primaryKey);
		
		else {
			setting = getSpecificConfigSetting(config, level, primaryKey);
			if (setting == null) { // use default value
				// The default is converted to its string form, so both branches put a String into
				// the config value field.
				setting = config.value2Str(config.getConfigDefaultValue());
				vao.setFieldValue(FrameworkBizMetafield.SCOPE_NODE_DEFAULT_VALUE_FLAG, Boolean.TRUE);
			}
		}
		vao.setFieldValue(FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE, setting);

		return vao;
	}

	/**
	 * Finds the config setting for the specific config and scope primary key.
	 * @param inConfig - config in question.
	 * @param inScope - scope to get the setting from.
	 * @param inScopeKey - primary key of the scope entity.
	 * @return - String interpretation of the config value, or null if no setting exists.
	 */
	@Nullable
	private String getSpecificConfigSetting(Config inConfig, Long inScope, Serializable inScopeKey) {
	   
		// The three predicates together pick out the setting for this config at one scope level
		// and one scope entity key.
		DomainQuery dq = QueryUtils.createDomainQuery("ConfigSetting")
				.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_ID, _configKey))
				.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_SCOPE, inScope))
				.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_SCOPE_GKEY, inScopeKey));
		// A null result means no setting exists for this scope node, and the method then returns
		// null instead of a value.
		ConfigSetting setting = (ConfigSetting)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
		return setting != null ? setting.getConfigValue(inConfig) : null;
	}
}
