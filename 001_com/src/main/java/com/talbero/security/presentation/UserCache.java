package com.talbero.security.presentation;

import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.util.UserInfoBase;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.InternationalizationUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.security.SecurityField;
import com.talbero.security.api.SecurityUserROAccessApi;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.business.AuthenticationException;
import com.talbero.security.util.SecurityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.collections.LRUMap;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Caches the logged-in user's details, permissions and organizations for the presentation layer.
 */

@SuppressWarnings("rawtypes")
public class UserCache implements UserInfoBase, SecurityUserROAccessApi {

    @Override
    public boolean setUser(Long inUserGkey) {
        LOGGER.error("setUser: should not have been called(?)");
        return false;
    }

    @Override
    public boolean setUser(String inUserId) {
        LOGGER.error("setUser: should not have been called(?)");
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        // Both conditions are needed: an expired-password login loads the user value object but
        // leaves _isLoggedIn false, so it does not count as logged in.
        return ((_userVO != null) && _isLoggedIn);
    }

    @Override
    public boolean isUserActive() {
        return true;
    }

    /**
     * Called only when a user has "authenticated" using the new security interface
     */
    public void initializeCache(String inUserId, IAuthenticationResponse inAuthResponse) {
        // Clear first, so that a response that is neither authenticated nor an expired password
        // leaves no earlier user's data behind and starts a fresh recent-query map.
        resetUserCache();

        // An expired password still loads the user's details, so the user record, permissions and
        // organizations are available, but the flag is cleared again below.
        boolean passwordExpired = AuthenticationStatusEnum.EXPIRED_PASSWORD.equals(inAuthResponse.getStatus());
        if (inAuthResponse.isAuthenticated() || passwordExpired) {

            // Runs as the system user because this user has no UserContext until the cache is
            // filled.
            BizRequest userRequest = new BizRequest(UserContextUtils.getSystemUserContext());
            _securityContext = inAuthResponse.getSecurityContext();

            inAuthResponse.getUserGkey();

            userRequest.setQueryTarget("securityFacade", "testUserInfoLoad");
            userRequest.setParameter("username", inUserId);

            BizResponse packResponse = CrudDelegate.processBizRequest(userRequest);
            // Throws so the cache is never left partly filled by a failed lookup.
            if (packResponse.hasRequestFailed()) {
                throw BizFailure.createProgrammingFailure("UserCache cannot fetch user details");
            }
            processLoginResult(packResponse, inUserId);
            // This must come after processLoginResult, which always sets _isLoggedIn to true.
            if (passwordExpired) {
                _isLoggedIn = false;
            }
        }
    }

    /**
     * Subclasses can override this to send the password login to another query target.
     */
    protected void setLoginTarget(BizRequest inRequest) {
        inRequest.setQueryTarget("securityFacade", "authenticateUserPassword");
    }

    @Deprecated
    public void attemptLogin(String inUsername, String inPassword, String inJaasConfigName) throws AuthenticationException {
        resetUserCache();
        // Don't log username and password here!
        String encryptedPassword = SecurityUtils.encryptPassword(inPassword);
        BizRequest req = new BizRequest(UserContextUtils.getSystemUserContext());
        setLoginTarget(req);
        req.setParameter("username", inUsername);
        req.setParameter("password", encryptedPassword);
        req.setParameter("JAAS_CONFIG_NAME", inJaasConfigName);
        BizResponse res = CrudDelegate.processBizRequest(req);

        // Any response status other than "OK" makes processLoginResult throw a BizFailure.
        processLoginResult(res, inUsername);
    }

    private void processLoginResult(BizResponse inResponse, String inUsername) {
        // Only the exact status "OK" is accepted; callers check for failure before calling.
        if (!"OK".equals(inResponse.getStatus())) {
            throw BizFailure.createProgrammingFailure("processLoginResult should not be called with errors in inResponse");
        }
        _isLoggedIn = true;
        _userID = inUsername;

        // Field names in the organizations value object are organization gkeys as strings, and
        // field names in the permissions value object are permission ids. The lookups below rely
        // on this.
        _userVO = inResponse.getValueObject("BaseUser");
        _organizationsVO = inResponse.getValueObject("vo_user_organizations");
        _permissions = inResponse.getValueObject("vo_user_permissions");

        _primaryOrgVO = inResponse.getValueObject("Organization");
        // The response must include the permissions value object, or this line throws
        // NullPointerException.
        LOGGER.info(_permissions.getDetailsForLog());
    }

