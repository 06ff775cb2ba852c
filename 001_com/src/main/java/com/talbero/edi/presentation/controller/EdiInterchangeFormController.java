/*
 * Extends the EDI interchange form with Remap, Repost and Export Segments buttons.
 * configureButtonPane creates the three buttons. configure then looks each one up by action,
 * disables any the user lacks the privilege for, and wires each to an EdiDelegate call on the
 * current entity key. afterValuesAssigned adjusts them to the loaded record: it hides repost and
 * remap for direction S and enables remap only when the interchange reaches a message map through
 * its first batch's session. Remap and repost only report failures, while export writes the
 * interchange's segment text to a file the user picks.
 */
package com.talbero.edi.presentation.controller;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.List;

/**
 * Implements the custom controller as needed with the Interchange form
 */
public class EdiInterchangeFormController extends FormController {
	@Override
	protected void configureButtonPane() {

		super.configureButtonPane();

		//  Add facility to remap any Interchange
		CarinaButton button = PresentationViewHelper.createButton(EdiLabelPropertyKeys.LABEL_ACTION_REMAP, FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);    // TODO find an icon
		// Each button is registered under its own action id, and configure uses that id to fetch
		// the button back.
		getFormButtonView().addButton(ArgoUserActions.EDI_REMAP, button, FrameworkUserActions.CANCEL);

		//  Add facility to repost any Interchange
		button = PresentationViewHelper.createButton(EdiLabelPropertyKeys.LABEL_ACTION_REPOST, FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);     // TODO find an icon
		getFormButtonView().addButton(ArgoUserActions.EDI_REPOST, button, FrameworkUserActions.CANCEL);

		//  Add facility to export edi segments to client drive
		button = PresentationViewHelper.createButton(EdiLabelPropertyKeys.LABEL_ACTION_EXPORT_SEGMENTS, FrameworkIcons.EXPORT_XML_16x16_NORMAL);
		getFormButtonView().addButton(ArgoUserActions.EDI_EXPORT_SEGMENTS, button, FrameworkUserActions.CANCEL);
	}

