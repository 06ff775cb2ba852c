/*
 * Turns an access vote into a diagnostic event whose type is the SECURITY_DENY or SECURITY_ALLOW
 * name, or the literal "Abstained" for abstains and any other vote value. The first factory keeps
 * the IVoteResponse so that toString can append its reason. The second builds a plain
 * SimpleDiagnosticEvent that names the voter class. Both put brief details of the secured object
 * into the description.
 */
package com.talbero.security.authorization.diagnostic;

import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.AbstractDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.SimpleDiagnosticEvent;
import com.talbero.security.authorization.response.IVoteResponse;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.vote.AccessDecisionVoter;

public class SecurityAuthorizationEvent extends AbstractDiagnosticEvent {

    /**
     * Creates an diagnostic event from the authorization vote
     *
     * @param inVote            VoteResponse with all the details
     * @param inSecuredObject   the original securable, whose brief details are added to the description
     * @return                  the diagnostic-event.
     */
    public static IDiagnosticEvent valueOf(IVoteResponse inVote, Object inSecuredObject) {

        SecurityAuthorizationEvent event = null;
        // A vote code other than the three known ones falls through to default and is recorded as
        // abstained rather than rejected.
        switch (inVote.getVote()) {
            case AccessDecisionVoter.ACCESS_DENIED:
                event = new SecurityAuthorizationEvent(FrameworkDiagnosticEventTypes.SECURITY_DENY.name(), inVote);
                break;
            case AccessDecisionVoter.ACCESS_GRANTED:
                event = new SecurityAuthorizationEvent(FrameworkDiagnosticEventTypes.SECURITY_ALLOW.name(), inVote);
                break;
            case AccessDecisionVoter.ACCESS_ABSTAIN:
            default:
                event = new SecurityAuthorizationEvent("Abstained", inVote);
                break;
        }

        // The description is set only when a secured object is given; for a null object no
        // description is set here.
        if (inSecuredObject != null) {
            event.setDescription(" for " + DiagnosticUtils.getBriefDetails(inSecuredObject));
        }
        return event;

    }

    /**
     * Creates an diagnostic event from the authorization vote
     *
     * @see #valueOf(IVoteResponse, Object)
     */
    public static IDiagnosticEvent valueOf(AccessDecisionVoter inVoter, int inVote, Object inSecuredObject) {
        IDiagnosticEvent event;

        switch (inVote) {
            case AccessDecisionVoter.ACCESS_ABSTAIN:
                event = SimpleDiagnosticEvent.createEvent("Abstained");
                break;
            case AccessDecisionVoter.ACCESS_DENIED:
                event = SimpleDiagnosticEvent.createEvent(FrameworkDiagnosticEventTypes.SECURITY_DENY.name());
                break;
            case AccessDecisionVoter.ACCESS_GRANTED:
                event = SimpleDiagnosticEvent.createEvent(FrameworkDiagnosticEventTypes.SECURITY_ALLOW.name());
                break;
            default:
                event = SimpleDiagnosticEvent.createEvent("Abstained");
                break;
        }

        // Unlike the other factory, this one always sets the description and calls getBriefDetails
        // even when the object is null. For example, a RoleVoter produces text starting "by
        // RoleVoter for <".
        event.setDescription("by " + inVoter.getClass().getSimpleName() + " for <" + DiagnosticUtils.getBriefDetails(inSecuredObject) + ">");
        return event;
    }

    /**
     * Stamps the event with the current time. The vote must not be null, because toString calls
     * why() on it.
     */
    private SecurityAuthorizationEvent(String inInEventType, @NotNull IVoteResponse inVote) {
        super(inInEventType, new Date());

        _vote = inVote;
    }

    IVoteResponse _vote;


    /**
     * Output a string that includes the vote's reason.
     *
     * @return a string "vote.why"
     */
    public String toString(){
        // The vote's reason is appended directly after the base text, with no separator between
        // them.
        return super.toString() + _vote.why();
    }


}
