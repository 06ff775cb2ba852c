/*
 * Base class for seeders that create security data under the system user context. The constructor
 * resolves the context, the Hibernate access object and the security admin facade bean once.
 * Subclasses call createDefaultUser to create or refresh users through that facade. All subclasses
 * share a static default organization key, which is either looked up lazily on first use or set
 * directly by a seeder that has just created the organization.
 */
package com.talbero.security.seeddata;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.SecurityField;
import com.talbero.security.api.ISecurityAdminBizFacade;
import com.talbero.security.authentication.IUserAuthenticationProfileBizFacade;
import com.talbero.security.presentation.SecurityAdministratorDelegate;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractSecurityDataSeeder {
	
	
	protected final ISecurityAdminBizFacade _adminManager;
	protected final HibernateApi 	_hibernateApi;
	protected final UserContext 	_systemUserContext;
	
  protected static final String	SECURITY_ADMIN_ROLE_NAME = "Security Admin"; 
  /**
   * This static cache is shared across instances. A null lookup result leaves it null, so the
   * lookup is retried on the next call.
   */
  private 	static Serializable _defaultOrgGkey;
  
  private static final Logger	LOGGER 		= Logger.getLogger(AbstractSecurityDataSeeder.class);
  
  private static final Logger PASS_LOGGER		= Logger.getLogger("pass." + AbstractSecurityDataSeeder.class.getName());
	
	public AbstractSecurityDataSeeder() {
		_systemUserContext = UserContextUtils.getSystemUserContext();
		_hibernateApi		= HibernateApi.getInstance();
		_adminManager = (ISecurityAdminBizFacade)PortalApplicationContext.getBean("securityAdminBizFacade");
		
	}
	
	@Nullable
	protected static Serializable getDefaultOrgGkey() {
		if (_defaultOrgGkey == null) {
			_defaultOrgGkey = SecurityDefaultDataUtils.getNavisOrgGkey();
		}
		
		return _defaultOrgGkey;
	}
	

  /**
   * Package-private so that a seeder in this package that creates the organization can store its
   * key and skip the name lookup. It does not update the separate cache in
   * SecurityDefaultDataUtils.
   */
  static void setDefaultOrgGkey(Serializable inDefaultOrgGkey) {
    _defaultOrgGkey = inDefaultOrgGkey;
  }


  protected static void initCache() {
	  FrameworkTestUtils.initCacheIfNeeded();
	}

	protected void createDefaultUser(String inUserId, Serializable inOrgGkey) {
		createDefaultUser(inUserId, inOrgGkey, false);
	}
	
	/**
	 * A new user gets a generated password through the field changes. An existing user has a
	 * freshly generated password written directly, bypassing validation, so every run resets the
	 * password either way. For example, on the first run for guest no key is found. The user is
	 * then created with first name guest, last name User, and the given organization as both
	 * employer and primary organization.
	 */
	protected void createDefaultUser(String inUserId, Serializable inOrgGkey, boolean inUseMD5) {
		
    final String because = " because ";
    FieldChanges fieldChanges = new FieldChanges();
    
    Serializable userGkey = SecurityAdministratorDelegate.getUserGkey(_systemUserContext, inUserId);
    
    // reset passwords regardless of first run.
    if (userGkey == null) {
	    String aPassword = SecurityUtils.generateUnencryptedPassword(_systemUserContext);
	    fieldChanges.setFieldChange(SecurityField.BUSER_PASSWORD, aPassword);
	    LogUtils.forceLogAtInfo(PASS_LOGGER,"password for user " +inUserId+ " was generated");
    } else {
    	String aPassword = SecurityUtils.generateUnencryptedPassword(_systemUserContext);
    	MessageCollector messageCollector = SecurityDefaultDataUtils.updatePasswordWithoutValidation(inUserId,aPassword);
    	assert(messageCollector!=null);
    	if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
    		// Any SEVERE message stops seeding before addOrUpdateUser is called.
    		throw new SecurityException("Password could not be updated " + inUserId + because + messageCollector);
    	}
    	LogUtils.forceLogAtInfo(PASS_LOGGER,"password for user " +inUserId+ " was generated");
    }
    fieldChanges.setFieldChange(SecurityField.BUSER_FIRST_NAME, inUserId);
    fieldChanges.setFieldChange(SecurityField.BUSER_LAST_NAME, "User");
    fieldChanges.setFieldChange(SecurityField.BUSER_EMPLOYER_ORG, inOrgGkey);
    fieldChanges.setFieldChange(SecurityField.BUSER_PRIMARY_ORG, inOrgGkey);

    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    userGkey = _adminManager.addOrUpdateUser(_systemUserContext, messageCollector, inUserId, fieldChanges, inUseMD5);
    if (userGkey == null || messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
    	throw new SecurityException("Could not create/update user" + inUserId + because + messageCollector);
    }
    //reset
    IUserAuthenticationProfileBizFacade userAuthProfileManager
    	= (IUserAuthenticationProfileBizFacade) PortalApplicationContext.getBean("userAuthenticationProfileManager");
    // The same collector is reused here, so the check below also sees messages from
    // addOrUpdateUser; a SEVERE message there would already have thrown.
    userAuthProfileManager.releasePasswordLock(_systemUserContext, messageCollector, userGkey);
    
    if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
    	throw new SecurityException("Could not reset user profile" + inUserId + because + messageCollector);
    }
    LOGGER.info("User " + inUserId + " successfully created.");
	}

}
