/*
 * Builds and shows the EDI file upload dialog and turns its input into a background load job.
 * execute wires the listeners. Choosing a session enables Additions Only and Positions Only only
 * when the session text contains "(STOWPLAN)", and the two checkboxes exclude each other. Browse
 * opens a client file chooser, Load validates and starts the import, and Cancel hides the dialog.
 * importEdiFile reads all form values first, asks the client to send the file, and in the callback
 * starts the background job through EdiBizFacade and opens a progress dialog tied to the same job
 * name.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.controller.form.EdiJobProgressViewController;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.EdiBizFacade;
import com.talbero.edi.ulc.server.application.view.form.EdiFileUploadFormView;
import com.talbero.edi.web.EdiGuiMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileChooseHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileLoadHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.shared.FileChooserConfig;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

/**
 * This class is used to display file upload form.
 *
 */
public class ShowEdiFileUploadCommand implements ICommand {
	/**
	 * Owner of the upload dialog. It defaults to the main frame and can be replaced with
	 * setParentWindow before execute.
	 */
	private ULCWindow _parentWindow;
	private static final String EDI_FILE_EXTENSION = ".edi";
	private static final String XML_FILE_EXTENSION = ".xml";

	/**
	 * Consturcts a new instance of ShowEdiFileUploadCommand class.
	 */
	public ShowEdiFileUploadCommand() {
		_parentWindow = ControllerHelper.getMainFrame();
	}

