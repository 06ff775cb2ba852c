/*
 * Persistent license record that adds scope handling and parsed license contents on top of the
 * mapped columns. Storing XML through setLicXml parses it once and caches the result. The build
 * number and feature getters read that cache back, and they return empty values when parsing
 * failed. The entityScoper bean turns the scope level and key columns into ScopeCoordinates.
 * getLicInUse compares those coordinates with the license manager's effective license for the
 * current user's scope, and static finders query licenses by scope with query scoping turned off.
 */
package com.talbero.security.business.license;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.license.IActivatedLicense;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.license.License;
import com.talbero.security.license.LicenseUtil;
import com.talbero.security.license.feature.Feature;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbLicense extends DbLicenseHbr implements IFlexibleScope, IDataModelNotExtensible {

    /**
     * Set to true by setLicXml only when digesting reports no error; while it is false, _license
     * is null and the content getters return empty results. It starts false, so the getters also
     * return empty values before any setLicXml call.
     */
    private boolean _isValidXml;
    private License _license;

    // **********************************************************************************
    // Public Methods
    //
    public boolean getLicInUse() {
        // Without a bound transaction or user context there is no scope to compare against, so the
        // license is reported as not in use.
        TransactionParms parms = TransactionParms.getBoundParms();
        UserContext uc = (parms == null) ? null : parms.getUserContext();

        if (uc == null) {
            return false;
        }
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        ScopeCoordinates scopeCoordinates = uc.getScopeCoordinate();
        IActivatedLicense activatedLicense = licenseManager.getEffectiveLicense(scopeCoordinates);
        activatedLicense.getLicense();
        // ObjectUtils.equals treats two nulls as equal. Otherwise the result is true only when
        // this record's coordinates equal those of the effective license for the user's scope.
        boolean inUse = ObjectUtils.equals(this.getScopeCoordinates(), activatedLicense.getScopeCoordinates());
        return inUse;
    }

    public
    @Nullable
    static DbLicense findDbLicense(Long inScopeLevel, Serializable inScopeGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("DbLicense")
                                   .addDqPredicate(PredicateFactory.eq(SecurityField.LIC_SCOPE, inScopeLevel))
                                   .addDqPredicate(PredicateFactory.eq(SecurityField.LIC_SCOPE_GKEY, inScopeGkey));
        // Scoping is disabled on the query, so the explicit level and key predicates alone select
        // the rows.
        dq.setScopingEnabled(false);

        List<DbLicense> matchingLicenses = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        // When several licenses share the same scope, only the first returned row is used; no
        // match gives null.
        return !matchingLicenses.isEmpty() ? matchingLicenses.get(0) : null;
    }

    public
    @Nullable
    static List<DbLicense> findDbLicenses(Long inScopeLevel, Serializable inScopeGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("DbLicense")
                                   .addDqPredicate(PredicateFactory.eq(SecurityField.LIC_SCOPE, inScopeLevel))
                                   .addDqPredicate(PredicateFactory.eq(SecurityField.LIC_SCOPE_GKEY, inScopeGkey));
        dq.setScopingEnabled(false);

        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    public static List<DbLicense> findDbLicenseForFacility(@NotNull Serializable inFacilityGkey) {
        // Matches licenses whose scope key equals the facility key or is null, so unscoped
        // licenses come back alongside the facility's own.
        DomainQuery dq = QueryUtils.createDomainQuery("DbLicense")
                                   .addDqPredicate(PredicateFactoryBase.disjunction()
                                                                       .add(PredicateFactory.eq(SecurityField.LIC_SCOPE_GKEY,
                                                                                                inFacilityGkey))
                                                                       .add(PredicateFactory.isNull(SecurityField.LIC_SCOPE_GKEY)));
        dq.setScopingEnabled(false);
        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    public String getLicScopeLevel() {
        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        // The numeric level is narrowed to int and turned into a display name by the entity
        // scoper.
        return scoper.getScopeLevelName(getLicScope().intValue());
    }

    @Nullable
    public String getLicBuildNumber() {
        // An empty string, not null, is returned when the stored XML could not be digested.
        if (!_isValidXml) {
            return "";
        }
        return _license.getBuildNumber();
    }

    @NotNull
    public Collection<Feature> getLicFeatures() {
        if (!_isValidXml) {
            // A new empty list is returned for invalid XML, so callers can iterate without a null
            // check.
            return new ArrayList<>();
        }
        return _license.getFeatures();
    }


    // **********************************************************************************
    // Public Setters
    @Override
    public void setLicXml(String inLicXml) {
        // The raw XML is stored first, so it is kept even when digesting fails.
        super.setLicXml(inLicXml);

        MessageCollector response = MessageCollectorFactory.createMessageCollector();
        _license = LicenseUtil.digestLicenseXml(response, inLicXml);
        // Validity is assumed here and withdrawn only if the message collector recorded an error;
        // in that case the digested license is dropped as well.
        _isValidXml = true;

        if (response.hasError()) {
            LOGGER.error("failed to digest license");
            _isValidXml = false;
            _license = null;
        }
    }

    /**
     * Returns the id of the scope node entity identified by LIC_SCOPE and LIC_SCOPE_GKEY.
     *
     * @return the scope node id, or null if no scope gkey is set
     */
    @Nullable
    public String getLicScopeName() {
        // An unset scope key gives null before the scoper is consulted.
        if (getLicScopeGkey() == null) return null;
        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        IScopeEnum scopeEnum = scoper.getScopeEnum(getLicScope().intValue());
        ScopeCoordinates sc = scoper.getScopeCoordinates(scopeEnum, getLicScopeGkey());
        return scoper.getScopeNodeEntity(sc).getId();
    }

    // **********************************************************************************
    // IFlexibleScope implementation
    public boolean isGlobal() {
        // A license counts as global when its level equals the maximum scope level of
        // GLOBAL_SCOPE.
        return getLicScope().longValue() == ScopeCoordinates.GLOBAL_SCOPE.getMaxScopeLevel();
    }

    /**
     * Returns the ScopeCoordinates for this node
     *
     * @return ScopeCoordinates representing this location
     */
    @NotNull
    public ScopeCoordinates getScopeCoordinates() {
        // The global case returns the shared constant without consulting the entity scoper, so no
        // scope key is needed for it.
        if (isGlobal()) {
            return ScopeCoordinates.GLOBAL_SCOPE;
        }
        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        IScopeEnum scopeEnum = scoper.getScopeEnum(getLicScope().intValue());
        ScopeCoordinates sc = scoper.getScopeCoordinates(scopeEnum, getLicScopeGkey());
        return sc;
    }

    @Override
    public int getScopeLevel() {
        return getLicScope().intValue();
    }

    @Override
    public Serializable getScopeKey() {
        return getLicScopeGkey();
    }

    @Override
    @NotNull
    public MetafieldId getScopeKeyFieldId() {
        // These field ids name the columns that hold the scope key and level, pairing with
        // getScopeKey and getScopeLevel.
        return SecurityField.LIC_SCOPE_GKEY;
    }

    @Override
    @NotNull
    public MetafieldId getScopeLevelFieldId() {
        return SecurityField.LIC_SCOPE;
    }

    // **********************************************************************************
    // private members
    //

    private static final Logger LOGGER = Logger.getLogger(DbLicense.class);
}
