/*
 * Form controller for composing an internal-browser request. It refuses to open outside servlet
 * server mode, relabels the execute button as OK, prefills the method and parameters on create,
 * and checks the parameter string on validation. The framework calls initForm first, then
 * afterValuesAssigned once values are set, and validate before the submit runs.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.context.server.ServerUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.URIUtils;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * This class creates controller for request browser form and sets the method field to POST by default.
 */

public class ShowBrowserRequestFormController extends FormController {

    /**
     * Default parameter string written into BRW_REQ_PARAMS for a new request; this class writes
     * the uppercase tokens as they stand and does not substitute them.
     */
    private static final String POST_PARAMS =  "page=homeView.zul&user=admin&session=SESSION_ID_PLACEHOLDER&etoken=ETOKEN_PLACEHOLDER";

    /**
     * If the UI server is running in ServletBasedMode we are keeping the functionality. Else show the user message notifying that SSO is not functional
     * @return
     */
    @Override
    public boolean initForm() {
        // Returning false without calling super stops the form from opening, so the warning dialog
        // is the user's only feedback.
        if (ServerModeEnum.SERVLET != ServerUtils.getServerMode()) {
            OptionDialog.showWarning(FrameworkUiPropertyKeys.WARN__INTERNAL_BROWSER_NOT_AVAILABLE, FrameworkUiPropertyKeys.DIALOG__INTERNAL_BROWSER);
            return false;
        }
        return super.initForm();
    }

    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();
        CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
        if (saveButton != null) {
            saveButton.setLabelPropertyKey(FrameworkPropertyKeys.LABEL_ACTION_OK);
        }
    }

    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        // Prefills only on CREATE, so editing an existing request keeps its stored method and
        // parameters; both widgets are expected to be in the widget map.
        if (FormAction.CREATE == getFormAction()) {
            Map<MetafieldId, ICarinaWidget> metafieldIdWidgetMap = getMetafieldIdWidgetMap();
            ICarinaWidget fWidget = metafieldIdWidgetMap.get(FrameworkGuiMetafield.BRW_REQ_METHOD);
            fWidget.setValue("POST");
            fWidget = metafieldIdWidgetMap.get(FrameworkGuiMetafield.BRW_REQ_PARAMS);
            fWidget.setValue(POST_PARAMS);

        }
    }

    /**
     * Validates if URL query String is valid.
     *
     * @throws com.talbero.framework.util.BizViolation
     */
    @Override
    public void validate() throws BizViolation {
        // Errors from the superclass are collected rather than thrown at once, so a bad parameter
        // string is reported in the same chain as any other field violation.
        BizViolation biz = null;
        try {
            super.validate();
        } catch (BizViolation bViol) {
            biz = bViol.appendToChain(biz);
        }
        ICarinaWidget paramsWidget = getFormWidget(FrameworkGuiMetafield.BRW_REQ_PARAMS);
        if (paramsWidget != null) {
            // Blank input becomes null after trimming. The trimmed value is written back only when
            // no violation exists, so a failing form keeps exactly what the user typed.
            String params = StringUtils.trimToNull((String) paramsWidget.getValue());
            if (!URIUtils.validateQueryParams(params)) {
                biz = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__INVALID_URL_QUERY_PARAMETER_STRING, biz, FrameworkGuiMetafield.BRW_REQ_PARAMS);
            } else if (biz == null) {
                // Trim so user can see what is going to be saved
                paramsWidget.setValue(params);
            }
        }
        if (biz != null) {
            throw biz;
        }
    }

}
