package com.talbero.security.authentication;

import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Locale;

import org.springframework.security.userdetails.UserDetails;

/**
 * Interface represents the additional User attributes available from the UserDetails object.
 */
public interface ICarinaUserDetails extends UserDetails {


    /**
     * @return The user gkey of the user associated with this object.
     */
    Serializable getUserGkey();

    /**
     * @return The locale for this user. This may be overridden by a locale parameter passed on a request. If that locale isn't allowed,
     * then the user level locale will be used instead. This field is required on all UserDetails - it may not be null.
     */
    Locale getLocale();

    /**
     * @return The number of seconds the user session must sleep for before hitting the application again. This is a
     * throttling mechanism.
     */
    long getSleepDelaySecs();

    /**
     * @return The broadest scope this user is allowed to access for any given scope-sensitive task. Null implies the user
     * is not allowed to see data from any scope.
     */
    ScopeCoordinates getBroadestAllowedScope();
}
