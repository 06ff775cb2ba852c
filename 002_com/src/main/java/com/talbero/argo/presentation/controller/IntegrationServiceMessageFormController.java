package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoIntegrationField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.ScopeEnabledFormController;

/**
 * Supplies the Scope Level and Scope GKey fields of the integration service message form.
 *
 */
public class IntegrationServiceMessageFormController extends ScopeEnabledFormController {
    /**
     * The scope-enabled base reads the scope gkey and level from these message fields.
     */
    protected MetafieldId getScopeGkeyMetafieldId() {
        return ArgoIntegrationField.ISM_SCOPE_GKEY;
    }

    protected MetafieldId getScopeLevelMetafieldId() {
        return ArgoIntegrationField.ISM_SCOPE_LEVEL;
    }
}
