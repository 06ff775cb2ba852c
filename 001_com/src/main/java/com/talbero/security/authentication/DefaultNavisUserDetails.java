package com.talbero.security.authentication;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.InternationalizationUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityModuleSettings;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.business.whitelist.IIPWhitelistManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.springframework.security.GrantedAuthority;

/**
 * Standard User Details
 * that our web authentication and authorization services use.
 */
public class DefaultNavisUserDetails implements ICarinaUserDetails {

  /**
   * Default constructor sets the UserDetails with its exposed
   * properties for use/authentication in the Spring UserDetails world.
   */
  public DefaultNavisUserDetails(BaseUser inUser) {
    _userGkey = inUser.getBuserGkey();
    _userid = inUser.getBuserUid();
    _password = inUser.getBuserPassword();
    _locale = InternationalizationUtils.getLocale(inUser.getBuserLocaleLanguage(), inUser.getBuserLocaleCountry());
    _active = inUser.isUserActive();
    _broadestAllowedScope = inUser.getBroadestAllowedScope();
    // This must run after _userGkey is set, because the lock state is resolved by that gkey.
    setLockAndExpiry(inUser);

    /*
     * Strip IP Whitelist roles from the user's roles
     */
    Collection<SecRole> roles = inUser.getBuserRoleList();

    IIPWhitelistManager ipWhitelistManager = (IIPWhitelistManager) Roastery.getBean("IPWhitelistManager");
    // Roles are filtered for this uid before the array is sized, so stripped roles take no slot.
    Collection<SecRole> filteredRoles = ipWhitelistManager.stripIPWhitelistRoles(roles, inUser.getBuserUid());

    // build granted authority list from roles

    int grantedAuthoritiesSize = filteredRoles.size();

    // Check settings.properties to see if there are any additional default privileges that need to be granted

    SecurityModuleSettings securityModuleSettings = SecurityBeanUtils.getSecurityModuleSettings();
    List defaultGrantedPrivs = securityModuleSettings.getDefaultGrantedPrivIds();
    if (!defaultGrantedPrivs.isEmpty()) {
      grantedAuthoritiesSize += 1;
    }

    // See if user is delegated admin, which gets an extra privilege

    boolean isDelegatedAdmin = inUser.getIsDelegatedAdmin();
    if (isDelegatedAdmin) {
      grantedAuthoritiesSize += 1;
    }
    // The array has one slot per filtered role, plus one when default privileges are configured,
    // plus one for a delegated admin. Example: three roles, configured defaults and a delegated
    // admin give a length of five.
    _authorities = new GrantedAuthority[grantedAuthoritiesSize];

    int i = 0;

    // The fill order matches the sizing above: default privileges first, then the roles, then the
    // delegated admin entry.
    if (!defaultGrantedPrivs.isEmpty()) {
      _authorities[i++] = new DefaultGrantedAuthority(DEFAULT_APP_PRIVS, defaultGrantedPrivs);
    }

    for (SecRole role : filteredRoles) {
      _authorities[i++] = new DefaultGrantedAuthority(role.getRoleSecName(), role.getRolePrivilegeIds());
    }

    if (isDelegatedAdmin) {
      List defaultDelegatedPrivs = new ArrayList();
      defaultDelegatedPrivs.add(securityModuleSettings.getDefaultDelegatedAdminPrivIds());
      // i is not advanced because this entry always takes the last slot.
      _authorities[i] = new DefaultGrantedAuthority(DEFAULT_DELEGATED_ADMIN_PRIVS, defaultDelegatedPrivs);
    }

    Long delaySecs = inUser.getBuserSleepDelaySecs();
    // A user without its own delay gets the default of 20 × 60 = 1200 seconds.
    _sleepDelaySecs = (delaySecs == null) ? DEFAULT_SLEEP_DELAY_SECS : delaySecs;

  }

