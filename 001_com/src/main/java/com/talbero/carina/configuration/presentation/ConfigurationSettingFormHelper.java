/*
 * Serves the scoped edit form for a single configuration setting. setConfig has to run first: it
 * looks up the Config by key through the configProvider bean and stores it in _config, which both
 * getScopeTreeVO and getReadonlyDisplayValues read. getScopeTreeVO runs the provideScopeTree
 * finder for the user's scope coordinate and the config id, and returns the first result row as
 * the root that the inherited tree-building code walks. getReadonlyDisplayValues turns the
 * config's module, feature, scope bounds, numeric limits and initial version into display strings.
 */
package com.talbero.carina.configuration.presentation;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ConfigurationSettingFormHelper extends AbstractScopedFormHelper {

    private static final Logger LOGGER = Logger.getLogger(ConfigurationSettingFormHelper.class);
    /**
     * Holds the configuration from the latest setConfig lookup. A null key leaves it unchanged,
     * and a lookup that finds nothing leaves it null.
     */
    private Config _config;

    /**
     * Empty implementation; always returns null.
     */
    public ValueObject fetchOverriddenValues(ValueObject inVao) {
        return null;
    }


    /**
     * Fetches the scope tree for the current configuration through the "provideScopeTree" finder.
     */
    @Override
    public ValueHolder getScopeTreeVO() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // The finder is keyed on the user's current scope coordinate. The configuration id goes in
        // as the CONFIG_KEY parameter, so _config must already be set.
        ScopeCoordinates scopeCoordinate = requestContext.getUserContext().getScopeCoordinate();
        FinderQuery query = new FinderQuery();
        query.setFinderApiName("provideScopeTree");
        query.setQueryPrimaryKey(scopeCoordinate);
        query.setQueryParameter("CONFIG_KEY", _config.getConfigId());

        CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getBean("crudBizDelegate");
        BizResponse response = crudDelegate.processQuery(requestContext, query);
        QueryResult queryResult = response.getQueryResult();
        // Only the first row of the result is used, taken as the root of the scope tree.
        ValueHolder values = queryResult.getValueHolder(0);
        return values;
    }

    @Override
    public Map<Object,String> getReadonlyDisplayValues(){
        Map<Object, String> displayMap = new HashMap<Object, String>();
        displayMap.put(FrameworkBizMetafield.CNFIG_MODULE_ID, _config.getModuleId());
        displayMap.put(FrameworkBizMetafield.CNFIG_FEATURE_ID, _config.getFeatureId());

        // A scope level is used as an index into SCOPE_KEYS to get a property key, which is then
        // translated. For example, a min scope of 1 displays the translation of SCOPE_KEYS[1].
        PropertyKey key = ScopeCoordinates.SCOPE_KEYS[_config.getMinScope()];
        String message = FrameworkPresentationUtils.getTranslation(key);
        displayMap.put(FrameworkBizMetafield.CNFIG_MIN_SCOPE_KEY, message);


        key = ScopeCoordinates.SCOPE_KEYS[_config.getMaxScope()];
        message = FrameworkPresentationUtils.getTranslation(key);
        displayMap.put(FrameworkBizMetafield.CNFIG_MAX_SCOPE_KEY, message);


        // Min and max value entries are added only for LongConfig settings. For other config types
        // those keys are absent from the map, not empty.
        if (_config instanceof LongConfig) {
            long minValue = ((LongConfig) _config).getMinValue();
            long maxValue = ((LongConfig) _config).getMaxValue();
            displayMap.put(FrameworkBizMetafield.CNFIG_MIN_VALUE, Long.toString(minValue));
            displayMap.put(FrameworkBizMetafield.CNFIG_MAX_VALUE, Long.toString(maxValue));
        }
        displayMap.put(FrameworkBizMetafield.CNFIG_INITIAL_VERSION, _config.getInitialVersion());
        return displayMap;
    }

    /**
     * A null key is logged and ignored. Otherwise the key's string form is used as the config id.
     */
    public void setConfig(Serializable inConfigKey) {
        if (inConfigKey == null) {
            LOGGER.error("Configuration key is null ");
            return;
        }
        PresentationContextUtils.getRequestContext();
        ConfigProvider provider = (ConfigProvider) Roastery.getBean("configProvider");
        _config = provider.findConfigById(inConfigKey.toString());

        // A configuration that is not found is only logged; no exception is thrown, and _config is
        // left null.
        if (_config == null) {
            LOGGER.error("Could not find configuration for " + inConfigKey);
        }
    }

    public Config getConfig() {
        return _config;
    }
}
