/*
 * Carries one voter's vote as an int (-1 deny, 0 abstain, 1 grant) together with the reason behind
 * it. Instances come only from the three static factories. Each factory sets the vote in the
 * private constructor, then fills the matching reason and any extra information through the
 * package-private setters. why() and toString() turn this state into readable text, flattening a
 * ConfigAttributeDefinition extra value into its attribute names.
 */
package com.talbero.security.authorization.response;

import com.talbero.security.authorization.IAccessVoter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.util.StringUtils;

/**
 * The vote of a single voter (-1 denied, 0 abstain, 1 granted) together with the reason for it
 * and optional extra information such as the secured privileges.
 */
public class SecurityVoteResponse implements IVoteResponse {
    private Object _extraReason; // This is to carry more information regarding the vote, e.g. the secured privileges.
    private DenyReason _denyReason;


    private AccessGrantedReason _allowedReason;

    /**
     * Grant vote; inWho must not be null, because the constructor reads its class name.
     */
    public static IVoteResponse createAllowReason(IAccessVoter inWho, AccessGrantedReason inReason, Object inMoreInformation) {
        SecurityVoteResponse response = new SecurityVoteResponse(inWho, 1);
        response.setAllowedReason(inReason);
        response.setExtraReason(inMoreInformation);
        return response;
    }

    public static IVoteResponse createDenyWithReason(IAccessVoter inWho, DenyReason inDenyReason, Object inMoreInformation) {
        SecurityVoteResponse response = new SecurityVoteResponse(inWho, -1);
        response.setDenialReason(inDenyReason);
        response.setExtraReason(inMoreInformation);
        return response;
    }

    /**
     * An abstain vote carries no reason enum, so why() shows only the voter and the optional extra
     * text.
     */
    public static IVoteResponse createAbstain(IAccessVoter inWho, String inMoreInformation) {
        SecurityVoteResponse response = new SecurityVoteResponse(inWho, 0);
        response.setExtraReason(inMoreInformation);
        return response;
    }

    private SecurityVoteResponse(IAccessVoter inWho, int inVote) {
        // Only the voter's simple class name is kept, not the voter itself.
        _who = inWho.getClass().getSimpleName();
        _vote = inVote;
    }

    void setExtraReason(Object inExtraReason) {
        _extraReason = inExtraReason;
    }

    void setDenialReason(DenyReason inDenyReason) {
        _denyReason = inDenyReason;
    }

    void setAllowedReason(AccessGrantedReason inAllowedReason) {
        _allowedReason = inAllowedReason;
    }

    void setVote(int inVote) {
        _vote = inVote;
    }

    public int getVote() {
        return _vote;
    }

    public String why() {
        // Builds text such as " by SomeVoter because USER_HAS_NO_PRIVILEGE (A,B)"; for a vote of 0
        // the switch appends nothing after "because".
        StringBuilder buf = new StringBuilder(" by " + _who + " because ");
        switch (getVote()) {
            case -1:
                buf.append(_denyReason);
                break;
            case 1:
                buf.append(_allowedReason);
                break;
        }
        if (_extraReason != null) {
            buf.append(" (" + convertToExtraReason(_extraReason) + ")");
        }
        return buf.toString();
    }

    private String convertToExtraReason(@NotNull Object inExtraReason) {
        // A ConfigAttributeDefinition with attributes becomes their names joined by commas, so
        // attributes A and B give "A,B". An empty definition or any other value falls back to
        // toString().
        if (inExtraReason instanceof ConfigAttributeDefinition) {
            ConfigAttributeDefinition def = (ConfigAttributeDefinition) inExtraReason;
            Collection configAttributes = def.getConfigAttributes();
            if (configAttributes != null && !configAttributes.isEmpty()) {
                String[] privs = new String[configAttributes.size()];
                int i = 0;
                for (Object config : configAttributes) {
                    ConfigAttribute priv = (ConfigAttribute) config;
                    privs[i++] = priv.getAttribute();
                }
                return StringUtils.arrayToCommaDelimitedString(privs);
            }
        }

        return inExtraReason.toString();
    }

    public DenyReason getDenialReason() {
        return _denyReason;
    }

    public AccessGrantedReason getAllowedReason() {
        return _allowedReason;
    }

    public String toString() {
        return super.toString() + " vote=" + _vote + why();
    }

    /**
     * The -1 default is always replaced by the constructor's vote.
     */
    private int _vote = -1;
    private String _who;
}
