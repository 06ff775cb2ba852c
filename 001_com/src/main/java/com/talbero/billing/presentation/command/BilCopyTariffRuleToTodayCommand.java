/*
 * Copies the selected tariff rules without a form. It stores their keys under entityPrimaryKeys in
 * the caller's attribute map, submits that map to the bilCopyTariffRuleToToday action and returns
 * the submit command it used.
 */
package com.talbero.billing.presentation.command;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;

import java.util.Map;

public class BilCopyTariffRuleToTodayCommand extends AbstractNoUiCommand {
    /**
     * Creates (copies) a new TariffRule with the given criteria.
     */
    @Override
    public Object execute(final Map<String, Object> inAttributes) {
        final SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("bilCopyTariffRuleToToday");
        inAttributes.put("entityPrimaryKeys", getSourceAsArray());
        command.execute(inAttributes);
        return command;
    }
}
