/*
 * Runs a dialog where the user picks a local EDI file, chooses a session and option checkboxes,
 * and starts a background load of that file. configureButtonPane replaces the default execute and
 * cancel buttons with Help, Cancel, Upload and Browse, and it must run before configure, which
 * reads _loadButton. Browse sends the chosen file's bytes to the server into _inputData and puts
 * the client path in the path widget, which enables Upload. Upload validates the session, gathers
 * the widget values and hands the bytes to the EDI facade as a background job whose progress bar
 * is shown. Choosing a session whose text contains the stowplan marker enables the three option
 * checkboxes, and any other session disables and clears them.
 */
package com.talbero.edi.presentation.controller;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.presentation.ui.JobProgressBar;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.EdiBizFacade;
import com.talbero.edi.web.EdiGuiMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormButtonView;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.BizViolation;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;

/**
 * This class implements the upload file functionality of Import EDI.
 */

public class EdiFileUploadFormController extends FormController {

	/**
	 * Holds the bytes of the last file received through Browse. It is empty until then, so an
	 * Upload done without Browse passes an empty stream to the facade.
	 */
	private byte[] _inputData = new byte[0];

	/**
	 * The three option widgets may be null when the form does not define their fields, so each use
	 * of them below checks for null first.
	 */
	private ICarinaWidget _additionsOnlyWidget;
	private ICarinaWidget _positionsOnlyOnlyWidget;
	private ICarinaWidget _dischargesOnlyWidget;
	private ICarinaWidget _ediSessdWidget;
	private ICarinaWidget _postWidget;

//	Buttons
	private CarinaButton _cancelButton;
	private CarinaButton _browseButton;
	private CarinaButton _loadButton;
	private CarinaButton _helpButton;

	private ICarinaWidget _fileUploadWidget;

	private static final Logger LOGGER = Logger.getLogger(EdiFileUploadFormController.class);