    @Override
    public void logout() {
        resetUserCache();
    }

    @Override
    public String getUserId() {
        return _userID;
    }


    @Override
    public Long getUserGkey() {
        // Throws NullPointerException before login, while getUserFieldString(MetafieldId) returns
        // null in that case.
        return _userVO.getFieldLong(SecurityField.BUSER_GKEY);
    }

    @Override
    @Deprecated
    public String getUserFieldString(String inFieldType) {
        return _userVO.getFieldAsString(inFieldType);
    }

    /**
    * Return the string value of the field.
    * returns null if that field is not present or no user is logged in.
    * @param inFieldId -- the field to get.
    */
    @Nullable
    public String getUserFieldString(final MetafieldId inFieldId) {
        // Returning null here lets getLocale and getTimeZone run before login.
        if (_userVO == null) {
            LOGGER.info("getUserFieldString called before login, userValueObject is null");
            return null;
        }
        return _userVO.getFieldAsString(inFieldId);
    }

    @Override
    public ValueObject getVOForUser(String[] inDesiredFields) {
        return _userVO;  // inDesiredFields is ignored; the whole VO is returned.
    }

    @Override
    public void packUserDetails(BizResponse inOutResponse, String inUserId) throws BizViolation {
        throw new RuntimeException("this version of packUserDetails should not have been called");
    }

    /**
     * Get the primary Organization GKey associated with the current user.
     *
     * @return Primary Organization Gkey for this user.
     */
    @Override
    public Long getPrimaryOrganizationForUser() {
        return _userVO.getFieldLong(SecurityField.BUSER_PRIMARY_ORG);
    }

    /**
     * Get the primary Organization NAME associated with the current user.
     *
     * @return Primary Organization Name for this user.
     */
    @Nullable
    public String getUserPrimOrgName() {
        // _primaryOrgVO is null before login and for a user with no primary organization.
        return _primaryOrgVO != null ? _primaryOrgVO.getFieldString(SecurityField.ORG_NAME) : null;
    }

    /**
     * Get the primary Organization type  associated with the current user.
     *
     * @return Primary Organization Type for this user.
     */
    @Override
    public String getPrimaryOrganizationTypeForUser() {
        return _primaryOrgVO != null ? _primaryOrgVO.getFieldString(SecurityField.ORG_TYPE) : null;
    }

    /**
     * Returns true if user can access the organization.
     *
     * @param inOrganizationGkey -- the desired organization.
     */
    @Override
    public boolean canUserAccessOrganization(Long inOrganizationGkey) {
        boolean userOK = false;
        // Before login the answer is false. For gkey 42 this checks for a field named "42". A null
        // gkey throws NullPointerException.
        if (_organizationsVO != null) {
            userOK = _organizationsVO.isFieldPresent(inOrganizationGkey.toString());
        }
        return userOK;
    }

    /**
     * Get a list of organizations for this user
     *
     * @param inDesiredFields -- limit the returned vos to selected fields. Passed on to Domain Query Subsystem
     * @return -- a collection of ValueObjects for the organization.
     */
    @Override
    public Collection getOrganizationsForUser(String[] inDesiredFields) {
        // _organizations is never assigned, so every call queries the server and the result is not
        // kept. getUserContext needs a logged-in user.
        if (_organizations == null) {
            BizRequest orgRequest = new BizRequest(getUserContext());
            orgRequest.setQueryTarget("securityFacade", "getOrganizationsForUser");
            orgRequest.setParameter("username", getUserId());
            orgRequest.setQueryFields(inDesiredFields);

            BizResponse res = CrudDelegate.processBizRequest(orgRequest);

            return res.getValueObjects("Organization");
        } else {
            return _organizations;
        }
    }

    /**
     * Get a list of organizations for the user, restricted by type.
     *
     * @param inOrgType      -- a String with the organization type. E.g. "ICT"
     * @param inDesiredFields -- limit the returned vos to selected fields. Passed on to Domain Query Subsystem
     * @return -- a collection of ValueObjects for the organization.
     */
    @Override
    public Collection getOrganizationsForTypeForUser(String inOrgType, String[] inDesiredFields) {

        // Always a server round trip. Nothing is cached.
        BizRequest orgRequest = new BizRequest(getUserContext());

        orgRequest.setQueryTarget("securityFacade", "getOrganizationsForTypeForUser");
        orgRequest.setParameter("username", getUserId());
        orgRequest.setParameter(SecurityField.ORG_TYPE.getFieldId(), inOrgType);
        orgRequest.setQueryFields(inDesiredFields);
        BizResponse res = CrudDelegate.processBizRequest(orgRequest);

        return res.getValueObjects("Organization");
    }

