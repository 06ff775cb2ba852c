/*
 * Implements the same EDI upload contract for a ZK web view. setFileUploadEnabler shares one
 * change enabler between the upload widget and its button. loadFile opens ZK's standard
 * file-upload dialog. An upload of exactly one file goes to the EDI facade as a background load
 * job whose progress is then shown, and closing the dialog runs the form's close listener.
 */
package com.talbero.edi.zk.view;

import com.talbero.argo.presentation.ui.JobProgressBar;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.EdiBizFacade;
import com.talbero.edi.presentation.ui.IEdiFileUploadUiProcessor;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.form.DefaultHasChangedEnabler;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.zk.view.ZForm;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.zkoss.util.media.Media;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.impl.FileuploadDlg;

public class EdiFileUploadForm extends ZForm implements IEdiFileUploadUiProcessor {
	private final static String SUBMIT = "submit";
	/**
	 * Path of ZK's built-in upload dialog page; the ~./ prefix loads it from the class path rather
	 * than from the web application.
	 */
	private final static String ZUL_HTML_FILEUPLOADDLG_ZUL = "~./zul/html/fileuploaddlg.zul";
	private final static String MESSAGE = "message";
	private final static String MAX = "max";
	private final static String NATIVE = "native";
	private final static String MAXSIZE = "maxsize";

	@Override
	public void setFileUploadEnabler(ICarinaWidget inFileUploadWidget, CarinaButton inFileUploadBtn) {
		// The same enabler object is attached to the widget and set on the button, so the button's
		// enabled state follows changes in the widget.
		ICarinaHasChangedEnabler hasChangedEnabler = new DefaultHasChangedEnabler();
		inFileUploadWidget.attachChangeEnabler(hasChangedEnabler);
		inFileUploadBtn.setEnabler(hasChangedEnabler);
	}

	@Override
	public void loadFile(Map<String, Object> inLoadParms) {
		// A missing key yields null, which is passed unchanged to the facade call inside the
		// upload listener.
		final Serializable sessGkey = (Serializable) inLoadParms.get("sessGkey");
		final String clientFilePath = (String) inLoadParms.get("clientFilePath");
		final Boolean postImmediate = (Boolean) inLoadParms.get("postImmediate");
		final Boolean additionsOnly = (Boolean) inLoadParms.get("additionsOnly");
		final Boolean positionsOnly = (Boolean) inLoadParms.get("positionsOnly");
		final Boolean dischargesOnly = (Boolean) inLoadParms.get("dischargesOnly");

		// The anonymous command is run at once. Its execute ignores its map argument and reads the
		// final locals captured above.
		new AbstractNoUiCommand() {

			@Override
			public Object execute(@Nullable Map<String, Object> inParamMap) {
				FileuploadDlg dlg;

				RequestContext rc = PresentationContextUtils.getRequestContext();
				MessageTranslator translator = rc.getMessageTranslator();

				Map<String, Object> params = new HashMap<String, Object>(8);

				final Execution exec = Executions.getCurrent();

				params.put(MESSAGE, translator.getMessage(EdiPropertyKeys.EDI_FILE_UPLOAD));
				// These entries become arguments of the dialog page, read there under the keys
				// message, max, native and maxsize.
				params.put(MAX, 1000);
				params.put(NATIVE, false);
				params.put(MAXSIZE, "-1");

				// No parent is given, so the dialog is not created under this form's component.
				dlg = (FileuploadDlg) exec.createComponents(ZUL_HTML_FILEUPLOADDLG_ZUL, null, params);

				// hide submit button
				Component submitComp = dlg.getFellow(SUBMIT);
				submitComp.setVisible(false);

				// The upload reaches this listener wrapped in a ForwardEvent, so its origin is
				// unwrapped to get at the UploadEvent's media.
				dlg.addEventListener(Events.ON_UPLOAD, (inEvent) -> {
					// retrieve uploaded file(s)
					Media[] media = ((UploadEvent) ((ForwardEvent) inEvent).getOrigin()).getMedias();
					// cancel uploading if user browse more than 1 file
					Media file = media == null || media.length != 1 ? null : media[0];

					// With no media array, zero files or two or more files, file is null and
					// nothing is loaded or shown.
					if (file != null) {
						String fileName = file.getName();
						InputStream inStream = file.getStreamData();

						EdiBizFacade facade = (EdiBizFacade) PortalApplicationContext.getBean("ediBizFacade");
						// The progress bar below is given this same name, so it tracks exactly
						// this job.
						String loadJobName = "loadEdiInterchange" + System.currentTimeMillis();

						facade.loadClassifyMapAndPostInBackground(FrameworkPresentationUtils.getUserContext(),
								loadJobName, fileName, inStream, sessGkey, postImmediate, additionsOnly, positionsOnly,
								dischargesOnly);

						JobProgressBar.show(loadJobName, true);
					}
				});

				dlg.addEventListener(Events.ON_CLOSE, (inEvent) -> {
					EdiFileUploadForm.this.close();
				});

				return dlg;
			}

		}.execute(inLoadParms);
	}

	public void close() {
		// Nothing happens unless the form holds an ICarinaEventListener under closeListener; that
		// listener is then called with a null event.
		if (getAttribute("closeListener") instanceof ICarinaEventListener) {
			ICarinaEventListener listener = (ICarinaEventListener) getAttribute("closeListener");
			listener.actionPerformed(null);
		}
	}
}
