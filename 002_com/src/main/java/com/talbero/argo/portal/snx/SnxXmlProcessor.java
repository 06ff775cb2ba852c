/*
 * Loads SNX XML either as a whole file or as single-element chunks. processFile parses the text
 * with external entities and DTD loading off, then looks up the user's security context. It hands
 * the root to processElement, which ensures the generic visits and unknown line operator in a
 * transaction and gives the root to a SnxMultiThreadXmlQuartsJob. It then blocks on LOCK until
 * each job thread reports through MySnxJobListener. MySnxJobElementListener copies each failed
 * element, preceded by its messages as XML comments, into a childless clone of the root, and that
 * clone becomes the error message. The chunk path runs processChunk, processChunkForJms,
 * parseElement and msgCollectorToXml. _jobsRemaining and _rootErrorElement are instance state
 * shared between the calling thread and the job threads.
 */
package com.talbero.argo.portal.snx;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.snx.ArgoPropertyResolverProvider;
import com.talbero.argo.business.snx.IComplexScoped;
import com.talbero.argo.business.snx.IFacilityScoped;
import com.talbero.argo.business.snx.IMainImporter;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.ISnxJobListener;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.extension.presentation.AbortXmlParsingProcessRuntimeException;
import com.talbero.extension.presentation.IXmlProcessor;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Text;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * This class is an implementation of Argo XML transaction processing.
 *
 */
