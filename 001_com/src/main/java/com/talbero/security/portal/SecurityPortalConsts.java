/*
 * Holds the shared string constants of the security layer: request and value-object keys, bean and
 * facade names, and the API names sent to the organization and privilege services.
 */
package com.talbero.security.portal;

/**
 * These are the commonly used Security Constants.
 */
public class SecurityPortalConsts {
    /**
     * The private constructor prevents instances, since the class holds only static constants.
     */
    private SecurityPortalConsts() {
    }

    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String JAAS_CONFIG_NAME = "JAAS_CONFIG_NAME";
    public static final String GROUPNAME = "groupname";
    public static final String USER_DETAIL = "userDetail";
    public static final String PASSWORD_ENCODER = "passwordEncoder";
    public static final String PRIVILEGE_PROVIDER = "SecurityPrivilegeProvider";
    public static final String SECURITY_FACADE = "securityFacade";
    /**
     * OrganizationDelegate uses this name as the query target for every organization request it
     * builds.
     */
    public static final String ORGANIZATION_FACADE = "organizationFacade";
    public static final String USER_RO_SECURITY_FACADE = "baseUserRoFacade";
    public static final String SECURITY_DAO = "securityDAO";

    public static final String VO_USER_ORGANIZATIONS="vo_user_organizations";
    public static final String VO_USER_PERMISSIONS="vo_user_permissions";

    public static final String API_AUTHENTICATE_USER_PASSWORD = "authenticateUserPassword";

    /**
     * The values in this block and the next are API names passed as the second argument of
     * setQueryTarget. The server side resolves them against the organization facade, so they must
     * match its operation names exactly.
     */
    public static final String GET_ORGANIZATIONS_FOR_USER = "getOrganizationsForUser";
    public static final String GET_ORGANIZATIONS_FOR_TYPE_FOR_USER = "getOrganizationsForTypeForUser";
    public static final String GET_ORGANIZATIONS_FOR_TYPE = "getAllOrganizationsForType";
    public static final String GET_ORGANIZATIONS_FOR_GROUP = "getAllOrganizationsForGroup";
    /**
     * OrganizationDelegate also uses this value as a field name, reading membership from whether a
     * field of this name is present in the response.
     */
    public static final String IS_ORGANIZATIONS_IN_GROUP = "isOrganizationInGroup";

  /**
   * The constant's name and its value differ: GET_ALL_PRIVILEGES carries the string
   * getLicensedPrivileges.
   */
  @Deprecated
    public static final String GET_ALL_PRIVILEGES = "getLicensedPrivileges";

    public static final String GET_PRIVILEGES_FOR_ROLE = "getPrivilegesForRole";
    public static final String SET_PRIVILEGES_FOR_ROLE = "setPrivilegesForRole";
    public static final String GET_PRIVILEGES_VALUE_OBJECT_FOR_ROLE = "getPrivilegesValueObjectForRole";
    public static final String FIND_ORGANIZATIONS_BY_TYPE_AND_NAME = "findOrganizationsByTypeAndName";
    /**
     * The count API returns its answer in a field named COUNT, which OrganizationDelegate reads.
     */
    public static final String FIND_ORGANIZATIONS_COUNT_BY_TYPE_AND_NAME = "findOrganizationsCountByTypeAndName";
    public static final String DELETE_ORGANIZATION_FROM_GROUP= "deleteOrganizationFromGroup";
    public static final String ADD_ORGANIZATION_TO_GROUP = "addOrganizationToGroup";
    public static final String VALIDATE_ORG_GROUP_RELATIONSHIP = "validateOrgGroupRelationship";
    public static final String VALIDATE_GROUP_TYPE_UPDATE = "validateGroupTypeUpdate";

    public static final String PRIVILEGE = "Privilege";

}
