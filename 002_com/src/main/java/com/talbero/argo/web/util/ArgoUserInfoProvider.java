/*
 * Creates a fresh ArgoUserInfo for a new HTTP session and stores it there under the "userinfo"
 * attribute.
 */
package com.talbero.argo.web.util;

import com.talbero.framework.web.util.UserInfoProvider;
import com.talbero.framework.web.util.WebUserInfoBase;

import javax.servlet.http.HttpSession;

public class ArgoUserInfoProvider implements UserInfoProvider {

    @Override
	public WebUserInfoBase provideUserInfo(HttpSession inNewSession) {
		ArgoUserInfo u =  new ArgoUserInfo();
		inNewSession.setAttribute("userinfo", u);
		return u;
	}

}
