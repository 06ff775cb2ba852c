/*
 * Turns form-level value listeners into ZK event listeners. An EquipmentIdListener gets an
 * anonymous ZK EquipmentIdListener built from its equipment class and both prompt flags, whose two
 * populate callbacks are forwarded back to it. Any other listener is handed to the inherited
 * factory.
 */
package com.talbero.argo.zk.factory;

import com.talbero.argo.presentation.ui.event.listener.EquipmentIdListener;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.factory.ZkListenerFactory;

import org.zkoss.zk.ui.event.EventListener;

public class ArgoZkListenerFactory extends ZkListenerFactory {

	@Override
	public EventListener createListener(ICarinaFormValueListener inListener) {
		if (inListener instanceof EquipmentIdListener) {
			// Held in a final local so the anonymous subclass below can call back into this same
			// form listener.
			final EquipmentIdListener listener = (EquipmentIdListener) inListener;
			return new com.talbero.argo.zk.event.listener.EquipmentIdListener(listener.getEqClass(), listener.isPromptForEqType(), listener.isPromptForOperator()) {
				@Override
				protected void populateAdditionalFields(ValueHolder inEquipmentValues) {
					listener.populateAdditionalFields(inEquipmentValues);
				}

				@Override
				protected void populateWidgetValues(ICarinaWidget inEqTypeWidget, ICarinaWidget inEqOperatorWidget) {
					listener.populateWidgetValues(inEqTypeWidget, inEqOperatorWidget);
				}
			};
 		} else {
			return super.createListener(inListener);
		}
	}
}