@SuppressWarnings("unchecked")
public class SnxXmlProcessor
implements IXmlProcessor {

    public XmlLoaderResponse processElement(final String inXmlElement, Object[] inParms) {
      // The user context and locale come from the current presentation request.
      final RequestContext rc = PresentationContextUtils.getRequestContext();
      final UserContext inUc = rc.getUserContext();
      final Locale locale = rc.getLocale();
      return processChunk(inXmlElement, inParms, inUc, locale);
    }

    @Override
    public XmlLoaderResponse processFile(String inFileContent, Object[] inParms) {
      final RequestContext rc = PresentationContextUtils.getRequestContext();
      UserContext uc = rc.getUserContext();
      Locale locale = rc.getLocale();
      return processFile(inFileContent, inParms, uc, locale);
    }

    public XmlLoaderResponse processFile(String inFileContent, Object[] inParms, UserContext inUc, Locale inLocale) {
      // The counter is reset here; the Element overload sets it again from the job's thread count.
      _jobsRemaining = 0;
      SAXBuilder builder = new SAXBuilder();
      // no external entities or DTDs are resolved
      builder.setEntityResolver(XmlUtil.NO_EXTERNAL_ENTITIES);
      // These two features turn off external parameter entities and external DTD loading,
      // alongside the entity resolver above.
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      Document document;
      try {
        document = builder.build (new StringReader(inFileContent));
      } catch (Exception inException) {
        LOGGER.error(inException);
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        messageCollector.registerExceptions(inException);
        XmlLoaderResponse response = msgCollectorToXml(messageCollector, inUc, inLocale);
        response.addMessage(inFileContent);
        return response;
      }

      Element rootElement = document.getRootElement();
      SecuritySessionID sid = inUc.getSecuritySessionId();
      ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
      // The secure context is found through the security session id of the user context.
      return processElement(rootElement, inParms, inUc, securityContextManager.getSecureContext(sid), inLocale);
    }

  public XmlLoaderResponse processElement(final Element inRootElement,
                                          final Object[] inParms,
                                          UserContext inUc,
                                          ISecurityContext inSc,
                                          Locale inLocale) {
    // make sure the generic carrier visits and the unknown line operator exist before the jobs start
    PersistenceTemplate pt = new PersistenceTemplate(inUc);
    pt.invoke(new CarinaPersistenceCallback() {
          protected void doInTransaction() {
            // The complex is taken from the calling thread's context.
            Complex cpx = ContextHelper.getThreadComplex();
            CarrierVisit.getGenericCarrierVisit(cpx);
            CarrierVisit.getGenericRailcarVisit(cpx);
            CarrierVisit.getGenericTrainVisit(cpx);
            CarrierVisit.getGenericTruckVisit(cpx);
            CarrierVisit.getGenericVesselVisit(cpx);
            LineOperator.getUnknownLineOperator();
          }
        }
    );
    _jobsRemaining = 0;
    try {
      // The clone keeps the root's name, namespace and attributes, and removeContent strips its
      // children. Failed elements are appended later, so an empty clone means nothing failed.
      _rootErrorElement = (Element)inRootElement.clone();
      _rootErrorElement.removeContent();   // remove all children

      SnxMultiThreadXmlQuartsJob snxMultiThreadXmlQuartsJob = new SnxMultiThreadXmlQuartsJob();
      snxMultiThreadXmlQuartsJob.createJobs(new MySnxJobElementListener(), new MySnxJobListener(),
                                            inRootElement, (String)inParms[0], inSc, inUc, inLocale);
      // The count is set before fire so every jobProcessed call decrements a known start value.
      // With 0 threads the wait loop below is skipped.
      _jobsRemaining = snxMultiThreadXmlQuartsJob.getThreadCount();

      snxMultiThreadXmlQuartsJob.fire();

    } catch (Exception inException) {
      LOGGER.error(inException);
      MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
      messageCollector.registerExceptions(inException);
      XmlLoaderResponse response = msgCollectorToXml(messageCollector, inUc, inLocale);
      response.addMessage(XmlUtil.toString(inRootElement, true));
      return response;
    }

    // The wait is in a loop and under LOCK, the monitor MySnxJobListener uses to decrement the
    // count and notifyAll at zero. With 3 threads, the third jobProcessed call releases this wait.
    synchronized (LOCK) {
      while (_jobsRemaining != 0) {
        try {
          LOCK.wait();
        } catch (InterruptedException e) {
          // The interrupt flag is restored before returning a failed response.
          Thread.currentThread().interrupt();
          // Not every job has reported, so the load is not known to have succeeded.
          return new XmlLoaderResponse(false);
        }
      }
    }

    // A root with no appended children means every element succeeded, and the response carries no
    // messages.
    if (_rootErrorElement != null && _rootErrorElement.getChildren().isEmpty()) {
      // no errors
      return new XmlLoaderResponse(true);
    }

    //Add actual error elements
    XMLOutputter converter = new XMLOutputter();
    // The whole error root, with its comments and failed elements, is sent back as one message
    // string.
    String elementAsString = converter.outputString(_rootErrorElement);
    XmlLoaderResponse errorResponse = new XmlLoaderResponse(false);
    errorResponse.addMessage(elementAsString);
    return errorResponse;
  }

  /**
   * Chunk implementation
   */
    public XmlLoaderResponse processChunk(String inXml, Object[] inParms, UserContext inUc, Locale inLocale) {
      try {
        SAXBuilder builder = new SAXBuilder();
        // no external entities or DTDs are resolved
        builder.setEntityResolver(XmlUtil.NO_EXTERNAL_ENTITIES);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document document = builder.build (new StringReader(inXml));
        return processChunk(document.getRootElement(), inParms, inUc, inLocale);
      } catch (AbortXmlParsingProcessRuntimeException rte) {
        throw rte;
      } catch (Exception inException) {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        messageCollector.registerExceptions(inException);
        XmlLoaderResponse response = msgCollectorToXml(messageCollector, inUc, inLocale);
        return response;
      }
    }
  /**
   * Chunk call for single element only
   */
  public XmlLoaderResponse processChunk(Element inXml, Object[] inParms, UserContext inUc, Locale inLocale) {
    // The collector is dropped and only the response is returned.
    SnxResultBean result = processChunkForJms(inXml, inParms, inUc, inLocale);
    return result.getResponse();
  }

  /**
   * Imports a single element in a transaction, taking the external user, sequence number and event time
   * from the root element attributes when they are given.
   * @param inUc - non-null
   * @param inLocale - null-ok
   */
  public MessageCollector parseElement(Element inXml, final Object[] inParms, UserContext inUc, Locale inLocale) {

    MessageCollector messageCollector;
    try {
        final Element element = inXml;
        String elementName = element.getName();

        // The importer is looked up outside the transaction; a BizViolation from the lookup or
        // from invoke is caught below and turned into a new collector.
        final ISnxImporter importer = SnxUtil.getSnxImporterForElement(elementName);
        PersistenceTemplate pt = new PersistenceTemplate(inUc);
        messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
              try {
                importer.setScopeParameters();
                //reset current CONTEXT
                ContextHelper.setThreadDataSource(DataSourceEnum.SNX);
                // When present, inParms[1] must be a Map of root-element attribute names to String
                // values. Only user-id, sequence-number and event-time are read from it, unlike
                // the multi-thread job, which reads them from the element itself.
                if(inParms.length > 1) {
                  Map rootElementAttributes = (Map)inParms[1];
                  String userId = (String) rootElementAttributes.get("user-id");
                  String sequenceNumber = (String) rootElementAttributes.get("sequence-number");
                  String eventTime = (String) rootElementAttributes.get("event-time");
                  if (userId != null) {
                    ContextHelper.setThreadExternalUser(userId);
                  }
                  if (sequenceNumber != null) {
                    ContextHelper.setThreadExternalSequenceNumber(sequenceNumber);
                  }
                  if (eventTime != null) {
                    ContextHelper.setThreadExternalEventTime(XmlUtil.toDate(eventTime, ContextHelper.getThreadUserTimezone()));
                  }
                }

                // The scope checks run after setScopeParameters. A facility- or complex-scoped
                // importer without that scope throws a BizFailure, which the catch below records,
                // so the element is never parsed.
                if (importer instanceof IFacilityScoped && ArgoPropertyResolverProvider.getFacility() == null) {
                  throw BizFailure.create(ArgoPropertyKeys.SNX_ERROR_FACILITY_SCOPE_IS_REQUIRED, null, element.getName());
                }

                if (importer instanceof IComplexScoped && ArgoPropertyResolverProvider.getComplex() == null) {
                  throw BizFailure.create(ArgoPropertyKeys.SNX_ERROR_COMPLEX_SCOPE_IS_REQUIRED, null, element.getName());
                }

                importer.parseElement(element);
              } catch(Exception e) {
                // The failure is registered on the collector bound to this transaction, which
                // invoke then returns.
                TransactionParms parms = TransactionParms.getBoundParms();
                MessageCollector msgCollector = parms.getMessageCollector();
                msgCollector.registerExceptions(e);
              }
            }
        });
    } catch (BizViolation bizViolation) {
      messageCollector = MessageCollectorFactory.createMessageCollector();
      messageCollector.registerExceptions(bizViolation);
    }
    return messageCollector;
  }

  /**
   * Converts the collected messages to a loader response carrying the entity name and type
   * from the first info message and the translated severe messages.
   * @param inUc UC
   * @param inLocale Locale
   * @return XmlLoaderResponse
   */
  public XmlLoaderResponse msgCollectorToXml(MessageCollector inMessageCollector,
                                             UserContext inUc,
                                             Locale inLocale) {
    // Entity name and type come from the parameters of the first INFO message: index 0 is the name
    // and index 1 the type. A single parameter gives a name with the type "?unknown?".
    List infoMessages = inMessageCollector.getMessages(MessageLevel.INFO);
    UserMessage infoMsg = infoMessages.isEmpty() ? null : (UserMessage) infoMessages.get(0);
    String entityName = null;
    String entityType = null;
    if (infoMsg != null) {
      Object[] parms = infoMsg.getParms();
      entityName = (parms != null && parms.length >= 1) ? parms[0].toString() : null;
      entityType = (parms != null && parms.length >= 2) ? parms[1].toString() : null;
    }
     if (entityType == null) {
       entityType = "?unknown?";
     }
     if (entityName == null) {
       entityName = "?unknown?";
     }

    // Success means no error in the collector; only the SEVERE messages are translated.
    boolean success = !inMessageCollector.hasError();
    XmlLoaderResponse response = new XmlLoaderResponse(success);
    response.setEntityType(entityType);
    response.setEntityName(entityName);
    if (!success) {
      List messages = inMessageCollector.getMessages(MessageLevel.SEVERE);
      IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
      MessageTranslator messageTranslator = translatorProvider.createMessageTranslator(inLocale, inUc);
      Iterator iterator = messages.iterator();
      while (iterator.hasNext()) {
        UserMessage um = (UserMessage) iterator.next();
        if (um != null) {
          Object[] umParms = um.getParms();
          Object[] parms;

          // For a metafield message carrying an id, the id is prepended to the parameters: two
          // parameters become three, with the id at index 0, before the key is translated.
          if (MetafieldUserMessage.class.isAssignableFrom(um.getClass()) && ((MetafieldUserMessage)um).getMetafieldId() != null) {
            parms = new Object[umParms.length + 1];
            parms[0] = ((MetafieldUserMessage)um).getMetafieldId();
            System.arraycopy(umParms, 0, parms, 1, umParms.length);
          } else {
            parms = umParms;
          }

          String message = messageTranslator.getMessage(um.getMessageKey(), parms);
          response.addMessage(message);
        }
      }
    }
    return response;
  }

	class MySnxJobElementListener implements ISnxElementListener {
		public void elementProcessed(XmlLoaderResponse inResponse, Element element) {
		  try {
        if (!inResponse.isSuccess()) {
          // Job threads can report concurrently, so appends to the shared error root are
          // serialized on it.
          synchronized (_rootErrorElement) {
            for (String message : inResponse.getMessages()) {
              _rootErrorElement.addContent(new Text("\n"));
	            // an XML comment may not contain "--"
	            if (message.indexOf("--") != -1) {
		            // For example, "a--b" becomes "ab".
		            message = message.replaceAll("--", "");
	            }
	            _rootErrorElement.addContent(new Comment("Error[" + message + "]"));
              // Called once per error message while the lock on the error root is held; it does
              // nothing here.
              processMessage(message);
            }

            _rootErrorElement.addContent(new Text("\n"));
		        // A clone is appended because the failing element already belongs to the input
		        // document, and a JDOM element may have only one parent.
		        _rootErrorElement.addContent((Element)element.clone());
            _rootErrorElement.addContent(new Text("\n"));
          }
        }
      } catch (Exception e) {
		    // Exceptions are logged as warnings and do not propagate back into the job.
		    LOGGER.warn("From Element listener: " + e);
      }
		}
	}

  /**
   * Hook called with each error message of a failed element, in the order the messages were
   * reported.
   */
  protected void processMessage(String inMessage) {
  }

  class MySnxJobListener implements ISnxJobListener {
    public void jobProcessed(List<XmlLoaderResponse> inResponses) {
      // The decrement runs under LOCK so the waiting thread sees it; the call that brings the
      // count to zero wakes it.
      synchronized (LOCK) {
        Integer previousJobsRemaining = _jobsRemaining;
        _jobsRemaining--;
        if (_jobsRemaining == 0) {
          LOCK.notifyAll();
        }
      }
    }
  }

  /**
   * Parses the element and converts the result. On failure, an element whose importer is an
   * IMainImporter aborts the whole load with AbortXmlParsingProcessRuntimeException; any other
   * element just returns its failed result.
   */
  public SnxResultBean processChunkForJms(Element inXml, final Object[] inParms, UserContext inUc, Locale inLocale) {
    MessageCollector messageCollector = parseElement(inXml, inParms, inUc, inLocale);
    XmlLoaderResponse response = msgCollectorToXml(messageCollector, inUc, inLocale);
    if (!response.isSuccess()) {
      String elementName = inXml.getName();
      try {
        ISnxImporter importer = SnxUtil.getSnxImporterForElement(elementName);
        if (importer instanceof IMainImporter) {
          throw new AbortXmlParsingProcessRuntimeException(response);
        }
      } catch (BizViolation inBizViolation) {
        // If no importer can be resolved, the failure is only logged and the bean is still
        // returned.
        LOGGER.error("No importer bean found for element <" + elementName + "> " + inBizViolation);
      }
    }
    return new SnxResultBean(messageCollector, response);
  }

  private static final Logger LOGGER = Logger.getLogger(SnxXmlProcessor.class);

  /**
   * Guards _jobsRemaining and is the monitor the file-load thread waits on.
   */
  private final Object LOCK = new Object();
  /**
   * Set without LOCK before the jobs fire, then only decremented under LOCK by job listeners.
   */
  private Integer _jobsRemaining = 0;
  /**
   * Null until processElement clones the root; MySnxJobElementListener appends failed elements to
   * it.
   */
  private Element _rootErrorElement;

}
