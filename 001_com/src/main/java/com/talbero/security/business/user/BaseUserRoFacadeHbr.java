package com.talbero.security.business.user;

import com.talbero.framework.SecurityField;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.EntityCollectionUtils;
import com.talbero.framework.util.InternationalizationUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.security.api.SecurityUserROAccessApi;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.organization.OrgGroup;
import com.talbero.security.business.organization.Organization;
import com.talbero.security.business.privilege.PrivilegeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
  * Implementation of the Security Facade API.  This class enables other functional areas of
  * the system to query information from the system based on the content of this requestor
  * of the system.
  */
public class BaseUserRoFacadeHbr implements SecurityUserROAccessApi {

  /**
   * This is the data access used by every lookup in this facade.
   */
  private SecurityDAO _securityDAO;
  /**
   * This is the user all single-user queries act on. It is replaced by each setUser call.
   */
  private BaseUser _currentBuser;

  @Override
  public boolean setUser(String inUserId) {

    LOGGER.info("setUser: setting from string, inUserId = " + inUserId);
    // The field is overwritten before the null check, so a failed lookup also drops any user set
    // earlier, and afterwards the null-guarded getters return null.
    _currentBuser = _securityDAO.findUserByUid(inUserId);
    if (_currentBuser == null) {
      LOGGER.error("BaseUserRoFacadeHbr: Could not find User object for inUserId = " + inUserId);
      return false;
    }
    return true;

  }

  @Override
  public boolean setUser(Long inUserGkey) {

    LOGGER.info("setUser: setting from gkey, inUserGkey = " + inUserGkey);
    // As with the uid variant, a failed load leaves no current user rather than keeping the
    // previous one.
    _currentBuser = _securityDAO.loadBuser(inUserGkey);
    if (_currentBuser == null) {
      LOGGER.error("BaseUserRoFacadeHbr: Could not find User object for inUserGkey = " + inUserGkey);
      return false;
    }
    return true;

  }

  @Override
  public boolean isUserActive() {
    return _currentBuser.isUserActive();
  }


  /**
   * Get the primary key of the user for which this object was constructed.
   *
   * @return the gkey. May be null if no user is set.
   */
  @Override
  @Nullable
  public Long getUserGkey() {
    // It is null until a setUser call succeeds.
    if (_currentBuser != null)
      return _currentBuser.getBuserGkey();

    return null;
  }

  /**
   * Get the string identifying the user ID for which this object was constructed.
   *
   * @return the id. May be null if no user is set.
   */
  @Override
  @Nullable
  public String getUserId() {
    if (_currentBuser != null)
      return _currentBuser.getBuserUid();

    return null;

  }


  /**
   * Utility method to return string form of field queried from the user instantiated
   * for this object. A convenience method for cases where the outsider, or calling
   * partition, wants one field, not the whole value object.
   *
   * @param inFieldId Field identifier for field to get.
   * @return the value, as a string.
   */
  @Override
  @Nullable
  public String getUserFieldString(String inFieldId) {

    if (_currentBuser != null) {
      // A single-field VO is built so only that field is fetched for the string conversion.
      ValueObject vo = _currentBuser.getValueObject(new String[]{inFieldId});
      return vo.getFieldAsString(inFieldId);
    }
    return null;
  }


  /**
   * Get a ValueObject for the user owning this object.
   *
   * @param inDesiredFields The fields required for the returned ValueObject
   * @return ValueObject representing the user.
   */
  @Override
  @Nullable
  public ValueObject getVOForUser(final String[] inDesiredFields) {
    if (_currentBuser != null)
      return _currentBuser.getValueObject(inDesiredFields);

    return null;
  }

