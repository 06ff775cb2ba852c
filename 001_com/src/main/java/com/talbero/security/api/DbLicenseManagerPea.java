/*
 * Stores, lists and exports license XML kept as DbLicense rows. createDbLicense parses and
 * activates the XML through preWriteLicense, which resolves the license scope and rejects global
 * or all-feature licenses unless they are allowed. It then finds the row at that scope's max level
 * and either reports the clash, creates a row, or overwrites the XML and flushes. Listing builds a
 * DbLicense query limited to the broadest scope the user may see, and export refuses developer
 * licenses and disallowed global ones. Problems reach callers both as MessageCollector messages
 * and as thrown BizFailure.
 */
package com.talbero.security.api;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.license.DbLicense;
import com.talbero.security.license.DefaultActivatedLicense;
import com.talbero.security.license.IActivatedLicense;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.license.License;
import com.talbero.security.license.LicenseUtil;
import com.talbero.security.license.feature.Feature;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DbLicenseManagerPea extends BaseSessionPea implements IDbLicenseManager {

    @Nullable
    public DbLicense createDbLicense(UserContext inUserContext, MessageCollector inMessageCollector, String inXml, boolean inOverwriteExisting) {

        // preWriteLicense returns null only after a digest error has been recorded, so both
        // branches hand the caller null with the reason left in the collector.
        IActivatedLicense activatedLicense = preWriteLicense(inMessageCollector, inXml, inOverwriteExisting);
        if (inMessageCollector.hasError()) {
            return null;
        } else if (activatedLicense == null) {
            return null;
        }

        ScopeCoordinates licScope = activatedLicense.getScopeCoordinates();
        // The row is keyed by the max scope level and that level's coordinate. The null check
        // below shows the coordinate may be absent, in which case a new row gets no scope gkey.
        Long newLicScopeLevel = Long.valueOf(licScope.getMaxScopeLevel());
        Serializable newLicScopeGkey = licScope.getScopeLevelCoord(licScope.getMaxScopeLevel());
        DbLicense dbLicense = DbLicense.findDbLicense(newLicScopeLevel, newLicScopeGkey);

        // The readable scope names are wrapped as a one-element parameter array, used by both the
        // overwrite prompt and the success message.
        String[] scopeNames = new String[1];
        scopeNames[0] = activatedLicense.getLicense().getReadableScopeNames();

        // Without overwrite permission, an existing row for this scope stops the upload with a
        // SEVERE prompt and nothing is written. With permission, the found row is reused and only
        // its XML is replaced.
        if (!inOverwriteExisting && dbLicense != null) {
            inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.PROMPT__OVERWRITE_EXISTING_LICENSE,
                    null,
                    scopeNames);
            return null;
        }

        if (dbLicense == null) {
            dbLicense = new DbLicense();
            dbLicense.setLicScope(newLicScopeLevel);
            if (newLicScopeGkey != null) {
                dbLicense.setLicScopeGkey(newLicScopeGkey.toString());
            }
        }
        dbLicense.setLicXml(inXml);
        // Flushing right after the save sends the write to the database within this call, so
        // database errors surface here instead of at commit.
        _persister.saveOrUpdateEntity(dbLicense);
        _hibernateApi.flush();
        inMessageCollector.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.INFO__LICENSE_FILE_SUCCESSFULLY_UPLOADED,
                null,
                scopeNames);
        return dbLicense;
    }

    private IActivatedLicense preWriteLicense(MessageCollector inMessageCollector, String inXml, boolean inOverwriteExisting) {
        // Parse problems are detected through the collector. On error, no scope is resolved and
        // the caller gets null.
        License licenseBean = LicenseUtil.digestLicenseXml(inMessageCollector, inXml);
        if (inMessageCollector.hasError()) {
            return null;
        }

        ScopeCoordinates licScope = null;
        try {
            EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
            // Scope names are resolved only when an entityScoper bean exists and the license names
            // a first scope. Otherwise, or when resolution returns null, the license falls back to
            // GLOBAL_SCOPE.
            if (scoper != null && licenseBean.getScopeName1() != null) {
                licScope = scoper.getScopeCoordinates(licenseBean.getScopeNames());
            }

            if (licScope == null || licenseBean.getScopeName1() == null) { // fallback to a global level of scope
                licScope = ScopeCoordinates.GLOBAL_SCOPE;
            }
        } catch (Throwable ex) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__INVALID_LICENSE_SCOPE, ex, licenseBean.getReadableScopeNames());
        }

        // A disallowed global scope both records a SEVERE message and throws, so a caller that
        // catches the failure still finds the reason in the collector.
        if (licScope.isScopeGlobal() && !allowGlobalScope()) {
            inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILURE__INVALID_LICENSE_SCOPE,
                    null, new String[]{licenseBean.getReadableScopeNames()});
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__GLOBAL_LICENSE_NOT_ALLOWED, null, null);
        }
        IActivatedLicense activatedLicense = DefaultActivatedLicense.createActivatedLicense(licenseBean, licScope);
        // A license that has all features is treated as a developer license. It is rejected unless
        // a subclass overrides allowDevLicenses, which returns false here.
        if (activatedLicense.hasAllFeatures() && !allowDevLicenses()) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__DEV_LICENSE_NOT_ALLOWED, null, null);
        }

        return activatedLicense;
    }

    protected boolean allowDevLicenses() {
        return false;
    }

    /**
     * The same module setting decides whether global licenses may be uploaded here and exported in
     * geExportableLicenseXml.
     */
    protected boolean allowGlobalScope() {
        return SecurityBeanUtils.getSecurityModuleSettings().shouldAllowGlobalLicenses();
    }

    /**
     * Return a domain query configured to find all licenses with a scope for
     * which this user is allowed access. Called by findAllDbLicenses to get the query.
     */
    @Nullable
    public DomainQuery getLicenseQueryForBroadestAllowedScope(UserContext inUserContext,
                                                              MessageCollector inMessageCollector) {
        final DomainQuery dq = QueryUtils.createDomainQuery("DbLicense");
        // Built-in scoping is switched off because the predicate below filters on the license's
        // own scope level and gkey fields. When the scoper returns no predicate, the query stays
        // unfiltered and matches every license.
        dq.setScopingEnabled(false);
        SecurityDAO dao = (SecurityDAO)Roastery.getBean("securityDAO");
        final ScopeCoordinates broadestAllowedScope = dao.findBroadestAllowedScope(inUserContext);
        final EntityScoper entityScoper = (EntityScoper) Roastery.getBean("entityScoper");
        final PredicateIntf predicate = entityScoper.getPredicateForBroadestAllowedScope(broadestAllowedScope,
                                                                                              SecurityField.LIC_SCOPE,
                                                                                              SecurityField.LIC_SCOPE_GKEY);

        if (predicate != null) {
            dq.addDqPredicate(predicate);
        }
        return dq;
    }

    /**
     * Delegates unchanged to getLicenseQueryForBroadestAllowedScope.
     */
    @Deprecated
    @Nullable
    public DomainQuery findAllDbLicensesDomainQuery(UserContext inUserContext, MessageCollector inMessageCollector) {
        return getLicenseQueryForBroadestAllowedScope(inUserContext, inMessageCollector);
    }

    public List<DbLicense> findAllDbLicenses(UserContext inUserContext, MessageCollector inMessageCollector) {
        // The raw query result is cast to List<DbLicense>, since the query targets the DbLicense
        // entity.
        return (List<DbLicense>) _hibernateApi.findEntitiesByDomainQuery(getLicenseQueryForBroadestAllowedScope(inUserContext, inMessageCollector));
    }

    public String geExportableLicenseXml(UserContext inUserContext, MessageCollector inMessageCollector,
                                         final Serializable inLicGkey) {
        // Any feature whose name equals the all-features id marks a developer license, and the
        // export is refused on the first such feature.
        DbLicense dbLicense = _hibernateApi.load(DbLicense.class, inLicGkey);
        Collection<Feature> features = dbLicense.getLicFeatures();
        for (Feature feature : features) {
            if (StringUtils.equals(ILicenseManager.ALL_FEATURES_ID.getFeatureId(), feature.getName())) {
                throw BizFailure.create(AllOtherFrameworkPropertyKeys.FAILURE__CANNOT_EXPORT_DEVELOPER_LICENSE, null);
            }
        }
        // A global license is exported only when the module setting allows global licenses.
        if (dbLicense.isGlobal() && ! SecurityBeanUtils.getSecurityModuleSettings().shouldAllowGlobalLicenses()) {
            throw BizFailure.create(AllOtherFrameworkPropertyKeys.FAILURE__CANNOT_EXPORT_GLOBAL_LICENSE, null);
        }

        return dbLicense.getLicXml();
    }

    private static final Logger LOGGER = Logger.getLogger(DbLicenseManagerPea.class);
}
