/*
 * Builds a component tree from the inherited URI and binds an event handler object to it by method
 * name. createComponents registers this command as the listener on the created component for each
 * handler method whose name is an event name. It wires the handler's variables and forwards, then
 * posts onCreate. onEvent later finds the matching handler method and calls it through reflection.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.presentation.command.AbstractUriUiCommand;

import java.lang.reflect.Method;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Components;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.sys.ComponentsCtrl;

/**
 * Creates components from a URI and dispatches their events to the event handler.
 */
public class ZkUriUiCommand<W extends Component> extends AbstractUriUiCommand implements EventListener {

	/**
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarnings("unchecked")
	public W createComponents(Map<String, Object> inArguments) {
		W component = (W) Executions.createComponents(_uri, null, inArguments);
		if (_eventHandler != null) {
			Method[] metds = _eventHandler.getClass().getMethods();
			// All public methods are scanned, including inherited ones; a name such as onOK
			// qualifies, while getValue does not.
			for (int i = 0; i < metds.length; ++i) { 
				String evtnm = metds[i].getName();
				if (Events.isValid(evtnm))
					component.addEventListener(evtnm, this);
			}
			Components.wireVariables(component, _eventHandler, '$');
			Components.addForwards(component, _eventHandler, '$');
			// onCreate is posted rather than sent, so it is queued, carrying the arguments as its
			// data.
			Events.postEvent("onCreate", component, inArguments);
		}
		return component;
	}

	@Override
	public void onEvent(Event inEvent) throws Exception {
		Method mtd = ComponentsCtrl.getEventMethod(_eventHandler.getClass(), inEvent.getName());
		if (mtd != null) {
			// Handler methods without parameters are called without the event.
			if (mtd.getParameterTypes().length == 0)
				mtd.invoke(_eventHandler);
			else if (inEvent instanceof ForwardEvent) {
				final Class paramcls = mtd.getParameterTypes()[0];
				// A ForwardEvent-typed parameter, or one of exactly Event, receives the forward
				// wrapper. A narrower type gets the innermost original event; a forward of a
				// forward of a click is unwrapped twice.
				if (ForwardEvent.class.isAssignableFrom(paramcls) || Event.class.equals(paramcls))
					mtd.invoke(_eventHandler, inEvent); 
				else {
					// unwrap forwarded events down to the original event
					do {
						inEvent = ((ForwardEvent)inEvent).getOrigin();
					} while (inEvent instanceof ForwardEvent);
					mtd.invoke(_eventHandler, inEvent);
				}
			} else {
				mtd.invoke(_eventHandler, inEvent);
			}
		}		
	}
}
