/*
 * Session-level security service methods that read request parameters or a finder query and write
 * value objects or query results into the response. Role and user privileges are loaded through
 * the injected DAO. Each stored privilege id is resolved through a lazily fetched privilege
 * manager and converted into a "Privilege" value object. That object is then tagged with the role
 * name and with whether the effective license for the caller's scope allows it. Organization and
 * user-detail lookups are delegated to a "baseUserRoFacade" bean, which must be given the user
 * before each query. Another method closes login records that were left open.
 */
package com.talbero.security.business.user;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.EntityCollectionUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.SecurityField;
import com.talbero.security.api.SecurityFacade;
import com.talbero.security.api.SecurityUserROAccessApi;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.authentication.AuthenticationHistory;
import com.talbero.security.business.privilege.PrivilegeManager;
import com.talbero.security.license.IActivatedLicense;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

/**
 *  Security Facade
 *
 */

public class SecurityFacadePea extends BaseSessionPea implements SecurityFacade {


	/**
	 * For any open logins more than one day old, setting them to zero out.
	 * @param inRequest
	 * @param inOutResponse
	 * @throws BizViolation
	 */
    public void fixMissingLogoutTimes(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        HibernateApi hibernateApi = HibernateApi.getInstance();

        // 1000*60*60*24 = 86,400,000 ms, which fits in an int without overflow.
        final int ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

        // This selects histories with no logout time whose login came more than 24 hours before
        // now. A login 25 hours ago matches; one 23 hours ago does not.
        DomainQuery domainQuery = QueryUtils.createDomainQuery("AuthenticationHistory")
                .addDqPredicate(PredicateFactory.isNull(SecurityField.AUTHHIST_LOGOUT_TIME))
                .addDqPredicate(PredicateFactory.lt(SecurityField.AUTHHIST_LOGIN_TIME, new Date(TimeUtils.getCurrentTimeMillis() - ONE_DAY_MILLIS)));
        List elements = hibernateApi.findEntitiesByDomainQuery(domainQuery);
        if (elements.isEmpty()) {
            return;
        }
        FieldChanges fieldChanges = new FieldChanges(1);
        fieldChanges.setFieldChange(SecurityField.AUTHHIST_LOGOUT_TIME, new Date(0));

        for (int i = 0; i < elements.size(); i++) {
            AuthenticationHistory authHistory = (AuthenticationHistory) elements.get(i);

            // Epoch zero is written as the logout time on each loaded entity, so these rows no
            // longer match the null-logout query on a later run.
            authHistory.setAuthhistLogoutTime(new Date(0));
        }
    }

