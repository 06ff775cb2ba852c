/*
 * Drives a form that composes an HTTP request for the internal browser, which is offered only when
 * the server runs in servlet mode. On create it prefills the method as POST and fills in a default
 * parameter string. Validation chains the parent's violations with a check that the parameters
 * form a valid URL query. It writes the trimmed parameters back only when nothing failed.
 */
package com.talbero.framework.presentation.form;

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

public class ShowBrowserRequestFormController extends FormController {

    /**
     * Default query string put into the parameters widget when a new request is created.
     */
    private static final String POST_PARAMS = "page=homeView.zul&user=admin&session=YOUR_SESSION_ID&etoken=YOUR_ETOKEN";

    public ShowBrowserRequestFormController() {
        super();
    }

    @Override
    public boolean initForm() {
        // In any other server mode a warning is shown and false is returned without running the
        // parent's initialisation.
        if (ServerModeEnum.SERVLET != (ServerUtils.getServerMode())) {
            OptionDialog.showWarning(FrameworkUiPropertyKeys.WARN__INTERNAL_BROWSER_NOT_AVAILABLE, FrameworkUiPropertyKeys.DIALOG__INTERNAL_BROWSER);
            return false;
        }
        return super.initForm();
    }


    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();
        // Null when the button pane has no execute action, in which case the label is left
        // unchanged.
        CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
        if (saveButton != null) {
            saveButton.setLabelPropertyKey(FrameworkPropertyKeys.LABEL_ACTION_OK);
        }
    }

    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        // Only a new request gets the defaults; edits keep the values that were assigned from the
        // existing data.
        if (FormAction.CREATE == getFormAction()) {
            Map<MetafieldId, ICarinaWidget> metafieldIdWidgetMap = getMetafieldIdWidgetMap();
            ICarinaWidget fWidget = metafieldIdWidgetMap.get(FrameworkGuiMetafield.BRW_REQ_METHOD);
            fWidget.setValue("POST");
            fWidget = metafieldIdWidgetMap.get(FrameworkGuiMetafield.BRW_REQ_PARAMS);
            fWidget.setValue(POST_PARAMS);
        }
    }

    @Override
    public void validate() throws BizViolation {
        // A violation from the parent is caught and chained here instead of being thrown, so the
        // parameter check below still runs and both errors are reported together.
        BizViolation biz = null;
        try {
            super.validate();
        } catch (BizViolation bViol) {
            biz = bViol.appendToChain(biz);
        }
        ICarinaWidget paramsWidget = getFormWidget(FrameworkGuiMetafield.BRW_REQ_PARAMS);
        if (paramsWidget != null) {
            // trimToNull turns " a=1&b=2 " into "a=1&b=2" and turns a blank entry into null before
            // the query-syntax check.
            String params = StringUtils.trimToNull((String) paramsWidget.getValue());
            // validate for valid URL query (key=value) parameters; store the trimmed value when everything is valid
            if (!URIUtils.validateQueryParams(params)) {
                // The new field violation is chained onto any earlier one, so the parent's errors
                // are kept.
                biz = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__INVALID_URL_QUERY_PARAMETER_STRING, biz, FrameworkGuiMetafield.BRW_REQ_PARAMS);
            } else if (biz == null) {
                paramsWidget.setValue(params);
            }
        }
        // One chained violation carries every failure found above.
        if (biz != null) {
            throw biz;
        }
    }

}