  @Override
  public void  packUserDetails(BizResponse inOutResponse, String inUserId) throws BizViolation {
    // The user is looked up from inUserId, and the primary organization and permissions added
    // below are read from that same user.
    ValueObject vao = null;
    BaseUser buser = null;
    // The pack always holds the user VO first and the permissions VO last. The primary-org and
    // group-org entries in between are optional, so their positions shift.
    List pack = new ArrayList(5);
    // Any exception in this block, including one from a user that was not found, is rethrown as an
    // authentication-failure BizViolation.
    try {
      buser = _securityDAO.findUserByUid(inUserId);
      vao = buser.getValueObject();
      // An extended entity's class name is replaced by the standard "BaseUser" one.
      if (!"BaseUser".equals(vao.getEntityClassName())) {
        // The copy carries the same fields under the class name "BaseUser", so callers see one
        // entity name whatever the subclass is.
        ValueObject basevao = new ValueObject("BaseUser");
        basevao.appendValueObject(vao);
        vao = basevao;
      }

      // Some key organization data we want
      vao.setFieldIfNotPresent(SecurityField.BUSER_PRIMARY_ORG, getPrimaryOrganizationForUser(buser));

      // setFieldIfNotPresent keeps a value the user VO already carries. These lines only fill a
      // gap.
      if (buser.getBuserEmployerOrg() != null) {
        vao.setFieldIfNotPresent(SecurityField.BUSER_EMPLOYER_ORG, buser.getBuserEmployerOrg().getOrgGkey());
      } else {
        // No employer for this user.
        vao.setFieldIfNotPresent(SecurityField.BUSER_EMPLOYER_ORG, null);
      }

      pack.add(vao);


      Organization primaryOrg = buser.getBuserPrimaryOrg();
      if (primaryOrg != null) {
        ValueHolder primaryOrgVao = primaryOrg.getValueObject(new String[] {SecurityField.ORG_NAME.getFieldId(), SecurityField.ORG_CODE.getFieldId(), SecurityField.ORG_TYPE.getFieldId()});
        pack.add(primaryOrgVao);
      }

      // Get Organizations from groups for user.
      ValueObject orgVAO = new ValueObject("vo_user_organizations");
      Collection orgs = buser.getOrganizationsFromUserGroups();
      if (orgs != null) {
        for (Iterator iter = orgs.iterator(); iter.hasNext();) {
          Organization org = (Organization)iter.next();
          Object fieldKey = org.getOrgGkey();
          String orgName = org.getOrgName();
          // Keys are the organization gkey as a string, for example 42 becomes "42", and values
          // are the names. An organization reached through two groups ends up as one field.
          orgVAO.setFieldValue(fieldKey.toString(), orgName);
        }
        pack.add(orgVAO);
      }

      ValueObject permiVAO = new ValueObject("vo_user_permissions");
      Collection permissions = getAllPermissionsForUser(buser);
      if (permissions != null) {
        for (Iterator permIter = permissions.iterator(); permIter.hasNext();) {
          String permId = (String)permIter.next();
          // Only the field names matter here. Each permission becomes a field with a null value,
          // so duplicate permissions collapse into one.
          permiVAO.setFieldValue(permId, null);
        }
      }
      pack.add(permiVAO);

      inOutResponse.setQueryResult(new QueryResultImpl(pack));

    } catch (Exception e) {
      LOGGER.error("packUserDetails: authentication failed: " + e);
      throw new BizViolation(SecurityPropertyKeys.SECURITY__AUTHENTICATION_FAILURE, e, null, MetafieldIdFactory.valueOf("BaseUser"));
    }

  }

  @Override
  public Locale getLocale() {
    return InternationalizationUtils.getLocale (_currentBuser.getBuserLocaleLanguage(), _currentBuser.getBuserLocaleCountry());
  }

  @Override
  public TimeZone getTimeZone() {
    return InternationalizationUtils.getTimeZone(_currentBuser.getBuserTimeZone());
  }

  /**
   * This always returns null. Callers need their own fallback, such as building one from
   * getTimeZone and getLocale.
   */
  @Nullable
  public Calendar getCalendar() {
    return null;
  }

  /**
   * Get the Long primary key for the principal organization of the user instantiated for this object.
   * Prefers primary organization and falls back to employer organization if there is no primary.
   *
   * @return The gkey for the primary organization of the user instantiated for this object.
   */
  @Override
  @Nullable
  public Long getPrimaryOrganizationForUser() {
    return getPrimaryOrganizationForUser(_currentBuser);
  }

  private Long getPrimaryOrganizationForUser(BaseUser inUser) {
    Long primaryOrgGKey = null;

    // Primary wins over employer. With neither set, the result is null.
    if (inUser.getBuserPrimaryOrg() != null) {
      primaryOrgGKey = inUser.getBuserPrimaryOrg().getOrgGkey();
    } else if (inUser.getBuserEmployerOrg() != null) {
      primaryOrgGKey = inUser.getBuserEmployerOrg().getOrgGkey();
    }
    return primaryOrgGKey;
  }


