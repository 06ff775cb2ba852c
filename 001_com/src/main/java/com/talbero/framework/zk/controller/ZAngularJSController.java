/*
 * Composer that reacts to a message event by building a fixed Variform command. It executes the
 * command embedded and attaches the resulting component under the composed component. Of the
 * initial-attribute methods, hasInitialAttributes is the only one that consults the helper
 * controller; the others do not touch it.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.IInitialAttributable;
import com.talbero.framework.presentation.ui.impl.DefaultController;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.GenericForwardComposer;

public class ZAngularJSController  extends GenericForwardComposer implements IInitialAttributable {

	public ZAngularJSController(){
	}

	private DefaultController _helper = new DefaultController<ZAngularJSController>(){
		@Override
		public void setInitialAttributes(@NotNull Map<String, Object> inAttributes) {
			super.setInitialAttributes(inAttributes);
		}
	};

	/**
	 * Only event data equal to "addVariformCommand" does anything. The command runs with no
	 * arguments, and its result must be an HtmlBasedComponent or the cast throws
	 * ClassCastException.
	 */
	public final void onMessage(Event inEvent) {
		if("addVariformCommand".equals(inEvent.getData())){
			VariformUiCommand command = new VariformUiCommand("INV007");
			command.setDestination(DestinationEnum.EMBEDDED);
			HtmlBasedComponent component = (HtmlBasedComponent) command.execute(null);
			// "self" is the component this composer was applied to, so the new view appears inside
			// it.
			component.setParent(self);
		}
	}

	@Override
	public void setInitialAttributes(@NotNull Map<String, Object> inAttributes) {

	}

	@Override
	@NotNull
	public Map<String, Object> getInitialAttributes() {
		return null;
	}

	@Override
	public boolean hasInitialAttributes() {
		// The answer comes entirely from the helper controller's own state.
		return _helper.hasInitialAttributes();
	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean isInitialized() {
		return false;
	}
}
