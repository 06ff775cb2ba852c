/*
 * Carries out security administration: it creates or updates users, roles and organizations,
 * attaches privileges to roles and roles to users, updates authentication history and reports a
 * user's scope coordinates. User and role calls find their target by name through the injected
 * SecurityDAO and build new objects through the injected entity factory, so both setters must run
 * first. Only new users and roles are saved here, through the HibernateApi instance taken at
 * construction; existing ones are changed in place.
 */
package com.talbero.security.business;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.SecurityField;
import com.talbero.security.api.ISecurityAdminBizFacade;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.business.entity.ISecurityEntityFactory;
import com.talbero.security.business.organization.Organization;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public final class DefaultSecurityAdminAccess implements ISecurityAdminBizFacade {

  /**
   * Same as the five-argument form with inUseMD5 false, so a new user's password is not hashed
   * here.
   */
  public Serializable addOrUpdateUser(UserContext inUserContext, MessageCollector inOutMessageCollector, String inUserId, FieldChanges inChanges) {
    return addOrUpdateUser(inUserContext, inOutMessageCollector, inUserId, inChanges, false);
  }

  /**
   * Updates the user with this id if one is found, else creates one, and returns the gkey either
   * way; an empty id is rejected as well as a null one.
   */
  public Serializable addOrUpdateUser(UserContext inUserContext, MessageCollector inOutMessageCollector, String inUserId, FieldChanges inChanges,
                                      boolean inUseMD5) {
    if (StringUtils.isEmpty(inUserId)) {
      throw new IllegalArgumentException("inUserId should not be null");
    }
    BaseUser user = _securityDao.findUserByUid(inUserId);
    if (user != null) {
      // Any hash set below must come after this call, or applying the changes could overwrite it.
      user.applyFieldChanges(inChanges);
      if (inChanges != null && inChanges.getFieldChange(SecurityField.BUSER_PASSWORD) != null) {
        String newPassword = (String) inChanges.getFieldChange(SecurityField.BUSER_PASSWORD).getNewValue();
        // a password given in plain text is stored hashed, as a new user's is
        if (newPassword != null && (inUseMD5 || !SecurityUtils.isBCryptHash(newPassword) && !SecurityUtils.isMD5Hash(newPassword))) {
          // The password is hashed when inUseMD5 is set, or when the value matches neither hash
          // format; a bcrypt-format value with inUseMD5 false is kept as given.
          user.setBuserPassword(SecurityUtils.encryptPassword(newPassword));
        }
      }
    } else {
      user = _entityFactory.getNewInstanceForUser();
      user.setBuserUid(inUserId);
      user.applyFieldChanges(inChanges);
      String plainPassword = null;
      if (inChanges != null && inChanges.getFieldChange(SecurityField.BUSER_PASSWORD) != null) {
        plainPassword = (String) inChanges.getFieldChange(SecurityField.BUSER_PASSWORD).getNewValue();
      }
      // For a new user the password is hashed only when inUseMD5 is true; otherwise it stays as
      // the field changes applied it.
      if (inUseMD5 && plainPassword != null) {
        user.setBuserPassword(SecurityUtils.encryptPassword(plainPassword));
      }
      _hibernateApi.save(user);
    }
    return user.getBuserGkey();
  }

  /**
   * Returns the role's fields named in inList as a value holder, or null when no role has this
   * name.
   */
  public ValueHolder getRoleByName(UserContext inUserContext, MessageCollector inOutMessageCollector, String inRoleName, MetafieldIdList inList) {
    SecRole role = _securityDao.findRoleByName(inRoleName);
    if (role != null) {
      return role.getValueObject(inList);
    }
    return null;
  }

  /**
   * Updates the named role or creates one with that name, applying the same field changes either
   * way, and returns its gkey.
   */
  public Serializable addOrUpdateRole(UserContext inUserContext, MessageCollector inOutMessageCollector, String inRoleName, FieldChanges inFieldChanges) {
    SecRole role = _securityDao.findRoleByName(inRoleName);
    if (role != null) {
      role.applyFieldChanges(inFieldChanges);
    } else {
      role = _entityFactory.getNewInstanceForRole();
      role.setRoleSecName(inRoleName);
      role.applyFieldChanges(inFieldChanges);
      _hibernateApi.save(role);
    }
    return role.getRoleGkey();
  }

  /**
   * Throws IllegalArgumentException when no role has this name; otherwise the privilege is added
   * to the loaded role.
   */
  public void addPrivilegeToRole(UserContext inUserContext, MessageCollector inOutMessageCollector, String inRoleName, IPrivilege inPrivilege) {
    SecRole role = _securityDao.findRoleByName(inRoleName);
    if (role == null) {
      throw new IllegalArgumentException("inRoleName should be a valid name");
    }
    role.addPrivilege(inPrivilege);
  }

  /**
   * Uses the same lookup rule as addPrivilegeToRole, but the exception carries no message.
   */
  public void removePrivilegeFromRole(UserContext inUserContext, MessageCollector inOutMessageCollector, String inRoleName, IPrivilege inPrivilege) {
    SecRole role = _securityDao.findRoleByName(inRoleName);
    if (role == null) {
      throw new IllegalArgumentException();
    }
    role.removePrivilege(inPrivilege);
  }

  /**
   * Both the user and the role must exist, else this throws; the role goes straight into the
   * user's role set, so a role the user already holds leaves the set unchanged under SecRole's
   * equality.
   */
  public void addRoleToUser(UserContext inUserContext, MessageCollector inOutMessageCollector, String inUserId, String inRoleName) {
    BaseUser user = _securityDao.findUserByUid(inUserId);
    SecRole role = _securityDao.findRoleByName(inRoleName);
    if (user != null && role != null) {
      Set buserRoleList = user.getBuserRoleList();
      buserRoleList.add(role);
    } else {
      throw new IllegalArgumentException("Invalid user or role name");
    }
  }

  /**
   * Mirrors addRoleToUser: removing a role the user lacks changes nothing, but a missing user or
   * role throws.
   */
  public void removeRoleFromUser(UserContext inUserContext, MessageCollector inOutMessageCollector, String inUserId, String inRoleName) {
    BaseUser user = _securityDao.findUserByUid(inUserId);
    SecRole role = _securityDao.findRoleByName(inRoleName);
    if (user != null && role != null) {
      Set buserRoleList = user.getBuserRoleList();
      buserRoleList.remove(role);
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Organization.findOrCreateOrganization gets the code, name and type, and the field changes are
   * then applied to the organization it returns.
   */
  public Serializable addOrUpdateOrganization(UserContext inUserContext, MessageCollector inOutMessageCollector, String inOrgCode, String inOrgName, String inOrgType, FieldChanges inChanges) {
    Organization org = Organization.findOrCreateOrganization(inOrgCode, inOrgName, inOrgType);
    org.applyFieldChanges(inChanges);
    return org.getOrgGkey();
  }

  public void updateAuthenticationHistory(UserContext inUserContext, MessageCollector inOutMessageCollector, SecuritySessionID inSessionId, FieldChanges inChanges) {
    // The switch is read in the system user context, not the caller's, and when it is off nothing
    // is written.
    if (!FrameworkConfig.AUTHENTICATION_EVENT_TO_DB.isOn(UserContextUtils.getSystemUserContext())) {
      return;
    }

    DomainQuery dq = QueryUtils.createDomainQuery("AuthenticationHistory");
    // Matches the history record by the gkey of the session id.
    dq.addDqPredicate(PredicateFactory.eq(SecurityField.AUTHHIST_SECURE_SESSION_ID, inSessionId.toGkey()));
    Entity authHistory = HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    authHistory.applyFieldChanges(inChanges);

  }

  public void setSecurityDAO(SecurityDAO inSecurityDao) {
    _securityDao = inSecurityDao;
  }

  public void setSecurityEntityFactory(ISecurityEntityFactory inEntityFactory) {
    _entityFactory = inEntityFactory;
  }


  /**
   * Asks the entityScoper bean for the target user's coordinates when that bean is registered;
   * without it the method returns an empty array rather than null.
   */
  public String[] getUserScopeCoordsAsStringArray(UserContext inUserContext, MessageCollector inOutMessageCollector, UserContext inTargetUserContext) {
    if (Roastery.containsBean("entityScoper")) {
      EntityScoper bean = (EntityScoper) Roastery.getBean("entityScoper");
      String[] userScopeCoordsAsStringArray = bean.getUserScopeCoordsAsStringArray(inTargetUserContext);
      return userScopeCoordsAsStringArray;
    } else {
      return new String[0];
    }
  }

  private ISecurityEntityFactory _entityFactory;
  private SecurityDAO _securityDao;
  private final HibernateApi _hibernateApi = HibernateApi.getInstance();

  private final static Logger LOGGER = Logger.getLogger(DefaultSecurityAdminAccess.class);
}
