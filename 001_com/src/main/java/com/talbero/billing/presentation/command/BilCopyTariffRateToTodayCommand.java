/*
 * Without a form, puts the selected rows' keys under entityPrimaryKeys in the given attribute map,
 * submits that map to the bilCopyTariffRateToToday action and returns the submit command.
 */
package com.talbero.billing.presentation.command;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;

import java.util.Map;

public class BilCopyTariffRateToTodayCommand extends AbstractNoUiCommand {
    /**
     * Copies the selected tariff rates to today.
     */
    @Override
    public Object execute(final Map<String, Object> inAttributes) {
        final SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("bilCopyTariffRateToToday");
        inAttributes.put("entityPrimaryKeys", getSourceAsArray());
        command.execute(inAttributes);
        return command;
    }
}
