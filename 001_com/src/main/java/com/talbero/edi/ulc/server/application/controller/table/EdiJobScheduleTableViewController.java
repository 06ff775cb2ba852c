/*
 * Adds behaviour to the job-schedule table's create and update forms that ties the session and
 * mailbox fields to the chosen scheduler class. Both commands build their forms through the
 * private factory, which installs a value listener on the class widget once the view is configured
 * and supplies the schedule layout. When the class changes, the listener fills one lookup list,
 * clears and disables the other field, and enables the field that applies. Only one of the two
 * fields is editable after any successful class change.
 */
package com.talbero.edi.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiQueryUtils;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiSchedulerClassNameEnum;
import com.talbero.edi.ulc.server.application.view.form.EdiJobScheduleLayoutStrategy;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import org.apache.log4j.Logger;

public class EdiJobScheduleTableViewController extends ArgoDefaultVariformTableViewController {

    public EdiJobScheduleTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * Create and update share one factory, so a new schedule and an edited one get the same class
     * listener and layout.
     */
    @SuppressWarnings("serial")
	@Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new EdiScheduleFormViewFactory(inForm, inFormAction);
            }
        };
    }

    @SuppressWarnings("serial")
	@Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new EdiScheduleFormViewFactory(inForm, inFormAction);
            }
        };
    }


    /**
     * Inner so it can reach the outer LOGGER; it adds the class listener after the inherited view
     * configuration and replaces the layout.
     */
    private class EdiScheduleFormViewFactory extends DefaultMetafieldFormViewFactory {

        EdiScheduleFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        /**
         * The inherited configuration runs first and the listener is attached afterwards, using
         * the form taken from the configured view.
         */
        @Override
        protected void configureView(IMetafieldFormView inView) {
            super.configureView(inView);
            IMetafieldForm form = inView.getForm();
            createEdiJobClassListener(form);
        }

        /**
         * Fetches the three widgets once and closes over them, so the listener always acts on the
         * widgets of the form it was built for.
         */
        private void createEdiJobClassListener(IMetafieldForm inForm) {
            final IFormWidget classNameWidget = inForm.getFormWidget(EdiField.EDIJOBSCH_CLASSNAME);
            final IFormWidget sessNameWidget = inForm.getFormWidget(EdiField.EDIJOBSCH_SESSION);
            final IFormWidget mlbxNameWidget = inForm.getFormWidget(EdiField.EDIJOBSCH_MAILBOX);
            classNameWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent inEvent) {
                    try {
                        // The class is read from the widget at event time, not from the event, so
                        // the listener acts on the widget's current value.
                        final EdiSchedulerClassNameEnum className = (EdiSchedulerClassNameEnum) classNameWidget.getValue();
                        // Every class other than CommunicationSession takes this path, so
                        // session-based classes point the job at a session and never at a mailbox.
                        if(!className.equals(EdiSchedulerClassNameEnum.CommunicationSession)){
                            sessNameWidget.accept(new AbstractFormWidgetVisitor() {
                                @Override
                                public void visit(AbstractLovFormWidget inFormWidget) {
                                    // Example: choosing InboundSession loads sessions for
                                    // direction R, and OutboundSession loads those for S; any
                                    // other class leaves sess null and the session list keeps its
                                    // previous key.
                                    DomainQuery sess = null;
                                    if (className.equals(EdiSchedulerClassNameEnum.InboundSession)) {
                                        sess = EdiQueryUtils.getSessions(EdiMessageDirectionEnum.R);
                                    } else if (className.equals(EdiSchedulerClassNameEnum.OutboundSession)) {
                                        sess = EdiQueryUtils.getSessions(EdiMessageDirectionEnum.S);
                                    }
                                    // A null query means no LOV key is built, so the existing
                                    // lookup is not replaced with an empty one.
                                    if (sess != null) {
                                        IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(sess);
                                        inFormWidget.setLovKey(lovKey);
                                    }
                                }
                            });
                            // The mailbox is cleared before it is disabled so a value chosen under
                            // an earlier class is not kept once the field can no longer be edited.
                            mlbxNameWidget.setValue(null);
                            mlbxNameWidget.setEnabled(false);
                            sessNameWidget.setEnabled(true);
                        }
                        // This test is the exact complement of the one above, so at most one
                        // branch runs for a given class.
                        if (className.equals(EdiSchedulerClassNameEnum.CommunicationSession)) {
                            mlbxNameWidget.accept(new AbstractFormWidgetVisitor() {
                                @Override
                                public void visit(AbstractLovFormWidget inFormWidget) {
                                    // Mailboxes are listed without any direction filter, unlike
                                    // the session list above.
                                    DomainQuery mlbxs = EdiQueryUtils.getMailboxes();
                                    IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(mlbxs);
                                    inFormWidget.setLovKey(lovKey);
                                }
                            });
                            sessNameWidget.setValue(null);
                            sessNameWidget.setEnabled(false);
                            mlbxNameWidget.setEnabled(true);
                        }
                    } catch (Exception e) {
                        // Any exception, including one from a null class value, is only logged and
                        // not rethrown, so widget changes made before it stay in place.
                        LOGGER.error("createEdiJobClassListener.actionPerformed failed with: " + e);
                    }
                }
            });
        }

        @Override
        protected ILayoutStrategy createLayout() {
            return new EdiJobScheduleLayoutStrategy();
        }
    }

    /**
     * Static and shared by every instance, including the inner factory's listener.
     */
    private static final Logger LOGGER = Logger.getLogger(EdiJobScheduleTableViewController.class);
}