 /**
   * Get the Organization type for the principal organization of the user instantiated for this object.
   * @return The OrganizationType for the primary organization of the user instantiated for this object.
   */
  @Override
  @Nullable
  public String getPrimaryOrganizationTypeForUser() {

    if (_currentBuser != null) {
      Organization orgl = _currentBuser.getBuserPrimaryOrg();
      return orgl != null ? orgl.getOrgType() : null;
    }
    return null;
  }


  /**
   * Check if the user associated with this object can access a given organization. Organization
   * access is achieved by group membership, or by it being the primary Organization for the user, or the employer.
   *
   * @param inOrganizationGkey inOrganizationGkey Primary key of Organization about which the question is asked.
   * @return True if the user can access, false if not.
   */
  @Override
  public boolean canUserAccessOrganization(final Long inOrganizationGkey) {
    boolean belongs = false;

    if (_currentBuser != null) {
      Organization org = _securityDAO.loadOrg(inOrganizationGkey);
      if (org != null) {
        // This compares references, so it matches only when loadOrg returns the same instance the
        // user's association holds.
        if (_currentBuser.getBuserPrimaryOrg() == org) {
          belongs = true;
        } else if (_currentBuser.getBuserEmployerOrg() == org) {
          belongs = true;
       } else {
          // Group membership is checked only after the primary and employer shortcuts have failed.
          belongs = doesUserBelongToOrganizationByGroup(org);
        }
      }
    }
    return belongs;
  }

  /**
   * Check if this user belongs to the given Organization via group(s).
   *
   * @param inOrg Organization entity about which the question is asked.
   * @return True if the user belongs to supplied organization, false if not.
   */
  public boolean doesUserBelongToOrganizationByGroup(final Organization inOrg) {
    Collection groups = _currentBuser.getBuserGroupList();
    if (groups != null) {
      OrgGroup group;
      for (Iterator iterator = groups.iterator(); iterator.hasNext();) {
        group = (OrgGroup)iterator.next();
        Set orgsForCurrentGroup = group.getGrpOrgList();
        // This relies on the Set's notion of equality for Organization entities.
        if (orgsForCurrentGroup.contains(inOrg)) {
          return true;
        }
      }

    }
    return false;
  }


  /**
   * Get a Collection of Organizations, traversing all groups to which the user belongs (if there are any) matching a
   * certain type.
   *
   * @param inOrgType       Organization type for which filter desired.
   * @param inDesiredFields Fields for matching ValueObjects in Collection return.
   * @return a Collection of Organizations(if any) of the given type to which user belongs.
   */
  @Override
  @Nullable
  public Collection getOrganizationsForTypeForUser(final String inOrgType, final String[] inDesiredFields) {
    if (_currentBuser != null) {
      Collection orgEntities = _currentBuser.getOrganizationsFromUserGroups();
      ArrayList voList = new ArrayList(orgEntities.size());
      for (Iterator iter = orgEntities.iterator(); iter.hasNext();) {
        Organization orgl = (Organization)iter.next();
        // StringUtils.equals treats two nulls as equal, so a null inOrgType selects the
        // organizations with no type.
        if (StringUtils.equals(inOrgType, orgl.getOrgType())) {
          voList.add(orgl.getValueObject(inDesiredFields));
        }
      }
      return voList;
    }
    return null;
  }


  /**
   * Return a Collection of ValueObjects for the comprising Organizations for a user.
   *
   * @param inDesiredFields The fields required for the returned ValueObject
   * @return Collection of ValueObjects for the comprising Organizations for a user.
   */
  @Override
  @Nullable
  public Collection getOrganizationsForUser(final String[] inDesiredFields) {
    if (_currentBuser != null) {
      // Group organizations are not de-duplicated against the employer or the primary, so the same
      // organization can appear twice.
      Collection orgEJBs =  _currentBuser.getOrganizationsFromUserGroups();
      Collection orgVOs = EntityCollectionUtils.convertEntityCollectionToVOCollection(orgEJBs, inDesiredFields);

      Organization employer =  _currentBuser.getBuserEmployerOrg();
      // The employer is added when present. The primary is added only when it is a different instance.
      if (employer != null) {
        orgVOs.add(employer.getValueObject(inDesiredFields));
      }
      Organization primaryOrg =_currentBuser.getBuserPrimaryOrg();
      if (primaryOrg != null && employer != primaryOrg) {
        orgVOs.add(primaryOrg.getValueObject(inDesiredFields));
      }
      return orgVOs;
    }
    return null;
  }