	/**
	 * This method creates the file upload form view and adds the layout.
	 * Adds event listeners to the form using anonymous classes.
	 */
	public void execute() {
		final EdiFileUploadFormView view = new EdiFileUploadFormView();
    // Only the view's component goes into the dialog; the listeners below still work on the view's
    // widgets.
    final ULCCarinaDialog dialog = ViewHelper.createDialog(_parentWindow, view.getComponent(), EdiPropertyKeys.EDI_FILE_UPLOAD, true);
    //set the load button as default button
    dialog.setDefaultButton(view.getLoadButton());

		view.getSessionWidget().addFormValueListener(new AbstractCarinaFormValueListener() {
      protected void safeValueChanged(final FormValueEvent inEvent) {
        // Matches a substring of the session widget's displayed text, not its stored value. Any
        // other session disables both options and clears them.
        if (view.getSessionWidget().getUiValue().contains("(STOWPLAN)")) {
          //Enable additions_only and only_positions to be checked
          toggleFieldsForStowplan(view, EdiGuiMetafield.EDI_ADDITIONS_ONLY, true);
          toggleFieldsForStowplan(view, EdiGuiMetafield.EDI_POSITIONS_ONLY, true);
        } else {
          //Disable and clear additions_only and only_positions
          toggleFieldsForStowplan(view, EdiGuiMetafield.EDI_ADDITIONS_ONLY, false);
          toggleFieldsForStowplan(view, EdiGuiMetafield.EDI_POSITIONS_ONLY, false);
        }
      }
    }
    );

    // Checking Additions Only disables and unchecks Positions Only, and unchecking it re-enables
    // Positions Only. The next listener mirrors this, so at most one of the two is ever checked.
    view.getAdditionsOnlyWidget().addFormValueListener(new AbstractCarinaFormValueListener() {
      protected void safeValueChanged(final FormValueEvent inEvent) {
        if (view.getAdditionsOnlyWidget().getValue().equals(Boolean.TRUE)) {
          toggleFieldsForStowplan(view, EdiGuiMetafield.EDI_POSITIONS_ONLY, false);
        } else {
          toggleFieldsForStowplan(view, EdiGuiMetafield.EDI_POSITIONS_ONLY, true);
        }
      }
    }
    );
    view.getPositionsOnlyWidget().addFormValueListener(new AbstractCarinaFormValueListener() {
      protected void safeValueChanged(final FormValueEvent inEvent) {
        if (view.getPositionsOnlyWidget().getValue().equals(Boolean.TRUE)) {
          // On checking 'Positions Only' the 'Additions Only' checkbox should be disabled.
          toggleFieldsForStowplan(view, EdiGuiMetafield.EDI_ADDITIONS_ONLY, false);
        } else {
          toggleFieldsForStowplan(view, EdiGuiMetafield.EDI_ADDITIONS_ONLY, true);
        }
      }
    }
    );

    //add browse button action listener
    view.getBrowseButton().addActionListener(
    new AbstractCarinaActionListener() {
      protected void safeActionPerformed(final ActionEvent inEvent) {
        // The dialog is passed as the chooser's parent, so the chooser opens over the upload
        // dialog rather than the main frame.
        selectEdiFile(view, dialog);
      }
    }
    );
    
    //add enabler for Load button: enabled when the file text field has some value in it
    view.getLoadButton().setEnabler((IEnabler) view.getUploadWidget().getComponent());

    //add load button action listener
    view.getLoadButton().addActionListener(
    new AbstractCarinaActionListener() {
      protected void safeActionPerformed(final ActionEvent inEvent) {
        // importEdiFile returns once the file load has been requested, so the dialog hides before
        // the file arrives. A missing session throws BizViolation, which keeps the dialog open and
        // shows a validation message.
        try {
          importEdiFile(view);
          dialog.setVisible(false);
        } catch (BizViolation e) {
          dialog.setVisible(true);
          MessageDialog.showMessageDialog(e, null, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
        }
      }
    }
    );

    //add cancel button action listener
    view.getCancelButton().addActionListener(
    new AbstractCarinaActionListener() {
      protected void safeActionPerformed(final ActionEvent inEvent) {
        dialog.setVisible(false);
      }
    }
    );

    dialog.setVisible(true);
	}

	/**
	 * This method opens a file chooser dialog for selecting an EDI file.
	 * @param inView
	 * @param inParentWindow
	 */
	private void selectEdiFile(final EdiFileUploadFormView inView, final ULCWindow inParentWindow) {
		// Restricts the chooser to files and uses translated texts for the title and the approve
		// button.
		FileChooserConfig fcConfig = new FileChooserConfig();
    fcConfig.setDialogTitle(ViewHelper.getTranslation(EdiPropertyKeys.EDI_FILE_UPLOAD));
		fcConfig.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fcConfig.setApproveButtonText(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_OK));

    String filePath = inView.getUploadWidget().getUiValue();
    // Filters are added so that the one matching the current path's extension comes last. For
    // example, "bay.xml" adds .edi and then .xml, and an empty path adds .xml and then .edi. A
    // path with another extension gets no filter.
    if (filePath != null && !filePath.trim().isEmpty()) {
      fcConfig.setSelectedFile(filePath);
      if (filePath.endsWith(EDI_FILE_EXTENSION)) {
        createFileExtension(fcConfig, XML_FILE_EXTENSION);
        createFileExtension(fcConfig, EDI_FILE_EXTENSION);
      } else if (filePath.endsWith(XML_FILE_EXTENSION)) {
        createFileExtension(fcConfig, EDI_FILE_EXTENSION);
        createFileExtension(fcConfig, XML_FILE_EXTENSION);
      }
    } else {
      createFileExtension(fcConfig, XML_FILE_EXTENSION);
      createFileExtension(fcConfig, EDI_FILE_EXTENSION);
    }

    ClientContext.chooseFile(new AbstractCarinaFileChooseHandler() {
			protected void safeOnSucess(String inFilePath, String inFileName)
			{
				// Writing the chosen path into the upload widget also satisfies the Load button's
				// enabler.
				inView.getUploadWidget().setValue(inFilePath);
			}
    }, fcConfig, inParentWindow);
  }

  /**
	 * This method creates the file extension chooser
	 * @param inFileChooseConfig
	 */
  private FileChooserConfig createFileExtension(FileChooserConfig inFileChooseConfig,String inExtension) {
    // Builds a filter for one extension whose title is the extension itself, for example ".edi".
    String []fileExtensions = new String[]{inExtension};
    String filterTitle = StringUtils.arrayToCommaDelimitedString(fileExtensions);
    FileChooserConfig.FileFilterConfig filter = new FileChooserConfig.FileFilterConfig(fileExtensions,filterTitle);
    inFileChooseConfig.addFileFilterConfig(filter);
    return inFileChooseConfig;
  }

