package com.talbero.security.license;

import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityModuleSettings;
import com.talbero.security.api.IDbLicenseManager;
import com.talbero.security.business.license.DbLicense;
import com.talbero.security.business.privilege.PrivilegeManager;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Reads the licenses from the db and activates them. Licenses that have a scope below the global level will be used for setting the feature
 * access based on the scope of individual users.
 */
public class ScopedLicenseManager extends LicenseManager {


    public ScopedLicenseManager(PrivilegeManager inPrivilegeManager) {
        super(inPrivilegeManager);
    }


    /**
     * Licenses are loaded first, then application settings may turn on global license upload.
     */
    public void initialize() {
        reloadLicenses();
        initializeAppSettings();
    }


    private static void initializeAppSettings() {
        // In an application where scoping is not possible (i.e. no entity scoper),
        // allow global licenses to be created by default.
        SecurityModuleSettings moduleSettings = SecurityBeanUtils.getSecurityModuleSettings();
        ApplicationModuleSettings appSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
        // Only FuzzyBoolean.TRUE changes the setting. Any other value leaves whatever was
        // configured.
        if (appSettings.isGloballyScoped() == FuzzyBoolean.TRUE) {
            moduleSettings.setAllowGlobalLicenses(true);
            LOGGER.info("Application will by default allow global license upload since there is no entity scoper.");
        }
    }


    /**
     * Returns the most specific license available according to the given user context.
     * This is because when UI menus are created, we need a license that is as specific as possible so we don't unnecessarily deny access to
     * a feature which applies to only one of the operators in the system.
     *
     * @param inCoordinates Scope coordinates of the context
     * @return Effective license that applies for the given user context.
     */
    @Override
    @NotNull
    public IActivatedLicense getEffectiveLicense(@NotNull ScopeCoordinates inCoordinates) {
        IActivatedLicense license = null;
        // Walks from the most specific level down to 1. With max 3 it tries keys "3.g3", "2.g2"
        // and "1.g1", where gN is the coordinate at that level, and returns the first hit.
        int max = inCoordinates.getMaxScopeLevel();
        for (int i = max; i >= 1; i--) {
            String key = key(i, inCoordinates.getScopeLevelCoord(i));
            license = _licensesMap.get(key);
            if (license != null) {
                return license;
            }
        }
        // return global
        license = _licensesMap.get(GLOBAL_KEY);
        if (license == null) {
            // No global row stored, so the superclass decides and supplies the non-null result.
            license = super.getEffectiveLicense(inCoordinates);
        }
        return license;
    }


    /**
     * @param inFeatureId Feature that is requested.
     * @return True if the feature exists in the licenses of any scope.
     */
    @Override
    public boolean isFeatureAvailableAtAnyScope(@NotNull IFeatureId inFeatureId) {
        // Covers every stored license, global included, but not the superclass fallback. An empty
        // map returns false.
        for (IActivatedLicense license : _licensesMap.values()) {
            if (license.hasFeature(inFeatureId)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean hasFeature(@NotNull UserContext inContext, @NotNull IFeatureId inFeature) {
        // Only the single most specific license is consulted, with no merging. A feature present
        // only in the global license is denied to users whose scope matches a narrower license
        // without it.
        IActivatedLicense license = getEffectiveLicense(inContext.getScopeCoordinate());
        return license.hasFeature(inFeature);
    }


    @Override
    public void refresh() {
        reloadLicenses();
    }


    /**
     * Re-activates all the licenses from the database layer. Happens at initialization and on refresh.
     */
    public void reloadLicenses() {
        IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");
        UserContext systemContext = UserContextUtils.getSystemUserContext();
        MessageCollector response = MessageCollectorFactory.createMessageCollector();
        final List<DbLicense> dbLics = dbLicenseMgr.findAllDbLicenses(systemContext, response);
        // A fetch error is only logged. Whatever list came back is still activated.
        if (response.hasError()) {
            LOGGER.error("Failed fetching database licenses. You will be able to access core features until you upload more licenses: " + response);
        }
        // No rows means an empty map, so every lookup falls back to the superclass.
        if (dbLics == null || dbLics.isEmpty()) {
            _licensesMap.clear();
            return;
        }
        // Built separately and assigned at the end, so lookups during a reload use the old map
        // rather than a half-filled one.
        final Map<String, IActivatedLicense> licensesMap = new HashMap<String, IActivatedLicense>();
        for (DbLicense dbLicense : dbLics) {
            MessageCollector digestResponse = MessageCollectorFactory.createMessageCollector();
            final License license = LicenseUtil.digestLicenseXml(digestResponse, dbLicense.getLicXml());
            if (digestResponse.hasError()) {
                LOGGER.error("Error digesting license. You will be able to log in and put in a new license to remedy this problem." + digestResponse);
                // A license that fails to digest gets no map entry, so its scope falls through to
                // a less specific license.
                continue; // skip this license and keep activating the others
            }
            PersistenceTemplate template = new PersistenceTemplate(systemContext);
            MessageCollector scopeResponse = template.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    ScopeCoordinates scopeCoords = dbLicense.getScopeCoordinates();
                    IActivatedLicense activatedLicense = createActivatedLicense(license, scopeCoords, false);
                    // Two rows with the same level and gkey collide. The one read later replaces
                    // the earlier one.
                    String scopeKey = key(dbLicense.getLicScope().intValue(), dbLicense.getLicScopeGkey());
                    licensesMap.put(scopeKey, activatedLicense);
                }
            });
            // An activation failure is only logged, and that scope gets no entry.
            if (scopeResponse.hasError()) {
                LOGGER.error("Error activating license for  " + license + " due to: " + scopeResponse);
            }
        }
        _licensesMap = licensesMap;
    }


    private static String key(int inScopeLevel, Serializable inScopeGkey) {
        // Level 2 with gkey 17 gives "2.17". A null gkey gives the literal text "null", as in
        // "2.null".
        return String.valueOf(inScopeLevel) + '.' + inScopeGkey;
    }


    /**
     * Global rows must have a null gkey to match this key.
     */
    private static final String GLOBAL_KEY = key(ScopeCoordinates.GLOBAL_LEVEL.intValue(), null);

    private Map<String, IActivatedLicense> _licensesMap = new HashMap<String, IActivatedLicense>(); // String = ScopeKey.

    private static final Logger LOGGER = Logger.getLogger(ScopedLicenseManager.class);

}
