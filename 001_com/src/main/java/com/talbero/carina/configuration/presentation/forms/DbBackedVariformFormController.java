/*
 * Drives the form that edits database-stored variform XML, scoped by the CFGVAR scope level and
 * scope gkey fields. On open, an existing record that the "dbBackedVariformHelper" bean reports as
 * not modifiable is shown read-only in VIEW mode. On create, that helper's defaults fill the
 * widgets, and choosing an object type writes a generated XML snippet into the variform XML
 * widget. Validation chains the superclass violation and the delegate's XML check into one
 * BizViolation. After a successful create, or an update that changed the enabled flag, the XML or
 * a scope field, a warning tells the user to reset variforms.
 */
package com.talbero.carina.configuration.presentation.forms;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ScopeEnabledFormController;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DbBackedVariformFormController extends ScopeEnabledFormController {

    /**
     * The read-only flag and VIEW action are set before super.initForm runs, so the superclass
     * sees them; a form with no gkey, such as a new record, skips the modifiability check and
     * stays editable.
     */
    @Override
    public boolean initForm() {
        if(getEntityGkey() != null) {
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            IDbBackedVariformFormHelper dbBackedVariformFormHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");
            if (!dbBackedVariformFormHelper.isCustomConfigModifiable(getEntityName(), getEntityGkey())) {
                setReadOnly(true);
                setFormAction(FormAction.VIEW);
            }
        }
        return super.initForm();
    }

    /**
     * Only in CREATE mode, and only when the variform contains the template object type widget, is
     * that field ignored and given a listener; in UPDATE or VIEW the XML is never regenerated
     * automatically.
     */
    @Override
    public void configure() {
        super.configure();

        final ICarinaWidget objTypeWidget = getFormWidget(FrameworkGuiMetafield.CRECFGVAR_XML_TEMPLATE_OBJECT_TYPE);
        if(FormAction.CREATE==getFormAction() && objTypeWidget!=null) {
            // The object type only steers template generation here, so it is listed among the
            // fields to ignore.
            setFieldsToIgnore(new MetafieldIdList(new MetafieldId[] {FrameworkGuiMetafield.CRECFGVAR_XML_TEMPLATE_OBJECT_TYPE}));

            objTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(CarinaFormValueEvent inEvent) {
                    createXMLTemplate();
                }
            });
        }
    }

    @Override
    public ISubmitFormListener createSubmitFormListener() {
        return new AlertFormUpdateListener();
    }


    /**
     * Violations are collected rather than stopping at the first: a superclass violation is kept,
     * then the XML is checked, and each appendToChain result is stored back in biz so later
     * violations join the same chain.
     */
    @Override
    public void validate() throws BizViolation {
        BizViolation biz = null;
        try {
            super.validate();
        } catch (BizViolation bViol){
            biz = bViol.appendToChain(biz);
        }

        // The XML check runs on the values now in the widgets, and only when the variform XML text
        // is non-empty; null or empty XML is never sent to the delegate.
        ValueHolder values = getCurrentValuesFromFormWidgets();
        //Ensure the updates are correct.
        if (StringUtils.isNotEmpty((String) values.getFieldValue(FrameworkGuiMetafield.CFGVAR_VARIFORM_XML))) {
            IDbBackedVariformDelegate bizDelegate = (IDbBackedVariformDelegate) PortalApplicationContext.getBean("dbBackedVariformDelegate");
            // The delegate reports into this collector instead of throwing; only errors become a
            // violation, so a collector holding just warnings lets validation pass.
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            bizDelegate.validateXMLChangesForMultiVariforms(PresentationContextUtils.getRequestContext(),
                    mc, getEntityGkey(), values);
            if (mc.hasError()) {
                biz = CarinaUtils.convertToBizViolation(mc).appendToChain(biz);
            }
        }
        // Thrown only after both checks have run, so a superclass violation never skips the XML
        // check.
        if (biz != null) {
            throw biz;
        }
    }

    /**
     * In CREATE mode the helper's defaults are written after the superclass has assigned values,
     * so they replace whatever super put in those widgets. fetchDefaultValues must return a
     * ValueObject or the cast fails.
     */
    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        if(FormAction.CREATE==getFormAction()) {
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            IDbBackedVariformFormHelper dbBackedVariformFormHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");
            ValueObject vao = (ValueObject) dbBackedVariformFormHelper.fetchDefaultValues();
            setWidgetValuesFromVao(vao);
        }
    }

    /**
     * These two ids tell the scoped superclass which business fields hold a record's scope gkey
     * and scope level.
     */
    @Override
    protected MetafieldId getScopeGkeyMetafieldId() {
        return FrameworkBizMetafield.CFGVAR_SCOPE_GKEY;
    }

    @Override
    protected MetafieldId getScopeLevelMetafieldId() {
        return FrameworkBizMetafield.CFGVAR_SCOPE_LEVEL;
    }

    /**
     * Called from the object type listener. The generated snippet replaces the whole content of
     * the variform XML widget, discarding any edits made there; without the object type widget
     * nothing happens.
     */
    private void createXMLTemplate() {
        final ICarinaWidget objTypeWidget = getFormWidget(FrameworkGuiMetafield.CRECFGVAR_XML_TEMPLATE_OBJECT_TYPE);
        if(objTypeWidget!=null) {
            String xmlTemplateStr = null;
            String objectTypeStr = (String) objTypeWidget.getValue();
            // A cleared object type clears the XML widget as well.
            if (objectTypeStr == null) {
                xmlTemplateStr = null;
            } else {
                // valueOf throws IllegalArgumentException unless the widget value is exactly the
                // name of a VariformTypeEnum constant.
                VariformTypeEnum variformType = VariformTypeEnum.valueOf(objectTypeStr);

                RequestContext requestContext = PresentationContextUtils.getRequestContext();
                IDbBackedVariformFormHelper dbBackedVariformFormHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");
                xmlTemplateStr = dbBackedVariformFormHelper.createXMLSnippet(variformType);
            }
            modifyContents(xmlTemplateStr);
        }
    }

    /**
     * The variform XML widget must be on the form; a null from getFormWidget would throw a
     * NullPointerException on setValue.
     */
    private void modifyContents(String inXmlTemplateStr) {
        final ICarinaWidget variformXMLWidget = getFormWidget(FrameworkGuiMetafield.CFGVAR_VARIFORM_XML);
        variformXMLWidget.setValue(inXmlTemplateStr);
    }



    /**
     * Keeps the default create and update handling and adds the reset-variforms warning dialog:
     * every successful create shows it, while an update shows it only when the enabled flag, the
     * XML or either scope field changed.
     */
    private static class AlertFormUpdateListener extends DefaultCreateAndUpdateListener {
        @Override
        public void createSuccessful(final IFormController inSource, BizResponse inResponse) {
            super.createSuccessful(inSource, inResponse);
            OptionDialog.showWarning(FrameworkUiPropertyKeys.WARN__RESET_VARIFORMS_DESIRED, FrameworkUiPropertyKeys.DIALOG__DB_BACKED_VARIFORM_STATUS);
        }

        @Override
        public void updateSuccessful(final IFormController inSource, BizResponse inResponse) {
            try {
                // Changes are read before the default update handling runs; false is passed for
                // inValidate, so they are fetched without validating.
                FieldChanges changes = inSource.getFieldChanges(false);
                super.updateSuccessful(inSource, inResponse);
                if (changes != null && (changes.hasFieldChange(ConfigSettingField.CFGVAR_ENABLED)
                        || changes.hasFieldChange(ConfigSettingField.CFGVAR_VARIFORM_XML)
                        || changes.hasFieldChange(ConfigSettingField.CFGVAR_SCOPE_LEVEL)
                        || changes.hasFieldChange(ConfigSettingField.CFGVAR_SCOPE_GKEY))) {
                    OptionDialog.showWarning(FrameworkUiPropertyKeys.WARN__RESET_VARIFORMS_DESIRED, FrameworkUiPropertyKeys.DIALOG__DB_BACKED_VARIFORM_STATUS);
                }
            } catch(BizViolation inBv) {
                // A BizViolation thrown in the try is only logged: the warning is then skipped and
                // the exception does not reach the caller.
                LOGGER.error("updateSuccessful: " + inBv);
            }

        }
        private static final Logger LOGGER = Logger.getLogger(AlertFormUpdateListener.class);
    }
}
