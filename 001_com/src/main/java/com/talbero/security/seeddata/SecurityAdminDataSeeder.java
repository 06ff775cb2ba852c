/*
 * Command-line seeder that creates the base organization, the security admin role, the admin user
 * and the default system users. run fixes the order. The organization is created first and its key
 * stored as the default. The role comes next so that createAdmin can add privileges to it and
 * assign it. The default users are then created under the default organization. Every user goes
 * through createDefaultUser, so rerunning the seeder updates existing users and resets their
 * passwords.
 */
package com.talbero.security.seeddata;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.SecurityField;
import com.talbero.security.presentation.OrganizationDelegate;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class SecurityAdminDataSeeder extends AbstractSecurityDataSeeder {
	private static final Logger	LOGGER = Logger.getLogger(SecurityAdminDataSeeder.class);
	@Deprecated
	protected static final String ADMIN_USERID	     	= "admin";
	
	/**
	 * Exits with 0 after a complete run and with 1, after logging it, when any throwable escapes.
	 */
	public static void main(String[] inArgs) {
		try {
			SecurityAdminDataSeeder initializer = new SecurityAdminDataSeeder();
	
			// set logging level
			LogUtils.setLogLevel(SecurityAdminDataSeeder.class, Level.INFO);
			
			LOGGER.error("SecurityAdminDataSeeder started");
			initializer.run();	
			System.exit(0);
		} catch (Throwable thrw) {
			LOGGER.error("SecurityAdminDataSeeder failed. Exception: " + thrw);
			System.exit(1);
		}
	}
	
	public void run() {
		
		
		createNavisOrg(); 

		createSecurityAdminRoles();
		createAdmin();
		
		// then create default users
		Serializable defaultOrgGkey = getDefaultOrgGkey();
		createDefaultUser(SecurityDefaultDataUtils.USER_NAVIS, 		defaultOrgGkey);
		createDefaultUser("guest", defaultOrgGkey);
		createDefaultUser(SecurityDefaultDataUtils.USER_WEBSERVICES,defaultOrgGkey);
		createDefaultUser(SecurityDefaultDataUtils.USER_N4API, defaultOrgGkey);	
		createDefaultUser(SecurityDefaultDataUtils.USER_VARIFORM, defaultOrgGkey);	
	}
		
	
  private void createNavisOrg() {
    // create default organization
    FieldChanges fieldChanges = new FieldChanges();

    fieldChanges.setFieldChange(SecurityField.ORG_TIME_ZONE, "PST8PDT");

    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // The organization is created or updated with the SUPER type and a fixed time zone. The
    // returned key becomes the shared default organization key.
    Serializable orgGkey = _adminManager.addOrUpdateOrganization(_systemUserContext, messageCollector,
        SecurityDefaultDataUtils.ORG_CODE_NAVIS, "Sample Org Inc", "SUPER", fieldChanges);
    setDefaultOrgGkey(orgGkey);
  }
	

	
	private void createAdmin() {
	  final MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
	  Long adminOrgGkey;
	  // The admin user belongs to the first TENANT organization this name lookup returns; when
	  // none is found, it falls back to the default organization.
	  List orgs = OrganizationDelegate.findOrganizationsByTypeAndName(_systemUserContext, "TENANT", "WMTHQ", new String[0]);
	  
	  if (orgs != null && orgs.size() > 0) {
  	  final ValueObject vh = (ValueObject) orgs.get(0);
  	  adminOrgGkey = (Long)vh.getEntityPrimaryKey();
	  } else {
	    adminOrgGkey = (Long) getDefaultOrgGkey();
	  }

	  createDefaultUser(ADMIN_USERID, adminOrgGkey);
		
	  // add the site map privileges to the security admin role and the role to the admin user
	  _adminManager.addPrivilegeToRole(_systemUserContext, msgCollector, SECURITY_ADMIN_ROLE_NAME, SecurityPrivs.SecuritySiteMap);
	  // One collector is shared by the three steps, so each check fails on any SEVERE message
	  // collected so far, and the first failure stops the steps after it.
	  if (msgCollector.containsMessageLevel(MessageLevel.SEVERE)) {
	    throw new RuntimeException("Could not add " + SecurityPrivs.SecuritySiteMap + " to " + SECURITY_ADMIN_ROLE_NAME);
	  }
	  _adminManager.addPrivilegeToRole(_systemUserContext, msgCollector, SECURITY_ADMIN_ROLE_NAME, SecurityPrivs.ReferenceSiteMap );
	  if (msgCollector.containsMessageLevel(MessageLevel.SEVERE)) {
	    throw new RuntimeException("Could not add " + SecurityPrivs.ReferenceSiteMap  + " to " + SECURITY_ADMIN_ROLE_NAME);
	  }

	  _adminManager.addRoleToUser(_systemUserContext, msgCollector, ADMIN_USERID, SECURITY_ADMIN_ROLE_NAME);
	  if (msgCollector.containsMessageLevel(MessageLevel.SEVERE)) {
	    throw new RuntimeException("Could not add " + SECURITY_ADMIN_ROLE_NAME + " to " + ADMIN_USERID);
	  }
	}

	/**
	 * Creates or updates the security admin role with the EDIT_USER and EDIT_ROLE privileges.
	 */
	private void createSecurityAdminRoles() {
		final FieldChanges fc = new FieldChanges();
    fc.setFieldChange(SecurityField.ROLE_DESCRIPTION, "Manage users, roles, privileges.");
    // The role's privileges are given as the attribute strings of EDIT_USER and EDIT_ROLE.
    fc.setFieldChange(
    		SecurityBizMetafield.ROLE_PRIVILEGES, 
    		new String[] {SecurityPrivs.EDIT_USER.getAttribute(), 
    									SecurityPrivs.EDIT_ROLE.getAttribute()});
    final MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
    _adminManager.addOrUpdateRole(_systemUserContext, msgCollector, SECURITY_ADMIN_ROLE_NAME, fc);
	}
}
