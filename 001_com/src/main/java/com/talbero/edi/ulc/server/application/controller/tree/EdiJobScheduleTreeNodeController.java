/*
 * Tree node controller for EDI job schedules that picks the class-name value list on the schedule
 * form by the parent session's message direction. The create and update commands record the parent
 * session key in the shared _sessGkey field. The private form view factory reads that field when
 * it configures the view and sets the LOV key on the class-name widget. The field must therefore
 * be written before the form view is configured. The create command writes it inside
 * createFormViewFactory, before the factory exists; the update command writes it in execute,
 * before delegating.
 */
package com.talbero.edi.ulc.server.application.controller.tree;

import com.talbero.community.ulc.server.application.controller.tree.EntityTreeNodeController;
import com.talbero.community.ulc.server.application.controller.tree.IEntityTreeController;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.presentation.EdiLovFactory;
import com.talbero.edi.ulc.server.application.view.form.EdiJobScheduleLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateEntityNodeFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;

import java.io.Serializable;

public class EdiJobScheduleTreeNodeController extends EntityTreeNodeController {

    /**
     * Primary key of the EdiSession that owns the schedule being shown, shared between the command
     * subclasses that write it and the form factory that reads it. Commands only assign it when
     * the parent path or reference field is EDIJOBSCH_SESSION. A null value makes the form use the
     * mailbox class-name list.
     */
    private Serializable _sessGkey;

    public EdiJobScheduleTreeNodeController(IEntityTreeController inTreeController,
                                            EntityTreeNodeController inNodeParent,
                                            final MetafieldId inNodeIdField,
                                            final MetafieldId inNodeParentField,
                                            final String inNodeTableId,
                                            final String inNodeFormId) {

        // The node id field is passed twice, filling both the natural-key and the sort-field slots
        // of the superclass constructor, so nodes sort by their id.
        super(inTreeController, inNodeParent, inNodeIdField, inNodeIdField, inNodeParentField, inNodeTableId, inNodeFormId);
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, Serializable inParentPrimaryKey, final MetafieldId inPathToParent) {

        return new ShowCreateEntityNodeFormCommand(inFormId, inParentPrimaryKey, inPathToParent) {

            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // Only a schedule created under a session records the parent key here, because
                // this runs before the factory that will read _sessGkey is constructed.
                if (EdiField.EDIJOBSCH_SESSION.equals(inPathToParent)) {
                    _sessGkey = getParentPrimaryKey();

                }
                return new EdiScheduleFormViewFactory(inForm, inFormAction);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId) {

        return new ShowUpdateFormCommand(inFormId) {

            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new EdiScheduleFormViewFactory(inForm, inFormAction);
            }

            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

                // For an existing schedule the session key is looked up from the entity itself,
                // using only the first primary key; an empty array would throw. This happens
                // before super.execute so the value is in place if the form is configured during
                // that call.
                if (EdiField.EDIJOBSCH_SESSION.equals(EdiJobScheduleTreeNodeController.this.getParentReferenceFieldId())) {
                    _sessGkey = (Serializable) ViewHelper.getEntityFieldValue(inEntityName, inPrimaryKeys[0], EdiField.EDIJOBSCH_SESSION);
                }
                super.execute(inEntityName, inPrimaryKeys);
            }

        };
    }

    /**
     * Inner (non-static) class, so configureView can see the enclosing controller's _sessGkey and
     * uses the job-schedule layout instead of the default one.
     */
    private class EdiScheduleFormViewFactory extends DefaultMetafieldFormViewFactory {
        private EdiScheduleFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected void configureView(IMetafieldFormView inView) {
            super.configureView(inView);
            IMetafieldForm form = inView.getForm();
            createEdiJobClassListener(form);
        }

        private void createEdiJobClassListener(IMetafieldForm inForm) {
            IFormWidget classNameWidget = inForm.getFormWidget(EdiField.EDIJOBSCH_CLASSNAME);
            // Pick the class name list by the session's message direction, or the mailbox list when there is no session

            classNameWidget.accept(new AbstractFormWidgetVisitor() {

                @Override
                public void visit(final AbstractLovFormWidget inFormWidget) {

                    // When a session key is known, the session's direction is fetched on each
                    // configuration rather than cached. So a changed session is reflected the next
                    // time the form opens.
                    if (_sessGkey != null) {
                        EdiMessageDirectionEnum msgDirection = (EdiMessageDirectionEnum)ViewHelper.getEntityFieldValue("EdiSession", _sessGkey, EdiField.EDISESS_DIRECTION);
                        // Only direction R selects the receive list; any other value, including a
                        // null direction, selects the send list.
                        if (EdiMessageDirectionEnum.R.equals(msgDirection)) {
                            inFormWidget.setLovKey(EdiLovFactory.SESSION_RECEIVE_CLASSNAMES);
                        } else {
                            inFormWidget.setLovKey(EdiLovFactory.SESSION_SEND_CLASSNAMES);
                        }
                    } else {
                        inFormWidget.setLovKey(EdiLovFactory.MLBX_CLASSNAMES);
                    }


                }

            });

        }

        /**
         * Replaces the default layout so every schedule form, created or updated, uses the same
         * arrangement.
         */
        @Override
        protected ILayoutStrategy createLayout() {
            return new EdiJobScheduleLayoutStrategy();
        }

    }

}
