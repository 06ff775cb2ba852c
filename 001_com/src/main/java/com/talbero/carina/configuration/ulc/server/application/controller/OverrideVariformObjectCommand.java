/*
 * Drives a create form that overrides a built-in variform definition with a database-stored copy
 * at a chosen scope. configureView attaches three value listeners. The scope level drives the
 * scope gkey LOV. The object type drives the override-type toggle and the LOV of variform ids.
 * Picking an id checks for an existing database copy and otherwise fills the XML field with a
 * snippet built from the system definition. On submit, a custom submitter runs two validations in
 * order, strips three form-steering fields and hands the rest to the default create submitter; a
 * successful create then shows a warning dialog.
 */
package com.talbero.carina.configuration.ulc.server.application.controller;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.IScopedEntityBizFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.DefaultCreateSubmitter;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;
import java.util.Iterator;

public class OverrideVariformObjectCommand extends ShowCreateFormCommand {

    /**
     * Looked up once in the constructor from the portal application context; used for the
     * existing-copy lookup when an id is picked and for both validations at submit.
     */
    protected final IDbBackedVariformDelegate _variformDelegate;
    /**
     * Taken from the request context; supplies the variform ids for each type and the system
     * definitions used to seed the XML snippet.
     */
    protected final IDbBackedVariformFormHelper _variformHelper;

    public OverrideVariformObjectCommand(String inFormId) {
        super(inFormId);

        // The helper comes from the request context while the delegate comes from the
        // application-wide context, so construction needs an active request.
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        _variformHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");
        _variformDelegate = (IDbBackedVariformDelegate) PortalApplicationContext.getBean("dbBackedVariformDelegate");
    }

    @Override
    protected void configureView(final IMetafieldFormView inFormView) {
        // The parent call comes first so the form and its widgets exist before listeners are
        // attached and defaults are written.
        super.configureView(inFormView);
        IMetafieldForm form = inFormView.getForm();
        // Listeners are attached before the defaults below are written, so any value events those
        // writes raise reach them.
        createScopeListener(form);
        createVariformObjectListener(form);
        createVariformIdListener(form);

        IScopedEntityBizFacade facade = (IScopedEntityBizFacade) PortalApplicationContext.getBean("scopedEntityBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // Asks the facade for the current user's default values of the scope level and scope gkey
        // fields.
        ValueObject defaultValues = facade.getScopedObjectDefaultValues(FrameworkPresentationUtils.getUserContext(), mc,
                FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL, FrameworkGuiMetafield.CFGVAR_SCOPE_GKEY);

        IFormWidget[] formWidgets = form.getFormWidgets();
        // Each defaulted field goes to the first widget with an equal metafield id; a field with
        // no matching widget is skipped.
        for (Iterator<MetafieldId> iter = defaultValues.getMetafieldIdIterator(); iter.hasNext(); ) {
            MetafieldId fieldId = iter.next();
            for (IFormWidget formWidget : formWidgets) {
                if (formWidget.getMetafieldId().equals(fieldId)) { //found it
                    formWidget.setValue(defaultValues.getFieldValue(fieldId));
                    break;
                }
            }
        }
    }

    @Override
    protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        // Swaps the default submission for OverrideVariformCodeSubmitter, so validation and field
        // stripping happen before the entity is created.
        CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow);
        createCommand.setSubmitter(new OverrideVariformCodeSubmitter());

