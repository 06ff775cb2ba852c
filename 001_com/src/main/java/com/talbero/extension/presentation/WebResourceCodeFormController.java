/*
 * Drives the create and update form for web resource records on top of the scope-enabled form
 * base. When an existing record is opened, initForm asks WebResourceCodeHelper for its EditStatus,
 * keeps it in _editable, and forces read-only VIEW mode unless it is EDITABLE. createFormViewTitle
 * later reads the same field to explain why the form is locked. getFieldChanges adds a facade
 * validation call when an update touches either scope field, and afterValuesAssigned fills in
 * defaults on create. The two scope metafield getters tell the base class which fields hold the
 * scope.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.ExtensionBizMetafield;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.ScopeEnabledFormController;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Web Resource Form Controller is a Controller to handle the Create and Update functionalities of WebResource
 */
public class WebResourceCodeFormController extends ScopeEnabledFormController {
    /**
     * Edit status of the loaded record, set only in initForm when an entity gkey exists. It stays
     * null on create, and a null value falls through to the out-of-scope suffix in
     * createFormViewTitle.
     */
    private EditStatus _editable;
    @Override
    public boolean initForm() {
        if (getEntityGkey() != null) {
            _editable = WebResourceCodeHelper.checkIfScopedWebResourceIsModifiable(getEntityName(),getEntityGkey(),false);
            // Set before delegating to super.initForm, so the base initialises with the read-only
            // flag and VIEW action already in place. NON_EDITABLE and VIEWABLE_ONLY both lock the
            // form.
            setReadOnly(_editable != EditStatus.EDITABLE);
            if (isReadOnly()) {
                setFormAction(FormAction.VIEW);
            }
        }
        return super.initForm();
    }

    @Override
    public String createFormViewTitle() {
        String title = super.createFormViewTitle();
        if (isReadOnly() && title != null) {
            final String labelActionEdit = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_EDIT);
            final String labelActionView = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_VIEW);
            if (labelActionEdit != null && labelActionView != null) {
                // Swaps the translated Edit label for View in the title, so "Edit Web Resource"
                // becomes "View Web Resource"; it is skipped if either translation is missing.
                title = title.replace(labelActionEdit, labelActionView);
            }
            // Appends the reason: VIEWABLE_ONLY gives the system-seeded message, and anything
            // else, NON_EDITABLE or null, gives the out-of-scope message.
            title += " " + (_editable == EditStatus.VIEWABLE_ONLY ?
                    FrameworkPresentationUtils.getTranslation(ExtensionPropertyKeys.INFO__WEB_RESOURCE_IS_SYS_SEEDED) :
                    FrameworkPresentationUtils.getTranslation(ExtensionPropertyKeys.INFO__WEB_RESOURCE_OUT_OF_SCOPE));
        }
        return title;
    }

    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        // A failure from the base is held in biz, logged, and rethrown at the end. In that case
        // changes stays null, so the scope check below is skipped.
        BizViolation biz = null;
        FieldChanges changes = null;
        try{
            changes = super.getFieldChanges(inValidate);
        } catch (BizViolation bViol){
            biz = bViol.appendToChain(biz);
            LOGGER.error("Error getting field changes", bViol);
        }
        if (FormAction.UPDATE == getFormAction() && changes != null) {
            // Only an update that changes the scope level or scope gkey triggers the facade call.
            // The gkey passed is the current widget value, not the stored one.
            if(changes.hasFieldChange(ExtensionBizMetafield.WEBRES_SCOPE_LEVEL) || changes.hasFieldChange(ExtensionBizMetafield.WEBRES_SCOPE_GKEY)) {
                ValueHolder values = getCurrentValuesFromFormWidgets();
                IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
                UserContext userContext = FrameworkPresentationUtils.getUserContext();
                MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                facade.validateWebResources(userContext, mc, new Serializable[]{(Serializable)values.getFieldValue(ExtensionBizMetafield.WEBRES_SCOPE_GKEY)});
            }
        }
        if (biz != null) {
            throw biz;
        }
        return changes;
    }

    @Override
    protected MetafieldId getScopeGkeyMetafieldId() {
        return ExtensionBizMetafield.WEBRES_SCOPE_GKEY;
    }

    @Override
    protected MetafieldId getScopeLevelMetafieldId() {
        return ExtensionBizMetafield.WEBRES_SCOPE_LEVEL;
    }

    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        if (FormAction.CREATE == getFormAction()) {
            // Runs on create only, after the base has assigned values, and overwrites the widgets
            // with the defaults fetched for scope level and gkey. The returned holder must be a
            // ValueObject for this cast to succeed.
            ValueObject vao = (ValueObject) WebResourceCodeHelper.fetchDefaultValues();
            setWidgetValuesFromVao(vao);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(WebResourceCodeFormController.class);
}
