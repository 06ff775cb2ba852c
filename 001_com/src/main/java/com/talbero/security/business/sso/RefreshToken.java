/*
 * Persistent refresh token whose fields and key-based equality all come from RefreshTokenHbr.
 */
package com.talbero.security.business.sso;

public class RefreshToken extends RefreshTokenHbr {

  private static final long serialVersionUID = 1L;

}
