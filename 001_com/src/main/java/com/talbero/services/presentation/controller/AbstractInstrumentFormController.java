/*
 * Base form controller for instrument forms. It ties the enabled state of the event throttle field
 * to a Boolean enable field, and it sends save clicks through the create/update command as an
 * execute action. configure runs the parent setup before it registers the enable listener, so the
 * widgets that listener looks up come from the already configured form. Each listener is attached
 * only when its condition holds: the enable widget must be on the form, and the form must not be
 * read-only for the save listener.
 */
package com.talbero.services.presentation.controller;

import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.services.ServicesField;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class AbstractInstrumentFormController extends FormController {

    @Override
    protected void configure() {
        super.configure();
        // Runs after super.configure() because the listener is bound to a widget taken from the
        // configured form. If the enable field is absent, nothing is registered.
        createEnableListener();
    }

    /**
     * Whether or not log events is enabled
     * if yes enables Events throttle text area
     * otherwise disables Events throttle text area
     */
    protected void createEnableListener() {

        final ICarinaWidget enableEventsWidget = getFormWidget(ServicesField.AHI_ENABLED);

        if (enableEventsWidget != null) {

            enableEventsWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // In view mode the throttle field is left as it is. In create or update mode
                    // it follows the enable value: TRUE enables it and FALSE disables it.
                    if (!getFormAction().equals(FormAction.VIEW)) {
                        // Exceptions are logged and not propagated, so a failed lookup or cast
                        // during a value change does not interrupt form event handling.
                        try {

                            // A null value makes value.equals throw. That lands in the generic
                            // catch and is only logged, so the throttle state stays unchanged.
                            Boolean value = (Boolean) enableEventsWidget.getValue();

                            ICarinaWidget throttleWidget = getFormWidget(ServicesField.AHI_EVENT_THROTTLE);

                            if (throttleWidget != null){
                                throttleWidget.setEnabled(value.equals(Boolean.TRUE));
                            }
                        } catch (BizFailure failure) {
                            LOGGER.error("createEnableEventListener.actionPerformed failed with: ", failure);
                        } catch (Exception e) {
                            LOGGER.error("createEnableEventListener.actionPerformed failed with: ", e);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void addSaveButtonListener(final CarinaButton inSaveButton) {

        // Read-only forms get no save listener, so clicking save there submits nothing through
        // this path.
        if (!isReadOnly()) {

            inSaveButton.addListener(new AbstractCarinaEventListener() {
                @Override
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    ISubmitFormCommand submitFormCommand = getCreateUpdateDataCommand();

                    // A new map is built on each click, so adding userAction touches only this
                    // copy of the form attributes. The put comes after putAll, so EXECUTE replaces
                    // any userAction already among those attributes.
                    Map<String, Object> attributes = new HashMap<>();

                    attributes.putAll(getAttributes());
                    attributes.put("userAction", FrameworkUserActions.EXECUTE);

                    submitFormCommand.execute(attributes);
                }
            });
        }

    }

    private static Logger LOGGER = Logger.getLogger(AbstractInstrumentFormController.class);
}