  /**
   * Check whether the user belongs to the given Organization Group.
   * @param inGroupId primary key of the OrgGroup.
   * @return True if the user is a member of the group, false if not.
   */
  @Override
  public boolean isUserInGroup(Long inGroupId) {
    boolean inGroup = false;
    if (_currentBuser != null) {
      Collection groups = _currentBuser.getBuserGroupList();
      OrgGroup group = _securityDAO.loadOrgGrp(inGroupId);
      if (groups != null && group != null) {
        // Membership uses the collection's contains on the loaded OrgGroup. Unknown gkeys yield
        // false.
        inGroup = groups.contains(group);
      }
    }
    return inGroup;

  }
  
  /**
   * Get a Collection of Organization Groups (OrgGroup) for a user. Not supported yet.
   * @return always null.
   */
  @Override
  @Nullable
  public Collection getAssociatedGroupsForUser() {
    return null;
  }



  /**
   * Return true if the User for which this User object exists has permission for the given privilege.
   *
   * @param inPermissionId identifies the permission in question.
   * @return True if the Requestor has permission for the given privilege.
   */
  @Override
  public boolean doesUserHavePermission(String inPermissionId) {
    Collection perms = getAllPermissionsForUser();
    // This matches against privilege attributes from getAllPermissionsForUser, not against
    // privilege ids.
    return perms.contains(inPermissionId);
  }

  /**
   * Return the collection of privilege ids granted to the User through its roles.
   *
   */
  @Override
  public Collection getPrivileges() {
    // Ids are collected into a list, so a privilege granted by several roles appears once per
    // role.
    Collection allPrivileges = new ArrayList();
    SecRole role = null;
    Iterator iterator = null;
    Iterator privIter = null;
    SecRolePrivilegeMapping privMapping = null;

    Set roles = _currentBuser.getBuserRoleList();
    iterator = roles.iterator();
    while (iterator.hasNext()) {
      role = (SecRole)iterator.next();
      Collection privs = role.getRolePrivilegesList();
      for (privIter = privs.iterator(); privIter.hasNext();) {
        privMapping = (SecRolePrivilegeMapping)privIter.next();
        allPrivileges.add(privMapping.getRlprivmPrivId());
      }
    }

    return allPrivileges;

  }

  /**
   * Return the collection of permission attributes of the privileges granted to the User through its roles.
   *
   */
  @Override
  public Collection getAllPermissionsForUser() {
    return getAllPermissionsForUser(_currentBuser);
  }

  private Collection getAllPermissionsForUser(BaseUser inUser) {
    Collection allUserPermissions = new ArrayList();
    IPrivilege priv = null;
    SecRole role = null;
    Iterator iterator = null;
    Iterator privIter = null;
    SecRolePrivilegeMapping privMapping = null;

    PrivilegeManager pMgr = getPrivilegeManager();

    Set roles = inUser.getBuserRoleList();
    iterator = roles.iterator();
    while (iterator.hasNext()) {
      role = (SecRole)iterator.next();
      Collection privs = role.getRolePrivilegesList();
      for (privIter = privs.iterator(); privIter.hasNext();) {
        privMapping = (SecRolePrivilegeMapping)privIter.next();
        // Mappings whose id the PrivilegeManager does not know are skipped. They add no
        // permission.
        priv = pMgr.findPrivilege(PrivilegeIdFactory.valueOf(privMapping.getRlprivmPrivId()));
        if (priv != null) {
          // A permission shared by several privileges or roles is added each time it occurs.
          allUserPermissions.add(priv.getAttribute());
        }
      }
    }

    return allUserPermissions;

  }

  /**
   * This must be called before either setUser, because both lookups go through the DAO.
   */
  public void setSecurityDAO(final SecurityDAO inSecurityDAO) {
    _securityDAO = inSecurityDAO;
  }


  private static final Logger LOGGER = Logger.getLogger(BaseUserRoFacadeHbr.class);

  /**
   * This is static, so it is shared by every facade instance once it has been resolved.
   */
  private static PrivilegeManager _privilegeManager;

  private static PrivilegeManager getPrivilegeManager() {
    // The first call resolves the bean and later calls reuse the cached reference.
    if (_privilegeManager == null) {
      // Looked up lazily from the bean registry on first use
      _privilegeManager = (PrivilegeManager) Roastery.getBean("privilegeManager");
    }
    return _privilegeManager;
  }



}
