/*
 * Holds the default user ids and organization code used by the seeders. It also provides helpers
 * to find the default organization and to set a user's password directly. The organization key is
 * cached in a static field after the first successful lookup. updatePasswordWithoutValidation
 * writes an encrypted password inside a persistence transaction under the system user context.
 */
package com.talbero.security.seeddata;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.presentation.OrganizationDelegate;
import com.talbero.security.util.SecurityUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class SecurityDefaultDataUtils {
  private static Long                _navisOrgGkey;
  
  public static final String ORG_CODE_NAVIS = "NAVIS";
  
	public static final String USER_NAVIS 			    = "navis";
	public static final String USER_WEBSERVICES 	  = "webservice";
	public static final String USER_N4API 	        = "n4api";
  public static final String USER_VARIFORM        = "variformUser";
  public static final String PASSWORD_N4API	      = "<placeholder-password>";
	
  public static final String PASSWORD_NAVIS	          = "<placeholder-password>";
  public static final String PASSWORD_WEBSERVICES     = "<placeholder-password>";
  public static final String PASSWORD_USER_VARIFORM  = "<placeholder-password>";
  public static final String USER_ADMIN	              = "admin";
  public static final String ROLE_SECURITY_ADMIN      = "Security Admin";
  
	
	@Nullable
	public static Long getNavisOrgGkey() {
	  // Only a non-null key stays cached; while the organization is missing, every call repeats
	  // the lookup.
	  if (_navisOrgGkey == null) {
		_navisOrgGkey = getOrgByName(ORG_CODE_NAVIS, "SUPER");
	    
	  }
	  
	  return _navisOrgGkey;
	}
	@Nullable
	private static Long getOrgByName(String inName, String inOrgType) {
		 Long gkey = null;
		   List orgs = OrganizationDelegate.findOrganizationsByTypeAndName(UserContextUtils.getSystemUserContext(), inOrgType, inName, new String[0]);
	    
	    // A key is returned only when exactly one organization matches; zero matches and several
	    // matches both log and return null.
	    if (orgs.size() != 1) {
	      LOGGER.info(inName + " organization does not exist.");
	    } else {
	      final ValueHolder org1 = (ValueHolder) orgs.get(0);
	      gkey = (Long) org1.getEntityPrimaryKey();
	    }
		return gkey;
	}
	
	@Nullable
	public static MessageCollector updatePasswordWithoutValidation (final String inUserId, final String inPassword) {
	  // Encryption happens before the transaction, and the stored value replaces the user's
	  // password with no policy checks.
	  String encryptedPass = SecurityUtils.encryptPassword(inPassword);
	  UserContext systemUserContext = UserContextUtils.getSystemUserContext();
	  PersistenceTemplate<?> template = new PersistenceTemplate(systemUserContext);
	  MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {
	    @Override
	    protected void doInTransaction() {
	      SecurityDAO   dao       = (SecurityDAO) Roastery.getBean("securityDAO");
        BaseUser      user      = dao.findUserByUid(inUserId);
        user.setBuserPassword(encryptedPass);
	    }
	  });
	  // Callers such as the seeder check this collector for SEVERE messages to detect a failed
	  // update.
	  return messageCollector;
	}

  private static final Logger LOGGER = Logger.getLogger(SecurityDefaultDataUtils.class);
}
