package com.talbero.security.authorization.response;

/**
 * Voting frame work is fast and efficient if every object can represent "REASON".
 * This needs to be an enum to address: "why".
 * <p/>
 * The list shall also be exhaustive.
 *
 */
public enum DenyReason {
    /**
     * Why a voter denied access; SecurityVoteResponse.why() prints it for a vote of -1.
     */
    APP_DEFAULT_DENY,
    USER_HAS_NO_PRIVILEGE,
    NO_LICENSE,
    USER_HAS_DENY_PRIVILEGE,
    NONE_VOTED,
    UNKNOWN,
    CUSTOM //When there is custom added because this number can grow...
}
