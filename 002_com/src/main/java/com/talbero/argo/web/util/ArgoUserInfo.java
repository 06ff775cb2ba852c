/*
 * Holds the signed-in user's operator, complex, facility and yard keys and turns them into a
 * UserContext on demand. getUserContext builds scope coordinates from the deepest non-null level
 * and caches the resulting context, rebuilding it only when the user key, user id or scope differs
 * from the cached one.
 */
package com.talbero.argo.web.util;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.util.WebUserInfoBase;

/**
 * An implementation of @see com.talbero.framework.web.util.WebUserInfo for use with the Zebra framework.
 */
@SuppressWarnings("unchecked")
public class ArgoUserInfo extends WebUserInfoBase {
    
    /**
     * Cached context; getUserContext may replace it, and setUserContext overwrites it directly.
     */
    private UserContext _userContext;

    private Long _operatorGkey;
    private Long _complexGkey;
    private Long _facilityGkey;
    private Long _yardGkey;

    public UserContext getUserContext() {
        Long opr = getOperatorGkey();
        Long cpx = getComplexGkey();
        Long fcy = getFacilityGkey();
        Long yrd = getYardGkey();

        // The deepest non-null key picks the constructor and is passed along with all keys above
        // it. For example, with yard null and facility set, this uses the three-argument form
        // (operator, complex, facility). No key below the chosen level is passed.
        ScopeCoordinates sc;
        if (yrd != null) {
            sc = new ScopeCoordinates(opr, cpx, fcy, yrd);
        } else if (fcy != null) {
            sc = new ScopeCoordinates(opr, cpx, fcy);
        } else if (cpx != null) {
            sc = new ScopeCoordinates(opr, cpx);
        } else if (opr != null) {
            sc = new ScopeCoordinates(opr);
        } else {
            sc = new ScopeCoordinates();
        } 
        
        // The cached context is reused only if its user key, user id and scope coordinates all
        // equal the current ones. Otherwise, such as after a scope setter call, a fresh context is
        // created and cached.
        if (_userContext != null && _userContext.getUserGkey().equals(getUserGkey()) && _userContext.getUserId().equals(getUserId())
                && _userContext.getScopeCoordinate().equals(sc)) {
            // cached version is still good        
        } else {
            _userContext = UserContextUtils.createUserContext(getUserGkey(), getUserId(), sc);
        }
        
        return _userContext;
    }
    
    public Long getOperatorGkey() {
        return _operatorGkey;
    }

    public void setOperatorGkey(Long operatorGkey) {
        _operatorGkey = operatorGkey;
    }

    public Long getComplexGkey() {
        return _complexGkey;
    }

    public void setComplexGkey(Long complexGkey) {
        _complexGkey = complexGkey;
    }

    public Long getFacilityGkey() {
        return _facilityGkey;
    }

    public void setFacilityGkey(Long facilityGkey) {
        _facilityGkey = facilityGkey;
    }

    public Long getYardGkey() {
        return _yardGkey;
    }

    public void setYardGkey(Long yardGkey) {
        _yardGkey = yardGkey;
    }
    

    /**
     * Replaces the cached context; the next getUserContext call keeps it only if it matches the
     * current user and scope.
     */
    public void setUserContext(UserContext inUserContext) {
        _userContext = inUserContext;
    }

}
