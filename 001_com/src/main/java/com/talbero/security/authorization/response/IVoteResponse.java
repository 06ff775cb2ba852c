package com.talbero.security.authorization.response;

public interface IVoteResponse {
    /**
     * This tells if the security voter votes positive or negative for the object
     * It has to be either -1, 0 or +1 with meaning Voter.ACCESS_xxx (DENIED, ABSTAIN, GRANTED)
     *
     * @return
     */
    int getVote();

    /**
     * Explains the vote for logging; SecurityVoteResponse gives text like " by Voter because
     * REASON".
     */
    String why();

    DenyReason getDenialReason();

    AccessGrantedReason getAllowedReason();
}
