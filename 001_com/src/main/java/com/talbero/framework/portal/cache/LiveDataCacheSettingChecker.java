package com.talbero.framework.portal.cache;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.configuration.ConfigSetting;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * @see com.talbero.framework.FrameworkConfig#ENABLE_LIVE_DATA_CACHING
 */
public class LiveDataCacheSettingChecker implements ILiveDataCacheSettingChecker {

    /**
     * Read on every any-yard query and never cached, so each call gets the current system context.
     */
    protected Supplier<UserContext> _systemUserContextSupplier;

    protected Predicate<UserContext> _frameworkConfigChecker;

    /**
     * Default checker using {@link com.talbero.framework.FrameworkConfig#ENABLE_LIVE_DATA_CACHING} check
     */
    public LiveDataCacheSettingChecker(Supplier<UserContext> inSystemUserContextSupplier) {
        // Defaults the predicate to the ENABLE_LIVE_DATA_CACHING setting as seen by the given user
        // context.
        this(
                inSystemUserContextSupplier,
                new Predicate<UserContext>() {
                    @Override
                    public boolean test(UserContext inUserContext) {
                        return FrameworkConfig.ENABLE_LIVE_DATA_CACHING.isOn(inUserContext);
                    }
                }
        );
    }

    /**
     * Any predicate may stand in for the config lookup, for example one with a fixed answer.
     */
    public LiveDataCacheSettingChecker(@NotNull Supplier<UserContext> inSystemUserContextSupplier, @NotNull Predicate<UserContext> inFrameworkConfigChecker) {
        this._systemUserContextSupplier = inSystemUserContextSupplier;
        this._frameworkConfigChecker = inFrameworkConfigChecker;
    }

    @Override
    public boolean isLiveDataCacheEnabledForUserScope(@NotNull UserContext inUserContext) {
        return _frameworkConfigChecker.test(inUserContext);
    }

    @Override
    public boolean isLiveDataCacheEnabledForAnyYardScope() {
        UserContext userContext = _systemUserContextSupplier.get();
        // The setting under the system user's context, or one stored for a scope below the
        // installation (a yard, or the facility or complex above it) that switches it on
        return _frameworkConfigChecker.test(userContext) || isOnBelowGlobalScope(userContext);
    }

    private static boolean isOnBelowGlobalScope(UserContext inSystemUserContext) {
        final DomainQuery dq = QueryUtils.createDomainQuery("ConfigSetting")
                .addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_ID, FrameworkConfig.ENABLE_LIVE_DATA_CACHING.getConfigId()))
                .addDqPredicate(PredicateFactory.gt(ConfigSettingField.CNFIG_SCOPE, ScopeCoordinates.GLOBAL_LEVEL));
        PersistenceTemplate<Boolean> pt = new PersistenceTemplate<>(inSystemUserContext);
        pt.invoke(new CarinaPersistenceCallback<Boolean>() {
            @Override
            protected void doInTransaction() {
                List settings = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
                boolean on = false;
                for (Object setting : settings) {
                    String value = ((ConfigSetting) setting).getConfigValue(FrameworkConfig.ENABLE_LIVE_DATA_CACHING);
                    on |= Boolean.TRUE.equals(FrameworkConfig.ENABLE_LIVE_DATA_CACHING.str2Value(value));
                }
                setResult(on);
            }
        });
        return Boolean.TRUE.equals(pt.getResult());
    }

    @Override
    public boolean isLiveDataCacheEnabledForYardScope(@NotNull Long inYardGKey) {
        // Yard-scoped setting is not checked; always reported as disabled
        return false;
    }
}
