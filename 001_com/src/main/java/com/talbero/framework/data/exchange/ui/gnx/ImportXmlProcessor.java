/*
 * Connects the XML loader to the generic entity import service. processElement imports one XML
 * element and processFile imports a whole file, both under the current request's user context.
 * Both pass the service result through convertResponse to get an XmlLoaderResponse. Neither method
 * reads its parms array.
 */
package com.talbero.framework.data.exchange.ui.gnx;

import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.extension.presentation.IXmlProcessor;
import com.talbero.framework.data.exchange.portal.IGenericEntityImportBizFacade;
import com.talbero.framework.data.exchange.portal.response.IEntityImportResponse;
import com.talbero.framework.data.exchange.portal.response.IMultiEntityImportResponse;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImportXmlProcessor implements IXmlProcessor {

  @Override
  public XmlLoaderResponse processElement(String inXmlElement, Object[] inParms) {
    // The facade is looked up on every call, so the processor keeps no state between calls.
    IGenericEntityImportBizFacade facade = PortalBeanUtils.getGenericEntityImportBizFacade();
    IEntityImportResponse entityResponse = facade.importSingleEntityXml(PresentationContextUtils.getRequestContext().getUserContext(), inXmlElement);

    XmlLoaderResponse response = convertResponse(entityResponse);
    return response;
  }

  @Override
  public XmlLoaderResponse processFile(String inFileContent, Object[] inParms) {
    IGenericEntityImportBizFacade facade = PortalBeanUtils.getGenericEntityImportBizFacade();
    // The multi-entity response goes to the same converter, which reads only members declared on
    // IEntityImportResponse.
    IMultiEntityImportResponse entityResponse = facade.importMultipleEntityXml(PresentationContextUtils.getRequestContext().getUserContext(), inFileContent);

    XmlLoaderResponse response = convertResponse(entityResponse);
    return response;
  }

  private XmlLoaderResponse convertResponse(@NotNull IEntityImportResponse inResponse) {
    MessageCollector collector = inResponse.getMessages();
    // Success is the negation of the service's error flag and is fixed here; only the catch block
    // below can turn it to failure.
    XmlLoaderResponse response = new XmlLoaderResponse(!inResponse.isInError());

    try {
      response.setEntityName(inResponse.getPrimaryEntityName());
      response.setEntityType(inResponse.getSummary());
      List messages = collector.getMessages();
      List<String> translatedMessages = new ArrayList<>();
      for (Object msg : messages) {
        // Every collected message must be a UserMessage; any other type throws ClassCastException,
        // which the catch handles.
        UserMessage message = (UserMessage) msg;
        translatedMessages.add(FrameworkPresentationUtils.getTranslation(message.getMessageKey(), message.getParms()));
      }
      response.setMessages(translatedMessages);
    } catch (Exception e) {
      // If conversion fails, a successful response is replaced by a new failed one, which drops
      // the name, type and messages already set. A response that already failed is kept and gets
      // the stack trace appended.
      if (response.isSuccess()) {
        response = new XmlLoaderResponse(false);
      }
      response.addMessage("Error converting repsonse due to + " + CarinaUtils.getStackTrace(e));
    }
    return response;
  }

}
