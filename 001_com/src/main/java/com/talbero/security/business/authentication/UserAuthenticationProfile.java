package com.talbero.security.business.authentication;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Date;

/**
 * Authentication state of one user: failed login count and times, lock flag, last successful
 * login and last password change.
 */
@SuppressWarnings("serial")
public class UserAuthenticationProfile extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        return getUsrauthGkey();
    }

    /**
     * Counts one more failed login, recording its time (and the first failure time when it is the
     * first), and returns the new count.
     */
    public long incrementFailureCount() {
        Date now = TimeUtils.getCurrentTime();
        long count = getUsrauthFailedLogins() == null ? 0L : getUsrauthFailedLogins().longValue();
        count++;
        if (count == 1L || getUsrauthFirstFailedLogin() == null) {
            setUsrauthFirstFailedLogin(now);
        }
        setUsrauthLastFailedLogin(now);
        setUsrauthFailedLogins(Long.valueOf(count));
        return count;
    }

    public boolean isLocked() {
        return Boolean.TRUE.equals(getUsrauthLocked());
    }

    /**
     * Clears the failure count and times and the lock.
     */
    public void resetFailureLocks() {
        setUsrauthFailedLogins(Long.valueOf(0L));
        setUsrauthFirstFailedLogin(null);
        setUsrauthLastFailedLogin(null);
        setUsrauthLocked(Boolean.FALSE);
    }

    /**
     * True when the password is older than the password expiry period (the user's override, else
     * the configured number of days); a period of zero or less never expires.
     */
    public boolean isExpired() {
        Date lastChanged = getUsrauthPasswordLastChanged();
        if (lastChanged == null) {
            return false;
        }
        BaseUser user = getUsrauthUser();
        Long days = user == null ? null : user.getBuserPasswordExpiryOverrideDays();
        if (days == null) {
            days = (Long) FrameworkConfig.PASSWORD_EXPIRY_DAYS.getValue(getScopedSecuritySystemContext());
        }
        if (days == null || days.longValue() <= 0L) {
            return false;
        }
        long expiresAt = lastChanged.getTime() + days.longValue() * 24L * 60L * 60L * 1000L;
        return expiresAt < TimeUtils.getCurrentTimeMillis();
    }

    /**
     * True when the user's account expiry date has passed.
     */
    public boolean isAccountExpired() {
        BaseUser user = getUsrauthUser();
        Date expiry = user == null ? null : user.getBuserExpiryDateTime();
        return expiry != null && expiry.getTime() < TimeUtils.getCurrentTimeMillis();
    }

    /**
     * A system user context at the user's broadest allowed scope, for reading the security
     * settings that apply to the user.
     */
    public UserContext getScopedSecuritySystemContext() {
        BaseUser user = getUsrauthUser();
        if (user == null) {
            return UserContextUtils.getSystemUserContext();
        }
        return UserContextUtils.getSystemUserContext(user.getBroadestAllowedScope());
    }

    /**
     * A profile is known by its user's id.
     */
    @Override
    public String getHumanReadableKey() {
        BaseUser user = getUsrauthUser();
        return user == null ? super.getHumanReadableKey() : user.getBuserUid();
    }

    private Long usrauthGkey;
    private BaseUser usrauthUser;
    private Boolean usrauthLocked;
    private Long usrauthFailedLogins;
    private Date usrauthFirstFailedLogin;
    private Date usrauthLastFailedLogin;
    private Date usrauthLastSuccessfulLogin;
    private Date usrauthPasswordLastChanged;

    public Long getUsrauthGkey() {
        return usrauthGkey;
    }

    protected void setUsrauthGkey(Long inUsrauthGkey) {
        usrauthGkey = inUsrauthGkey;
    }

    public BaseUser getUsrauthUser() {
        return usrauthUser;
    }

    public void setUsrauthUser(BaseUser inUsrauthUser) {
        usrauthUser = inUsrauthUser;
    }

    public Boolean getUsrauthLocked() {
        return usrauthLocked;
    }

    public void setUsrauthLocked(Boolean inUsrauthLocked) {
        usrauthLocked = inUsrauthLocked;
    }

    public Long getUsrauthFailedLogins() {
        return usrauthFailedLogins;
    }

    public void setUsrauthFailedLogins(Long inUsrauthFailedLogins) {
        usrauthFailedLogins = inUsrauthFailedLogins;
    }

    public Date getUsrauthFirstFailedLogin() {
        return usrauthFirstFailedLogin;
    }

    public void setUsrauthFirstFailedLogin(Date inUsrauthFirstFailedLogin) {
        usrauthFirstFailedLogin = inUsrauthFirstFailedLogin;
    }

    public Date getUsrauthLastFailedLogin() {
        return usrauthLastFailedLogin;
    }

    public void setUsrauthLastFailedLogin(Date inUsrauthLastFailedLogin) {
        usrauthLastFailedLogin = inUsrauthLastFailedLogin;
    }

    public Date getUsrauthLastSuccessfulLogin() {
        return usrauthLastSuccessfulLogin;
    }

    public void setUsrauthLastSuccessfulLogin(Date inUsrauthLastSuccessfulLogin) {
        usrauthLastSuccessfulLogin = inUsrauthLastSuccessfulLogin;
    }

    public Date getUsrauthPasswordLastChanged() {
        return usrauthPasswordLastChanged;
    }

    public void setUsrauthPasswordLastChanged(Date inUsrauthPasswordLastChanged) {
        usrauthPasswordLastChanged = inUsrauthPasswordLastChanged;
    }

    private String usrauthPreviousPasswords;

    /**
     * The hashes of the previous passwords, kept to refuse their reuse.
     */
    public String getUsrauthPreviousPasswords() {
        return usrauthPreviousPasswords;
    }

    public void setUsrauthPreviousPasswords(String inUsrauthPreviousPasswords) {
        usrauthPreviousPasswords = inUsrauthPreviousPasswords;
    }
}
