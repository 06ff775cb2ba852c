/*
 * Imports a parsed SNX root element by spreading its child elements over a multi-threaded SnxJob.
 * createJobs must run first: it sizes the job from configuration and registers the element and job
 * listeners. Until it runs, fire does nothing and getThreadCount returns 0. processChunk, the
 * override declared by the base class, imports one element through processElement. processElement
 * runs the importer in a transaction with the job's security context and the element's user,
 * sequence and event-time attributes set on the thread. msgCollectorToXml then turns the collected
 * messages into a response.
 */
package com.talbero.argo.portal.snx;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.ISnxJobListener;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.authentication.context.ISecurityContext;

import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.springframework.security.context.SecurityContextHolder;

public class SnxMultiThreadXmlQuartsJob extends AbstractSnxQuartzJob {

	public void createJobs(ISnxElementListener inSnxElementListener,
												 ISnxJobListener inSnxJobListener,
												 Element inRootElement, String inFileName, ISecurityContext inSc, UserContext inUserContext, Locale inLocale)
		throws Exception {

		// The thread count is read from configuration for this user context and cast to int.
		int numThreads = (int) ArgoConfig.SNX_NUM_PARALLEL_JOBS.getValue(inUserContext);

		//The yard model is imported in one thread
		Element yardElement = inRootElement.getChild("yard-model");
		// A yard-model child forces a single thread whatever the configured value, so a setting of
		// 4 still gives one thread when yard-model is present.
		if(yardElement != null) {
			numThreads = 1;
		}

		// The job is built from the whole root element with the resolved thread count and is named
		// from the file name.
		_snxJob = SnxJob.create(inRootElement,
														numThreads,
														new SnxJob.SnxJobNameResolver(inFileName),
														getClass(),
														inSc,
														inUserContext,
														inLocale);

		// Both listeners are attached to the job before fire is called; SnxXmlProcessor counts
		// finished threads through the job listener.
		_snxJob.addElementListener(inSnxElementListener);
		_snxJob.addJobListener(inSnxJobListener);
	}

	public void fire() throws Exception {
		// If createJobs has not run, or failed before assigning the job, firing does nothing.
		if (_snxJob != null) {
			_snxJob.fire();
		}
	}

	public int getThreadCount() {
		if (_snxJob != null) {
			return _snxJob.getThreadCount();
		}
		// Before createJobs this returns 0, which a caller waiting for thread completions reads as
		// nothing to wait for.
		return 0;
	}

	@Override
	protected XmlLoaderResponse processChunk(final Element inElement) {
	  XmlLoaderResponse response = processElement(inElement, getUserContext(), getLocale());

	  // The note is built only when debug logging is on, with one "type-name" line followed by the
	  // message for each message in the response.
	  if (LOGGER.isDebugEnabled()) {
	    StringBuilder note = new StringBuilder();
      String entityName = response.getEntityName();
      String entityType = response.getEntityType();
      List messages = response.getMessages();
      for (Object message : messages) {
        note.append(entityType).append("-").append(entityName).append("\n").append(message).append("\n");
      }
      LOGGER.debug(note);
	  }

		return response;
	}

  /**
   * This  procedure is being executed inside QuartsJob with all required parameters already set.
   * It imports a single element in a transaction after replicating the security and thread context.
   */
  private XmlLoaderResponse processElement(final Element inElement, final UserContext inUc, final Locale inLocale) {

    MessageCollector messageCollector;
    try {
        final Element element = inElement;
        String elementName = element.getName();

        // The importer is chosen by the element's name. A BizViolation from this lookup or from
        // invoke lands in the catch below and becomes a fresh collector.
        final ISnxImporter importer = SnxUtil.getSnxImporterForElement(elementName);
        PersistenceTemplate pt = new PersistenceTemplate(inUc);
        // invoke returns the message collector of the transaction it runs. Exceptions inside the
        // callback are registered on that collector rather than thrown.
        messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
              try {
	              // The security context held by the job is installed on the current thread before
	              // the importer's scope parameters are set.
	              SecurityContextHolder.setContext(getSecurityContext());
	              importer.setScopeParameters();

                //reset current CONTEXT
                ContextHelper.setThreadDataSource(DataSourceEnum.SNX);

                // The attributes are read in the element's own namespace; an absent attribute
                // leaves the matching thread value untouched.
                String userId = element.getAttributeValue("user-id", element.getNamespace());
                String sequenceNumber = element.getAttributeValue("sequence-number", element.getNamespace());
                String eventTime = element.getAttributeValue("event-time", element.getNamespace());
                if (userId != null) {
                  ContextHelper.setThreadExternalUser(userId);
                }
                if (sequenceNumber != null) {
                  ContextHelper.setThreadExternalSequenceNumber(sequenceNumber);
                }
                if (eventTime != null) {
                  // The event time is parsed using the timezone of the current thread's user.
                  ContextHelper.setThreadExternalEventTime(XmlUtil.toDate(eventTime, ContextHelper.getThreadUserTimezone()));
                }
                importer.parseElement(element);
              } catch(Exception e) {
                // Any importer or context failure is recorded on the collector bound to this
                // transaction, so it surfaces in the returned collector as a message.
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

    XmlLoaderResponse response = msgCollectorToXml(messageCollector, inUc, inLocale);
    return response;
  }

  /**
   * Converts the collected messages to a loader response, translating the severe ones.
	 * @param inMessageCollector - non-null
	 * @param inUc - non-null
	 * @param inLocale - null-ok
   */
  protected XmlLoaderResponse msgCollectorToXml(MessageCollector inMessageCollector, UserContext inUc, Locale inLocale) {
    // Success means the collector holds no error; only SEVERE messages are translated and added to
    // the response.
    boolean success = !inMessageCollector.hasError();
    XmlLoaderResponse response = new XmlLoaderResponse(success);

    if (!success) {
      response.setSuccess(false);
      List messages = inMessageCollector.getMessages(MessageLevel.SEVERE);
      // The translator is built for each failing response from the portal bean, using the given
      // locale and user context.
      IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
      MessageTranslator messageTranslator = translatorProvider.createMessageTranslator(inLocale, inUc);
      for (Object m : messages) {
        UserMessage um = (UserMessage) m;
        // Null entries in the severe list are skipped.
        if (um != null) {
          String message = messageTranslator.getMessage(um.getMessageKey(), um.getParms());
          response.addMessage(message);
        }
      }
    }
    return response;
  }

	private static final Logger LOGGER = Logger.getLogger(SnxMultiThreadXmlQuartsJob.class);
	/**
	 * Null until createJobs assigns it; fire and getThreadCount check for this.
	 */
	private SnxJob _snxJob;

}
