/*
 * Wraps another ConfigProvider so that config changes made during a test can be undone afterwards.
 * Reads, cache calls and clears pass straight through to the wrapped provider. Each
 * persistConfigSetting call first checks a set of blocked configs and then reads the current
 * effective value at the same user context. It then delegates the write and records a
 * ConfigRollback holding the change and that earlier value. rollBackConfigs replays these records
 * newest first against the wrapped provider and then empties both the records and the blocked set.
 */
package com.talbero.argo.testharness.config;

import com.google.common.collect.Lists;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.ScopeAwareConfig;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class RollbackConfigProvider implements ConfigProvider {
	/**
	 * Every call delegates to this provider. Rollbacks also write through it directly, so
	 * restoring a value neither records a new rollback nor runs the unmodifiable check.
	 */
	private final ConfigProvider _originalConfigProvider;
	/**
	 * Holds one entry per recorded persist, in the order the persists were made. rollBackConfigs
	 * replays it from the end and then empties it.
	 */
	private final List<ConfigRollback> _configRollbacks = new CopyOnWriteArrayList<>();
	/**
	 * Persisting any of these configs throws. makeUnmodifiable fills it, and only rollBackConfigs
	 * empties it.
	 */
	private final Set<Config> _unmodifiableConfigs = new CopyOnWriteArraySet<>();
	private final static Logger LOGGER = Logger.getLogger(RollbackConfigProvider.class);

	public RollbackConfigProvider(ConfigProvider inOriginalConfigProvider) {
		_originalConfigProvider = inOriginalConfigProvider;
	}

	@Override
	public Object getEffectiveSetting(UserContext inUserContext, Config inConfig) {
		return _originalConfigProvider.getEffectiveSetting(inUserContext, inConfig);
	}

	@Override
	public ScopeAwareConfig getEffectiveSettingWithScope(UserContext inUserContext, Config inConfig) {
		return _originalConfigProvider.getEffectiveSettingWithScope(inUserContext, inConfig);
	}

	@Override
	public Collection<Config> getAllConfigs() {
		return _originalConfigProvider.getAllConfigs();
	}

	@Override
	public Config findConfigById(String inConfigId) {
		return _originalConfigProvider.findConfigById(inConfigId);
	}

	@Override
	public void findConfigById(BizRequest bizRequest, BizResponse bizResponse) throws BizViolation {
		_originalConfigProvider.findConfigById(bizRequest, bizResponse);
	}

	/**
	 * The modifiable check runs first, so a blocked config throws before anything is read or
	 * written. The previous value must be read before delegating, because afterwards it would be
	 * the new value. A rollback is recorded only when the delegate returns a collector without
	 * errors; a null collector records nothing.
	 */
	@Nullable
	@Override
	public MessageCollector persistConfigSetting(UserContext inContext, Config inConfig, Object inValue, Long inScope, Serializable inScopeGkey) {
		verifyConfigModifiable(inConfig);

		ScopeAwareConfig previousValue = getEffectiveSettingWithScope(inContext, inConfig);
		MessageCollector mc = _originalConfigProvider.persistConfigSetting(inContext, inConfig, inValue, inScope, inScopeGkey);
		if (mc != null && !mc.hasError()) {
			final IScopeEnum scopeEnum = findScopeEnum(inScope);
			_configRollbacks.add(new ConfigRollback(inContext, new ConfigValuePair(inConfig, inValue, scopeEnum), previousValue, inScopeGkey));
		}

		return mc;
	}

	/**
	 * This overload has no collector to check, so a rollback is recorded whenever the delegate
	 * returns normally; if the delegate throws, the add is never reached. The user context comes
	 * from ContextHelper for the resolved scope and gkey, so the previous value is read at the
	 * scope being written.
	 */
	@Override
	public void persistConfigSetting(Config inConfig,
	                                 Object inValue,
	                                 @Nullable Long inScope,
	                                 @Nullable Serializable inScopeGkey) {
		verifyConfigModifiable(inConfig);

		final IScopeEnum scopeEnum = findScopeEnum(inScope);
		final UserContext userContext = ContextHelper.getSystemUserContextForScope(scopeEnum, inScopeGkey);
		ScopeAwareConfig previousValue = getEffectiveSettingWithScope(userContext, inConfig);
		_originalConfigProvider.persistConfigSetting(inConfig, inValue, inScope, inScopeGkey);
		_configRollbacks.add(new ConfigRollback(userContext, new ConfigValuePair(inConfig, inValue, scopeEnum), previousValue, inScopeGkey));
	}

	@Override
	public void provideScopeTreeValueObject(BizRequest inRequest, BizResponse inOutResponse) {
		_originalConfigProvider.provideScopeTreeValueObject(inRequest, inOutResponse);
	}

	@Override
	public void provideConfigSettings(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
		_originalConfigProvider.provideConfigSettings(inRequest, inOutResponse);
	}

	@Override
	public boolean verifyCache(UserContext inUserContext, Config inConfig) {
		return _originalConfigProvider.verifyCache(inUserContext, inConfig);
	}

	@Override
	public void setCacheProvider(String inCacheProvider) {
		_originalConfigProvider.setCacheProvider(inCacheProvider);
	}

	@Nullable
	@Override
	public MessageCollector clearConfigSetting(UserContext inContext, Config inConfig) {
		return _originalConfigProvider.clearConfigSetting(inContext, inConfig);
	}

	@Override
	public void clearCachedValues(Config inConfig) {
		_originalConfigProvider.clearCachedValues(inConfig);
	}

	/**
	 * Records are replayed newest first. For example, if a config holding A is set to B (previous
	 * A) and then to C (previous B), B is restored first and then A, ending at A; oldest first
	 * would end at B. The finally block empties both collections even if one rollback throws,
	 * which skips the remaining ones, so the next test starts with no records and no blocked
	 * configs.
	 */
	public void rollBackConfigs() {
		if (!_configRollbacks.isEmpty()) {
			LOGGER.debug("rolling back " + _configRollbacks.size() + " configurations which were set during this test");
		}

		try {
			for (ConfigRollback r : Lists.reverse(_configRollbacks)) {
				r.rollback();
			}
		} finally {
			_configRollbacks.clear();
			_unmodifiableConfigs.clear();
		}
	}

	/**
	 * The block stays in force until the next rollBackConfigs.
	 */
	protected void makeUnmodifiable(Config inConfig) {
		_unmodifiableConfigs.add(inConfig);
	}

	private void verifyConfigModifiable(Config inConfig) {
		if (_unmodifiableConfigs.contains(inConfig)) {
			throw new UnsupportedOperationException("Config is unmodifiable in this test: " + inConfig.getConfigId());
		}
	}

	/**
	 * Returns the first ScopeEnum whose scope level equals inScope, or null when none matches. A
	 * null result later gives the rollback a null changed scope level.
	 */
	private IScopeEnum findScopeEnum(Long inScope) {
		return (IScopeEnum) ScopeEnum.getList().stream()
				.filter(se -> ((ScopeEnum) se).getScopeLevel().equals(inScope))
				.findFirst()
				.orElse(null);
	}

	/**
	 * Stores what one persist changed, together with the effective value seen just before it,
	 * which is enough to undo that change.
	 */
	private class ConfigRollback {
		private final ConfigValuePair _configValuePair;
		private final ScopeAwareConfig _previousValue;
		private final Serializable _scopeGkey;
		private final UserContext _userContext;

		ConfigRollback(UserContext inUserContext, ConfigValuePair inConfigValuePair, ScopeAwareConfig inPreviousValue, Serializable inScopeGkey) {
			_userContext = inUserContext;
			_configValuePair = inConfigValuePair;
			_previousValue = inPreviousValue;
			_scopeGkey = inScopeGkey;
		}

		/**
		 * When the earlier effective value came from the scope level that was changed, the old
		 * setting was overwritten, so its value and scope are written back. Otherwise the change
		 * created a setting at a level that had none, so a null value is written at the changed
		 * level instead.
		 */
		void rollback() {
			// Not using clearConfigSetting here in favor of passing in nulls to persistConfigSetting.
			if (isPreviousSettingAtSameScope()) {
				_originalConfigProvider.persistConfigSetting(_userContext, _configValuePair.getConfig(), _previousValue.getCnfigValue(), _previousValue.getCnfigScope(), _scopeGkey);

			} else {
				_originalConfigProvider.persistConfigSetting(_userContext, _configValuePair.getConfig(), null, getChangedScopeLevel(), _scopeGkey);
			}
		}

		boolean isPreviousSettingAtSameScope() {
			// Objects.equals treats two nulls as equal. A change whose scope resolved to no
			// ScopeEnum therefore restores the previous value when that value's scope is also
			// null.
			return Objects.equals(_previousValue.getCnfigScope(), getChangedScopeLevel());
		}

		private Long getChangedScopeLevel() {
			final IScopeEnum scopeEnum = _configValuePair.getScopeEnum();
			return scopeEnum == null ? null : scopeEnum.getScopeLevel();
		}
	}
}
