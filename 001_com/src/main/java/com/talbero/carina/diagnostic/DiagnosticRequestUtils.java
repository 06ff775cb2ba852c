/*
 * Static assertion helpers for diagnostics tests, each throwing BizFailure when the request
 * manager or a diagnostic event does not match what is expected. checkDefaultDisabled confirms
 * that recording is off and that both the request manager and the session's captured events are
 * empty, the latter fetched by getCapturedEvents through the diagnosticsEventFacade bean.
 * checkEventType and the other check methods compare an event's type, duration, messages or
 * description against expected substrings, and checkEventIsQuery covers both an IDiagnosticEvent
 * and a ValueObject form of a captured event.
 */
package com.talbero.carina.diagnostic;

import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.diagnostic.event.IDiagnosticsEventFacade;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Provides check and validation method for Diagnostics tests.
 */
public class DiagnosticRequestUtils {

	/**
	 * Private constructor; the class holds only static methods.
	 */
	private DiagnosticRequestUtils() {
	}

    /**
     * Checks default status of the request manager. Request manager should start in empty state.
     *
     * @param inContext - request context.
     */
    public static void checkDefaultDisabled(RequestContext inContext) {
	    IDiagnosticRequestManager requestManager = inContext.getDiagnosticRequestManager();
	    if (requestManager.isRecordingEnabled()) {
            throw BizFailure.create("IDiagnosticRequestManager shoud not be enabled!" + requestManager);
        }
	    List<IDiagnosticEvent> allEvents = requestManager.getAllEvents();
        if (allEvents != null && !allEvents.isEmpty()) {
            throw BizFailure.create("IDiagnosticRequestManager should be empty!!! " + requestManager);
        }

	    // A third check, on events captured for the user session through the facade rather than
	    // the request manager.
	    List<ValueObject> vos = getCapturedEvents(inContext.getUserContext());
	    if (!vos.isEmpty()) {
		    throw BizFailure.create("IDiagnosticRequestManager should be empty!!! " + requestManager);
	    }
    }

	public static List<ValueObject> getCapturedEvents(UserContext inContext) {
		IDiagnosticsEventFacade eventFacade = (IDiagnosticsEventFacade)Roastery.getBean("diagnosticsEventFacade");
		BizResponse response = new BizResponse();
		// A new request and response are built for each call; only the returned list is used.
		BizRequest request = new BizRequest(inContext);
		List<ValueObject> vos = eventFacade.getCurrentCapturedUserSessionEvents(request, response);

		return vos;
	}

	/**
	 * True for any known event type other than SECURITY_ALLOW and SECURITY_DENY; a name missing
	 * from the enum returns false, so no duration is required for it.
	 */
	private static boolean supportsDuration(String inEventType) {
		try {
			FrameworkDiagnosticEventTypes type = FrameworkDiagnosticEventTypes.valueOf(inEventType);
			return (type != FrameworkDiagnosticEventTypes.SECURITY_ALLOW &&
					type != FrameworkDiagnosticEventTypes.SECURITY_DENY);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
	public static void checkEventType(@NotNull String inEventType, @NotNull IDiagnosticEvent inEvent, String[] inMatches) {
		if (!StringUtils.equals(inEventType, inEvent.getEventType())) {
			throw BizFailure.create("Event is NOT of expected type " + inEventType + " is instead a " + inEvent.getEventType());
		}
		// For example, a QUERY event with a null duration fails here, while a SECURITY_DENY event
		// with a null duration passes.
		if (supportsDuration(inEventType) && inEvent.getDuration() == null) {
			throw BizFailure.create("Event query should always have a duration" + inEvent);
		}

		if (inMatches != null) {
			// Every match must occur somewhere in toString plus the detailed diagnostics, and the
			// first missing one throws; a null array skips this text check.
			String toString = inEvent.toString() + inEvent.getDetailedDiagnostics();
			for (String match : inMatches) {
				if (!toString.contains(match)) {
					throw BizFailure.create("Event did not include string - " + match + ": " + inEvent);
				}
			}
		}
	}

	public static void checkMatchInMessage(@NotNull IDiagnosticEvent inEvent, int inSequence, @NotNull String[] inMatches) {
		List<String> messages = inEvent.getMessages();
		// inSequence is a zero-based index into the event's messages; an index out of range makes
		// List.get throw before any match is checked.
		String message = messages.get(inSequence);
		for (String match : inMatches) {
			if (!message.contains(match)) {
				throw BizFailure.create("Event message did not include string - " + match + ": " + inEvent.getDetailedDiagnostics());
			}
		}
	}
    public static void checkMatchInDescription(@NotNull IDiagnosticEvent inEvent, @NotNull String [] inMatches) {
        String desc = inEvent.getDescription();
        for (String match : inMatches) {
            if(!desc.contains(match)) {
	            throw BizFailure.create("Event description did not include string - " + match + ": " + inEvent.getDescription());
            }
        }
    }

	public static void checkEventIsQuery(@NotNull IDiagnosticEvent inEvent, @NotNull String[] inMatches) {
		checkEventType(FrameworkDiagnosticEventTypes.QUERY.name(), inEvent, inMatches);
	}

	public static void checkEventIsQuery(@NotNull ValueObject inEvent, @NotNull String inQueryMatch) {
		// The type is read from the value object's fields and compared with the QUERY enum name.
		if (!FrameworkDiagnosticEventTypes.QUERY.name().equals(inEvent.getFieldValue(DiagnosticBizMetafield.DEVENT_TYPE))) {
			throw BizFailure.create("Event is NOT a Query" + inEvent);
		}
		if (inEvent.getFieldValue(DiagnosticBizMetafield.DEVENT_DURATION) == null) {
			throw BizFailure.create("Event query should always have a duration" + inEvent);
		}
		String desc = (String)inEvent.getFieldValue(DiagnosticBizMetafield.DEVENT_DESC);
		// Only a single substring is checked, and only in the description field.
		if (!desc.contains(inQueryMatch)) {
			throw BizFailure.create("Event did not include string" + inQueryMatch + ": " + inEvent);
		}
	}
}
