package com.talbero.framework.util.diagnostic.event;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder for diagnostic events, with support for sub events.
 * Every recorded event is attached to the root event as its parent.
 */
public class DiagnosticSubEventHolder extends DefaultDiagnosticEventHolder implements IDiagnosticRequestSubEventManager {

	IDiagnosticEvent _rootEvent;

	@Override
	public void recordEvent(IDiagnosticEvent inEvent) {
		// The parent is set before recording, so setRootEvent must be called first or the parent
		// is null.
		inEvent.setParent(_rootEvent);
		recordEventToEventList(inEvent);
	}

	@Override
	public IDiagnosticEvent getRootEvent() {
		return _rootEvent;
	}

	public void setRootEvent(IDiagnosticEvent inRootEvent){
		_rootEvent =inRootEvent;
	}


	/**
	 * This returns a new list: all direct events first, then each nested manager's full tree in
	 * event order, appended after them rather than interleaved.
	 */
	@Override
	public List<IDiagnosticEvent> getAllEventsIncludingSubEvents() {

		// build a new list of the events including their sub events
		List<IDiagnosticEvent> allevents = new ArrayList<IDiagnosticEvent>();

		List<IDiagnosticEvent> events = super.getAllEvents();
		allevents.addAll(events);

		// if the event contains an inner diag manager, add it to allevents
		for (IDiagnosticEvent event : events) {
			if (event instanceof IDiagnosticRequestManagerAware) {
				List<IDiagnosticEvent> childEvents = ((IDiagnosticRequestManagerAware) event).getDiagnosticRequestManager().getAllEventsIncludingSubEvents();
				allevents.addAll(childEvents);
			}
		}
		return allevents;

	}


}