  /**
	 * This method reads in and processes EDI file selected using
	 * the file chooser dialog and based on the options selected
	 * on the Ui (import options) either checks in or posts the EDI file.
	 * @param inView
	 * @throws BizViolation
	 */
	private void importEdiFile(EdiFileUploadFormView inView) throws BizViolation {

    // Any failure when validating the session is replaced by a REQUIRED_SESSION field violation,
    // and the original violation is discarded.
    try {
      inView.getSessionWidget().validate();
    } catch (BizViolation e) {
      throw BizViolation.createFieldViolation(EdiPropertyKeys.REQUIRED_SESSION, null, null);
    }
			
    // All form values are read now and captured as finals, because the load callback runs later
    // and must not depend on the form's state at that time.
    final Serializable sessGkey = (Serializable)inView.getSessionWidget().getValue();
		final String clientFilePath = inView.getUploadWidget().getUiValue();
    final Boolean postImmediate = (Boolean)inView.getpostWidget().getValue();
    final Boolean additionsOnly = (Boolean)inView.getAdditionsOnlyWidget().getValue();
    final Boolean positionsOnly = (Boolean)inView.getPositionsOnlyWidget().getValue();
    final Boolean dischargesOnly = (Boolean)inView.getDischargesOnlyWidget().getValue();
      
		// Prepare to load the file from the client file system to the server. This is the first part of the process.
    ClientContext.loadFile(new AbstractCarinaFileLoadHandler() {
			public void safeOnSucess(InputStream inStream, String inFilePath, String inFileName) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("About to read in selected EDI file " + clientFilePath);
        }

        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        UserContext userContext = requestContext.getUserContext();
        // Only the base name of the client path is passed to the facade.
        String fileName = new File(inFilePath).getName();
        
        // The facade is looked up from the portal's Spring context by bean name.
        final EdiBizFacade facade = (EdiBizFacade) PortalApplicationContext.getBean("ediBizFacade");
        // The job name is the prefix followed by the current time in milliseconds, for example
        // loadEdiInterchange123456. The progress dialog below finds the job by this name.
        String loadJobName = "loadEdiInterchange" +System.currentTimeMillis();  // Progress dialog is identified by this job name
        // The load, classify, map and optional post steps run in the background, so this call
        // returns before the work is done.
        facade.loadClassifyMapAndPostInBackground(userContext, loadJobName, fileName, inStream, sessGkey, postImmediate,
                                                  additionsOnly, positionsOnly, dischargesOnly);
        EdiJobProgressViewController.showProgressDialog(loadJobName);
      }
    }, clientFilePath);
  }


  /**
   * Any id other than EDI_ADDITIONS_ONLY selects the Positions Only widget. Disabling a widget
   * also unchecks it, so a hidden option can never be submitted as true.
   */
  public void toggleFieldsForStowplan(EdiFileUploadFormView inView, MetafieldId inMetafieldId, boolean inIsDisplay){
    IFormWidget widget = null;
    widget = ViewHelper.createDefaultWidget(inMetafieldId);
    if(EdiGuiMetafield.EDI_ADDITIONS_ONLY.equals(inMetafieldId)){
      widget = inView.getAdditionsOnlyWidget();
    } else{
      widget = inView.getPositionsOnlyWidget();
    }

    if(widget != null){
      widget.setEnabled(inIsDisplay);

      if (!inIsDisplay) {
        widget.setValue(false);
      }  
    }
  }

  public ULCWindow getParentWindow() {
    return _parentWindow;
  }

  public void setParentWindow(ULCWindow inParentWindow) {
    _parentWindow = inParentWindow;
  }


  /**
   * Used only for the debug message that fires when a selected file is about to be read.
   */
  private static final Logger LOGGER = Logger.getLogger(ShowEdiFileUploadCommand.class);
}
