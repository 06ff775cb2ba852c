package com.talbero.argo.ulc.server.application.ui.event.factory;

import com.talbero.argo.presentation.ui.event.listener.EquipmentIdListener;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.ulc.server.application.ui.event.factory.UlcListenerFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.event.IFormValueListener;
import com.talbero.framework.util.ValueHolder;

public class ArgoUlcListenerFactory extends UlcListenerFactory {

  /**
   * @param inListener the listener to wrap
   * @return an {@code IFormValueListener} that functions as a wrapper for
   * the given listener if the listener is contributed by Argo, and, any other way,
   * this method simply calls the superclass implementation.
   */
  @Override
  public IFormValueListener createListener(ICarinaFormValueListener inListener) {
    // Argo's equipment ID listener is wrapped in the UI-side class of the same simple name, hence
    // the full name below.
    if (inListener instanceof EquipmentIdListener) {
      final EquipmentIdListener listener = (EquipmentIdListener) inListener;
      // The equipment class and both prompt flags are read once, when the wrapper is created.
      return new com.talbero.argo.ulc.server.application.controller.form.EquipmentIdListener(
            listener.getEqClass(), listener.isPromptForEqType(), listener.isPromptForOperator()) {
        @Override
        protected void populateAdditionalFields(ValueHolder inEquipmentValues) {
          // Both hooks hand the work back to the wrapped Argo listener.
          listener.populateAdditionalFields(inEquipmentValues);
        }

        @Override
        protected void populateWidgetValues(ICarinaWidget inEqTypeWidget, ICarinaWidget inEqOperatorWidget) {
          listener.populateWidgetValues(inEqTypeWidget, inEqOperatorWidget);
        }
      };
    }
    // Every other listener type gets the default wrapper.
    return super.createListener(inListener);
  }
}