	/**
	 * Adds the organization details for a user to the response
	 * @param inRequest
	 * @param inOutResponse
	 * @throws BizViolation
	 */
	public void getOrganizationsForUser(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
		String userId = inRequest.getParameterStringValue("username");
		LOGGER.info("getOrganizationsForUser: userId = " + userId);


		try {
			// The facade is stateful, so setUser must come before the lookup; otherwise the query
			// would run for whatever user was set before.
			SecurityUserROAccessApi userFacade = (SecurityUserROAccessApi) Roastery.getBean("baseUserRoFacade");
			userFacade.setUser(userId);
			Collection orgVOs = userFacade.getOrganizationsForUser(inRequest.getQueryFields());

			EntityCollectionUtils.addVOCollectionToBizResponse(orgVOs, inOutResponse);
		} catch (Exception e) {
			// Any failure, checked or unchecked, is reported as one organization-failure violation
			// that keeps the cause.
			throw new BizViolation(SecurityPropertyKeys.SECURITY__ORG_FAILURE, e, null, MetafieldIdFactory.valueOf("Organization"), new Object[0]);
		}
	}
	
	
	/**
	 * Adds the organization details of a given type for a user to the response
	 * @param inRequest
	 * @param inOutResponse
	 * @throws BizViolation
	 */
	public void getOrganizationsForTypeForUser(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {	
		String userId = inRequest.getParameterStringValue("username");
		// The organization type comes from the request parameter named after the ORG_TYPE field
		// id, and is passed unchecked to the facade.
		String orgType = inRequest.getParameterStringValue(SecurityField.ORG_TYPE.getFieldId());	
		LOGGER.info("getOrganizationsForTypeForUser: userId = " + userId);


		try {
			SecurityUserROAccessApi userFacade = (SecurityUserROAccessApi) Roastery.getBean("baseUserRoFacade");
			userFacade.setUser(userId);	
			Collection orgVOs = userFacade.getOrganizationsForTypeForUser( orgType, inRequest.getQueryFields());

			EntityCollectionUtils.addVOCollectionToBizResponse(orgVOs, inOutResponse);

		} catch (Exception e) {
			throw new BizViolation(SecurityPropertyKeys.SECURITY__ORG_FAILURE, e, null, MetafieldIdFactory.valueOf("Organization"), new Object[0]);
		}
	}


	/**
	 * Writes the user's details straight into the response through the read-only user facade,
	 * after binding the facade to the same user id.
	 */
	private void packUserDetails(BizResponse inOutResponse, String inUserId)	throws BizViolation {
		LOGGER.info("packUserDetails: inUserId = " + inUserId);
      	SecurityUserROAccessApi userFacade = (SecurityUserROAccessApi) Roastery.getBean("baseUserRoFacade");
      	userFacade.setUser(inUserId);      	
      	userFacade.packUserDetails(inOutResponse, inUserId);		
	}

	
	/**
	 * @param inRequest
	 * @param inOutResponse
	 * @throws BizViolation
	 */
   public void testUserInfoLoad(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
      // Only delegates, so it behaves exactly like getUserDetailsVo.
      getUserDetailsVo(inRequest, inOutResponse);
   }
   
   /**
    * Get user details vo.
    * @param inRequest
    * @param inOutResponse
    * @throws BizViolation
    */
   public void getUserDetailsVo(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

	      // The user id comes from the "username" parameter, the same one the organization lookups
	      // use.
	      String userId = inRequest.getParameterStringValue("username");	    

	      packUserDetails(inOutResponse, userId);
	   }
   
   public void getLicensedPrivileges(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
	   ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
       
	   // get the licensed privileges based on the user contexts scope
	   Collection<IPrivilege> privileges = licenseManager.getLicensedPrivileges(inRequest.getUserContext().getScopeCoordinate());
       // Each privilege becomes one value object through convertPrivToValueHolder. These objects
       // do not carry the role-name or license-disable fields that getRolePrivileges adds.
       List privilegeVOs = convertPrivsToValueHolder(privileges);	   
       inOutResponse.setQueryResult(new QueryResultImpl(privilegeVOs));
   }
   
   /**
    * Generate list of priviliges belonging to a role ...
    */
   public void getPrivilegesBelongingToRole(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
	   	FinderQuery query = (FinderQuery)inRequest.getDataQuery();
	   	List<ValueHolder> privilegeVOs = new ArrayList<ValueHolder>(); 
	    // If the query has no primary key, no role is loaded and the response gets an empty result
	    // instead of an error.
	    if (query.getQueryPrimaryKey()!=null) {
	   		SecRole role = _securityDAO.loadSecRole((Long)query.getQueryPrimaryKey());
	   		privilegeVOs = getRolePrivileges(inRequest.getUserContext().getScopeCoordinate(), role);
	    }
	    inOutResponse.setQueryResult(new QueryResultImpl(privilegeVOs));
   }
   
   /**
    * Builds one value object per privilege id stored on the role. Ids the privilege manager does
    * not know are logged and skipped. A null privilege array gives an empty list.
    */
   private List<ValueHolder> getRolePrivileges(ScopeCoordinates inCoords, SecRole inRole) {
	   List<ValueHolder> privilegeVOs = new ArrayList<ValueHolder>(); 
	   ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
	   // The license is resolved once for the caller's scope and then checked for each privilege.
	   IActivatedLicense activeLicense = licenseManager.getEffectiveLicense(inCoords);
	   
	   String[] privileges = inRole.getRolePrivileges();
	   
	   if (privileges!=null) {
		   for (String privId : privileges) {
			  IPrivilege priv = getPrivilegeManager().findPrivilege(PrivilegeIdFactory.valueOf(privId)); 
			  if (priv!=null) {
					  
				  ValueObject vo = convertPrivToValueHolder(priv);  
				  vo.setFieldValue(SecurityBizMetafield.PRIV_ROLE_NAME, inRole.getRoleSecName());					  
				  boolean allows = activeLicense.allowsPrivilege(priv);
				  // The flag is the inverse of the license check. A privilege the license allows
				  // gets false, and one it does not allow gets true, meaning disabled for this
				  // login scope.
				  vo.setFieldValue(SecurityBizMetafield.PRIV_LICENSE_DISABLE_FOR_CURRENT_LOGIN_SCOPE, !allows);
				  privilegeVOs.add(vo);
			  } else {
				  LOGGER.warn(privId + " not added as it is not in the privilege manager");
			  }
		   }
	   }
	   
	   return privilegeVOs;
   }
   
   /**
    * Generate list of priviliges belonging to a user ...
    */
   public void getUserPrivileges(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
	   	FinderQuery query = (FinderQuery)inRequest.getDataQuery();
	   	List<ValueHolder> privilegeVOs = new ArrayList<ValueHolder>();
	   	
	    if (query.getQueryPrimaryKey()!=null) {
	   		BaseUser user = _securityDAO.loadBuser((Long)query.getQueryPrimaryKey());
	   		Set<SecRole> roleList = user.getBuserRoleList(); 

	   		// Results are concatenated role by role. A privilege held through two roles appears
	   		// twice, once tagged with each role's name.
	   		for (SecRole role : roleList) {
				List<ValueHolder> rolePrivVos = getRolePrivileges(inRequest.getUserContext()
						.getScopeCoordinate(), role);
				privilegeVOs.addAll(rolePrivVos);
			}	   		
	    }
	    inOutResponse.setQueryResult(new QueryResultImpl(privilegeVOs));
   }
   
   /**
    * Maps a privilege onto a "Privilege" value object whose primary key and id field are both the
    * privilege's attribute.
    */
   private ValueObject convertPrivToValueHolder(IPrivilege inPriv) {
	   		
	   		ValueObject vo = new ValueObject("Privilege");
	   		vo.setEntityPrimaryKey(inPriv.getAttribute());
	   		
	   		vo.setFieldValue(SecurityBizMetafield.PRIV_NAME, inPriv.getNameKey());
	   		vo.setFieldValue(SecurityBizMetafield.PRIV_DESC, inPriv.getDescriptionKey());
	   		vo.setFieldValue(SecurityBizMetafield.PRIV_ID, inPriv.getAttribute());

            List<IFeatureId> featureIdList = inPriv.getFeatureIds();
            // Feature ids are joined with commas using each id's string form, e.g. two ids become
            // "A,B".
            String features = StringUtils.collectionToCommaDelimitedString(featureIdList);

			vo.setFieldValue(SecurityBizMetafield.PRIV_FEATURES, features);

			// The version text joins the module id and the initial version with one space. Module
			// "M" with version "2.1" gives "M 2.1", either value alone gives just that value, and
			// neither gives "".
			StringBuffer version = new StringBuffer();
	   		if (inPriv.getModuleId() != null) {
	   			version.append(inPriv.getModuleId());
	   		}
	   		if (inPriv.getInitialVersion() != null) {
	   			if (version.length() > 0) {
	   				version.append(" ");
	   			}
	   			version.append(inPriv.getInitialVersion());
	   		}
	   		vo.setFieldValue(SecurityBizMetafield.PRIV_INITIAL_VERSION, version.toString());
	   		vo.setFieldValue(SecurityBizMetafield.PRIV_DEBUG_HISTORY, inPriv.getDebugHistory());	   		
            ScopeCoordinates coords  = inPriv.getScopeCoordinates();
            String coordname = null;
            if (coords != null) {
                coordname = coords.getBusinessCoords();
                // The scope name prefers the business coordinates and falls back to the scope
                // address when those are null or empty. With no coordinates at all the field is
                // set to null.
                if(org.apache.commons.lang.StringUtils.isEmpty(coordname)) coordname = coords.getScopeAddress();
            }
            
	   		vo.setFieldValue(SecurityBizMetafield.PRIV_SCOPE.getFieldId(), coordname);
	   		return vo;
	   
   }
   
   private List<ValueHolder> convertPrivsToValueHolder(Collection<IPrivilege> inPrivs) {
	   List<ValueHolder> privilegeVOs = new ArrayList<ValueHolder>(); 
	   for (IPrivilege priv : inPrivs) {
	   		ValueHolder vo = convertPrivToValueHolder(priv);	   		
	   		privilegeVOs.add(vo);	   	
	   }
	   return privilegeVOs;
   }
   
   /**
    * Old-style list of privileges.
    * @deprecated
    * @param inRequest
    * @param inOutResponse
    * @throws BizViolation
    */
   @Deprecated
   public void getAllPrivileges(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

      // The privileges come from the privilege manager scoped by the whole user context, not from
      // the license manager.
      Collection privileges = getPrivilegeManager().getScopedPrivileges(inRequest.getUserContext());

      List privilegeVOs = convertPrivsToValueHolder(privileges);

      inOutResponse.setQueryResult(new QueryResultImpl(privilegeVOs));
   }


   /**
    * pea method that returns a valueobj containing the privileges for a role
    */
	public void getPrivilegesForRole(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
		// The role key is parsed from a request string, so a missing or non-numeric value fails
		// with NumberFormatException before the DAO is called.
		Long roleGkey = new Long(inRequest.getParameterStringValue(SecurityField.ROLE_GKEY.getFieldId()));
		SecRole role = _securityDAO.loadSecRole(roleGkey);

		String[] privArr = role.getRolePrivileges();

		ValueObject vo = new ValueObject("SecRole");
		vo.setEntityPrimaryKey(roleGkey);
		// The raw array of privilege id strings is returned as stored on the role, without any
		// lookup in the privilege manager.
		vo.setFieldValue(SecurityBizMetafield.ROLE_PRIVILEGES.getFieldId(), privArr);
		inOutResponse.setResult(vo);
	}


	/**
	 * method to return the privileges for a role as a list of ValueHolders
	 */
	public void getPrivilegesValueObjectForRole(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
		Long roleGkey = new Long(inRequest.getParameterStringValue(SecurityField.ROLE_GKEY.getFieldId()));
		SecRole role = _securityDAO.loadSecRole(roleGkey);

		Collection privs = role.getRolePrivilegeIds();
		// The privilege manager is fetched from the bean registry on every call here rather than
		// through the cached getPrivilegeManager.
		PrivilegeManager privMgr = (PrivilegeManager) Roastery.getBean("privilegeManager");

		List privilegeVOs = new ArrayList();

		for (Iterator it = privs.iterator(); it.hasNext();) {
			// Each entry of the role's id collection is cast to String, so the collection must
			// hold only strings.
			IPrivilegeId privId = PrivilegeIdFactory.valueOf((String) it.next());

			IPrivilege privilege = privMgr.findPrivilege(privId);

			// Ids that do not resolve are dropped silently, with no warning logged.
			if (privilege == null)
				continue;

			ValueObject vo = new ValueObject("Privilege");
			vo.setEntityPrimaryKey(privilege.getAttribute());
			// Only name, description and id are filled in here; features, version and debug
			// history are not.
			vo.setFieldValue(SecurityBizMetafield.PRIV_NAME.getFieldId(), privilege.getNameKey());
			vo.setFieldValue(SecurityBizMetafield.PRIV_DESC.getFieldId(), privilege.getDescriptionKey());
			vo.setFieldValue(SecurityBizMetafield.PRIV_ID.getFieldId(), privilege.getAttribute());

			ScopeCoordinates coords  = privilege.getScopeCoordinates();

			String coordname = null;
			if (coords != null) {
				coordname = coords.getBusinessCoords();
				if(org.apache.commons.lang.StringUtils.isEmpty(coordname)) coordname = coords.getScopeAddress();
			}

			// The scope name computed above is stored under the field name "SecRole".
			vo.setFieldValue("SecRole", coordname);

			privilegeVOs.add(vo);
		}

		inOutResponse.setQueryResult(new QueryResultImpl(privilegeVOs));
	}



	public void setPrivilegesForRole(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
		Long roleGkey = new Long(inRequest.getParameterStringValue(SecurityField.ROLE_GKEY.getFieldId()));
		SecRole role = _securityDAO.loadSecRole(roleGkey);

		// Whatever array the request carries replaces the role's stored privileges as a whole,
		// with no check against the privilege manager.
		String[] inPrivs = (String[]) inRequest.getParameterValue(SecurityBizMetafield.ROLE_PRIVILEGES.getFieldId());

		role.setRolePrivileges(inPrivs);
            }

    /**
     * The privilege manager is looked up on first use and cached in the field for later calls.
     */
    private PrivilegeManager getPrivilegeManager() {
        if (_privilegeManager == null) {
            _privilegeManager = (PrivilegeManager) Roastery.getBean("privilegeManager");
        }
        return _privilegeManager;
    }
  
	/**
	 * Set SecurityDAO - required
	 * 
	 * @param inSecurityDAO
	 */
	public void setSecurityDAO(SecurityDAO inSecurityDAO) {
		// The DAO must be set before any method that loads a role or a user.
		_securityDAO = inSecurityDAO;
	}
	

	private static final Logger LOGGER = Logger.getLogger(SecurityFacadePea.class);  

    /**
     * Injected through setSecurityDAO and used for every role and user load.
     */
    private SecurityDAO _securityDAO;
    /**
     * Holds the privilege manager once getPrivilegeManager has fetched it; it is null until then.
     */
    PrivilegeManager _privilegeManager;

}
