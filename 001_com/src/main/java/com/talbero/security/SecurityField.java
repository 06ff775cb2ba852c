/*
 * Declares compound metafield ids, each pairing a parent field of the user (its authentication
 * profile or its options) with one of that parent's own fields through MetafieldIdFactory. The
 * parent and member constants are unqualified and not imported, so they come from the extended
 * SecurityField interface. As interface fields these ids are implicitly static and final, built
 * once when the interface is initialized.
 */
package com.talbero.security;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 *  Defines additional fields for security API.
 * 
 */
public interface SecurityField extends com.talbero.framework.SecurityField {
  // Metafields
  final MetafieldId USER_LOCKED_STATUS        = MetafieldIdFactory.getCompoundMetafieldId(BUSER_AUTHENTICATION_PROFILE, USRAUTH_LOCKED);
  final MetafieldId USER_FAILED_LOGIN_COUNT   = MetafieldIdFactory.getCompoundMetafieldId(BUSER_AUTHENTICATION_PROFILE, USRAUTH_FAILED_LOGINS);
  final MetafieldId USER_LAST_FAILED_LOGIN    = MetafieldIdFactory.getCompoundMetafieldId(BUSER_AUTHENTICATION_PROFILE, USRAUTH_LAST_FAILED_LOGIN);
  final MetafieldId USER_FIRST_FAILED_LOGIN   = MetafieldIdFactory.getCompoundMetafieldId(BUSER_AUTHENTICATION_PROFILE, USRAUTH_FIRST_FAILED_LOGIN);
  /**
   * Unlike the four ids above, this one and the next pair with the user option field rather than
   * the authentication profile.
   */
  final MetafieldId USER_AUTO_REFRESH_LIST_VIEW = MetafieldIdFactory.getCompoundMetafieldId(BUSER_OPTION, USER_OPT_AUTO_REFRESH);
  final MetafieldId USER_FETCH_ROW_LIMIT_CMPND = MetafieldIdFactory.getCompoundMetafieldId(BUSER_OPTION, USER_OPT_FETCH_ROW_LIMIT);
}
