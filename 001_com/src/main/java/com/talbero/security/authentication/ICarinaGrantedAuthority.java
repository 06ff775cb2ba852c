package com.talbero.security.authentication;

import com.talbero.security.authorization.privilege.IPrivilegeId;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.GrantedAuthority;

/**
 * Spring Security GrantedAuthority that also carries a privilege collection. Single privileges can
 * be revoked from it.
 */
public interface ICarinaGrantedAuthority extends GrantedAuthority {

    /**
     * Return all privilege strings found in the privilege collection. This may differ from getAuthority() when
     * the CarinaRoleGrantedAuthority has been augmented with licence/implied privileges.
     *
     * Deprecated, please use getPrivilegeIds
     * @return Collection<String>  (not null)
     */
    @Deprecated
    Collection<String> getPrivileges();

    /**
     * Never null.
     */
    @NotNull
    /**
     * Replacement for getPrivileges method above.
     * @return collection of privilege Ids
     */
    Collection<IPrivilegeId> getPrivilegeIds();

    /**
     * Remove the specified privilege from the granted authority.
     */
    void revokePrivilege(@NotNull IPrivilegeId inPrivilege);

    /**
     * A privilege is a ConfigAttribute for ConfigAttributes (and privileges in theory) may be defined with a more
     * sophisticated syntax that simply a number of tokens.
     *
     * @param inPrivilege The privilege to check for. This is likely to be of type IPrivilegeToken so implemenations
     * should take advantage (for efficiency) of this. In case it isnt, we fall back on object identity.
     * @return true if this user has been granted the specified privilege.
     */
    boolean hasPrivilege(ConfigAttribute inPrivilege);

    /**
     * Counterpart to hasPrivilege for privileges removed through revokePrivilege.
     */
    boolean hasRevokedPrivilege(ConfigAttribute inPrivilege);
}
