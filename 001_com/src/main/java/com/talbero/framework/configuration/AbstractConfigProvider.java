/*
 * Stores, resolves and reports configuration settings kept as ConfigSetting rows keyed by config
 * id, scope level and scope gkey. Writes go through persistConfigSetting, which runs in a
 * persistence callback, consults the config's lifecycle hooks, then deletes, updates or inserts
 * the matching row. Reads go through getEffectiveConfigSetting, which fetches the global row plus
 * one candidate row per scope level of the user's coordinate, sorted by ascending scope, and takes
 * the last one. Request handlers turn that row, or the config's default when there is none, into
 * ValueObjects for responses. Lookups read the _hibernateApi field directly, so setHibernateApi
 * must have been called first.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.provider.ScopeNodeValueHolder;
import com.talbero.framework.configuration.setting.IConfigSettingLifecycle;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.license.IActivatedLicense;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.classic.Session;
import org.jetbrains.annotations.Nullable;

/**
 * Base provider that holds the config read, write and reporting logic; concrete subclasses inherit
 * it together with the protected _hibernateApi field.
 */
public abstract class AbstractConfigProvider implements ConfigProvider {

    /**
     * Persist configuration setting using the bound user context, or the system user context if none is bound.
     *
     * @param inConfig      The config definition
     * @param inValue       the configuration value; null removes the setting
     * @param inScope       scope id
     * @param inScopeGkey   scope gkey
     */
    @Override
    public void persistConfigSetting(final Config inConfig, final Object inValue, final Long inScope, final Serializable inScopeGkey) {
        // The system user context is used when no transaction parms are bound, and also when bound
        // parms carry no user context.
        UserContext userContext = null;
        if (TransactionParms.isBound()) {
            userContext = TransactionParms.getBoundParms().getUserContext();
        }
        if (userContext == null) {
            userContext = UserContextUtils.getSystemUserContext();
        }

        // The MessageCollector returned by the context-taking overload is dropped here.
        persistConfigSetting(userContext, inConfig, inValue, inScope, inScopeGkey);
    }

