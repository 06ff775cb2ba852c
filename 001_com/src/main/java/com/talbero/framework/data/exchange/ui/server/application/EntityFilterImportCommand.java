/*
 * Imports saved filters from an XML file that the user uploads. The file chooser accepts .xml
 * files and uploads of up to 5,000,000 bytes and delivers the bytes. The upload callback first
 * runs validateEntity to check that the file's filters belong to the entity of the current view.
 * Only if that yields no message does it pass the whole text to the generic multi-entity import
 * service and report the outcome in a dialog.
 */
package com.talbero.framework.data.exchange.ui.server.application;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.data.exchange.portal.IGenericEntityImportBizFacade;
import com.talbero.framework.data.exchange.portal.response.IMultiEntityImportResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.Serializable;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class EntityFilterImportCommand  extends AbstractBaseCommand {

  private static final int DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE = 5000000;
  /**
   * Id value of the field element that names the entity a filter queries.
   */
  private static final String ENTITY_NAME_FIELD = "queryEntityName";
  private static final String ID_ATTRIBUTE = "id";

  @SuppressWarnings("serial")
  @Override
  public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
    final String[] filterExtensions = { FileTypeEnum.XML.getExtension() };
    final Object fcConfig = FileChooserHelper.getFilteredFileChooser(FrameworkUiPropertyKeys.LABEL__IMPORT_FILE, filterExtensions);

    FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {
      @Override
      protected void safeOnSuccess(final byte[] inData, final String inClientFilePath) {

        // quick check to make sure the incoming filters are of the same entity type as the current view context.
        final MessageCollector mc = validateEntity(new String(inData), inEntityName);
        PropertyKey title = FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR;
        // Any message blocks the import, not only errors. validateEntity adds nothing but
        // failures, so a non-empty collector always means a rejected file.
        if (mc.containsMessage()) {
          MessageDialog.showMessageDialog(mc, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, title);
          return;
        }

        //proceed with import
        final UserContext uc = FrameworkPresentationUtils.getUserContext();
        IGenericEntityImportBizFacade facade = (IGenericEntityImportBizFacade) PortalApplicationContext.getBean("genericEntityImportBizFacade");
        IMultiEntityImportResponse response = facade.importMultipleEntityXml(uc, new String(inData));

        // Any message from the service is shown as a partial failure; only an empty collector
        // counts as success.
        if (response.getMessages().containsMessage()) {
          MessageDialog.showMessageDialog(response.getMessages(), FrameworkUiPropertyKeys.PARTIAL_FAILURE_IMPORT_VERBOSE, title);
        } else {
          OptionDialog.showInformation(FrameworkUiPropertyKeys.LABEL__FILTER_IMPORT_SUCCESSFUL_DETAILS, FrameworkUiPropertyKeys.LABEL__FILTER_IMPORT_SUCCESSFUL);
        }
      }
    }, fcConfig, DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE);
  }

  /**
   * Returns an empty collector when the file may be imported, otherwise one holding a single
   * failure, because each check returns at the first problem.
   */
  private static MessageCollector validateEntity(String inXml, String inEntityName) {
    MessageCollector messages = MessageCollectorFactory.createMessageCollector();

    try {

      Document document = XmlFactory.buildDocument(new StringReader(inXml));
      Element rootElement = document.getRootElement();

      if (!"cnx".equals(rootElement.getName())) {
        messages.appendMessage(BizFailure.createProgrammingFailure("Import file is not of CNX type"));
        return messages;
      }

      // Only direct entity children of the root count, and only the first one is checked; any
      // later entities in the file are not examined.
      List<Element> children = rootElement.getChildren("entity");
      if (children == null || children.isEmpty()) {
        messages.appendMessage(BizFailure.createProgrammingFailure("Import file is empty"));
        return messages;
      }

      Element entry = children.get(0);

      Iterator iter = entry.getChildren().iterator();
      Element field;
      while (iter.hasNext()) {
        field = (Element) iter.next();
        // Every child of the entry needs an id attribute. A child without one makes getAttribute
        // return null, and the resulting exception is reported by the catch.
        String value = (field.getAttribute(ID_ATTRIBUTE)).getValue();
        if (ENTITY_NAME_FIELD.equals(value)) {
          // Takes the text of the field's first content node. For example, queryEntityName holding
          // Invoice while the view's entity is Order gives "You cannot import 'Invoice' filters
          // for 'Order'". A file with no field carrying that id passes.
          String importEntity = field.getContent(0).getValue();
          if (importEntity == null || !importEntity.equals(inEntityName)) {
            messages.appendMessage(BizFailure.createProgrammingFailure("You cannot import '" + importEntity + "' filters for '" + inEntityName + "'"));
            return messages;
          }
        }
      }

    } catch (Exception e) {
      // Parse errors and any other exception become one failure carrying the exception's message.
      messages.appendMessage(BizFailure.createProgrammingFailure(e.getMessage()));
    }

    return messages;
  }
}
