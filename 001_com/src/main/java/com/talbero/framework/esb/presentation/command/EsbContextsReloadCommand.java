/*
 * Handles the result of the ESB contexts dialog: when the context field changed, it turns the
 * chosen name back into its configuration type and runs the reload configurations command with it
 * under the key muleCtxKey.
 */
package com.talbero.framework.esb.presentation.command;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Esb lov change listener
 */
public class EsbContextsReloadCommand implements IDialogCallback<Map<String, Object>> {

    @Override
    public void process(final Map<String, Object> inData) {

        FieldChanges fieldChanges = (FieldChanges) inData.get("formMetafieldList");
        // If the field was not changed, nothing happens.
        if (fieldChanges.hasFieldChange(FrameworkGuiMetafield.ESB_CONTEXTS)) {
            String value = (String) fieldChanges.getFieldChange(FrameworkGuiMetafield.ESB_CONTEXTS).getNewValue();
            EsbConfigurationTypeEnum context = EsbConfigurationTypeEnum.getEnum(value);
            IBaseCommand command = (IBaseCommand) PresentationContextUtils.getRequestContext().getBean("esbReloadConfigurationsCommand");
            Map<String, Object> args = new HashMap<String, Object>();
            // This is the attribute key that executeReset in EsbReloadConfigurationsCommand reads
            // the configuration type from.
            args.put("muleCtxKey", context);
            try {
                command.execute(args);
            } catch (Exception e) {
                LOGGER.error(e);
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(EsbContextsReloadCommand.class);
}