    /**
     * Not implemented; always returns false.
     */
    @Override
    public boolean isUserInGroup(Long inGroupId) {
        LOGGER.error("Not implemented yet");
        return false;
    }

    @Nullable
    @Override
    public Collection getAssociatedGroupsForUser() {
        LOGGER.error("Not implemented yet");
        return null;
    }

    /**
     * Return true if this user has the desired permission attached.
     */
    @Override
    public boolean doesUserHavePermission(String inPermissionId) {
        // A permission is granted when its id is a field name in the permissions value object.
        // Throws before login.
        return _permissions.isFieldPresent(inPermissionId);
    }

    /**
     * Returns the ids of all permissions of this user.
     */
    @Override
    public Collection getAllPermissionsForUser() {
        // Returns a new list on each call, so callers may change it.
        ArrayList arr = new ArrayList();
        for (Iterator keyit = _permissions.getFieldIterator(); keyit.hasNext();) {
            String s = (String) keyit.next();
            arr.add(s);
        }
        return arr;
    }

    /**
     * Not implemented; always throws.
     */
    @Override
    public Collection getPrivileges() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public Locale getLocale()
    {
        return InternationalizationUtils.getLocale(getUserFieldString(SecurityField.BUSER_LOCALE_LANGUAGE),
                                                   getUserFieldString(SecurityField.BUSER_LOCALE_COUNTRY));
    }

    @Override
    public TimeZone getTimeZone()
    {
        return InternationalizationUtils.getTimeZone(getUserFieldString(SecurityField.BUSER_TIME_ZONE));
    }

    public UserContext getUserContext() {
        // Built once per login. resetUserCache clears it. The time zone is fixed when it is
        // created, so later changes to the user's time-zone field do not reach it until the next
        // login.
        if(_userContext == null) {
            Long empGkey  = getUserGkey();
            String userId = getUserId();
            _userContext = UserContextUtils.createUserContext(empGkey, userId);
            _userContext.setTimeZone(getTimeZone());
        }

        return _userContext;
    }

    public String addToRecentQueries(ExecutableQuery inQuery) {
        // the LRUMap drops the oldest entry when full
        String key = Long.toString(++_queryCount);
        _dataQueries.put(key, inQuery);
        return key;
    }

    public DataQuery getQuery(String inItemKey) {
        return (DataQuery) _dataQueries.get(inItemKey);
    }

    @Override
    public String getUserName() {
        // Renders as "First Last (uid)". A null field becomes the text "null". Throws before
        // login.
        return _userVO.getFieldAsString(SecurityField.BUSER_FIRST_NAME) + " " +
                _userVO.getFieldAsString(SecurityField.BUSER_LAST_NAME) +  " (" +
                _userVO.getFieldAsString(SecurityField.BUSER_UID) +  ")";
    }

    /**
     * Reset cache
     */
    private void resetUserCache() {
        // _securityContext is not cleared here. initializeCache replaces it only for an
        // authenticated or expired-password response.
        _isLoggedIn = false;
        _userContext = null;
        _userID = null;
        _userVO = null;
        _permissions = null;
        _organizationsVO = null;
        _organizations = null;
        _primaryOrgVO = null;
        // A new map holding at most 10 entries, so queries never carry over from one login to the
        // next.
        _dataQueries = new LRUMap(10);
    }

    private Map _dataQueries = new LRUMap(10);
    private long _queryCount;
    private UserContext _userContext;
    private boolean _isLoggedIn;
    private String _userID;
    private ValueObject _userVO;
    private ValueObject _permissions;
    private ValueObject _primaryOrgVO;
    /**
     * Never populated; while null, getOrganizationsForUser() queries the server.
     */
    private Collection _organizations;
    private ValueObject _organizationsVO;
    public static final int RECENT_SEARCH_SIZE = 5;
    /**
     * Store the security context associated with the user
     */
    protected ISecurityContext _securityContext;


    private static final Logger LOGGER = Logger.getLogger(UserCache.class);

    public static final String SESSION_USER_INFO_KEY = "userinfo";

}
