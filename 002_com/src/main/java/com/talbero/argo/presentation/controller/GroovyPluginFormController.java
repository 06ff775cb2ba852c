/*
 * Controls the Groovy plugin form. configure() locks every widget when the stored plugin is marked
 * pre-deployed, and getFieldChanges() stamps the asset format on each submit.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.util.BizViolation;

import java.util.List;

public class GroovyPluginFormController extends FormController {
    @Override
    protected void configure() {
        super.configure();
        boolean isGrvyPreDeployed = false;

        // Disable all fields, if Groovy plugin is pre deployed.
        if (this.getEntityGkey() != null && this.getEntityName() != null) {
            Boolean isPreDeployed = (Boolean) FrameworkPresentationUtils.getEntityFieldValue(this.getEntityName(), this.getEntityGkey(), ArgoAssetsField.DA_PRE_DEPLOYED);
            // A null flag counts as not pre-deployed, as does a form with no stored entity.
            isGrvyPreDeployed = (isPreDeployed != null && isPreDeployed);
        }
        List<ICarinaWidget> formWidgetsList = this.getFormWidgetsList();
        for (ICarinaWidget widget : formWidgetsList) {
            // Widgets are set enabled as well as disabled, so a plugin that is not pre-deployed
            // has every widget enabled after this loop.
            widget.setEnabled(!isGrvyPreDeployed);
        }
    }

    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        FieldChanges fieldChanges = super.getFieldChanges(inValidate);
        // Every submit carries the GROOVY format, whatever the form holds.
        fieldChanges.setFieldChange(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY);
        return fieldChanges;
    }
}
