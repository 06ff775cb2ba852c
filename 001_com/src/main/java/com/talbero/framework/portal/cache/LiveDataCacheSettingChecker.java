/*
 * Answers whether live data caching is on by running one predicate against a user context. For
 * user scope it uses the caller's context; for any-yard scope it fetches a context from the system
 * supplier on every call. The yard-scope query returns false for any key. The one-argument
 * constructor supplies a predicate that reads the ENABLE_LIVE_DATA_CACHING setting, while the
 * two-argument constructor accepts any predicate.
 */
package com.talbero.framework.portal.cache;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.UserContext;

import java.util.function.Predicate;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * @see com.talbero.framework.FrameworkConfig#ENABLE_LIVE_DATA_CACHING
 */
public class LiveDataCacheSettingChecker implements ILiveDataCacheSettingChecker {

    /**
     * Called again on each any-yard check, so the system context is never held here.
     */
    protected Supplier<UserContext> _systemUserContextSupplier;

    protected Predicate<UserContext> _frameworkConfigChecker;

    /**
     * Default checker using {@link com.talbero.framework.FrameworkConfig#ENABLE_LIVE_DATA_CACHING} check
     */
    public LiveDataCacheSettingChecker(Supplier<UserContext> inSystemUserContextSupplier) {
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
     * Both arguments are stored as given, and the check methods dereference them.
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
        return _frameworkConfigChecker.test(userContext);
    }

    @Override
    public boolean isLiveDataCacheEnabledForYardScope(@NotNull Long inYardGKey) {
        // Yard-scoped setting is not checked; always reported as disabled
        return false;
    }
}
