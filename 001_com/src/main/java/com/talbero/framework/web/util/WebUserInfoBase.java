package com.talbero.framework.web.util;

import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.presentation.UserCache;

import javax.servlet.http.HttpSession;

import org.jetbrains.annotations.Nullable;

/**
 *
 * A complete set of user informational databeans, needed by a web user front-end.
 */
public class WebUserInfoBase extends UserCache {


	/**
	 * Looks in current session for WebUserInfoBase and returns it if available.
	 *
	 * @param inSession the http session originating this request.
	 * @return WebUserInfoBase if present in session, null otherwise
	 * @deprecated
	 */
	@Deprecated
	@Nullable
	public static WebUserInfoBase lookupSessionUserInfo(final HttpSession inSession)
	{
		try
		{
			// Shares the "userinfo" attribute with WebUtils.lookupUserCache. A null session, or an
			// attribute of another type, throws here and ends as null.
			return (WebUserInfoBase) inSession.getAttribute("userinfo");
		}
		catch (Exception e)
		{
			
		}
		return null;
	}

    public ISecurityContext getSecurityContext() {
        // _securityContext is inherited from UserCache.
        return _securityContext;
    }
}
