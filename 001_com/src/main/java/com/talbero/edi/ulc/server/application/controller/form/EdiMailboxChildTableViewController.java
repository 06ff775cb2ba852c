/*
 * Child table controller for EDI mailboxes whose create and update forms share one factory that
 * wires up field behaviour. On the create form, a submitter reads the new direction from the
 * submitted field changes and creates the record as an Inbox entity for direction R and as an
 * Outbox entity otherwise. The factory's configureView adds two value listeners. Changing the
 * communication type enables, disables and clears the address, user id, password and folder fields
 * and relabels the address. Changing the direction enables the sender and receiver id and
 * qualifier fields, or clears and disables them.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.business.atoms.EdiCommunicationTypeEnum;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.ulc.server.application.view.form.EdiMailboxLayoutStrategy;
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
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCRootPane;

import org.apache.log4j.Logger;

public class EdiMailboxChildTableViewController extends ArgoDefaultVariformChildTableViewController {

	public EdiMailboxChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	public EdiMailboxChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// A null form id yields no create command.
		return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {

			protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
				return new EdiMailboxMetafieldFormViewFactory(inForm, inFormAction);
			}


			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				CreateFormDataCommand.ICreateSubmitter createSubmitter = new CreateFormDataCommand.ICreateSubmitter() {
					@Override
					public BizResponse submit(String inEntityName, FieldChanges inChanges) {
						// Takes the request context from the enclosing controller at submit time.
						RequestContext requestContext = EdiMailboxChildTableViewController.this.getRequestContext();
						BizResponse response;
						UserContext userContext = requestContext.getUserContext();
						// Any direction other than R, including a null new value, falls to the
						// Outbox branch.
						EdiMessageDirectionEnum mlbxDirection = (EdiMessageDirectionEnum) inChanges.getFieldChange(EdiField.EDIMLBX_DIRECTION).getNewValue();
						if (EdiMessageDirectionEnum.R.equals(mlbxDirection)) {
							response = CrudDelegate.requestCreate(userContext, "Inbox", null, inChanges);
						} else {
							response = CrudDelegate.requestCreate(userContext, "Outbox", null, inChanges);
						}
						return response;
					}
				};
				// The parent-aware command runs the create, and the submitter set on it picks
				// Inbox or Outbox by direction.
				CreateFormDataCommand createCommand = new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
				createCommand.setSubmitter(createSubmitter);
				return (createCommand);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// Update forms reuse the same factory, so edits get the same listeners and layout as
		// creation.
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
				return new EdiMailboxMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	private class EdiMailboxMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		EdiMailboxMetafieldFormViewFactory(final Form inForm, final FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);
			IMetafieldForm form = inView.getForm();
			// Each call adds new listeners to the form's widgets, so every view this factory
			// configures gets its own pair.
			createEdiCommTypeListener(form);
			createEdiDirectionListener(form);
		}

		/**
		 * determins action on selection of communication type
		 * @param inForm
		 */
		private void createEdiCommTypeListener(IMetafieldForm inForm) {
			final IFormWidget commTypeWidget = inForm.getFormWidget(EdiField.EDIMLBX_COMM_TYPE);
			commTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(FormValueEvent inEvent) {
					try {
						// The cast expects the widget to hold an EdiCommunicationTypeEnum; a
						// failure here is caught below and only logged.
						EdiCommunicationTypeEnum commTypeEnum = (EdiCommunicationTypeEnum) commTypeWidget.getValue();
						if (EdiCommunicationTypeEnum.FTP.equals(commTypeEnum) || EdiCommunicationTypeEnum.SFTP.equals(commTypeEnum)) {
							// FTP and SFTP enable all four connection fields, but because
							// enableField clears each value, switching type wipes what the user
							// had typed.
							toggleCommFieldsForFTP(inForm);
							ULCLabel received = inForm.getFormWidget(EdiField.EDIMLBX_COMM_ADDR).getLabel();
							received.setText(ViewHelper.getTranslation(EdiLabelPropertyKeys.LABEL_FTP_ADDRESS));
						} else if (EdiCommunicationTypeEnum.SMTP.equals(commTypeEnum)) {
							// SMTP keeps only the address field enabled, relabelled for email, and
							// clears the user id, password and folder.
							toggleCommFieldsForSMTP(inForm);
							ULCLabel received = inForm.getFormWidget(EdiField.EDIMLBX_COMM_ADDR).getLabel();
							received.setText(ViewHelper.getTranslation(EdiLabelPropertyKeys.LABEL_EMAIL_ADDRESS));
						} else {
							// Any other type, or no type, disables all four fields and leaves the
							// address label with whatever text it last had.
							toggleCommFieldsForOther(inForm);
						}
					} catch (Exception e) {
						// Errors are logged and swallowed, so fields changed before the failure
						// keep their new state.
						LOGGER.error("createEdiPtnrListener.actionPerformed failed with: " + e);
					}
				}
			});
		}

		/**
		 * determins action on selection of mailbox direction
		 * @param inForm
		 */
		private void createEdiDirectionListener(IMetafieldForm inForm) {
			final IFormWidget directionWidget = inForm.getFormWidget(EdiField.EDIMLBX_DIRECTION);
			directionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(FormValueEvent inEvent) {
					try {

						EdiMessageDirectionEnum directionEnum = (EdiMessageDirectionEnum) directionWidget.getValue();
						// Direction S enables the sender and receiver fields, while R, null or any
						// other value clears and disables them.
						if (EdiMessageDirectionEnum.S.equals(directionEnum)) {
							toggleFieldsForMailboxDirection(inForm, true);
						} else {
							toggleFieldsForMailboxDirection(inForm, false);
						}
					} catch (Exception e) {
						LOGGER.error("createEdiDirectionListener.actionPerformed failed with: " + e);
					}
				}
			});
		}

		private void toggleFieldsForMailboxDirection(IMetafieldForm inForm, boolean inEnable) {
			// The same flag is applied to all four sender and receiver id and qualifier fields.
			enableDirectionField(inForm, EdiField.EDIMLBX_RECEIVER_ID, inEnable);
			enableDirectionField(inForm, EdiField.EDIMLBX_RECEIVER_QUALIFIER, inEnable);
			enableDirectionField(inForm, EdiField.EDIMLBX_SENDER_ID, inEnable);
			enableDirectionField(inForm, EdiField.EDIMLBX_SENDER_QUALIFIER, inEnable);
		}

		/**
		 * If field is enabled, set enable to true else: set value and enable to false
		 * @param inForm
		 * @param inField
		 * @param inEnable
		 */
		private void enableDirectionField(IMetafieldForm inForm, MetafieldId inField, boolean inEnable) {
			// Missing widgets are skipped, so forms without one of these fields still work.
			IFormWidget widget = inForm.getFormWidget(inField);
			if (widget != null) {
				// Unlike enableField, a value is cleared only when disabling, so enabling keeps
				// any existing entry; for example, switching direction from R to S leaves the
				// earlier cleared fields empty but editable.
				if (!inEnable) {
					widget.setValue(null);
					widget.setEnabled(inEnable);
				} else {
					widget.setEnabled(inEnable);
				}
			}
		}

		private void toggleCommFieldsForFTP(IMetafieldForm inForm) {
			enableField(inForm, EdiField.EDIMLBX_COMM_ADDR, true);
			enableField(inForm, EdiField.EDIMLBX_COMM_USER_ID, true);
			enableField(inForm, EdiField.EDIMLBX_COMM_PASSWD, true);
			enableField(inForm, EdiField.EDIMLBX_COMM_FOLDER, true);
		}

		private void toggleCommFieldsForSMTP(IMetafieldForm inForm) {
			enableField(inForm, EdiField.EDIMLBX_COMM_ADDR, true);
			enableField(inForm, EdiField.EDIMLBX_COMM_USER_ID, false);
			enableField(inForm, EdiField.EDIMLBX_COMM_PASSWD, false);
			enableField(inForm, EdiField.EDIMLBX_COMM_FOLDER, false);
		}

		private void toggleCommFieldsForOther(IMetafieldForm inForm) {
			enableField(inForm, EdiField.EDIMLBX_COMM_USER_ID, false);
			enableField(inForm, EdiField.EDIMLBX_COMM_PASSWD, false);
			enableField(inForm, EdiField.EDIMLBX_COMM_FOLDER, false);
			enableField(inForm, EdiField.EDIMLBX_COMM_ADDR, false);
		}

		/**
		 * Clears the field's value and sets its enabled state
		 * @param inForm
		 * @param inField
		 * @param inEnable
		 */
		private void enableField(IMetafieldForm inForm, MetafieldId inField, boolean inEnable) {
			IFormWidget widget = inForm.getFormWidget(inField);
			if(widget != null) {
				// The value is cleared whether the field is being enabled or disabled.
				widget.setValue(null);
				widget.setEnabled(inEnable);
			}
		}

		protected ILayoutStrategy createLayout() {
			// Both create and update forms get this layout, built with false.
			return new EdiMailboxLayoutStrategy(false);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(EdiMailboxChildTableViewController.class);


}
