/*
 * Restricts the metafield table to custom fields by supplying the custom-fields filter mode to the
 * inherited refresh logic.
 */
package com.talbero.security.presentation.privilege.command;

import com.talbero.carina.metafields.presentation.MetafieldFilterEnum;

public class ShowCustomFieldsRefreshCommand extends AbstractShowFieldsProviderCommand {

    @Override
    protected MetafieldFilterEnum getFilterMode() {
        return MetafieldFilterEnum.CUSTOM_FIELDS_FILTER_MODE;
    }
}
