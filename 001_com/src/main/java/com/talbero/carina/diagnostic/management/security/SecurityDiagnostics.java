/*
 * Exposes string dumps of security components for a management bean. The privilege manager is
 * fetched from Roastery by bean name and rendered through its toString. The secured object, custom
 * secured object and license managers come from SecurityBeanUtils and are rendered by
 * DiagnosticUtils.getDiagnosticDetails. Every getter looks up its component again on each call.
 */
package com.talbero.carina.diagnostic.management.security;

import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.business.privilege.PrivilegeManager;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import org.apache.log4j.Logger;

public class SecurityDiagnostics extends AbstractCarinaMbean implements SecurityDiagnosticsMBean {

  private static final Logger LOGGER = Logger.getLogger(SecurityDiagnostics.class);

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDescription() {
    return "Security component internals.";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getPrivilegeManagerContents() {
    StringBuilder buf = new StringBuilder();
    // A failure in the bean lookup or the cast is caught, logged and returned as the exception's
    // text. Reading the attribute then shows the error instead of throwing it.
    try {
      PrivilegeManager manager = (PrivilegeManager) Roastery.getBean("privilegeManager");
      // Appending the object uses String.valueOf, so a null bean shows as "null".
      buf.append(manager);
    } catch (Exception e) {
      LOGGER.error(e);
      buf.append(e);
    }
    return buf.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getSecuredObjectManagerContents() {
    ISecuredObjectManager securedObjectManager = SecurityBeanUtils.getSecuredObjectManager();
    // All three DiagnosticUtils calls pass the same false flag.
    return DiagnosticUtils.getDiagnosticDetails(securedObjectManager, false);
  }

  @Override
  public String getLicenseManagerContents() {
    ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
    return DiagnosticUtils.getDiagnosticDetails(licenseManager, false);
  }

  @Override
  public String getCustomSecuredObjectManager() {
    ISecuredObjectManager customSecuredObjectManager = SecurityBeanUtils.getCustomSecuredObjectManager();
    return DiagnosticUtils.getDiagnosticDetails(customSecuredObjectManager, false);
  }
}
