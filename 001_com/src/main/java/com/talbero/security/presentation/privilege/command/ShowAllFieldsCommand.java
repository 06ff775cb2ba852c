/*
 * Shows every metafield by giving the shared show-fields command the include-all filter mode; the
 * table refresh is inherited.
 */
package com.talbero.security.presentation.privilege.command;

import com.talbero.carina.metafields.presentation.MetafieldFilterEnum;

public class ShowAllFieldsCommand extends AbstractShowFieldsProviderCommand {

    @Override
    protected MetafieldFilterEnum getFilterMode() {
        return MetafieldFilterEnum.INCLUDE_ALL_FILTER_MODE;
    }
}
