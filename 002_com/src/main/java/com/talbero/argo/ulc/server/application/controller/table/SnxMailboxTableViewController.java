/*
 * Lists mailbox records and provides their create and update forms, both built by a factory that
 * ties the communication type field to the connection fields. When the type is set to FTP or SFTP,
 * the address, user id, password and folder fields are enabled. For any other type they are
 * disabled, and in both cases their values are cleared. New mailboxes are saved through a custom
 * submitter that sends the form's field changes as a create request for the SnxMailbox entity;
 * updates keep the default command.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.CommunicationTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCRootPane;

import org.apache.log4j.Logger;

public class SnxMailboxTableViewController extends ArgoDefaultVariformTableViewController {

	/**
	 * Constructor.
	 *  @param inTableVariformId the variform id to be used for the table this controller owns
	 * @param inFormVariformId the variform id to be used for forms mutating the table entities.
	 */
	public SnxMailboxTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new SnxMailboxMetafieldFormViewFactory(inForm, inFormAction);
			}
			
			// Replaces the create command so that submission goes through the submitter below. The
			// form window and view are passed to the command unchanged.
			protected ICreateFormDataCommand createCommand(final ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				CreateFormDataCommand.ICreateSubmitter createSubmitter = new CreateFormDataCommand.ICreateSubmitter() {
					public BizResponse submit(String inEntityName, FieldChanges inChanges) {
						// The user comes from the request current at submit time, and the create
						// request names SnxMailbox directly rather than using the entity name
						// passed in.
						RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                        UserContext userContext = requestContext.getUserContext();
                        BizResponse bizResponse = CrudDelegate.requestCreate(userContext, "SnxMailbox", null, inChanges);
                        return bizResponse;
					}
				};
				CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow);
				createCommand.setSubmitter(createSubmitter);
				return createCommand;
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new SnxMailboxMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}
	
	/**
	 * A non-static inner factory used for both new and existing mailboxes, so the type listener is
	 * active in both forms.
	 */
	private class SnxMailboxMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		SnxMailboxMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}
		
		@Override
		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);
			IMetafieldForm form = inView.getForm();
			// Add the communication type changed listener to the communication type widget
			createSnxCommTypeListener(form);
		}

		private void createSnxCommTypeListener(final IMetafieldForm inForm) {
			// The listener reads the current value from the widget itself on every change, not
			// from the event.
			final IFormWidget commTypeWidget = inForm.getFormWidget(ArgoRefField.SNXMLBX_COMM_TYPE);
			commTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					try {
						CommunicationTypeEnum commType = (CommunicationTypeEnum) commTypeWidget.getValue();
						// A null type, or any type other than FTP and SFTP, takes the other
						// branch; for example, clearing the type disables all four fields.
						if (CommunicationTypeEnum.FTP.equals(commType) || CommunicationTypeEnum.SFTP.equals(commType)) {
							toggleCommFieldsForFTP(inForm);
						} else {
							toggleCommFieldsForOther(inForm);
						}
						
					} catch (Exception ex) {
						// Any failure, including a value that is not a CommunicationTypeEnum, is
						// only logged, so the listener does not throw back into the form.
						LOGGER.error("createSnxCommTypeListener.actionPerformed failed with: " + ex);
					}
				}
			});
		}
		
		/**
		 * Enables the four connection fields that FTP and SFTP use. Because enableField clears
		 * each value, switching between FTP and SFTP also empties fields already filled in.
		 */
		private void toggleCommFieldsForFTP(IMetafieldForm inForm) {
			enableField(inForm, ArgoRefField.SNXMLBX_COMM_ADDR, true);
			enableField(inForm, ArgoRefField.SNXMLBX_COMM_USER_ID, true);
			enableField(inForm, ArgoRefField.SNXMLBX_COMM_PASSWD, true);
			enableField(inForm, ArgoRefField.SNXMLBX_COMM_FOLDER, true);
		}
		
		/**
		 * Disables the same four fields for every other type and clears them, so a disabled field
		 * never keeps earlier connection details.
		 */
		private void toggleCommFieldsForOther(IMetafieldForm inForm) {
			enableField(inForm, ArgoRefField.SNXMLBX_COMM_USER_ID, false);
			enableField(inForm, ArgoRefField.SNXMLBX_COMM_PASSWD, false);
			enableField(inForm, ArgoRefField.SNXMLBX_COMM_FOLDER, false);
			enableField(inForm, ArgoRefField.SNXMLBX_COMM_ADDR, false);
		}
				
		/**
		 * Fields absent from the form are skipped. The value is cleared before the enabled state
		 * is set, so every call empties the field, whether it enables or disables it.
		 */
		private void enableField(IMetafieldForm inForm, MetafieldId inField, boolean inEnable) {
			IFormWidget widget = inForm.getFormWidget(inField);
			if (widget != null) {
				widget.setValue(null);
				widget.setEnabled(inEnable);
			}
		}	
	}
	/**
	 * Shared by all instances; the type listener uses it to record failures.
	 */
	private static final Logger LOGGER =  Logger.getLogger(SnxMailboxTableViewController.class);
}
