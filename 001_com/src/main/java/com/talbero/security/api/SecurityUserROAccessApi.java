/*
 * Declares read-only queries about one user: two setUser overloads that take a string id or a Long
 * gkey and return a boolean, plus lookups of fields, locale, time zone, organizations, groups,
 * permissions and privileges. Many lookups are marked nullable, so callers must handle a null
 * result.
 */
package com.talbero.security.api;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.Nullable;

/**
 * <p/>
 * The base read-only interface for user manager.
 *
 */

public interface SecurityUserROAccessApi {
  @Nullable
  String getUserId();

  /**
   * The overloads differ only in the key type, and both report their outcome as a boolean rather
   * than through a declared exception.
   */
  boolean setUser(String inUserid);

  boolean setUser(Long inUserGkey);

  boolean isUserActive();

  @Nullable
  Long getUserGkey();

  @Nullable
  String getUserFieldString(String inFieldName);

  @Nullable
  ValueObject getVOForUser(String[] inFieldNames);

  Locale getLocale();

  TimeZone getTimeZone();

  /**
   * @param inBizResponse
   * @param inUserGkey
   * @throws BizViolation
   */
  void packUserDetails(BizResponse inBizResponse, String inUserGkey) throws BizViolation;

  @Nullable
  Long getPrimaryOrganizationForUser();

  @Nullable
  String getPrimaryOrganizationTypeForUser();

  boolean canUserAccessOrganization(Long inOrganizationGKey);

  @Nullable
  Collection getOrganizationsForUser(String[] inOrganizationTypes);

  @Nullable
  Collection getOrganizationsForTypeForUser(String inOrganizationType, String[] inReturnList);

  boolean isUserInGroup(Long inUserGroupGkey);

  @Nullable
  Collection getAssociatedGroupsForUser();

  boolean doesUserHavePermission(String inPermission);

  Collection getAllPermissionsForUser();

  Collection getPrivileges();
}
