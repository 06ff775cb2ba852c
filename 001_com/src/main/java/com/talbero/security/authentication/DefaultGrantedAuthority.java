/*
 * A role-based granted authority that carries a set of privileges. The privileges sit in a map
 * from each privilege string to the IPrivilegeId that PrivilegeIdFactory builds from it. A
 * separate list records revoked ids. hasPrivilege checks the map keys, hasRevokedPrivilege checks
 * the list, and revokePrivilege updates both.
 */
package com.talbero.security.authentication;

import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.GrantedAuthorityImpl;
import org.springframework.util.StringUtils;

/**
 * Default Navis extension to the GrantedAuthority
 * supplements the GrantedAuthorityImpl
 */
final class DefaultGrantedAuthority extends GrantedAuthorityImpl implements ICarinaGrantedAuthority {

  DefaultGrantedAuthority(String inRole, List<String> inPrivileges) {
    super(inRole);
    // A null list yields a role with no privileges; a repeated privilege string collapses to one
    // map entry.
    if (inPrivileges != null) {
      for (String inPriv : inPrivileges) {
        _privileges.put(inPriv, PrivilegeIdFactory.valueOf(inPriv));
      }
    }
  }

  @Override
  @NotNull
  public Collection<String> getPrivileges() {
    // This returns the HashMap's live key view, not a copy, so later revocations show up in a
    // collection already handed out.
    return _privileges.keySet();
  }

  @Override
  @NotNull
  public Collection<IPrivilegeId> getPrivilegeIds() {
    return _privileges.values();
  }

  @Override
  public boolean hasPrivilege(ConfigAttribute inPrivilege) {
    return _privileges.containsKey(inPrivilege.getAttribute());
  }

  @Override
  public boolean hasRevokedPrivilege(ConfigAttribute inPrivilege) {
    // The attribute string is converted to an id first because the revoked list holds ids, not
    // strings.
    IPrivilegeId privilegeId = PrivilegeIdFactory.valueOf(inPrivilege.getAttribute());
    return _revokedPrivileges.contains(privilegeId);
  }

  /**
   * revoke a certain privilege - not that you can ever return it once revoked
   *
   * @param inPrivilegeId privilege to revoke
   */
  @Override
  public void revokePrivilege(@NotNull IPrivilegeId inPrivilegeId) {
    // The revoked list is a List, so revoking the same id twice stores it twice.
    _revokedPrivileges.add(inPrivilegeId);
    // This removes the map entry whose key equals getKey(), so a later hasPrivilege check with
    // that string returns false.
    _privileges.remove((inPrivilegeId.getKey()));
  }

  @Override
  public String toString() {
    // For role ADMIN with privileges A and B the result is "ROLE ADMIN(2) :A,B", in HashMap order,
    // plus a revoked line when any id was revoked.
    StringBuilder buf = new StringBuilder("ROLE " + getAuthority());
    if (!_privileges.isEmpty()) {
      buf.append("(").append(_privileges.size()).append(") :");
      buf.append(StringUtils.collectionToCommaDelimitedString(_privileges.keySet()));
    }
    if (!_revokedPrivileges.isEmpty()) {
      buf.append("\n  Revoked privileges : ").append(StringUtils.collectionToCommaDelimitedString(_revokedPrivileges));
      return buf.toString();
    } else {
      return buf.toString();
    }
  }

  final Map<String, IPrivilegeId> _privileges = new HashMap<String, IPrivilegeId>();
  final List<IPrivilegeId> _revokedPrivileges = new ArrayList<IPrivilegeId>();
}