        return createCommand;
    }

    /**
     * Supplies the listener that adds the post-create warning on top of the standard create
     * handling.
     */
    protected CreateFormDataCommand.ICreateListener createListener(IMetafieldFormView inMetafieldFormView) {
        return new AlertOverrideSuccessfulListener(inMetafieldFormView);
    }

    /**
     * If the form has no scope level widget, no listener is attached and the gkey widget is never
     * reconfigured.
     */
    private void createScopeListener(final IMetafieldForm inForm) {
        IFormWidget scopeLevelWidget = inForm.getFormWidget(FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL);
        if (scopeLevelWidget != null) {
            scopeLevelWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                public void safeValueChanged(FormValueEvent inEvent) {
                    setScopeLov(inForm);
                }
            });
        }
    }

    /**
     * Keeps the gkey widget in line with the level. A null level disables it, the global level
     * clears and disables it, and any other level loads the LOV of that level's children and
     * enables it. Nothing happens unless both widgets are present.
     */
    private void setScopeLov(IMetafieldForm inForm) {
        ICarinaWidget scopeWidget = inForm.getFormWidget(FrameworkBizMetafield.CFGVAR_SCOPE_LEVEL);
        ICarinaWidget scopeGkeyWidget = inForm.getFormWidget(FrameworkBizMetafield.CFGVAR_SCOPE_GKEY);

        if ((scopeWidget != null) && (scopeGkeyWidget != null)) {
            // The cast assumes the level widget holds a Long.
            Long level = (Long) scopeWidget.getValue();
            if (level == null) {
                // A cleared level only disables the gkey widget; any gkey chosen earlier stays in
                // it.
                scopeGkeyWidget.setEnabled(false);
            } else if (ScopeCoordinates.GLOBAL_LEVEL.equals(level)) {
                // The global level takes no gkey, so any earlier value is cleared.
                scopeGkeyWidget.setValue(null);
                scopeGkeyWidget.setEnabled(false);
            } else {
                IScopedEntityBizFacade scopedEntityFacade = (IScopedEntityBizFacade) PortalApplicationContext.getBean("scopedEntityBizFacade");
                MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                // Builds the query for the child keys of the chosen level; level is narrowed to
                // int for the facade.
                DomainQuery dq = scopedEntityFacade.getScopeChildrenLovKeysQuery(FrameworkPresentationUtils.getUserContext(), mc, level.intValue());
                if (mc.hasError()) {
                    // On error the failure is thrown out of the listener and the gkey widget keeps
                    // its previous LOV and enabled state.
                    throw BizFailure.wrap(CarinaUtils.convertToBizViolation(mc));
                } else {
                    ((ICarinaLovWidget) scopeGkeyWidget).setLovKey(LovKeyFactory.valueOf(dq));
                    scopeGkeyWidget.setEnabled(true);
                }
            }
        }
    }

    /**
     * Registers the type-driven reconfiguration on the object type widget, if the form has one.
     */
    private void createVariformObjectListener(final IMetafieldForm inForm) {
        IFormWidget objectTypeWidget = inForm.getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OBJECT_TYPE);
        if (objectTypeWidget != null) {
            objectTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                public void safeValueChanged(FormValueEvent inEvent) {
                    toggleOverrideTypeNsetObjectId(inForm);
                }
            });
        }
    }

    /**
     * The work sits in the visit overload for AbstractLovFormWidget, so it applies when the id
     * widget is an LOV widget. A null type disables the id widget and leaves the override type and
     * XML untouched.
     */
    private void toggleOverrideTypeNsetObjectId(final IMetafieldForm inForm) {
        final IFormWidget objectTypeWidget = inForm.getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OBJECT_TYPE);
        final IFormWidget overrideTypeWidget = inForm.getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OVERRIDE_TYPE);
        IFormWidget objectIdWidget = inForm.getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_VARIFORM_ID);
        final IFormWidget variformXMLWidget = inForm.getFormWidget(FrameworkGuiMetafield.CFGVAR_VARIFORM_XML);
        if (objectIdWidget != null) {
            objectIdWidget.accept(new AbstractFormWidgetVisitor() {
                public void visit(AbstractLovFormWidget inFormWidget) {
                    String objectType = (String) objectTypeWidget.getValue();
                    if (objectType == null) {
                        inFormWidget.setEnabled(false);
                    } else {
                        VariformTypeEnum variformType = VariformTypeEnum.valueOf(objectType);
                        // Only TABLE lets the user choose the override type. Any other type forces
                        // it to FALSE and disables it, so setVariformXMLSnippet later treats the
                        // override as a non-extension.
                        if (variformType == VariformTypeEnum.TABLE) {
                            overrideTypeWidget.setEnabled(true);
                        } else {
                            overrideTypeWidget.setValue(Boolean.FALSE);
                            overrideTypeWidget.setEnabled(false);
                        }

                        // The id LOV is rebuilt from the helper's ids for the chosen type, so ids
                        // from a previously selected type no longer appear.
                        inFormWidget.setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC",
                                _variformHelper.getVariformIds(variformType)));
                        inFormWidget.setEnabled(true);
                        variformXMLWidget.setValue(null); //discard any existing definition, if any
                    }
                }
            });
        }
    }

    /**
     * The object type widget is captured here and read again when an id is picked, to look up the
     * system definition for that type.
     */
    private void createVariformIdListener(final IMetafieldForm inForm) {
        final IFormWidget objectTypeWidget = inForm.getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OBJECT_TYPE);
        final IFormWidget objectIdWidget = inForm.getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_VARIFORM_ID);
        if (objectIdWidget != null) {
            objectIdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent inEvent) {
                    // A null id, including the null this listener writes when it rejects a pick,
                    // ends the handler without further work.
                    String variformID = (String) objectIdWidget.getValue();
                    if (variformID != null) {
                        // Both scope widgets are read directly, so this assumes the form contains
                        // them.
                        Long scopeLevel = (Long) inForm.getFormWidget(FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL).getValue();
                        Serializable scopeGkey = (Serializable) inForm.getFormWidget(FrameworkGuiMetafield.CFGVAR_SCOPE_GKEY).getValue();
                        // A scope level, and for a non-global scope a gkey, is needed before an id
                        // can be chosen. The id is cleared so it has to be picked again after the
                        // missing field is set.
                        if ((scopeLevel == null) || ((scopeLevel > ScopeCoordinates.GLOBAL_LEVEL) && (scopeGkey == null))) {
                            // The warning names the scope level field when the level is null,
                            // otherwise the gkey field. For example, a non-global level with no
                            // gkey names the gkey field, while the global level with no gkey
                            // passes this check.
                            OptionDialog.showWarning(FrameworkPropertyKeys.CRUD__FIELD_REQUIRED,
                                    new Object[]{scopeLevel == null ? FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL : FrameworkGuiMetafield.CFGVAR_SCOPE_GKEY},
                                    FrameworkUiPropertyKeys.DIALOG__DB_BACKED_VARIFORM_STATUS);
                            objectIdWidget.setValue(null);
                            return;
                        }

                        // A non-null result means a database copy already exists for this scope
                        // and id, so the id is rejected and cleared, and the warning shows the id
                        // and the existing copy's name.
                        ValueHolder vFileDefValues = _variformDelegate.findDbVariformByID(PresentationContextUtils.getRequestContext(),
                                scopeLevel, scopeGkey, variformID);
                        if (vFileDefValues != null) {
                            OptionDialog.showWarning(FrameworkUiPropertyKeys.WARN__DB_BACKED_VARIFORM_ALREADY_EXISTS,
                                    new Object[]{variformID, vFileDefValues.getFieldValue(FrameworkGuiMetafield.CFGVAR_NAME)},
                                    FrameworkUiPropertyKeys.DIALOG__DB_BACKED_VARIFORM_STATUS);
                            objectIdWidget.setValue(null);
                        } else {
                            // With no existing copy, the built-in definition for the type and id
                            // is loaded and turned into the editable XML snippet.
                            Variform variform = _variformHelper.getSystemVariformDefinition(
                                    VariformTypeEnum.valueOf((String) objectTypeWidget.getValue()), variformID);
                            OverrideVariformObjectCommand.this.setVariformXMLSnippet(inForm, variform);
                        }
                    }
                }
            });
        }
    }

    /**
     * The visitor overrides the general IFormWidget overload, so it acts on the XML widget
     * whatever its kind. The object type is read once, before the visitor runs.
     */
    private void setVariformXMLSnippet(final IMetafieldForm inForm, final Variform inVariform) {
        final IFormWidget overrideTypeWidget = inForm.getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OVERRIDE_TYPE);
        IFormWidget variformXMLWidget = inForm.getFormWidget(FrameworkGuiMetafield.CFGVAR_VARIFORM_XML);
        if (variformXMLWidget != null) {
            final String objectType = (String) inForm.getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OBJECT_TYPE).getValue();
            variformXMLWidget.accept(new AbstractFormWidgetVisitor() {
                @Override
                public void visit(IFormWidget inFormWidget) {
                    VariformTypeEnum variformType = VariformTypeEnum.valueOf(objectType);
                    // An extension only when the type is TABLE and the override type is TRUE; for
                    // example TABLE with a null or FALSE override type yields a plain override.
                    boolean isObjectExtension = (VariformTypeEnum.TABLE == variformType) && Boolean.TRUE.equals(overrideTypeWidget.getValue());

                    RequestContext requestContext = PresentationContextUtils.getRequestContext();
                    // Fetches the helper again from the current request context rather than using
                    // _variformHelper.
                    IDbBackedVariformFormHelper variformHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");
                    inFormWidget.setValue(variformHelper.createXMLSnippet(variformType, isObjectExtension, inVariform));

                    // Enabled so the user can edit the generated snippet before submitting.
                    inFormWidget.setEnabled(true);
                }
            });
        }
    }

    private static class AlertOverrideSuccessfulListener extends CreateFormExecutionListener {
        protected AlertOverrideSuccessfulListener(IMetafieldFormView inMetafieldFormView) {
            super(inMetafieldFormView);
        }

        @Override
        public void createSuccessful(CreateFormDataCommand inSource, BizResponse inResponse) {
            // Standard create handling finishes before the extra warning dialog is shown.
            super.createSuccessful(inSource, inResponse);
            OptionDialog.showWarning(FrameworkUiPropertyKeys.WARN__RESET_VARIFORMS_DESIRED,
                    FrameworkUiPropertyKeys.DIALOG__DB_BACKED_VARIFORM_STATUS);
        }
    }

    /**
     * An inner class rather than a static one so it can reach the enclosing command's
     * _variformDelegate.
     */
    protected class OverrideVariformCodeSubmitter implements CreateFormDataCommand.ICreateSubmitter {
        public BizResponse submit(String inEntityName, FieldChanges inChanges) {
            final BizResponse response = new BizResponse();
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            // XML is validated only if the existence check added no error; both checks write into
            // the same response, which is returned as-is when either fails.
            _variformDelegate.validateConfigDoesNotExist(requestContext, response, inChanges);
            if (!response.hasError()) {
                _variformDelegate.validateXMLChanges(requestContext, response, inChanges);
                if (!response.hasError()) {
                    // These three fields only steer the form, so they are removed and the create
                    // receives the remaining field changes, such as the scope, name and XML.
                    inChanges.removeFieldChange(FrameworkGuiMetafield.OVRCFGVAR_OBJECT_TYPE);
                    inChanges.removeFieldChange(FrameworkGuiMetafield.OVRCFGVAR_OVERRIDE_TYPE);
                    inChanges.removeFieldChange(FrameworkGuiMetafield.OVRCFGVAR_VARIFORM_ID);
                    DefaultCreateSubmitter createSubmitter = new DefaultCreateSubmitter();
                    // On success the default submitter's response is returned instead of the local
                    // validation response.
                    return createSubmitter.submit(inEntityName, inChanges);
                }
            }
            // Reached only when one of the validations reported an error.
            return response;
        }
    }
}
