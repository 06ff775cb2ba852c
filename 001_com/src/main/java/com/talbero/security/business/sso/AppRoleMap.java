/*
 * Concrete persistent link between a client application and a security role.
 */
package com.talbero.security.business.sso;

public class AppRoleMap extends AppRoleMapHbr {
    private static final long serialVersionUID = 1L;

}
