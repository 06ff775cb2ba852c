/*
 * Opens an XML loader dialog and feeds what it loads to the generic entity import facade, then
 * turns each import result into the dialog's response type. execute builds the processor and
 * dialog, sets chunk depth, title, help id and schema checking, and shows it. The nested processor
 * takes one chunk of XML or a whole file's text. It looks up the facade on every call and passes
 * it the user context of the current request. Single and multi-entity results go through the same
 * conversion, which copies name, summary and translated messages.
 */
package com.talbero.framework.data.exchange.ulc.server.application;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.data.exchange.portal.IGenericEntityImportBizFacade;
import com.talbero.framework.data.exchange.portal.response.IEntityImportResponse;
import com.talbero.framework.data.exchange.portal.response.IMultiEntityImportResponse;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.extension.xmlloader.IXmlProcessor;
import com.talbero.framework.ulc.server.extension.xmlloader.ULCXmlLoader;
import com.talbero.framework.ulc.shared.extension.xmlloader.XmlLoaderResponse;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShowGNXXmlLoaderCommand implements ICommand {
	private static final String FORM_ENTITY_XML_IMPORTER = "FORM_ENTITY_XML_IMPORTER";

	@Override
	public void execute() {
		ImportXmlProcessor xmlProcessor = new ImportXmlProcessor();
		ULCXmlLoader dlg = new ULCXmlLoader(xmlProcessor, HelpManager.getHelp());
		// Chunk depth 1 and, below, disabled schema checking are handed to the dialog as they are;
		// how it splits or validates input is decided inside ULCXmlLoader.
		dlg.setChunkDepth(1);
		dlg.setTitle(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__GNX_LOADER_CMD_TITLE));
		dlg.setHelpId(FORM_ENTITY_XML_IMPORTER);
		dlg.setCheckSchema(false);
		dlg.show();
	}

	private static class ImportXmlProcessor implements IXmlProcessor {
		@Override
		public XmlLoaderResponse processElement(String inElement, Object[] inParms)
		{
			IGenericEntityImportBizFacade facade = PortalBeanUtils.getGenericEntityImportBizFacade();
			IEntityImportResponse response = facade.importSingleEntityXml(PresentationContextUtils.getRequestContext().getUserContext(), inElement);
			return convertResponse(response);
		}

		@Override
		public XmlLoaderResponse processFile(String inFileContent, Object[] inParms)
		{
			IGenericEntityImportBizFacade facade = PortalBeanUtils.getGenericEntityImportBizFacade();
			IMultiEntityImportResponse response = facade.importMultipleEntityXml(PresentationContextUtils.getRequestContext().getUserContext(), inFileContent);
			return convertResponse(response);
		}

		private XmlLoaderResponse convertResponse(@NotNull IEntityImportResponse inResponse) {
			MessageCollector msgs = inResponse.getMessages();
			// The success flag is the inverse of isInError and is set before any copying, so a
			// failure in the try block can still downgrade it.
			XmlLoaderResponse ret = new XmlLoaderResponse(!inResponse.isInError());

			try {
				ret.setEntityName(inResponse.getPrimaryEntityName());
				ret.setEntityType(inResponse.getSummary());
				// The raw list is cast element by element to UserMessage by the iterator. Any
				// other element type throws ClassCastException, which the catch turns into a
				// failed response.
				List msgList = msgs.getMessages();
				List<String> msgStrings = new ArrayList<String>();
				for (Iterator<UserMessage> it = msgList.iterator(); it.hasNext(); ) {
					UserMessage userMsg = it.next();
					// Each message key is translated together with its parameters, so the dialog
					// receives display text rather than keys.
					String tmpMsg = FrameworkPresentationUtils.getTranslation(userMsg.getMessageKey(), userMsg.getParms());
					msgStrings.add(tmpMsg);
				}

				ret.setMessages(msgStrings);
			} catch (Exception e) {
				// A successful response is replaced, which drops the entity name and type already
				// set. A response that already failed keeps them and just gains the error message.
				if (ret.isSuccess()) {
					ret = new XmlLoaderResponse(false);
				}
				ret.addMessage("Error converting repsonse due to + " + CarinaUtils.getStackTrace(e));
			}

			return ret;
		}
	}
}
