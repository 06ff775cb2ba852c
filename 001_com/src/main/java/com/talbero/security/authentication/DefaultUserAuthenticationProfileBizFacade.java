package com.talbero.security.authentication;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.SecurityField;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.business.authentication.UserAuthenticationProfile;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Date;

/**
 * Default facade over a user's UserAuthenticationProfile. It keeps failure counts and locks, the
 * last successful login and password expiry warnings. Every setting is read through the profile's
 * scoped security system context, not the caller's context.
 */
public class DefaultUserAuthenticationProfileBizFacade implements IUserAuthenticationProfileBizFacade {

    /**
     * Method to check the user and warn if the password is about to expire.
     *
     * @param inMessageCollector IMessageCollector to collect messages
     */
    @Override
    public void recordSuccessfulAuthentication(UserContext inContext,  MessageCollector inMessageCollector, Serializable inUserGkey) {
        UserAuthenticationProfile profile = getAuthProfile(inUserGkey);
        // Clears any failure count and lock before the success time is recorded.
        profile.resetFailureLocks();
        profile.setUsrauthLastSuccessfulLogin(TimeUtils.getCurrentTime());
        // Users on the EXTERNAL authentication method never get a password expiry warning.
        if (profile.getUsrauthUser().getBuserAuthMethod() != UserAuthenticationMethodEnum.EXTERNAL){
            checkPasswordExpiryWarning(inMessageCollector, profile);
        }
    }

    /**
     * Adds a warning when the days left are at or below the warn threshold. For example, expiry
     * 90, warn 14 and a change 80 days ago gives 10 days left, so a warning carries 10. Nothing
     * happens if the password was never changed (null). Once the password has expired, days left
     * is negative and the warning still fires.
     */
    private void checkPasswordExpiryWarning(MessageCollector inMessageCollector, UserAuthenticationProfile inProfile) {

        Date lastChanged = inProfile.getUsrauthPasswordLastChanged();
        if (lastChanged != null) {
            UserContext systemUserContext = inProfile.getScopedSecuritySystemContext();

            /*
            *   Retrieve the password expiry days.
            *   If the user level override is not null, use that instead of the default expiry days.
            */
            Long userPasswordExpiryDays = inProfile.getUsrauthUser().getBuserPasswordExpiryOverrideDays();
            // A user-level override wins even when it is 0, and a 0 then turns the warning off
            // through the check below.
            long expiryDays = (userPasswordExpiryDays != null) ?
                              userPasswordExpiryDays.longValue() :
                              FrameworkConfig.PASSWORD_EXPIRY_DAYS.getValue(systemUserContext);

            long warnDays =  FrameworkConfig.PASSWORD_EXPIRY_DAYS_BEFORE_WARN_USER.getValue(systemUserContext);
            if(expiryDays > 0 && warnDays > 0){
                // milliseconds per day
                long daysSince = (TimeUtils.getCurrentTimeMillis() - lastChanged.getTime()) / 86400000L;
                if (expiryDays - daysSince <= warnDays){
                    inMessageCollector.appendMessage(MessageLevel.WARNING,
                                                     SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRY_WARNING, null,
                                                     new Object[]{Long.valueOf(expiryDays - daysSince)});
                }
            }
        }
    }


