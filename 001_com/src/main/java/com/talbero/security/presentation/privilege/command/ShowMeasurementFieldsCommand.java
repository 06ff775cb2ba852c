/*
 * Restricts the metafield table to measured fields by supplying the measured-fields filter mode to
 * the inherited refresh logic.
 */
package com.talbero.security.presentation.privilege.command;

import com.talbero.carina.metafields.presentation.MetafieldFilterEnum;

public class ShowMeasurementFieldsCommand extends AbstractShowFieldsProviderCommand {

    @Override
    protected MetafieldFilterEnum getFilterMode() {
        return MetafieldFilterEnum.MEASURED_FIELDS_FILTER_MODE;
    }
}
