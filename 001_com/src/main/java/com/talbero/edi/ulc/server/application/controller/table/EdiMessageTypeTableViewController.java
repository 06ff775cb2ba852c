/*
 * Table controller for EDI message types whose create and update forms use a custom layout with a
 * release map pane and an export XSD button. The form view factory creates that layout and stores
 * it and the form in the controller's fields. A listener on the message class widget shows the
 * pane only for RELEASE. After the update form is built, the export button reads the mapping
 * schema and the class's schema files, asks the user for a directory, and stores each file there.
 */
package com.talbero.edi.ulc.server.application.controller.table;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.ulc.server.application.controller.table.ReferenceVariformTableViewController;
import com.talbero.argo.util.FileUtil;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.edimodel.EdiUtil;
import com.talbero.edi.ulc.server.application.view.form.EdiMessageTypeLayoutStrategy;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileChooseHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileStoreHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.extension.ULCCarinaFrame;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.shared.FileChooserConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class EdiMessageTypeTableViewController extends ReferenceVariformTableViewController {

	/**
	 * Instantiates a new edi message type table view controller.
	 *
	 * @param inTableVariformId the in table variform id
	 * @param inFormVariformId  the in form variform id
	 */
	public EdiMessageTypeTableViewController(final String inTableVariformId, final String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Create forms use the same factory, so they get the layout and the class listener, but the
	 * export button is not made visible for them.
	 */
	@Override
	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
				return new EdiMessageTypeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
				return new EdiMessageTypeMetafieldFormViewFactory(inForm, inFormAction);
			}

			@Override
			public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
				// _form and _msgTypeLayout are assigned only inside the factory, so they are read
				// after super.execute has built the form view.
				super.execute(inEntityName, inPrimaryKeys);
				final IFormWidget msgClassWidget = _form.getFormWidget(EdiField.EDIMSG_CLASS);
				// This class value is read once to set the pane for the loaded record; later
				// changes go through the factory's value listener.
				Object obj = msgClassWidget.getValue();
				ULCButton exportXsd = _msgTypeLayout.getExportXsd();
				exportXsd.setVisible(true);
				exportXsd.addActionListener(new AbstractCarinaActionListener() {

					@Override
					protected void safeActionPerformed(final ActionEvent inEvent) {
						// The class is read again on each click, so the export follows the current
						// selection rather than the value at load time.
						EdiMessageClassEnum msgClassEnum = (EdiMessageClassEnum) msgClassWidget.getValue();
						List xsdFileNamesList = EdiUtil.findXsdFileNames(msgClassEnum);

						List xsdFilesAsString = new ArrayList();
						String mappingXsdAsString;
						String mapFileName;
						try {
							// INVENTORY and SNX pair with snx-types.xsd; every other class, for
							// example RELEASE, pairs with baseMapping.xsd.
							if(EdiMessageClassEnum.INVENTORY.equals(msgClassEnum) || EdiMessageClassEnum.SNX.equals(msgClassEnum)) {
								mappingXsdAsString = FileUtil.getFileAsStringFromSystem("snx-types.xsd");
								mapFileName="snx-types.xsd";
							}else {
								mappingXsdAsString = FileUtil.getFileAsStringFromSystem("baseMapping.xsd");
								mapFileName="baseMapping.xsd";
							}
							// Contents are added in the same order as the names, because
							// exportXsdFile pairs the two lists by position.
							for (Iterator iterator = xsdFileNamesList.iterator(); iterator.hasNext(); ) {
								String fileAsString = (String) iterator.next();
								xsdFilesAsString.add(FileUtil.getFileAsStringFromSystem(fileAsString));
							}
						} catch (Exception e) {
							// A failure reading any file logs the error, shows a dialog naming the
							// files and the class key, and returns before the directory chooser
							// opens.
							LOGGER.error("export xsd failed due to : " + e);
							BizFailure error = BizFailure.create(EdiPropertyKeys.XSD_NOT_AVAILABLE, e, xsdFileNamesList, msgClassEnum.getKey());
							MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
							return;
						}
						LOGGER.warn("Attemp to download " + xsdFileNamesList + " file");
						LOGGER.warn("Attemp to download " + mapFileName + " file");
						// This is reached only after the mapping file and every schema file have
						// been read into strings.
						exportXsdFile(mappingXsdAsString, xsdFilesAsString, xsdFileNamesList, mapFileName);
					}
				});
				if (EdiMessageClassEnum.RELEASE.equals(obj)) {
					_msgTypeLayout.showReleaseMapPane();
				} else {
					_msgTypeLayout.hideReleaseMapPane();
				}
			}
		};
	}

	/**
	 * Asks the user for a directory, then stores the mapping file there followed by each schema
	 * file under its own name. The name and content lists must have the same length, with each
	 * content at its name's position. The writes run in the chooser's success callback, so nothing
	 * is written if the user cancels.
	 */
	private static void exportXsdFile(final String inBaseMappingXsd, final List inXsdFilesAsString, final List inXsdFileNameInList, final String inMapFileName) {
		FileChooserConfig fcConfig = createFileChooserConfig(EdiPropertyKeys.DIALOG__EXPORT_XSD);
		ClientContext.chooseFile(new AbstractCarinaFileChooseHandler() {
			@Override
			protected void safeOnSucess(final String inFilePath, final String inFileName) {
				// For a chosen directory "out" and map name snx-types.xsd, this gives "out" +
				// File.separator + "snx-types.xsd".
				String baseMappingFilePath = inFilePath + File.separator + inMapFileName;
				// A copy is kept because the store handlers' own inFilePath parameter hides this
				// one, and the failure messages need the chosen directory.
				String filePath = inFilePath;
				try {
					ClientContext.storeFile(new AbstractCarinaFileStoreHandler() {
						public void prepareFile(final OutputStream inData) throws IOException {
							FileUtil.writeFile(inData, inBaseMappingXsd);
						}

						@Override
						protected void safeOnSucess(final String inFilePath, final String inFileName) {
							LOGGER.warn("Mapping (" + inMapFileName + ") file is downloaded to " + inFilePath + " successfully..");
						}

						@Override
						protected void safeOnFailure(final int inReason, final String inMessage) {
							// Reason 1 is ignored for the mapping file; any other reason raises
							// an error, as for the schema files below.
							if (inReason == 1) {
								return;
							}
							// The failure message carries the mapping file name in both name
							// slots, plus the chosen directory.
							throw BizFailure.create(EdiPropertyKeys.UNABLE_TO_EXPORT_XSD, null, inMapFileName, inMapFileName, filePath);
						}
					}, baseMappingFilePath);
					// The loop advances this iterator once per name, so each store gets the
					// contents at the same position as its name.
					Iterator xsdFilesIt = inXsdFilesAsString.iterator();
					for (Iterator iterator = inXsdFileNameInList.iterator(); iterator.hasNext(); ) {
						final String xsdFileName = (String) iterator.next();
						final String xsdFileContent = (String) xsdFilesIt.next();
						String xsdFilePath = inFilePath + File.separator + xsdFileName;
						ClientContext.storeFile(new AbstractCarinaFileStoreHandler() {
							public void prepareFile(final OutputStream inData) throws IOException {
								FileUtil.writeFile(inData, xsdFileContent);
							}

							@Override
							protected void safeOnSucess(final String inFilePath, final String inFileName) {
								LOGGER.warn(xsdFileName + " file is downloaded to " + inFilePath + " successfully..");
							}

							@Override
							protected void safeOnFailure(final int inReason, final String inMessage) {
								if (inReason == 1) {
									return;
								}
								// For a schema file, the message carries the mapping file name,
								// this schema's name and the chosen directory.
								throw BizFailure.create(EdiPropertyKeys.UNABLE_TO_EXPORT_XSD, null, inMapFileName, xsdFileName, filePath);
							}
						}, xsdFilePath);
					}

				} catch (Exception ex) {
					// Exceptions caught here are only logged; no dialog is shown to the user.
					LOGGER.error("Unable to export xsds " + inMapFileName + " and " + inXsdFileNameInList + " failed due to : " + ex);
				}

			}

		}, fcConfig, getParentWind());
	}

	/**
	 * Creates the file chooser config.
	 *
	 * @param inDialogTitle the in dialog title
	 * @return the file chooser config
	 */
	private static FileChooserConfig createFileChooserConfig(final PropertyKey inDialogTitle) {
		FileChooserConfig fc = new FileChooserConfig();
		// The dialog title is translated from the property key before the chooser is shown.
		fc.setDialogTitle(ViewHelper.getTranslation(inDialogTitle));
		// the user picks a target directory for the exported files
		fc.setFileSelectionMode(1);
		return fc;
	}

	/**
	 * Gets the parent wind.
	 *
	 * @return the parent wind
	 */
	private static ULCCarinaFrame getParentWind() {
		// The file chooser is opened over the application's main frame.
		return ControllerHelper.getMainFrame();
	}

	/**
	 * Inner factory used by both the create and update commands. Because it is a non-static inner
	 * class, it writes the controller's _form and _msgTypeLayout fields, which the update command
	 * later reads.
	 */
	private class EdiMessageTypeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		private EdiMessageTypeLayoutStrategy _formLayout;

		private EdiMessageTypeMetafieldFormViewFactory(final Form inForm, final FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected void configureView(final IMetafieldFormView inView) {
			super.configureView(inView);
			// The form is stored in the outer field so the update command's execute can look up
			// the message class widget.
			_form = inView.getForm();

			createEdiMessageClassListener(_form);
		}

		private void createEdiMessageClassListener(final IMetafieldForm inForm) {
			final IFormWidget msgClassWidget = inForm.getFormWidget(EdiField.EDIMSG_CLASS);
			// _formLayout is read when the value changes, not when the listener is added, so it
			// only needs to be set before the first change.
			msgClassWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					Object obj = msgClassWidget.getValue();
					if (EdiMessageClassEnum.RELEASE.equals(obj)) {
						_formLayout.showReleaseMapPane();
					} else {
						_formLayout.hideReleaseMapPane();
					}
				}
			});
		}

		@Override
		protected ILayoutStrategy createLayout() {
			// Each factory call makes a new layout and overwrites _msgTypeLayout, so the field
			// always holds the layout of the form built most recently.
			_msgTypeLayout = new EdiMessageTypeLayoutStrategy();
			_formLayout = _msgTypeLayout;
			return _msgTypeLayout;
		}

	}

	/**
	 * Both fields are written by the form view factory and read by the update command after it has
	 * built its form.
	 */
	private IMetafieldForm                         _form;
	private EdiMessageTypeLayoutStrategy           _msgTypeLayout;

	/**
	 * The logger is static because exportXsdFile is a static method.
	 */
	private static final Logger LOGGER = Logger.getLogger(EdiMessageTypeTableViewController.class);

}
