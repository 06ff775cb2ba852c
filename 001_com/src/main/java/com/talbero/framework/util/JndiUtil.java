package com.talbero.framework.util;

/**
 * Adds nothing. Every member is inherited from com.talbero.framework.portal.JndiUtil.
 */
@Deprecated
public class JndiUtil extends com.talbero.framework.portal.JndiUtil {

}
