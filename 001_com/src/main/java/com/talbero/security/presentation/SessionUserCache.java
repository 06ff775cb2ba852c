/*
 * Deprecated subclass of WebUserInfoBase that adds no members of its own.
 */
package com.talbero.security.presentation;

import com.talbero.framework.web.util.WebUserInfoBase;

@Deprecated
public class SessionUserCache extends WebUserInfoBase {

}
