/*
 * Loads one license when constructed and answers feature and privilege questions from it. The
 * constructor tries the license file through LicenseUtil and otherwise falls back to a license
 * embedded as XML. It records the feature ids of whichever license loaded and wraps it as an
 * activated license at global scope, whose privilege list comes from the privilege manager
 * filtered by that license. Later calls read that single activated license and the feature list;
 * the coordinates passed to getEffectiveLicense do not change which license is returned.
 * filterByFeature and filterLicensedPrivileges apply the license to Spring Security attribute
 * definitions and to a session's granted authorities, while isAnyFeatureLicensedForFacility
 * queries database licenses per facility instead.
 */
package com.talbero.security.license;

import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authentication.ICarinaGrantedAuthority;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextAware;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.business.license.DbLicense;
import com.talbero.security.business.privilege.PrivilegeManager;
import com.talbero.security.license.feature.Feature;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.util.SecurityUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;

/**
 * A LicenseManager loads the application License from the license XML, falling back to a built-in CORE license
 * when no valid license file can be read.
 */
public class LicenseManager implements ILicenseManager {


  /**
   * Construct a new LicenseManager, loading the default license and activating it at global scope.
   */
  public LicenseManager(PrivilegeManager inPrivilegeManager) {
    // Stays null if parsing throws, which is what routes control to the embedded fallback below.
    License license = null;
    // Assigned before any license work because createActivatedLicense, reached at the end of this
    // constructor, looks up privileges through this manager.
    _privilegeManager = inPrivilegeManager;


    String filename = DEFAULT_LICENSE;

    try {
      // Parse failures are logged and swallowed: an invalid license and an unreadable file both
      // leave license null rather than aborting construction.
      license = _lu.parseLicense(DEFAULT_LICENSE);
    } catch (InvalidLicenseException e) {
      LOGGER.warn("LicenseManager: Found Invalid license for <" + filename + ">");
    } catch (IOException e) {
      LOGGER.info("LicenseManager: Unable to read license file <" + filename + ">");
    }

    if (license == null) {
      LOGGER.info("navis-license.xml not found in the classpath or file system.  attempt fallback license...");
      MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
      // The messages collected while digesting the fallback XML are not examined here; only a null
      // result is treated as failure.
      license = LicenseUtil.digestLicenseXml(msgCollector, FINAL_FALLBACK_LICENSE);
      if (license != null) {
        LOGGER.info("Using programmatic fallback license with CORE features only");
      }
    }

    // If both sources fail, _activatedLicense stays null and _features stays empty.
    if (license == null) {
      LOGGER.fatal("LicenseManager was unable to find any valid default licenses.");
    } else {
      LOGGER.info("LicenseManager: _license = " + license);
      // Every feature name in the license is recorded, including expired ones, because getFeatures
      // is used rather than getActiveFeatures; hasFeature therefore ignores expiry.
      for (Feature feature : license.getFeatures()) {
        _features.add(FeatureIdFactory.valueOf(feature.getName()));
      }
      // This is the one activated license, at global scope and flagged as system default, that
      // every later query reads.
      _activatedLicense = createActivatedLicense(license, ScopeCoordinates.GLOBAL_SCOPE, true);
    }
  }

  @SuppressWarnings({"SameParameterValue"})
  protected IActivatedLicense createActivatedLicense(@NotNull License inLicense, @NotNull ScopeCoordinates inCoordinates, boolean inSystemDefault) {
    DefaultActivatedLicense license = new DefaultActivatedLicense(inLicense, inCoordinates);
    // Resolves the privileges this license grants at its own scope coordinates, as filtered by
    // getLicensePrivileges.
    Collection<IPrivilege> licensedPrivs = getLicensePrivileges(license);
    license.setPrivileges(licensedPrivs);
    license.setSystemDefault(inSystemDefault);
    return license;
  }