	@Override
	protected void configure() {
        super.configure();
		IFormButtonView formButtonView = getFormButtonView();
		formButtonView.removeButton(FrameworkUserActions.EXECUTE);
		_ediSessdWidget = getFormWidget(EdiBizMetafield.EDI_SESS_RECVE_TABLE_KEY);
		_additionsOnlyWidget = getFormWidget(EdiGuiMetafield.EDI_ADDITIONS_ONLY);
		_positionsOnlyOnlyWidget = getFormWidget(EdiGuiMetafield.EDI_POSITIONS_ONLY);
		_dischargesOnlyWidget = getFormWidget(EdiGuiMetafield.EDI_DISCHARGES_ONLY);
		_fileUploadWidget = getFormWidget(EdiBizMetafield.EDI_FILE_UPLOAD_PATH);
		_postWidget = getFormWidget(EdiGuiMetafield.EDI_POST_IMMEDIATE);

		if (_ediSessdWidget != null) {
			_ediSessdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					// Matches on the session's displayed text, not its key. Any session whose
					// label contains "(STOWPLAN)" enables the three checkboxes, and any other
					// session disables them and resets them to false.
					if (_ediSessdWidget.getUiValue().contains(STOWPLAN_SESSION)) {
						toggleFieldsForStowplan(EdiGuiMetafield.EDI_ADDITIONS_ONLY, true);
						toggleFieldsForStowplan(EdiGuiMetafield.EDI_POSITIONS_ONLY, true);
						toggleFieldsForStowplan(EdiGuiMetafield.EDI_DISCHARGES_ONLY, true);
					}else {
						toggleFieldsForStowplan(EdiGuiMetafield.EDI_ADDITIONS_ONLY, false);
						toggleFieldsForStowplan(EdiGuiMetafield.EDI_POSITIONS_ONLY, false);
						toggleFieldsForStowplan(EdiGuiMetafield.EDI_DISCHARGES_ONLY, false);
					}
				}
			});
		}

		if(_additionsOnlyWidget!= null){
			_additionsOnlyWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					// Ticking additions-only re-enables positions-only. Unticking it leaves
					// positions-only as it is.
					if (Objects.equals(_additionsOnlyWidget.getValue(), Boolean.TRUE)) {
						toggleFieldsForStowplan(EdiGuiMetafield.EDI_POSITIONS_ONLY, true);
					}
				}
			});
		}

		if(_positionsOnlyOnlyWidget!= null){
			_positionsOnlyOnlyWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					// This mirrors the additions-only listener: ticking positions-only re-enables
					// additions-only.
					if (Objects.equals(_positionsOnlyOnlyWidget.getValue(), Boolean.TRUE)) {
						toggleFieldsForStowplan(EdiGuiMetafield.EDI_ADDITIONS_ONLY, true);
					}
				}
			});
		}

		// Keeps _filePath in step with the path widget and enables Upload only while a path is
		// present. The null check covers events that fire before the button has been created.
		_fileUploadWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			protected void safeValueChanged(CarinaFormValueEvent inEvent) {
				if (_loadButton != null) {
					String filePath = (String) _fileUploadWidget.getValue();
					_filePath = filePath;
					_loadButton.setEnabled(filePath != null);
				}
			}
		});

		// Needs configureButtonPane to have created _loadButton already. Sets the initial state,
		// which is disabled when no path is held yet.
		_loadButton.setEnabled(_fileUploadWidget.getValue() != null);
	}

	private void selectEdiFile() {
		// The configured size is in millions of bytes, so a setting of 5 gives a limit of
		// 5,000,000 bytes for the transfer.
		int ediFileUploadSizeLimit = ((int) ArgoConfig.EDI_FILE_UPLOAD_SIZE.getValue(FrameworkPresentationUtils.getUserContext())) * 1000000;
		Object fcConfig = FileChooserHelper.getFilteredFileChooser(EdiPropertyKeys.EDI_FILE_UPLOAD, new String[]{".*"});
		FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {
			@Override
			protected void safeOnSuccess(byte[] inData, String inClientFilePath) {
				_fileUploadWidget.setValue(inClientFilePath);
				_loadButton.setEnabled(true);
				_inputData = inData;
				_filePath = inClientFilePath;
			}
		}, fcConfig, ediFileUploadSizeLimit);
	}

	@Override
	protected void configureButtonPane() {
		super.configureButtonPane();
		IFormButtonView formButtonView = getFormButtonView();
		formButtonView.removeButton(FrameworkUserActions.EXECUTE);
		formButtonView.removeButton(FrameworkUserActions.CANCEL);
		// Fetched here as well, because this method runs before configure sets the field and the
		// widget is needed now.
		_fileUploadWidget = getFormWidget(EdiBizMetafield.EDI_FILE_UPLOAD_PATH);
		_browseButton = PresentationViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__BROWSE, null);
		_loadButton = PresentationViewHelper.createButton(EdiPropertyKeys.UPLOAD, FrameworkIcons.IMPORT_XML_16x16_NORMAL);
		_cancelButton =  PresentationViewHelper.createCancelButton();
		_helpButton = PresentationViewHelper.createHelpButton();

		//Add the help,cancel and Load Button to button view
		getFormButtonView().addButton(FrameworkUserActions.HELP, _helpButton);
		getFormButtonView().addButton(FrameworkUserActions.CANCEL, _cancelButton, _helpButton);
		getFormButtonView().addButton(ArgoUserActions.EDI_LOAD, _loadButton, _cancelButton);

		// load button action

		_loadButton.addListener(new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				try {
					importEdiFile();
					// The dialog closes only when importEdiFile returns normally. On a
					// BizViolation the message is shown and the form stays open for correction.
					getFormUiProcessor().hideWindow(getFormController());
				} catch (BizViolation e) {
							MessageDialog.showMessageDialog(e, null, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
				}
			}
		});

		getFormButtonView().addButton(ArgoUserActions.EDI_BROWSE, _browseButton, _loadButton);

		_browseButton.addListener(new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				selectEdiFile();
			}
		});

		_cancelButton.addListener(new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				getFormUiProcessor().hideWindow(getFormController());
			}
		});
	}

	private FormController getFormController() {
		return this;
	}
	/**
	 * Imports an EDI File selected through an input stream.
	 * @throws BizViolation if something goes wrong.
	 */
	private void importEdiFile() throws BizViolation {
		try {
			// Any failed validation is replaced by a single required-session field violation, so
			// the original cause from validate is not shown.
			_ediSessdWidget.validate();

		} catch (BizViolation bv) {
                throw BizViolation.createFieldViolation(EdiPropertyKeys.REQUIRED_SESSION, null, null);
		}

		Serializable sessGkey = (Serializable) _ediSessdWidget.getValue();
		String clientFilePath = _fileUploadWidget.getUiValue();
		Boolean postImmediate = (Boolean)_postWidget.getValue();

		// Missing option widgets count as false. A widget that exists but was never set passes its
		// own value, which may be null.
		Boolean additionsOnly = (_additionsOnlyWidget != null) ? (Boolean) _additionsOnlyWidget.getValue() : Boolean.FALSE;
		Boolean positionsOnly = (_positionsOnlyOnlyWidget != null) ?(Boolean) _positionsOnlyOnlyWidget.getValue() : Boolean.FALSE;
		Boolean dischargesOnly = (_dischargesOnlyWidget  != null) ?(Boolean) _dischargesOnlyWidget.getValue() : Boolean.FALSE;

		final Map<String, Object> paramsMap = new HashMap<>();
		File file = new File(clientFilePath);
		String uploadedFile = file.getName();

		// Try-with-resources closes the stream after the facade call returns. The IOException that
		// close declares is only logged, and the method then ends without raising an error.
		try (ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(_inputData)) {
			EdiBizFacade facade = (EdiBizFacade) PortalApplicationContext.getBean("ediBizFacade");
			// Appending the current time in milliseconds gives each upload a distinct job name.
			// JobProgressBar uses that same name to follow the job just started.
			String jobName = "loadEdiInterchange" + System.currentTimeMillis();
			facade.loadClassifyMapAndPostInBackground(FrameworkPresentationUtils.getUserContext(), jobName, clientFilePath, arrayInputStream,
					sessGkey, postImmediate, additionsOnly, positionsOnly, dischargesOnly);
			JobProgressBar.show(jobName, true);
		} catch (IOException ioe) {
			LOGGER.error("Exception while closing input stream: ", ioe); return;
		}
	}

	/**
	 * Maps the metafield to its cached widget; an unknown id or an absent widget makes the call a
	 * no-op. Disabling a checkbox also resets it to false, so importEdiFile does not send a value
	 * the user can no longer change.
	 */
	private void toggleFieldsForStowplan(MetafieldId inMetafieldId, boolean inIsDisplay) {
		ICarinaWidget widget = null;
		if(EdiGuiMetafield.EDI_ADDITIONS_ONLY.equals(inMetafieldId)) {
			widget = _additionsOnlyWidget;
		}else if(EdiGuiMetafield.EDI_POSITIONS_ONLY.equals(inMetafieldId)) {
			widget = _positionsOnlyOnlyWidget;
		}else if(EdiGuiMetafield.EDI_DISCHARGES_ONLY.equals(inMetafieldId)) {
			widget = _dischargesOnlyWidget;
		}

		if (widget != null) {
			widget.setEnabled(inIsDisplay);
			if (!inIsDisplay)
				widget.setValue(false, true);
		}
	}

	private static final String STOWPLAN_SESSION = "(STOWPLAN)";
	private String _filePath;
}
