/*
 * Maps each grant type to its lowercase wire value, with RESOURCE_OWNER_CREDENTIALS sent as
 * password; matches compares case-insensitively and returns false for null.
 */
package com.talbero.framework.web.context;

public enum GrantType {
   CLIENT_CREDENTIALS("client_credentials"),
   REFRESH_TOKEN("refresh_token"),
   AUTHORIZATION_CODE("authorization_code"),
   RESOURCE_OWNER_CREDENTIALS("password");

   private String _type;

   GrantType(String inType) { this._type = inType; }

   boolean matches(String inGrantType) { return _type.equalsIgnoreCase(inGrantType); }
}