  protected Collection<IPrivilege> getLicensePrivileges(IActivatedLicense inActivatedLicense) {
    Collection<IPrivilege> scopedPrivs = getScopedPrivileges(inActivatedLicense.getScopeCoordinates());
    final Collection<IPrivilege> licensedPrivs;
    // A license holding all features skips the per-privilege checks and returns the scoped
    // collection itself, not a copy. Otherwise each privilege is kept only if allowsPrivilege
    // accepts it; for example, scoped A, B and C with only B disallowed give A and C.
    if (inActivatedLicense.hasAllFeatures()) {
      licensedPrivs = scopedPrivs;
    } else {
      licensedPrivs = new ArrayList<IPrivilege>(scopedPrivs.size());
      for (IPrivilege privilege : scopedPrivs) {
        if (inActivatedLicense.allowsPrivilege(privilege)) {
          licensedPrivs.add(privilege);
        }
      }
    }
    return licensedPrivs;
  }

  /**
   * Appends the key of each id to the caller's collection in iteration order, without filtering
   * out duplicates.
   */
  protected void addToPrivilegesToStringList(final Collection<String> inStringPrivs, Collection<IPrivilegeId> inPrivs) {
    for (IPrivilegeId priv : inPrivs) {
      inStringPrivs.add(priv.getKey());
    }
  }


