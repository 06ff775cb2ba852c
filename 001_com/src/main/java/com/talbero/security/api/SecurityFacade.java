package com.talbero.security.api;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

/**
 * This is the facade interface for the security module.
 */
public interface SecurityFacade {


    /**
     * Lookup name for the security facade bean.
     */
    public static final String BEAN_ID = "securityFacade";

    /**
     * Holds the same name as the testUserInfoLoad method; keep the two in step if either is
     * renamed.
     */
    public static final String API_GET_USER_DETAILS_VO = "testUserInfoLoad";

    /**
     * Every method here reads arguments from the BizRequest, writes results into the BizResponse
     * and may throw BizViolation.
     */
    public void getOrganizationsForTypeForUser(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    public void getOrganizationsForUser(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Obtain the user details VO.
     *
     * @param inRequest
     * @param inResponse
     * @throws BizViolation
     */
    public void getUserDetailsVo(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Name matches API_GET_USER_DETAILS_VO.
     */
    public void testUserInfoLoad(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Obtain all privileges.
     *
     * @param inRequest
     * @param inResponse
     * @throws BizViolation
     */
    @Deprecated
    public void getAllPrivileges(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Obtain the privileges belonging to the specified role.
     *
     * @param inRequest
     * @param inResponse
     * @throws BizViolation
     */
    public void getPrivilegesBelongingToRole(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Obtain the privileges that the user has.
     *
     * @param inRequest
     * @param inResponse
     */
    public void getUserPrivileges(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Obtain the licensed privileges.
     *
     * @param inRequest
     * @param inResponse
     */
    public void getLicensedPrivileges(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Obtain the privileges for a role.
     *
     * @param inRequest
     * @param inResponse
     * @throws BizViolation
     */
    public void getPrivilegesForRole(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Obtain the privilege value objects for a role.
     *
     * @param inRequest
     * @param inResponse
     * @throws BizViolation ex.
     */
    public void getPrivilegesValueObjectForRole(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Update the privileges of a role.
     *
     * @param inRequest
     * @param inResponse
     * @throws BizViolation ex.
     */
    public void setPrivilegesForRole(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

}
