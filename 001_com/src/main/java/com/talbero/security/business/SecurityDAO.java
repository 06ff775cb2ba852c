package com.talbero.security.business;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.BaseFinder;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Predicate;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityField;
import com.talbero.security.business.organization.OrgGroup;
import com.talbero.security.business.organization.Organization;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.business.whitelist.IPWhitelist;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SecurityDAO extends BaseFinder {

  public static final String BEAN_ID = "securityDAO";

  public SecurityDAO() {
  }

  public Organization loadOrg(Long inOrgGkey) {
    return _hibernate.load(Organization.class, inOrgGkey);
  }

  public List findOrganizationsByType(String inOrgType) {
    return findAllByFieldId("Organization", SecurityField.ORG_TYPE, inOrgType);
  }

  @Nullable
  public Organization findOrgByName(String inOrgName) {
    return (Organization) findDistinctEntityByFieldId("Organization", SecurityField.ORG_NAME, inOrgName);
  }

  /**
   * Finds an organization based on unique organization Id
   */
  @Nullable
  public Organization findOrgByUniqueIdByType(String inOrgType, String inUniqueFieldId, String inFieldValue) {
    Organization org = null;
    if (StringUtils.isEmpty(inOrgType) || StringUtils.isEmpty(inUniqueFieldId) || StringUtils.isEmpty(inFieldValue)) {
      return org;
    }
    DomainQuery dq = QueryUtils.createDomainQuery("Organization")
            .addDqPredicate(PredicateFactory.eq(SecurityField.ORG_TYPE, inOrgType))
            .addDqPredicate(Predicate.eq(inUniqueFieldId, inFieldValue));
    List matches = _hibernate.findEntitiesByDomainQuery(dq);
    if (matches.size() > 1) {
      LOGGER.error("findOrgByUniqueIdByType: More than one entry found!!!");
    }
    if (!matches.isEmpty()) {
      org = (Organization) matches.get(0);
    }
    return org;
  }

  public OrgGroup loadOrgGrp(Long inOrgGrpGkey) {
    return _hibernate.load(OrgGroup.class, inOrgGrpGkey);
  }

  public BaseUser loadBuser(Long inBuserGkey) {
    return _hibernate.load(BaseUser.class, inBuserGkey);
  }

  /**
   * Returns the broadest allowed ScopeCoordinates for the userContext
   *
   * @param inContext User Context
   * @return ScopeCoordinates
   */
  @Nullable
  public ScopeCoordinates findBroadestAllowedScope(@NotNull UserContext inContext) {
    Object userGkey = inContext.getUserKey();
    BaseUser user = null;
    final ScopeCoordinates broadestAllowedScope;

    if (userGkey instanceof Long) {
      user = (BaseUser) _hibernate.get(BaseUser.class, (Long) userGkey);
    }

    if (user == null) {
      LOGGER.info("Did not find user in the database. findBroadestAllowedScope will use UserContext coordinates as broadest allowed coordinates for " + inContext);
      broadestAllowedScope = inContext.getScopeCoordinate();
    } else {
      broadestAllowedScope = user.getBroadestAllowedScope();
    }

    return broadestAllowedScope;
  }

  /**
   * Finds the user with the matching user id, or returns null if none can be found.
   */
  @Nullable
  public BaseUser findUserByUid(String inUid) {
    return (BaseUser) findDistinctEntityByFieldId("BaseUser", SecurityField.BUSER_UID, inUid);
  }

  /**
   * Loads the role with the given gkey.
   *
   * @param inRoleGkey Role gkey
   * @return a role
   */
  public SecRole loadSecRole(Long inRoleGkey) {
    return _hibernate.load(SecRole.class, inRoleGkey);
  }

  /**
   * Find all {@link com.talbero.security.business.whitelist.IPWhitelist} entities associated with the provided {@link SecRole}
   *
   * @param inRoleGkey Role gkey
   * @return all {@link com.talbero.security.business.whitelist.IPWhitelist} entities for the provided role.
   */
  public List<IPWhitelist> loadIPWhitelistByRole(@Nullable final Long inRoleGkey) {
    return findAllByFieldId("IPWhitelist", SecurityField.IP_WHITELIST_ROLE, inRoleGkey);
  }

  /**
   * Finds the role with the matching name, or returns null if none can be found.
   */
  @Nullable
  public SecRole findRoleByName(String inRoleName) {
    return (SecRole) findDistinctEntityByFieldId("SecRole", SecurityField.ROLE_SEC_NAME, inRoleName);
  }


  /**
   * Builds a query for Organizations by type and name.  Name or code meaning name starts with, or code starts with
   * (case-insensitive).
   *
   * @param inOrgType Organization type; ignored when empty
   * @param inNameOrCode Partial or whole code or name (i.e. Yruyup would match "Yruyup, LLC")
   * @return the domain query
   */
  private DomainQuery getDomainQueryForFindOrganizationsByTypeAndName(String inOrgType, String inNameOrCode) {
    String nocLikeString = StringUtils.upperCase(inNameOrCode) + "%";

    DomainQuery dq = QueryUtils.createDomainQuery("Organization");
    if (StringUtils.isNotEmpty(inOrgType)) {
      dq.addDqPredicate(PredicateFactory.eq(SecurityField.ORG_TYPE, inOrgType));
    }
    dq.addDqPredicate(
            PredicateFactory.disjunction()
                    .add(PredicateFactory.ilike(SecurityField.ORG_NAME, nocLikeString))
                    .add(PredicateFactory.ilike(SecurityField.ORG_CODE, nocLikeString)));

    return dq;
  }

  /**
   * Query for Organizations by type and name.  Name or code meaning name starts with, or code starts with.
   *
   * @param inOrgType Organization type
   * @param inNameOrCode Partial or whole code or name (i.e. Yruyup would match "Yruyup, LLC")
   * @param inDesiredFields Fields to return as value objects
   * @return valueObjects of organizations
   */
  public Collection findOrganizationVOsByTypeAndName(String inOrgType, String inNameOrCode, String[] inDesiredFields) {
    DomainQuery dq = getDomainQueryForFindOrganizationsByTypeAndName(inOrgType, inNameOrCode);
    dq.addFields(inDesiredFields);

    List matches = _hibernate.findValueObjectsByDomainQuery(dq);

    return matches;
  }

  /**
   * Query for Organizations by type and name.  Name or code meaning name starts with, or code starts with.
   *
   * @param inOrgType Organization type
   * @param inNameOrCode Partial or whole code or name (i.e. Yruyup would match "Yruyup, LLC")
   * @return matching organizations
   */
  public Collection findOrganizationsByTypeAndName(String inOrgType, String inNameOrCode) {
    DomainQuery dq = getDomainQueryForFindOrganizationsByTypeAndName(inOrgType, inNameOrCode);

    List matches = _hibernate.findEntitiesByDomainQuery(dq);

    return matches;
  }

  /**
   * Query for Count of Organizations by type and name.  Name or code meaning name starts with, or code starts with.
   *
   * @param inOrgType Organization type
   * @param inNameOrCode Partial or whole code or name (i.e. Yruyup would match "Yruyup, LLC")
   * @return count of matching organizations
   */
  public int findOrganizationsCountByTypeAndName(String inOrgType, String inNameOrCode) {
    DomainQuery dq = getDomainQueryForFindOrganizationsByTypeAndName(inOrgType, inNameOrCode);

    int outCount = _hibernate.findCountByDomainQuery(dq);

    return outCount;
  }

  /**
   * Finds an organization based on unique organization Id within country.
   */
  @Nullable
  public Organization findOrgByUniqueIdByTypeWithinCountry(String inOrgType, String inUniqueFieldId, String inFieldValue, String inCountry) {
    Organization org = null;
    DomainQuery dq = QueryUtils.createDomainQuery("Organization");
    dq.addDqPredicate(PredicateFactory.eq(SecurityField.ORG_TYPE, inOrgType)).
            addDqPredicate(PredicateFactory.eq(MetafieldIdFactory.valueOf(inUniqueFieldId), inFieldValue));
    if (StringUtils.isNotEmpty(inCountry)) {
      dq.addDqPredicate(PredicateFactory.eq(SecurityField.ORG_COUNTRY_ID, inCountry));
    } else {
      dq.addDqPredicate(PredicateFactory.isNull(SecurityField.ORG_COUNTRY_ID));
    }

    List matches = _hibernate.findEntitiesByDomainQuery(dq);

    if (matches.size() > 1) {
      LOGGER.error("More than one entry found!!!");
    }
    if (!matches.isEmpty()) {
      org = (Organization) matches.get(0);
    }
    return org;
  }

  private final static Logger LOGGER = Logger.getLogger(SecurityDAO.class);
}