    @Nullable
    @Override
    public MessageCollector persistConfigSetting(UserContext inContext, final Config inConfig, final Object inValue, final Long inScope, final Serializable inScopeGkey) {

        final IConfigSettingLifecycle configLifecycle = inConfig.getConfigLifecycle();
        // The callback's work runs through this template, whose invoke result is returned as this
        // method's MessageCollector.
        PersistenceTemplatePropagationRequired template = new PersistenceTemplatePropagationRequired(inContext);
        MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Object newConfigValue = inValue;
                // Gkeys are stored and matched in string form, so a Long gkey of 42 is queried as
                // "42".
                final String gKeyAsString = (inScopeGkey == null) ? null : inScopeGkey.toString();
                DomainQuery dq = QueryUtils.createDomainQuery("ConfigSetting")
                        .addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_ID, inConfig.getConfigId()))
                        .addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_SCOPE, inScope));
                // inScope is unboxed here, so it must be non-null. Only levels above global are
                // narrowed by gkey; at the global level, rows match on config id and scope alone.
                if (inScope > ScopeCoordinates.GLOBAL_LEVEL) {
                    dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_SCOPE_GKEY, gKeyAsString));
                }

                HibernateApi hibernateApi = getHibernateApi();
                // The query is expected to match at most one row for this id, scope and gkey.
                ConfigSetting setting = (ConfigSetting) hibernateApi.getUniqueEntityByDomainQuery(dq);
                // The delete hook fires only when an existing row is about to be removed. The
                // update hook may rewrite the value: a returned FieldChange replaces it, and a
                // null return keeps inValue.
                if (configLifecycle != null) {
                    if (newConfigValue == null) {
                        if (setting != null) {
                            configLifecycle.preprocessDelete(inConfig, inScope, inScopeGkey);
                        }
                    } else {
                        FieldChange update = configLifecycle.preprocessUpdate(inConfig, inValue, inScope, inScopeGkey);
                        if (update != null) {
                            // If the hook's FieldChange has a null new value, the branch below
                            // deletes the row instead of updating it.
                            newConfigValue = update.getNewValue();
                        }
                    }
                }
                // A null value removes the row at this exact scope and gkey; when no such row
                // exists, nothing is written.
                if (newConfigValue == null) {
                    if (setting != null) {
                        hibernateApi.delete(setting);
                    }
                } else {
                    boolean isNewSetting = false;
                    if (setting == null) {
                        isNewSetting = true;
                        setting = new ConfigSetting();
                    }
                    // Fields are set on both new and existing rows. An existing row was loaded in
                    // this transaction, so only a new row needs the explicit save below.
                    setting.setCnfigId(inConfig.getConfigId());
                    setting.setCnfigScope(inScope);
                    setting.setCnfigScopeGkey(gKeyAsString);
                    setting.setConfigValue(inConfig, newConfigValue);

                    if (configLifecycle != null) {
                        // Validation runs after the final value is set on the row and before a new
                        // row is saved, so it sees any value rewritten by preprocessUpdate.
                        configLifecycle.validateUpdate(inConfig, newConfigValue, inScope, inScopeGkey);
                    }

                    if (isNewSetting) {
                        hibernateApi.save(setting);
                    }
                }
            }
        });
        return messageCollector;
    }
    /**
     * Find the config in the registry. Returns null if the configId does not exist.
     */
    @Override
    public Config findConfigById(String inConfigId) {
        // Returns null for an id that is not in the registry.
        return AbstractConfig.getConfigRegistry().get(inConfigId);
    }

    /**
     * Builds the value object describing a config and its setting.
     */
    protected ValueObject getConfigSettingVao(Config inConfig, ConfigSetting inSetting) {

        // A stored row supplies its own value and scope; with no row, the config default is
        // reported at the global level.
        Object value;
        Long scope;
        if (inSetting != null) {
            value = inSetting.getCnfigValue();
            scope = inSetting.getCnfigScope();
        } else {
            // no setting: fall back to the default value
            value = inConfig.getConfigDefaultValue();
            scope = ScopeCoordinates.GLOBAL_LEVEL; // set to global scope (default)
        }
        // encode the value as a string
        String valueAsStr = inConfig.value2Str(value);

        ValueObject vao = new ValueObject("ConfigSetting");
        // The primary key is the config id rather than a row key, so each config yields exactly
        // one value object.
        vao.setEntityPrimaryKey(inConfig.getConfigId());
        vao.setFieldValue(ConfigSettingField.CNFIG_ID, inConfig.getConfigId());
        vao.setFieldValue(ConfigSettingField.CNFIG_VALUE, valueAsStr);
        // The Long scope is narrowed to an int to index SCOPE_KEYS; an out-of-range scope leaves
        // this field null after logging an error.
        vao.setFieldValue(ConfigSettingField.CNFIG_SCOPE, int2ScopeId((int) scope.longValue()));
        vao.setFieldValue(FrameworkBizMetafield.CNFIG_RAW_ID, inConfig.getConfigRawId());
        vao.setFieldValue(FrameworkBizMetafield.CNFIG_DESCRIPTION, inConfig.getDescriptionKey());
        vao.setFieldValue(FrameworkBizMetafield.CNFIG_INITIAL_VERSION, inConfig.getInitialVersion());
        vao.setFieldValue(FrameworkBizMetafield.CNFIG_DEPRECATED_VERSION, inConfig.getDeprecatedVersion());
        return vao;
    }

    @Nullable
    private PropertyKey int2ScopeId(int inScope) {
        // The scope number is used directly as an array index, so scope 2 maps to SCOPE_KEYS[2];
        // negative or too-large values fall through.
        if (inScope >= 0 && inScope < ScopeCoordinates.SCOPE_KEYS.length) {
            return ScopeCoordinates.SCOPE_KEYS[inScope];
        }
        LOGGER.error("int2ScopeId: invalid value for inScope: " + inScope);
        return null;
    }

    /**
     * find config from dataQuery
     */
    @Override
    public void findConfigById(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // Assumes the request carries a FinderQuery whose primary key is a String config id. No
        // attribute is set when the key is null, and CONFIG is set to null for an unknown id.
        FinderQuery query = (FinderQuery) inRequest.getDataQuery();
        if (query.getQueryPrimaryKey() != null) {
            Config config = findConfigById((String) query.getQueryPrimaryKey());
            inOutResponse.setAttribute("CONFIG", config);
        }
    }

    // Update single Config given crud operation
    public void updateOneConfigSetting(BizRequest inRequest, BizResponse inOutResponse)
            throws BizViolation {

        String configId;
        String valueString;
        Long scope;
        Serializable scopeKey;

        // Only the first crud operation is read. A request with no operations, a missing field
        // change or a value of the wrong type fails inside this block and is rethrown as a
        // BizFailure.
        try {

            @SuppressWarnings("unchecked")
            Iterator<CrudOperation> iter = inRequest.getCrudOperationIterator();
            CrudOperation co = iter.next();
            configId = (String) co.getPrimaryKeys()[0];
            FieldChanges fcs = co.getFieldChanges();

            valueString = (String) (fcs.getFieldChange(ConfigSettingField.CNFIG_VALUE).getNewValue());
            scope = (Long) (fcs.getFieldChange(ConfigSettingField.CNFIG_SCOPE).getNewValue());
            scopeKey = (Serializable) (fcs.getFieldChange(ConfigSettingField.CNFIG_SCOPE_GKEY).getNewValue());
        } catch (Exception e) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__BIZREQUEST, e, inRequest);
        }

        Config config = findConfigById(configId);
        // An unknown id raises IllegalArgumentException instead of a BizFailure.
        if (config == null) {
            throw new IllegalArgumentException("unknown config ID: " + configId);
        }

        Object newValue = null;
        // A null value string leaves newValue null, so persistConfigSetting deletes the setting at
        // the given scope.
        if (valueString != null) {
            try {
                newValue = config.str2Value(valueString);
            } catch (RuntimeException e) {
                // value does not resolve: the request is rejected
                throw BizFailure.create(FrameworkPropertyKeys.FAILURE__BIZREQUEST, e, inRequest);
            }
        }

        // This may store a null value, which deletes the setting at that scope. That happens when
        // no value was sent.
        persistConfigSetting(inRequest.getUserContext(), config, newValue, scope, scopeKey);
        // respond with latest config setting value
        TransactionParms tp = TransactionParms.getBoundParms();
        // The response is resolved for the bound transaction's user context, not the written
        // scope. For example, writing a global value while that user also has a narrower-scope row
        // returns the narrower row's value.
        UserContext userContext = tp.getUserContext();

        ConfigSetting setting = getEffectiveConfigSetting(userContext, config);
        ValueObject configVao = getConfigSettingVao(config, setting);
        inOutResponse.setResult(configVao);
    }


    @Nullable
    protected ConfigSetting getEffectiveConfigSetting(UserContext inUserContext, Config inConfig) {
        // Without Hibernate there are no stored rows, and returning null makes every caller fall
        // back to the config default.
        if (!Roastery.usesHibernate()) {
            return null;
        }

        // Rows arrive sorted by ascending scope, so the last row has the greatest precedence. With
        // rows at scope 1 and scope 3, the scope 3 row is returned.
        List settings = lookupConfigSettings(inConfig, inUserContext);
        if (!settings.isEmpty()) {
            return (ConfigSetting) settings.get(settings.size() - 1);
        }
        return null;
    }

    private List lookupConfigSettings(Config inConfig, UserContext inUserContext) {
        //get coordinate
        ScopeCoordinates inScopeCoordinate = inUserContext.getScopeCoordinate();

        // select all configs set to the entire installation, plus any qualified by the given coordinate
        Junction scopePredicate = PredicateFactory.disjunction()
                .add(PredicateFactory.eq(ConfigSettingField.CNFIG_SCOPE, AbstractConfigProvider.GLOBAL_SCOPE_ID));

        // Each level from min to max adds an OR branch matching that level's scope id and the
        // coordinate's gkey in string form. A null gkey is compared against null.
        for (int i = inScopeCoordinate.getMinScopeLevel(); i <= inScopeCoordinate.getMaxScopeLevel(); i++) {
            Serializable gKey = inScopeCoordinate.getScopeLevelCoord(i);
            final String gKeyAsString = (gKey == null) ? null : gKey.toString();
            scopePredicate.add(
                    PredicateFactory.conjunction()
                            .add(PredicateFactory.eq(ConfigSettingField.CNFIG_SCOPE, ScopeCoordinates.getScopeId(i)))
                            .add(PredicateFactory.eq(ConfigSettingField.CNFIG_SCOPE_GKEY, gKeyAsString))
            );
        }

        // db order is least scope precedence to greatest scope precedence
        final DomainQuery dq = QueryUtils.createDomainQuery("ConfigSetting")
                .addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_ID, inConfig.getConfigId()))
                .addDqOrdering(Ordering.asc(ConfigSettingField.CNFIG_SCOPE))
                .addDqPredicate(scopePredicate);
        // The guard avoids building the query string when debug logging is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("lookupConfigSettings: Query: " + dq.toString());
        }
        // With no current session, the query runs in a new PersistenceTemplate transaction.
        // Results are copied into a list created outside the callback, because the callback
        // returns nothing. Otherwise the open session is queried directly.
        Session currentSession = _hibernateApi.getCurrentSession();
        if (currentSession == null) {
            final List configs = new ArrayList();
            PersistenceTemplate cb = new PersistenceTemplate(inUserContext);
            cb.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    List innerConfigs = _hibernateApi.findEntitiesByDomainQuery(dq);
                    configs.addAll(innerConfigs);
                }
            });
            return configs;

        } else {
            return _hibernateApi.findEntitiesByDomainQuery(dq);
        }
    }

    @Nullable
    protected IDiagnosticEvent recordDiagnostic() {
        // Returns null when hierarchical diagnostics are disabled; callers test for null before
        // describing or closing the event.
        return DiagnosticUtils.recordHiearchicalDiagnosticIfEnabled(FrameworkDiagnosticEventTypes.SETTING.name());
    }

    /**
     * Resolves a config to its typed value: the default when no row applies, otherwise the row's
     * string parsed by str2Value. A parse failure is logged and also yields the default.
     */
    protected Object lookupConfigSetting(Config inConfig, UserContext inUserContext) {
        IDiagnosticEvent event = recordDiagnostic();
        ConfigSetting setting = getEffectiveConfigSetting(inUserContext, inConfig);
        Object settingValue;
        if (setting == null) {
            settingValue = inConfig.getConfigDefaultValue();
            if (event != null) {
                event.setDescription(inConfig.getConfigRawId() + " use default=" + DiagnosticUtils.convertToDebugFormat(settingValue));
            }
        } else {
            try {
                String cnfigValue = setting.getConfigValue(inConfig);
                settingValue = inConfig.str2Value(cnfigValue);
                if (event != null) {
                    event.setDescription(inConfig.getConfigRawId() + " use override=" + DiagnosticUtils.convertToDebugFormat(settingValue));
                    // Scope detail is appended only for rows that carry a gkey.
                    if (setting.getCnfigScopeGkey() != null) {
                        event.appendMessage("Level=" + setting.getCnfigScope() + ", scope gkey=" + setting.getCnfigScopeGkey());
                    }
                }
            } catch (RuntimeException e) {
                LOGGER.error("getEffectiveSetting: could not translate setting string to value: " + setting);
                settingValue = inConfig.getConfigDefaultValue();
            }
        }
        // The diagnostic event is closed only when recordDiagnostic actually opened one.
        if (event != null) {
            DiagnosticUtils.closeLastEventIfNeeded();
        }
        return settingValue;
    }

    @Override
    public ScopeAwareConfig getEffectiveSettingWithScope(UserContext inUserContext, Config inConfig) {
        // Uses the same resolution as lookupConfigSetting but also reports where the value came
        // from. The default case uses the constructor without scope. A row that fails to parse
        // still reports its own scope and gkey, paired with the default value.
        ConfigSetting setting = getEffectiveConfigSetting(inUserContext, inConfig);
        ScopeAwareConfig effectiveValueObj;
        if (setting == null) {
            effectiveValueObj = new ScopeAwareConfig(inConfig.getConfigClass(), inConfig.getConfigDefaultValue());
        } else {
            Object settingValue;
            try {
                String cnfigValue = setting.getConfigValue(inConfig);
                settingValue = inConfig.str2Value(cnfigValue);
            } catch (RuntimeException e) {
                LOGGER.error("getEffectiveSettingWithScope: could not translate setting string to value: " + setting);
                settingValue = inConfig.getConfigDefaultValue();
            }
            effectiveValueObj = new ScopeAwareConfig(inConfig.getConfigClass(), setting.getCnfigScope(),
                    setting.getCnfigScopeGkey(), settingValue);
        }
        return effectiveValueObj;
    }

    @Override
    public void provideConfigSettings(BizRequest inRequest, BizResponse inOutResponse) {
        //get the uc from the bound transaction parms
        TransactionParms tp = TransactionParms.getBoundParms();
        UserContext userContext = tp.getUserContext();

        Collection<Config> configs = getAllConfigs();
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        // The license is resolved for the user's scope coordinate. A config is listed when it
        // needs no features or the license allows it, and only when it is not deprecated.
        IActivatedLicense license = licenseManager.getEffectiveLicense(userContext.getScopeCoordinate());
        List<ValueObject> vaoList = new ArrayList<ValueObject>(configs.size());
        for (Config config : configs) {
            // is the config intended to be visible to the user?
            if (config.hasNoFeatures() || license.allows(config)) {
                // yes. Is it deprecated?
                if (!config.isDeprecated()) {
                    // no. Add its current settings to the vao
                    ConfigSetting setting = getEffectiveConfigSetting(userContext, config);
                    // Each listed config is resolved with its own settings query.
                    ValueObject vao = getConfigSettingVao(config, setting);
                    vaoList.add(vao);
                }
            }
        }
        inOutResponse.setQueryResult(new QueryResultImpl(vaoList));
    }

    @Override
    public Collection<Config> getAllConfigs() {
        // Returns a new list, so callers can change it without altering the registry's values.
        return new ArrayList<Config>(AbstractConfig.getConfigRegistry().values());
    }

    /**
     * Must be set before any lookup; lookupConfigSettings reads _hibernateApi directly.
     */
    public void setHibernateApi(HibernateApi inHibernateApi) {
        _hibernateApi = inHibernateApi;
    }

    @Override
    public void provideScopeTreeValueObject(BizRequest inRequest, BizResponse inOutResponse) {
        // The finder query's primary key holds the ScopeCoordinates and its CONFIG_KEY parameter
        // names the config. The coordinates are turned into a scope node through the entityScoper
        // bean.
        FinderQuery fq = (FinderQuery) inRequest.getDataQuery();
        ScopeCoordinates coords = (ScopeCoordinates) fq.getQueryPrimaryKey();
        String configKey = (String) fq.getQueryParameter("CONFIG_KEY");
        // Look up the EntityScoper bean
        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        IScopeNodeEntity viewpoint = scoper.getScopeNodeEntity(coords);

        // This provider is passed in so the holder can resolve settings through it for the given
        // node and config key.
        ScopeNodeValueHolder nodeValueHolder = new ScopeNodeValueHolder(this, viewpoint, configKey);
        inOutResponse.setResult(nodeValueHolder.getValueHolder());
    }

    /**
     * Remove all settings for a given property
     *
     * @param inContext - user context
     * @param inConfig  - the config whose settings are removed
     */
    @Nullable
    @Override
    public MessageCollector clearConfigSetting(UserContext inContext, final Config inConfig) {
        // Matches every row of this config across all scopes and gkeys. Rows are deleted one by
        // one without calling the lifecycle hooks that persistConfigSetting uses.
        final DomainQuery dq = QueryUtils.createDomainQuery("ConfigSetting")
                .addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_ID, inConfig.getConfigId()));
        PersistenceTemplate cb = new PersistenceTemplate(inContext);
        MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                List innerConfigs = getHibernateApi().findEntitiesByDomainQuery(dq);
                for (Object innerConfig : innerConfigs) {
                    getHibernateApi().delete(innerConfig);
                }
            }
        });
        return messageCollector;
    }

    /**
     * Scope value that lookupConfigSettings always includes in its disjunction, so global rows are
     * candidates for every user.
     */
    private static final Long GLOBAL_SCOPE_ID = 1L;
    private static final Logger LOGGER = Logger.getLogger(AbstractConfigProvider.class);

    /**
     * Hibernate access shared with subclasses; set through setHibernateApi.
     */
    protected HibernateApi _hibernateApi;
}