  /**
   * Throws MessageCollectorWrapperException if resolving the lock left a SEVERE message. Called
   * from the constructor, so an override runs before the authorities and sleep delay are set.
   */
  protected void setLockAndExpiry(BaseUser inUser) {
    IUserAuthenticationProfileBizFacade userAuthProfileManager = SecurityBeanUtils.getUserAuthenticationProfileBizFacade();
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // The lock state comes from the profile facade under the system user context, not from the
    // BaseUser itself.
    _locked = userAuthProfileManager.resolveLockAutoResolution(UserContextUtils.getSystemUserContext(), messageCollector, _userGkey);
    _expired = inUser.getUserAuthenticationProfile().isExpired();
    _accountExpired = inUser.getUserAuthenticationProfile().isAccountExpired();
    // The flags are already assigned when this throws, but the constructor then fails, so no
    // instance is returned.
    if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
      throw new MessageCollectorWrapperException(messageCollector);
    }
  }

  /**
   * Indicates whether the user's account has expired. An expired account cannot be authenticated.
   *
   * @return <code>true</code> if the user's account is valid (ie non-expired),
   *         <code>false</code> if no longer valid (ie expired)
   */
  public boolean isAccountNonExpired() {
    return !_accountExpired;
  }

  /**
   * Indicates whether the user is locked or unlocked. A locked user cannot be authenticated.
   *
   * @return <code>true</code> if the user is not locked, <code>false</code> otherwise
   */
  public boolean isAccountNonLocked() {
    return !_locked;
  }

  /**
   * User's locale.
   *
   * @return the locale
   */
  @Override
  public Locale getLocale() {
    return _locale;
  }

  /**
   * Returns the privileges granted to the user. Cannot return <code>null</code>.
   *
   * @return the authorities (never <code>null</code>)
   */
  public GrantedAuthority[] getAuthorities() {
    return _authorities;
  }

  /**
   * Indicates whether the user's credentials (password) has expired. Expired credentials prevent authentication.
   *
   * @return <code>true</code> if the user's credentials are valid (ie non-expired),
   *         <code>false</code> if no longer valid (ie expired)
   */
  public boolean isCredentialsNonExpired() {
    return !_expired;
  }

  /**
   * Indicates whether the user is enabled or disabled. A disabled user cannot be authenticated.
   *
   * @return <code>true</code> if the user is enabled, <code>false</code> otherwise
   */
  public boolean isEnabled() {
    return _active;
  }

  /**
   * Returns the password used to authenticate the user.
   *
   * @return the password
   */
  @Override
  public String getPassword() {
    return _password;
  }

  /**
   * Returns the username used to authenticate the user.
   *
   * @return the username
   */
  @Override
  public String getUsername() {
    return _userid;
  }

  @Override
  public Serializable getUserGkey() {
    return _userGkey;
  }

  @Override
  public ScopeCoordinates getBroadestAllowedScope() {
    return _broadestAllowedScope;
  }

  @Override
  public long getSleepDelaySecs() {
    return _sleepDelaySecs;
  }

  public void setAccountExpired(boolean inAccountExpired) {
    _accountExpired = inAccountExpired;
  }

  public void setExpired(boolean inExpired) {
    _expired = inExpired;
  }

  public void setLocked(boolean inLocked) {
    _locked = inLocked;
  }

  public void setEnabled(boolean inIsEnabled) {
    _active = inIsEnabled;
  }

  @Override
  public String toString() {
    StringBuilder buf = new StringBuilder("\n User Details for  " + _userid + " (gkey=" + _userGkey + ")");
    buf.append("\n Granted Roles");
    // Each authority prints through its own toString; for DefaultGrantedAuthority that includes
    // its privileges and revoked privileges.
    for (GrantedAuthority authority : _authorities) {
      buf.append("\n     -").append(authority);
    }
    return buf.toString();
  }

  protected boolean _isAuthExternal;
  /**
   * immutable password constraint
   */
  private final String _password;
  /**
   * immutable userId constraint
   */
  private final String _userid;
  /**
   * is this user active flag
   */
  private boolean _active;
  /**
   * is this user locked flag
   */
  private boolean _locked;
  /**
   * is this password expired flag
   */
  private boolean _expired;
  /**
   * is this account expired flag
   */
  private boolean _accountExpired;
  /**
   * immutable user gkey
   */
  private final Serializable _userGkey;
  /**
   * broadest allowed scope for this user
   */
  private final ScopeCoordinates _broadestAllowedScope;
  /**
   * granted authorities
   */
  private GrantedAuthority[] _authorities;
  /**
   * locale taken from the BaseUser
   */
  private final Locale _locale;
  /**
   *
   * sleep duration in seconds
   */
  private long _sleepDelaySecs = DEFAULT_SLEEP_DELAY_SECS;

  protected static final String DEFAULT_APP_PRIVS = "Default Granted Application Privileges";
  protected static final String DEFAULT_DELEGATED_ADMIN_PRIVS = "Default Delegated Admin Privileges";
  private static final long DEFAULT_SLEEP_DELAY_SECS = 20L * 60L;
}
