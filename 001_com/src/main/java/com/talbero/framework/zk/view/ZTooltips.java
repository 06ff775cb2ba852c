/*
 * Shows a text tooltip in a shared popup when the pointer rests on a component. The public
 * overloads resolve a property key, with optional parameters, to translated text and default the
 * position to after_pointer, then attach mouse-over and mouse-out listeners that refill and open,
 * or close, this popup. Because every hover clears the popup's children first, one instance can
 * serve many components. Comboboxes also get an onOpen listener that suppresses the tooltip while
 * their dropdown is open.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Popup;
import org.zkoss.zul.impl.XulElement;

public class ZTooltips extends Popup {

	public ZTooltips(Component inParent) {
		setParent(inParent);
	}

	public void enableToolTips(final Component inComponent, PropertyKey inToolTipsPropertyKey) {
		enableToolTips(inComponent, inToolTipsPropertyKey, "after_pointer");
	}

	public void enableToolTips(final Component inComponent, String inToolTipLabel) {
		enableToolTips(inComponent, inToolTipLabel, "after_pointer");
	}

	public void enableToolTips(final Component inComponent, PropertyKey inToolTipsPropertyKey, Object[] inParms) {
		enableToolTips(inComponent, inToolTipsPropertyKey, "after_pointer", inParms);
	}

	public void enableToolTips(final Component inComponent, PropertyKey inToolTipsPropertyKey, String inPosition) {
		enableToolTips(inComponent, inToolTipsPropertyKey, inPosition, null);
	}

	private void enableToolTips(final Component inComponent, PropertyKey inToolTipsPropertyKey, String inPosition,
							   Object[] inParms) {
		// Translation happens once, when the listeners are attached, not on each hover.
		final String translation = FrameworkPresentationUtils.getTranslation(inToolTipsPropertyKey, inParms);
		enableToolTips(inComponent, translation, inPosition);
	}

	private void enableToolTips(final Component inComponent, final String inToolTipLabel, final String inPosition) {
		// Any other component type gets no listeners; the call is only logged.
		if (inComponent instanceof XulElement) {
			inComponent.addEventListener("onMouseOver", new EventListener() {
				@Override
				public void onEvent(Event inEvent) throws Exception {
					if(inComponent.hasAttribute(DISABLE_TOOLTIP)){
						return;
					}
					// Clearing first keeps exactly one Label in the popup even when it was last
					// filled for another component.
					getChildren().clear();
					Label label = new Label(inToolTipLabel);
					label.setParent(ZTooltips.this);
					open(inComponent, inPosition);
				}
			});

			inComponent.addEventListener("onMouseOut", new EventListener() {
				@Override
				public void onEvent(Event inEvent) throws Exception {
					close();
				}
			});

			if(inComponent instanceof Combobox) {
				inComponent.addEventListener("onOpen", new EventListener() {
					@Override
					public void onEvent(Event inEvent) throws Exception {
						if(((OpenEvent) inEvent).isOpen()) {
							// While set, the mouse-over listener returns early, so the tooltip
							// does not cover an open dropdown.
							inComponent.setAttribute(DISABLE_TOOLTIP, true);
						} else {
							inComponent.removeAttribute(DISABLE_TOOLTIP);
						}
					}
				});
			}
		}else{
			LOGGER.error("Cannot enable tooltips on "+ inComponent);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ZTooltips.class);

	/**
	 * Component attribute checked on mouse-over; any component carrying it shows no tooltip,
	 * whatever its value.
	 */
	public static final String DISABLE_TOOLTIP = "disableTooltip";
}
