/*
 * Deploys an app as a digital asset from a file the user uploads. A Browse button placed next to
 * Cancel enables Execute and opens a file chooser; when an upload succeeds, its bytes are held in
 * memory and its client path is written into the short-description widget. getFieldChanges adds
 * the held bytes and a ZIP format to the form's own changes, so submitting before any upload sends
 * an empty byte array.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.util.BizViolation;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * The class represents - Deploy App Form Controller.
 */

public class EmbedAppDeployFormController extends FormController {

	public EmbedAppDeployFormController() {
	}

	public EmbedAppDeployFormController(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper) {
		super(inRequestContext, inPresentationHelper);
	}

	/**
	 * Tracks the file path entered in the short description field
	 */
	@Override
	protected void configure() {
		super.configure();

		getFormButtonView();

		// The short-description widget is used without a null check here and in the Browse and
		// upload handlers.
		_shortDescriptionWidget = getFormWidget(ArgoBizMetafield.DA_SHORT_DESCRIPTION);
		_shortDescriptionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			protected void safeValueChanged(final CarinaFormValueEvent inEvent) {
				String filePath = (String) _shortDescriptionWidget.getValue();
				_filePath = filePath;

			}
		});
	}


	@Override
	protected void configureButtonPane() {
		super.configureButtonPane();
		// A Browse-labelled button is created and registered under the EMBED_APP_BROWSE action.
		_browseButton = PresentationViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__BROWSE, null);
		// The Browse button is added to the button view, with the Cancel button passed as its
		// position reference.
		getFormButtonView().addButton(ArgoUserActions.EMBED_APP_BROWSE, _browseButton, getButton(FrameworkUserActions.CANCEL));
		// Captured as final so the Browse listener can enable it.
		final CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
		_browseButton.addListener(new AbstractCarinaEventListener() {
			protected void safeActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
				String filePath = (String) _shortDescriptionWidget.getValue();
				_filePath = filePath;
				// Execute is enabled as soon as Browse is clicked, before a file has been chosen
				// or uploaded.
				saveButton.setEnabled(true);
				selectZipFile();
			}
		});
	}
	/**
	 * Method to get the instance of the Form controller
	 * @return FormController
	 */
	private FormController getFormController() {
		return this;
	}

	/**
	 * Method to Open File to Select zip file
	 */
	public void selectZipFile() {

		// Integer.MAX_VALUE is passed as the upload size limit.
		int zipFileUploadSizeLimit = Integer.MAX_VALUE;
		final Object fcConfig = FileChooserHelper.getFilteredFileChooser(ArgoPropertyKeys.DIGITAL_ASSET_FILE_UPLOAD, new String[] {".*"});

		FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {

			// Only a successful upload changes the held bytes and path; otherwise the previous
			// values stay.
			protected void safeOnSuccess(final byte[] inData, final String inClientFilePath) {
				_shortDescriptionWidget.setValue(inClientFilePath);
				_inputData = inData;
				_filePath = inClientFilePath;
			}
		}, fcConfig, zipFileUploadSizeLimit);
	}

	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
		FieldChanges fieldChanges = super.getFieldChanges(inValidate);
		// The bytes and ZIP format are added on every call, including calls made only to validate.
		fieldChanges.setFieldChange(ArgoAssetsField.DA_BYTE_ARRAY, _inputData);
		fieldChanges.setFieldChange(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.ZIP);
		return fieldChanges;

	}

	/**
	 * Starts as an empty array, so the byte field is never null.
	 */
	private byte[] _inputData = new byte[0];
	private CarinaButton _browseButton;
	private ICarinaWidget _shortDescriptionWidget;
	private String _filePath;

	private static final Logger LOGGER = Logger.getLogger(EmbedAppDeployFormController.class);
}
