/*
 * Table view controller for billing settings whose create and update commands open forms built by
 * a custom view factory. Before each command runs, it loads the effective amount rounding
 * extensions into a field shared by both commands. While a form is populated, setDynamicLov turns
 * that map into a dynamic choice list on the rounding extension widget and enables the widget.
 * After its default setup, the factory points the payment and credit report design widgets at
 * report design lists keyed by "PaymentItem" and "CreditItem". If the extension load fails, the
 * violation is shown as a severe message and execution still continues into the superclass.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingField;
import com.talbero.billing.extension.BillingExtensionTypes;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.FormViewOption;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("serial")
public class BillingSettingTableViewController extends ArgoDefaultVariformTableViewController {

    /**
     * Each constructor only hands its arguments to the superclass, which resolves the table
     * variform and the form or action variforms.
     */
    public BillingSettingTableViewController(TableVariform inTable) {
        super(inTable);
    }

    public BillingSettingTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

    public BillingSettingTableViewController(String inTableVariformId,
                                             String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    public BillingSettingTableViewController(String inTableVariformId,
                                             Map inActionVariformMap) {
        super(inTableVariformId, inActionVariformMap);
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        // Create command that swaps in the billing factory and the rounding extension list; the
        // update command below does the same.
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new BillingSettingMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
                // Runs first so the rounding extension widget already has its list key and is
                // enabled when the superclass fills in the current values.
                setDynamicLov(inFormView);
                super.populateForm(inCurrentValues, inFormView);
            }

            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                // On a BizViolation the assignment never happens, so the field keeps its previous
                // map: null before any successful load, otherwise the map from the last successful
                // load.
                try {
                    _extensionValueList = ExtensionUtils.getEffectiveExtensionList(FrameworkPresentationUtils.getUserContext(),
                            BillingExtensionTypes.AMOUNT_ROUNDING);
                } catch (BizViolation inBizViolation) {
                    // The violation goes into a fresh collector and is displayed at severe level
                    // under the settings title.
                    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
                    messageCollector.appendMessage(inBizViolation);
                    ViewHelper.displayMessagesIfNeeded(messageCollector, MessageLevel.SEVERE,
                            ArgoPropertyKeys.SETTINGS, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
                }
                // Reached whether or not the load failed, so the form opens even without a
                // rounding extension list.
                super.execute(inEntityName, inPrimaryKeys);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        // With a null form id no update command is created and null is returned.
        return (inFormId != null) ? new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new BillingSettingMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
                setDynamicLov(inFormView);
                super.populateForm(inCurrentValues, inFormView);
            }

            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                // Writes the same field as the create command, so whichever command executed last
                // decides the list that setDynamicLov offers.
                try {
                    _extensionValueList = ExtensionUtils.getEffectiveExtensionList(FrameworkPresentationUtils.getUserContext(),
                            BillingExtensionTypes.AMOUNT_ROUNDING);
                } catch (BizViolation inBizViolation) {
                    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
                    messageCollector.appendMessage(inBizViolation);
                    ViewHelper.displayMessagesIfNeeded(messageCollector, MessageLevel.SEVERE,
                            ArgoPropertyKeys.SETTINGS, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
                }
                super.execute(inEntityName, inPrimaryKeys);
            }
        } : null;
    }

    // Offers the loaded amount rounding extensions as the choices of the rounding extension field.
    private void setDynamicLov(IMetafieldFormView inFormView) {
        IMetafieldForm form = inFormView.getForm();
        // The cast requires that this field's widget, when present, is an LOV widget.
        AbstractLovFormWidget extensionIDWidget =
                (AbstractLovFormWidget) form.getFormWidget(BillingGuiMetafield.BILSTNG_ROUNDING_EXTENSION_NAME);
        // If the form has no such field or no list was ever loaded, the widget keeps its default
        // key and enabled state.
        if (extensionIDWidget != null && _extensionValueList != null) {
            // The entries keep the insertion order of the LinkedHashMap returned by
            // getEffectiveExtensionList.
            extensionIDWidget.setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC", _extensionValueList));
            extensionIDWidget.setEnabled(true);
        }
    }

    /**
     * Null until an execute call loads it successfully; after that it is written only by the two
     * commands' execute methods and read by setDynamicLov.
     */
    private LinkedHashMap<String, String> _extensionValueList;

    /**
     * Form view factory that adds the report design list keys on top of the default view
     * configuration.
     */
    private static class BillingSettingMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        BillingSettingMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        BillingSettingMetafieldFormViewFactory(Form inForm, FormAction inFormAction, FormViewOption inOption) {
            super(inForm, inFormAction, inOption);
        }

        @Override
        protected void configureView(IMetafieldFormView inFormView) {
            // Default configuration runs first, and only afterwards are the report design widgets
            // looked up on the form.
            super.configureView(inFormView);
            IMetafieldForm form = inFormView.getForm();
            createPaymentReportDesignListener(form);
            createCreditReportDesignListener(form);
        }

        private void createCreditReportDesignListener(IMetafieldForm inForm) {
            // Looks up the credit report design widget; only the LOV overload of the visitor is
            // overridden, so the key is set only when that widget is an LOV widget.
            IFormWidget paymentReportDesignWidget = inForm.getFormWidget(BillingField.BILSTNG_CREDIT_REPORT_DESIGN_GKEY);
            if (paymentReportDesignWidget != null) {
                paymentReportDesignWidget.accept(new AbstractFormWidgetVisitor() {
                    @Override
                    public void visit(AbstractLovFormWidget inFormWidget) {
                        // A report design list whose parent value is "CreditItem", so this widget
                        // offers credit item designs rather than the whole report design list.
                        ParentDependentLovKey lovKey = new ParentDependentLovKey(
                                ArgoLovFactory.REPORT_DESIGN.getKey(), "CreditItem");
                        inFormWidget.setLovKey(lovKey);
                    }
                });
            }
        }


        private void createPaymentReportDesignListener(IMetafieldForm inForm) {
            // Same pattern for the payment report design widget, with "PaymentItem" as the parent
            // value; a form without this field is left unchanged.
            IFormWidget paymentReportDesignWidget = inForm.getFormWidget(BillingField.BILSTNG_PAYMENT_REPORT_DESIGN_GKEY);
            if (paymentReportDesignWidget != null) {
                paymentReportDesignWidget.accept(new AbstractFormWidgetVisitor() {
                    @Override
                    public void visit(AbstractLovFormWidget inFormWidget) {
                        ParentDependentLovKey lovKey = new ParentDependentLovKey(
                                ArgoLovFactory.REPORT_DESIGN.getKey(), "PaymentItem");
                        inFormWidget.setLovKey(lovKey);
                    }
                });
            }
        }
    }
}
