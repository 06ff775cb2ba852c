/*
 * Grants the union of the privilege names of every role of the token's application; for example,
 * roles [a,b] and [b,c] give {a,b,c}.
 */
package com.talbero.security.business.sso;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

public class ClientAccessToken extends ClientAccessTokenHbr {
    private static final long serialVersionUID = 1L;

    @Override
    public Set<String> getPrivileges() {
        return getCtokenApp().getRoles().stream().flatMap(role -> Arrays.stream(role.getRolePrivileges())).collect(Collectors.toSet());
    }
}
