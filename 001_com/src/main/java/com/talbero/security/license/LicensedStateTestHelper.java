package com.talbero.security.license;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.business.privilege.PrivilegeManager;
import com.talbero.security.license.feature.Feature;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.DefaultSingletonBeanRegistry;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Test side only: puts a test behind the licence check. Its setup registers, as the licenseManager
 * bean of the bean factory the test runs on, a licence manager holding a licence that is parsed from
 * a licence text of the program's own (e.g. {@link DevLicenseUtil#UNSIGNED_DEVELOPER_LICENSE_XML})
 * with the program's licence rules (security/license-rules.xml), without the signature check. No
 * start, setting or context of the program reaches this class; the program's own LicenseManager and
 * LicenseUtil stay in force.
 */
public final class LicensedStateTestHelper {

  private static final String LICENSE_RULES_XML = "security/license-rules.xml";

  private LicensedStateTestHelper() {
  }

  /**
   * Registers the developer licence in the portal bean factory.
   */
  public static ILicenseManager registerDeveloperLicense() {
    return registerLicense((ConfigurableListableBeanFactory) PortalApplicationContext.getBeanFactory(),
                           DevLicenseUtil.UNSIGNED_DEVELOPER_LICENSE_XML);
  }

  /**
   * Registers in the bean factory a licence manager that holds the licence of the given text; a licence
   * manager registered before is replaced.
   */
  public static ILicenseManager registerLicense(ConfigurableListableBeanFactory inBeanFactory, String inLicenseXml) {
    ILicenseManager manager = new HeldLicenseManager(parseUnsigned(inLicenseXml), inBeanFactory);
    if (inBeanFactory.containsSingleton(LICENSE_MANAGER)) {
      ((DefaultSingletonBeanRegistry) inBeanFactory).destroySingleton(LICENSE_MANAGER);
    }
    inBeanFactory.registerSingleton(LICENSE_MANAGER, manager);
    return manager;
  }

  /**
   * The licence of the text, read with the program's licence rules; the signature is not checked.
   */
  public static License parseUnsigned(String inLicenseXml) {
    try {
      Digester digester = DigesterLoader.createDigester(
              new DefaultResourceLoader().getResource(BeanFactoryUtil.getClassPathFileName(LICENSE_RULES_XML)).getURL());
      return (License) digester.parse(new ByteArrayInputStream(inLicenseXml.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw BizFailure.create("could not parse the licence: " + e);
    }
  }

  /**
   * Holds one licence, in force at every scope, and answers as the program's licence manager does. The
   * privilege manager is taken from the bean factory when first needed, so that registering the licence
   * starts none of the persistence beans before the server's own start does.
   */
  private static class HeldLicenseManager implements ILicenseManager {

    HeldLicenseManager(License inLicense, ConfigurableListableBeanFactory inBeanFactory) {
      _license = DefaultActivatedLicense.createActivatedLicense(inLicense, ScopeCoordinates.GLOBAL_SCOPE);
      _beanFactory = inBeanFactory;
      for (Feature feature : inLicense.getFeatures()) {
        _features.add(FeatureIdFactory.valueOf(feature.getName()));
      }
    }

    public boolean hasFeature(UserContext inContext, IFeatureId inFeature) {
      return _features.contains(inFeature);
    }

    public IActivatedLicense getEffectiveLicense(ScopeCoordinates inCoordinates) {
      return _license;
    }

    public boolean isFeatureAvailableAtAnyScope(IFeatureId inFeatureId) {
      return _license.hasFeature(inFeatureId);
    }

    public boolean isPrivilegeLicensed(ScopeCoordinates inCoordinates, IPrivilegeId inPrivilege, boolean inDefaultAllow) {
      IPrivilege privilege = getPrivilegeManager().findPrivilege(inPrivilege);
      return privilege == null ? inDefaultAllow : _license.allowsPrivilege(privilege);
    }

    public ConfigAttributeDefinition filterByFeature(Authentication inAuthentication, ConfigAttributeDefinition inConfig) {
      if (inConfig == null) {
        return ConfigAttributeDefinition.NO_ATTRIBUTES;
      }
      List<ConfigAttribute> allowed = new ArrayList<ConfigAttribute>();
      for (Object config : inConfig.getConfigAttributes()) {
        if (!(config instanceof IPrivilege) || _license.allowsPrivilege((IPrivilege) config)) {
          allowed.add((ConfigAttribute) config);
        }
      }
      return new ConfigAttributeDefinition(allowed);
    }

    public void filterLicensedPrivileges(UserContext inAuthenticatedContext) {
      // the held licence is the one the user's privileges were granted under
    }

    public void refresh() {
    }

    public Collection<IPrivilege> getLicensedPrivileges(ScopeCoordinates inScopeCoords) {
      Collection<IPrivilege> licensed = new ArrayList<IPrivilege>();
      for (IPrivilege privilege : getPrivilegeManager().getAllPrivileges()) {
        if (_license.allowsPrivilege(privilege)) {
          licensed.add(privilege);
        }
      }
      return licensed;
    }

    public boolean isAnyFeatureLicensedForFacility(Serializable inFacilityGkey, String... inLicenseFeatures) {
      for (String feature : inLicenseFeatures) {
        if (_features.contains(FeatureIdFactory.valueOf(feature))) {
          return true;
        }
      }
      return false;
    }

    private PrivilegeManager getPrivilegeManager() {
      return (PrivilegeManager) _beanFactory.getBean("privilegeManager");
    }

    private final IActivatedLicense _license;
    private final ConfigurableListableBeanFactory _beanFactory;
    private final Collection<IFeatureId> _features = new ArrayList<IFeatureId>();
  }

  private static final String LICENSE_MANAGER = "licenseManager";
}
