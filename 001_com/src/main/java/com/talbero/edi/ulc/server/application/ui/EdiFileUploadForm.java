/*
 * Connects an EDI file-upload dialog on the ULC client to the server-side EDI load job.
 * setFileUploadEnabler ties the upload button's enabling to the upload widget. loadFile asks the
 * client to pick and send a file. Its success callback then hands the file stream to the EDI
 * facade as a background job and shows that job's progress.
 */
package com.talbero.edi.ulc.server.application.ui;

import com.talbero.argo.presentation.ui.JobProgressBar;
import com.talbero.edi.business.EdiBizFacade;
import com.talbero.edi.presentation.ui.IEdiFileUploadUiProcessor;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileLoadHandler;
import com.talbero.framework.ulc.server.application.ui.UlcForm;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.extension.ULCCarinaHasChangedEnablerWrapper;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.enabler.IEnabler;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;

public class EdiFileUploadForm extends UlcForm implements IEdiFileUploadUiProcessor {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFileUploadEnabler(ICarinaWidget inFileUploadWidget, CarinaButton inFileUploadBtn) {
		// The wrapper is attached to the widget so it can follow the widget's changes. The
		// button's own enabler is the widget's underlying component, and the cast assumes that
		// component implements IEnabler.
		ULCCarinaHasChangedEnablerWrapper hasChangedEnabler = new ULCCarinaHasChangedEnablerWrapper();
		inFileUploadWidget.attachChangeEnabler(hasChangedEnabler);
		ULCButton button = (ULCButton) inFileUploadBtn.getAdapterComponent();
		button.setEnabler((IEnabler) ((IFormWidget) inFileUploadWidget).getComponent());
		hasChangedEnabler.setEnabledLabel(inFileUploadBtn.getLabel());
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void loadFile(Map<String,Object> inLoadParms) {

		// Each value is cast as read. A key missing from the map gives null, which is passed on
		// unchanged to the facade. A value of another type fails here with a ClassCastException.
		final Serializable sessGkey = (Serializable)inLoadParms.get("sessGkey");
		final String clientFilePath = (String)inLoadParms.get("clientFilePath");
		final Boolean postImmediate = (Boolean)inLoadParms.get("postImmediate");
		final Boolean additionsOnly = (Boolean)inLoadParms.get("additionsOnly");
		final Boolean positionsOnly = (Boolean)inLoadParms.get("positionsOnly");
		final Boolean dischargesOnly = (Boolean)inLoadParms.get("dischargesOnly");

		// let the dialog author (this class),
		// create the load handler,
		// and carina's connector will go about calling us back.
		ClientContext.loadFile(new AbstractCarinaFileLoadHandler() {
			@Override
			public void safeOnSucess(InputStream inStream, String inFilePath, String inFileName) {

				if(LOGGER.isDebugEnabled()) {
					LOGGER.debug("About to read in selected EDI file " + clientFilePath);
				}

				// Only the last path element is sent as the file name, so /data/in/msg.edi becomes
				// msg.edi.
				String fileName = new File(inFilePath).getName();

				EdiBizFacade facade = (EdiBizFacade) PortalApplicationContext.getBean("ediBizFacade");
				// The job name links the background load to the progress bar below. For example, a
				// time of 1700000000000 gives loadEdiInterchange1700000000000.
				String loadJobName = "loadEdiInterchange" + System.currentTimeMillis();

				facade.loadClassifyMapAndPostInBackground(FrameworkPresentationUtils.getUserContext(), loadJobName, fileName, inStream, sessGkey, postImmediate, additionsOnly, positionsOnly, dischargesOnly);

				JobProgressBar.show(loadJobName, true);
			}
		} , clientFilePath);

	}


	private static final Logger LOGGER = Logger.getLogger(EdiFileUploadForm.class);

}
