package com.talbero.framework.web.util;

import javax.servlet.http.HttpSession;

/**
 * Creates the user information kept in a new web session (bean "UserInfoProvider").
 */
public interface UserInfoProvider {

    /**
     * @param inNewSession the session just created
     * @return the user information of the session, also stored in the session
     */
    WebUserInfoBase provideUserInfo(HttpSession inNewSession);
}
