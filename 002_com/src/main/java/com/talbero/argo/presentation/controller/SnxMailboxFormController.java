/*
 * Edits SnxMailbox records. On create, submission goes through a direct create request, while
 * other actions use the inherited submit. A listener on the communication type enables the
 * address, user, password and folder fields for FTP and SFTP and disables them for any other type.
 * Each toggle clears those fields.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.CommunicationTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class SnxMailboxFormController extends FormController {

	/**
	 * On create, submits the field changes as a new SnxMailbox entity; otherwise uses the default submit command.
	 */
	@Override
	protected SubmitFormCommand createSubmitFormCommand() {
		// Only the create action gets the custom command; every other form action falls back to
		// the base behaviour.
		if (getFormAction().equals(FormAction.CREATE)) {
			return new SubmitFormCommand(this, createSubmitFormListener()) {
				public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
					// The gkey argument is null because a new SnxMailbox has none yet; the
					// response carries the outcome back to the form.
					BizResponse response = CrudDelegate.requestCreate(FrameworkPresentationUtils.getUserContext(), "SnxMailbox", null, inOutFieldChanges);
					return response;
				}

			};
		} else {
			return super.createSubmitFormCommand();
		}
	}
	
	@Override
	protected void configure() {
		super.configure();
		createSnxCommTypeListener();

	}

	private void createSnxCommTypeListener() {
		// a listener on the communication type field that enables the address and login fields only for FTP and SFTP
		final ICarinaWidget commTypeWidget = getFormWidget(ArgoRefField.SNXMLBX_COMM_TYPE);
		// A null type matches neither FTP nor SFTP, so it disables the fields. A value that is not
		// a `CommunicationTypeEnum` fails the cast and is only logged.
		commTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			public void safeValueChanged(CarinaFormValueEvent inEvent) {
				try {
					CommunicationTypeEnum commTypeEnum = (CommunicationTypeEnum) commTypeWidget.getValue();
					if (CommunicationTypeEnum.FTP.equals(commTypeEnum) || CommunicationTypeEnum.SFTP.equals(commTypeEnum)) {
						toggleCommFieldsForFTP();
					} else {
						toggleCommFieldsForOther();
					}
				} catch (Exception e) {
					LOGGER.error("createSnxCommTypeListener.actionPerformed failed with: " + e);
				}
			}

		});
	}

	private void toggleCommFieldsForFTP() { 
		enableField(ArgoRefField.SNXMLBX_COMM_ADDR, true); 
		enableField(ArgoRefField.SNXMLBX_COMM_USER_ID, true);
		enableField(ArgoRefField.SNXMLBX_COMM_PASSWD, true); 
		enableField(ArgoRefField.SNXMLBX_COMM_FOLDER, true); 
	}

	private void toggleCommFieldsForOther() {
		enableField(ArgoRefField.SNXMLBX_COMM_USER_ID, false); 
		enableField(ArgoRefField.SNXMLBX_COMM_PASSWD, false); 
		enableField(ArgoRefField.SNXMLBX_COMM_FOLDER, false); 
		enableField(ArgoRefField.SNXMLBX_COMM_ADDR, false); 
	}

	/**
	 * The value is cleared whenever the field is toggled, even when the field is being enabled.
	 * Fields missing from the form are skipped.
	 */
	private void enableField(MetafieldId inField, boolean inEnable) {
		ICarinaWidget widget = getFormWidget(inField);
		if (widget != null) {
			widget.setValue(null);
			widget.setEnabled(inEnable);
		}
	}
	
	private final static Logger LOGGER = Logger.getLogger(SnxMailboxFormController.class);

}
