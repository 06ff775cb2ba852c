/*
 * Exports entities of one type to an XML file on the client. execute settles a dated file name
 * unless one was set earlier, then opens a save chooser preset with that name. It passes a handler
 * whose prepareData fetches the XML from the generic export service and returns it as UTF-8 bytes.
 * After the file is stored, safeOnSucess shows the saved path together with that XML. Subclasses
 * set the name through setFileName before calling execute.
 */
package com.talbero.framework.data.exchange.ui.server.application;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.data.exchange.portal.IGenericEntityExportBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.IParentWindowAware;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

public class EntityXmlExportCommand extends AbstractBaseCommand implements IParentWindowAware {

	/**
	 * Parent window supplied through IParentWindowAware; this class only stores and returns it.
	 */
	private Object _parentWindow = null;

	/**
	 * Chosen file name including its extension. Once set it stays, so later execute calls on this
	 * instance reuse it.
	 */
	private String _fileName;

	@SuppressWarnings("serial")
	@Override
	public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
		if(_fileName == null){

			try{
				String fileName =  inEntityName;
				// For an entity named Order, the name becomes a dated form of Order followed by
				// the XML extension. If this throws, a dialog is shown and execution goes on with
				// the name still null.
				fileName = DateUtil.addDateToFileName(fileName, FrameworkPresentationUtils.getUserContext().getTimeZone());
				setFileName(fileName+FileTypeEnum.XML.getExtension());
			}
			catch(Exception ex){
				BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, ex);
				MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
			}
		}
		final String[] filterExtensions = {FileTypeEnum.XML.getExtension()};
		final Object fcConfig = FileChooserHelper.getSelectedFileFilteredFileChooser(FrameworkUiPropertyKeys.LABEL__EXPORT_FILE, filterExtensions, _fileName);

		FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
			// Holds the XML text that prepareFile fetched so safeOnSucess can show it, which means
			// prepareData has to run first.
			private String _xml;

			@Override
			protected byte[] prepareData() {
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				prepareFile(bout);
				return bout.toByteArray();
			}

			@Override
			protected void safeOnSucess(final long inToClientByteCount, final String inToClientAbsoluteFilePath) {
				TextDialog.show(
						PropertyKeyFactory.valueOf("Export " + inEntityName),
						"Your export was successfully saved to " + inToClientAbsoluteFilePath + "\n\n" + _xml,
						false,
						"Export");
			}

			private void prepareFile(OutputStream inOutputStream) {
				MessageCollector messages = MessageCollectorFactory.createMessageCollector();

				IGenericEntityExportBizFacade facade = (IGenericEntityExportBizFacade) PortalApplicationContext.getBean("genericEntityExportBizFacade");
				_xml = facade.exportEntities(FrameworkPresentationUtils.getUserContext(), messages, inEntityName, inPrimaryKeys);

				if (messages.hasError()) {
					// Service errors are wrapped so that the collected messages reach
					// handleException.
					handleException(new MessageCollectorWrapperException(messages));
				}
				try {
					inOutputStream.write(_xml.getBytes("UTF-8"));
				} catch (IOException e) {
					// IO errors become a programming failure. The stream is closed in every case,
					// and a failure to close is ignored.
					throw BizFailure.createProgrammingFailure("Error writing file" + e);
				} finally {
					if (inOutputStream != null) {
						try {
							inOutputStream.close();
						} catch (IOException e1) {
							// Ignore - at least we tried.
						}
					}
				}
			}
		}, fcConfig, "Export Filters");
	}


  @Override
  public int getPrimaryKeySupport() {
    // EntityFilterExportCommand overrides this value with 7.
    return 6;
  }

	@Override
	public Object getParentWindow() {
		return _parentWindow;
	}

	@Override
	public void setParentWindow(Object inParentWindow) {
		_parentWindow = inParentWindow;
	}

	protected void setFileName(String inFileName){
		_fileName = inFileName;
	}
}