     /**
     * Increment the password failure count, and also lock the user account if necessary.
     *
     * @param inContext          The current UserContext.
     * @param inMessageCollector The message collector
     * @param inUserGkey         User gkey
     */
    @Override
    public void incrementPasswordFailureWithLock(UserContext inContext, MessageCollector inMessageCollector, Serializable inUserGkey) {
        UserAuthenticationProfile profile = getAuthProfile(inUserGkey);
        // The count is raised before the comparison, so with a limit of 5 the fifth failure locks
        // the account.
        long newCount = profile.incrementFailureCount();

        UserContext systemUserContext = profile.getScopedSecuritySystemContext();
        long maxLimit = FrameworkConfig.AUTHENTICATION_MAX_LOGIN_FAILURES.getValue(systemUserContext);
        // Failures past the limit keep the account locked. A limit of 0 or less locks on the first
        // failure.
        if (newCount >= maxLimit) {
            profile.setUsrauthLocked(Boolean.TRUE);
            // The locked message is added only on the failure that reaches the limit exactly, not
            // on later ones.
            if (newCount == maxLimit) {
                inMessageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__USER_LOCKED, null));
            }
            long resolveMins = FrameworkConfig.AUTHENTICATION_LOCKOUT_PERIOD_IN_SECONDS.getValue(systemUserContext);
            // The auto-unlock message is added only when a lockout period greater than zero is
            // configured. Its argument is that configured value.
            if (resolveMins > 0) {
                PropertyKey resolvePrperty = PropertyKeyFactory.valueOf(SecurityPropertyKeys.SECURITY__ACCOUNT_WILL_BE_AUTOMATIC_UNLOCKED,
                        new Object[]{Long.valueOf(resolveMins)});
                inMessageCollector.appendMessage(BizViolation.create(resolvePrperty, null));
            }
        } else {
            // Warns while one or two tries remain. With limit 5, count 3 reports 2 and count 4
            // reports 1.
            if (maxLimit - newCount <= 2) {
                PropertyKey lockWarningPrperty = PropertyKeyFactory.valueOf(SecurityPropertyKeys.SECURITY__ACCOUNT_WILL_BE_LOCKED_WARNING,
                        new Object[]{Long.valueOf(maxLimit - newCount)});
                inMessageCollector.appendMessage(BizViolation.create(lockWarningPrperty, null));
            }
        }
    }

    /**
     * Release the user account lock.
     *
     * @param inContext          The current UserContext.
     * @param inMessageCollector The message collector
     * @param inUserGkey         User gkey
     */
    @Override
    public void releasePasswordLock(UserContext inContext, MessageCollector inMessageCollector, Serializable inUserGkey) {
        UserAuthenticationProfile profile = getAuthProfile(inUserGkey);
        profile.resetFailureLocks();
    }

    /**
     * Method will resolve the account lockedness based on the lockout period configured.
     *
     * @param inContext          The current UserContext.
     * @param inCollector        The message collector
     * @param inUserGkey         User gkey
     * @return updated lockedness of the account.
     */
    @Override
    public Boolean resolveLockAutoResolution(UserContext inContext, MessageCollector inCollector, Serializable inUserGkey) {
        // Returns the lock state after any automatic unlock. A lockout period of 0 or less means
        // the account stays locked until it is released explicitly.
        UserAuthenticationProfile profile = getAuthProfile(inUserGkey);
        boolean locked = profile.isLocked();
        if(locked) {
            long resolveSecs = FrameworkConfig.AUTHENTICATION_LOCKOUT_PERIOD_IN_SECONDS.getValue(profile.getScopedSecuritySystemContext());
            if (resolveSecs > 0) {
                Date lastFailure = profile.getUsrauthLastFailedLogin();
                boolean resetLock = false;
                // A locked profile with no recorded failure time is unlocked at once.
                if (lastFailure == null) {
                    resetLock = true;
                } else {
                    long differenceSeconds = (TimeUtils.getCurrentTimeMillis() - lastFailure.getTime()) / 1000;
                    // The unlock needs strictly more than the period. With 300 seconds, 300
                    // seconds elapsed stays locked and 301 unlocks.
                    resetLock = resolveSecs < differenceSeconds;
                }
                if (resetLock) {
                    profile.resetFailureLocks();
                    locked = false;
                }
            }
        }
        return locked;
    }

    /**
     * Get the default values for the User Create. Override to provide different behavior.
     *
     * @param inContext          The current UserContext.
     * @param inMessageCollector The message collector
     * @return ValueHolder (not null)
     *         The default values for the user.
     */
    @Override
    public ValueHolder getDefaultUserValues(UserContext inContext, MessageCollector inMessageCollector) {
        String[] userAuthMethodDefault = FrameworkConfig.USER_AUTHENTICATION_METHOD_DEFAULT.getSettings(inContext);
        // Only the first configured setting is used.
        UserAuthenticationMethodEnum authMethod = UserAuthenticationMethodEnum.getEnum(userAuthMethodDefault[0]);

        ValueObject defaultValues = new ValueObject(null);
        defaultValues.setFieldValue(SecurityField.BUSER_AUTH_METHOD, authMethod);
        return defaultValues;
    }

    private UserAuthenticationProfile getAuthProfile(Serializable inUserGkey) {
        BaseUser user = HibernateApi.getInstance().load(BaseUser.class, inUserGkey);
        // A null user is reported as a programming failure, not a business violation.
        if (user == null) {
            throw BizFailure.createProgrammingFailure("IUserAuthenticationProfileManager cannot be called with an invalid user gkey");
        }
        UserAuthenticationProfile profile = user.getUserAuthenticationProfile();
        return profile;
    }
}