	@Override
	protected void configure() {

		super.configure();

		// getButton relies on configureButtonPane having registered this action first, so the
		// order of those two methods matters.
		_mapButton = getButton(ArgoUserActions.EDI_REMAP);
		// Without the privilege the button is disabled, but its listener is still attached below.
		if (!FrameworkPresentationUtils.isGrantedBySecurity(ArgoUserActions.EDI_REMAP, "EDI014")) {
			_mapButton.setEnabled(false);
		}

		_mapButton.addListener(new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				UserContext userContext = FrameworkPresentationUtils.getUserContext();
				// Only failures are reported; a successful remap shows nothing to the user.
				BizResponse response = EdiDelegate.mapInterchange(userContext, getEntityGkey());

				// If the request failed, display the reasons
				if (response.hasRequestFailed()) {
					MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
				}
			}
		});

		_postButton = getButton(ArgoUserActions.EDI_REPOST);
		if (!FrameworkPresentationUtils.isGrantedBySecurity(ArgoUserActions.EDI_REPOST, "EDI014")) {
			_postButton.setEnabled(false);
		}

		_postButton.addListener(new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				UserContext userContext = FrameworkPresentationUtils.getUserContext();
				// Repost behaves like remap: it sends the current interchange key and shows a
				// dialog only when the request fails.
				BizResponse response = EdiDelegate.postInterchange(userContext, getEntityGkey());

				// If the request failed, display the reasons
				if (response.hasRequestFailed()) {
					MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
				}
			}
		});

		_exportSegmentButton = getButton(ArgoUserActions.EDI_EXPORT_SEGMENTS);
		// The same privilege string is checked for all three buttons, each against its own action.
		if (!FrameworkPresentationUtils.isGrantedBySecurity(ArgoUserActions.EDI_EXPORT_SEGMENTS, "EDI014")) {
			_exportSegmentButton.setEnabled(false);
		}

		_exportSegmentButton.addListener(new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				UserContext userContext = FrameworkPresentationUtils.getUserContext();
				BizResponse response = EdiDelegate.exportSegments(userContext, getEntityGkey());
                // A missing query result or result list means there is nothing to export, so an
                // error dialog is shown instead of the file chooser.
                if (null == response.getQueryResult() || null == response.getQueryResult().getRetrievedResults()) {
                    PropertyKey errorMessage = EdiPropertyKeys.UNABLE_TO_EXPORT_SEGMENTS;
                    BizFailure error = BizFailure.create(errorMessage, null);
                    MessageDialog.showMessageDialog(error, EdiPropertyKeys.UNABLE_TO_EXPORT_SEGMENTS, EdiPropertyKeys.UPLOAD);
                } else {
                    // The file chooser filters for ".edi" files and uses the export label as its
                    // title.
                    Object fcConfig = createFileChooserConfig(EdiLabelPropertyKeys.LABEL_ACTION_EXPORT_SEGMENTS);
                    try {
                        FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
                                                               @Override
                                                               protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
                                                               }

                                                               @Override
                                                               protected byte[] prepareData() {
                                                                   // Only the first value object is used. Its
                                                                   // segment-set field is read as one string and turned
                                                                   // into bytes with the platform default charset.
                                                                   List resultList = response.getValueObjects();
                                                                   ValueHolder vah = (ValueHolder) resultList.get(0);
                                                                   String segmentsAsString = (String) vah.getFieldValue(EdiField.EDIINT_SEGMENT_SET);
                                                                   return segmentsAsString.getBytes();
                                                               }
                                                           }
                                , fcConfig);
                    } catch (Exception ex) {
                        // Any exception that leaves storeFileToClient is wrapped in the same
                        // export-failure message as the empty-result case.
                        BizFailure error = BizFailure.create(EdiPropertyKeys.UNABLE_TO_EXPORT_SEGMENTS, ex);
                        MessageDialog.showMessageDialog(error, EdiPropertyKeys.UNABLE_TO_EXPORT_SEGMENTS, EdiPropertyKeys.UPLOAD);
                    }

                }
            }
		});
	}

	@Override
	protected void afterValuesAssigned() {

		super.afterValuesAssigned();

		//  If this is an outbound message, hide the repost and remap buttons
		ICarinaWidget direction = getFormWidget(EdiField.EDIINT_DIRECTION);
		// Depends on the loaded direction value, so it has to run after values are assigned.
		// Nothing shown here makes the two buttons visible again once hidden.
		if (EdiMessageDirectionEnum.S.equals(direction.getValue())) {
			_postButton.setVisible(false);
			_mapButton.setVisible(false);
		}

		// Recomputed on every assignment, which overrides the state set in configure. Both the
		// privilege and isRemapActionAllowed must hold, and this applies even to a button that was
		// just hidden.
		_mapButton.setEnabled(FrameworkPresentationUtils.isGrantedBySecurity(ArgoUserActions.EDI_REMAP, "EDI014") && isRemapActionAllowed(getEntityGkey()));
	}


	/**
	 * Follows the links from interchange to first batch, to session, to message map by gkey
	 * lookups, and returns false as soon as a link is missing. For example, with batches [b1, b2]
	 * only b1's session is checked, and if that session has no message map the result is false.
	 */
	private boolean isRemapActionAllowed(Serializable inInterchangeGkey) {
		//  Get an Ediinterchange by its primary key
		//  then get an array of EdiBatch gkeys
		Serializable[] batchGkeyArray = (Serializable[]) FrameworkPresentationUtils.getEntityFieldValue("EdiInterchange", inInterchangeGkey, EdiField.EDI_BATCH_SET);
		// A null batch set and an empty one both mean there is no batch to remap.
		if (batchGkeyArray == null || batchGkeyArray.length == 0) {
			return false;
		}
		final Serializable batchGkey = batchGkeyArray[0];
		//  Get an EdiBatch by its primary key
		//  then get a Session
		Serializable sessionGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("EdiBatch", batchGkey, EdiField.EDIBATCH_SESSION);
		if (sessionGkey == null) {
			return false;
		}
		//  Get a Session by its primary key
		//  then get a Message Map
		Serializable messageMapGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("EdiSession", sessionGkey, EdiField.EDISESS_MSG_MAP);
		return messageMapGkey != null;
	}


	private Object createFileChooserConfig(PropertyKey inDialogTitle)
	{
		String[] fileExtensions = { ".edi" };
		return FileChooserHelper.getFilteredFileChooser(inDialogTitle, fileExtensions);
	}

	private CarinaButton _postButton;
	private CarinaButton _mapButton;
	private CarinaButton _exportSegmentButton;
}