  protected final Collection<IPrivilege> getScopedPrivileges(final ScopeCoordinates inScopeCoordinates) {
    final Collection<IPrivilege> allPrivs = new ArrayList<IPrivilege>();
    // Runs the lookup through a persistence template bound to the system user context; the
    // callback fills allPrivs, a final local that the anonymous class can capture.
    PersistenceTemplatePropagationRequired pt = new PersistenceTemplatePropagationRequired<IPrivilegeId>(UserContextUtils.getSystemUserContext());
    MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // The privilege manager is queried with a system context positioned at the requested scope
        // coordinates.
        allPrivs.addAll(_privilegeManager.getScopedPrivileges(UserContextUtils.getSystemUserContext(inScopeCoordinates)));
      }
    });
    // Any error collected during the transaction becomes a programming failure instead of a
    // partial list being returned.
    if (collector.hasError()) {
      throw BizFailure.createProgrammingFailure("Loading privileges for license manager failed with  " + collector);
    }

    return allPrivs;
  }

  /**
   * Tests whether the specified feature is in the loaded license.
   *
   * @param inContext the user context
   * @param inFeature the feature to check
   * @return true if the feature is in the license; false otherwise.
   */
  @Override
  public boolean hasFeature(@NotNull UserContext inContext, @NotNull IFeatureId inFeature) {
    // Checks only the feature ids recorded at construction; the user context is not consulted.
    return _features.contains(inFeature);
  }


  @Override
  @NotNull
  public IActivatedLicense getEffectiveLicense(@NotNull ScopeCoordinates inCoordinates) {
    // Returns the single license built at construction, whatever coordinates are passed.
    return _activatedLicense;
  }

  @Override
  public boolean isFeatureAvailableAtAnyScope(@NotNull IFeatureId inFeatureId) {
    // Delegates to the activated license; unlike hasFeature, the answer comes from that object
    // rather than from _features.
    return _activatedLicense.hasFeature(inFeatureId);
  }

  @Override
  public boolean isPrivilegeLicensed(@NotNull final ScopeCoordinates inCoordinates, @NotNull final IPrivilegeId inPrivilege, boolean inDefaultAllow) {
    IPrivilege priv = getPrivilegeManager().findPrivilege(inPrivilege);
    // A privilege the manager does not know cannot be judged against the license, so the caller's
    // default decides.
    if (priv == null) {
      return inDefaultAllow;
    }
    IActivatedLicense license = getEffectiveLicense(inCoordinates);
    boolean licensed = license.allowsPrivilege(priv);

    return licensed;
  }

  protected PrivilegeManager getPrivilegeManager() {
    return _privilegeManager;
  }


  @Override
  public ConfigAttributeDefinition filterByFeature(@NotNull Authentication inAuthentication, ConfigAttributeDefinition inConfig) {
    UserContext userContext = null;
    SecurityContext sc = SecurityContextHolder.getContext();
    // The user context can only be reached when the Spring security context implements
    // ISecurityContextAware; the instanceof test already excludes null.
    if (sc != null && sc instanceof ISecurityContextAware) {
      userContext = ((ISecurityContextAware) sc).getUserContext();
    }

    // Without a user context there is no scope to look up a license for, so the definition is
    // returned unfiltered after the stack is logged.
    if (userContext == null) {
      LOGGER.error("Programming error. Engineer invoked filterByFeature when Security Context" +
          " did NOT have an associated User Context. You CANNOT filter a license without having established scope " +
          "in the user context\n" +
          CarinaUtils.getFormattedThreadStackTrace(Thread.currentThread().getStackTrace()));
      return inConfig;
    }

    IActivatedLicense license = getEffectiveLicense(userContext.getScopeCoordinate());
    ConfigAttributeDefinition filteredDef = ConfigAttributeDefinition.NO_ATTRIBUTES;
    List<ConfigAttribute> privs = new ArrayList<ConfigAttribute>();
    // A null definition yields NO_ATTRIBUTES. Privilege attributes are kept only if the license
    // allows them, and any other attribute passes through with a warning; for example, licensed
    // P1, unlicensed P2 and a plain role attribute R give P1 and R.
    if (inConfig != null) {
      for (ConfigAttribute config : (Collection<ConfigAttribute>) inConfig.getConfigAttributes()) {
        if (config instanceof IPrivilege) {
          if (license.allowsPrivilege((IPrivilege)config)) {
            LOGGER.debug("filterByFeature: adding config.getAttribute() = " + config.getAttribute());
            privs.add(config);
          } else {
            LOGGER.debug("filterByFeature: skipping config.getAttribute() = " + config.getAttribute());
          }
        } else {
          LOGGER.warn("Config was not of IPrivilege -" + config);
          privs.add(config);
        }
      }
      filteredDef = new ConfigAttributeDefinition(privs);
    }
    // Guarded so that the attribute loop runs only when debug logging is on.
    if(LOGGER.isDebugEnabled()){
      for (ConfigAttribute attribute : (Collection<ConfigAttribute>) filteredDef.getConfigAttributes()) {
        LOGGER.debug("filterByFeature: attribute = " + attribute);
      }
    }
    return filteredDef;
  }

  @Override
  public void filterLicensedPrivileges(@NotNull UserContext inAuthenticatedContext) {
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Filtering licenses for: " + inAuthenticatedContext);
    }

    ISecurityContextManager securityContextManager = SecurityBeanUtils.getSecurityContextManager();
    // The secure context is looked up by the user's security session id; if none is found, the
    // else branch throws rather than silently skipping.
    ISecurityContext sc = securityContextManager.getSecureContext(inAuthenticatedContext.getSecuritySessionId());
    PrivilegeManager privilegeManager = getPrivilegeManager();
    if (sc != null) {
      GrantedAuthority[] grantedAuthorities = sc.getAuthentication().getAuthorities();
      IActivatedLicense license = getEffectiveLicense(inAuthenticatedContext.getScopeCoordinate());
      SecurityUtils.logAuthorities(LOGGER, "Roles before filter: ", grantedAuthorities);
      // Only ICarinaGrantedAuthority entries carry privilege ids; other authorities are left
      // untouched.
      for (GrantedAuthority authority : grantedAuthorities) {
        if (authority instanceof ICarinaGrantedAuthority) {
          ICarinaGrantedAuthority icga = (ICarinaGrantedAuthority)authority;
          Collection<IPrivilegeId> privilegeIds = icga.getPrivilegeIds();
          Collection<IPrivilegeId> revokedIds = new ArrayList<IPrivilegeId>();
          for (IPrivilegeId privId : privilegeIds) {
            IPrivilege privilege = privilegeManager.findPrivilege(privId);
            // Privileges the manager cannot find are kept; only known privileges that the license
            // disallows are collected for revocation.
            if (privilege != null && !license.allowsPrivilege(privilege)) {
              revokedIds.add(privId);
            }
          }
          // Revoking in a separate pass keeps the first loop from changing the authority while its
          // privilege ids are being read.
          for (IPrivilegeId privId : revokedIds) {
            icga.revokePrivilege(privId);
            if (LOGGER.isInfoEnabled()) {
              LOGGER.info("Privilege removed: " + privId);
            }
          }
        }
      }
      SecurityUtils.logAuthorities(LOGGER, "Roles after filter: ", grantedAuthorities);
    } else {
      throw BizFailure.create("SecurityContext is null when trying to obtain it in filterLicensedPrivileges()");
    }
  }

  /**
   * @inheritDoc
   */
  @Override
  public void refresh() {
    // no-op
  }


  @Override
  public Collection<IPrivilege> getLicensedPrivileges(ScopeCoordinates inScopeCoords) {
    // Resolved afresh on each call through getLicensePrivileges, using the effective license's own
    // scope coordinates.
    IActivatedLicense license = getEffectiveLicense(inScopeCoords);
    Collection<IPrivilege> privilegeIds = getLicensePrivileges(license);
    return privilegeIds;
  }


  /**
   * @see com.talbero.security.license.ILicenseManager#isAnyFeatureLicensedForFacility(java.io.Serializable, java.lang.String...)
   */
  @Override
  public boolean isAnyFeatureLicensedForFacility(@NotNull Serializable inFacilityGkey, @NotNull String... inLicenseFeatures) {
    // Get the DB Licenses for this facility and extract the features...
    List<DbLicense> dbLicenses = DbLicense.findDbLicenseForFacility(inFacilityGkey);
    // Features match by exact, case-sensitive name with no expiry check. The first match in any of
    // the facility's licenses returns true; no licenses or no requested names give false.
    for (DbLicense dbLicense : dbLicenses) {
      Collection<Feature> features = dbLicense.getLicFeatures();
      for (Feature feature : features) {
        for (String licenseFeature : inLicenseFeatures) {
          if (StringUtils.equals(licenseFeature, feature.getName())) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return "LicenseManager{" + _activatedLicense + ", _privilegeManager=" + _privilegeManager + '}';
  }

  /////////////////////////////////////////////////////////////////////////////////////////
  //  Constants
  /////////////////////////////////////////////////////////////////////////////////////////

  private static final Logger LOGGER = Logger.getLogger(LicenseManager.class);
  /**
   * Passed to LicenseUtil when _lu is created.
   */
  public final static String KEYFILE_PREFIX = "security/navis";
  /**
   * Resource name that the constructor hands to parseLicense before trying the fallback.
   */
  private final static String DEFAULT_LICENSE = "security/navis-license.xml";

  /**
   * Embedded license used when the default file cannot be loaded; it lists two features with
   * expiry NEVER, carries its own key element and is parsed through LicenseUtil.digestLicenseXml.
   */
  private static final String FINAL_FALLBACK_LICENSE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
      "<license>" +
      "  <licensee>All</licensee>" +
      "  <email>na</email>" +
      "  <phone>na</phone>" +
      "  <product>All</product>" +
      "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
      "  <feature name=\"SYSTEM_FOUNDATION\" expires=\"NEVER\" />"
      + "  <key>MC0CFCRNwGaF+6KHxSBivTE9ld6wGswzAhUArzTMod5B0dYWkDe/QmI/Mjgs2zg=" +
      "</key>" +
      "</license>";




  /**
   * Feature ids from the loaded license, filled once in the constructor and read by hasFeature.
   */
  private final Collection<IFeatureId> _features = new ArrayList<IFeatureId>();
  private final PrivilegeManager _privilegeManager;
  /**
   * Created as a field initializer, so it exists before the constructor body uses it.
   */
  private final LicenseUtil _lu = new LicenseUtil(KEYFILE_PREFIX);
  /**
   * Not final because it is set only when a license loads; it remains null otherwise.
   */
  private IActivatedLicense _activatedLicense;
}
