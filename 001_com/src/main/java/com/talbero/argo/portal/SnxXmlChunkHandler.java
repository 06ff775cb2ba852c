package com.talbero.argo.portal;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.client.extension.xmlloader.XmlChunkingParser;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.jdom.Element;

/**
 * Imports each SNX chunk in its own transaction, using the importer chosen by the chunk element's
 * name.
 */
public class SnxXmlChunkHandler implements XmlChunkingParser.IXmlChunkHandler {

	private final UserContext _userContext;
	private final MessageCollector _messageCollector;

	public SnxXmlChunkHandler(final UserContext inUserContext,
							  final MessageCollector inMessageCollector) {
		_userContext = inUserContext;
		_messageCollector = inMessageCollector;
	}

	/**
	 * This method imports individual chunks or chunks of xml in a transaction based on instance of importer.
	 *
	 * @param inElement               Chunking element
	 * @param inRootElementAttributes Root elements' attributes if any
	 */
	@Override
	public void processChunk(final Element inElement, final Map inRootElementAttributes) {
		try {
			final Element element = inElement;
			String elementName = element.getName();
			// The importer is looked up outside the transaction, so a BizViolation raised out here
			// goes to the constructor's collector (see the catch below).
			final ISnxImporter importer = SnxUtil.getSnxImporterForElement(elementName);

			// Set up a transaction boundary and process the chunk
			PersistenceTemplate pt = new PersistenceTemplate(_userContext);
			pt.invoke(new CarinaPersistenceCallback() {
				@Override
				protected void doInTransaction() {
					try {
						importer.setScopeParameters();
						// The data source and any root attributes are set on the thread before
						// parseElement, so the import runs with them in place.
						ContextHelper.setThreadDataSource(DataSourceEnum.SNX);
						String userId = (String) inRootElementAttributes.get("user-id");
						String sequenceNumber = (String) inRootElementAttributes.get("sequence-number");
						String eventTime = (String) inRootElementAttributes.get("event-time");
						// Each root attribute is optional; a missing one is simply not set on the
						// thread.
						if (userId != null) {
							ContextHelper.setThreadExternalUser(userId);
						}
						if (sequenceNumber != null) {
							ContextHelper.setThreadExternalSequenceNumber(sequenceNumber);
						}
						if (eventTime != null) {
							// The event time string is parsed in the thread user's timezone.
							ContextHelper.setThreadExternalEventTime(XmlUtil.toDate(eventTime, ContextHelper.getThreadUserTimezone()));
						}
						importer.parseElement(element);
					}
					catch (Exception e) {
						// Look for the user's MessageCollector and collect messages there also.
						TransactionParms parms = TransactionParms.getBoundParms();
						// The exception is caught inside the callback, so it is registered with
						// the transaction's bound collector and does not propagate out of invoke.
						MessageCollector msgCollector = parms.getMessageCollector();
						msgCollector.registerExceptions(e);
					}
				}
			});
		}
		catch (BizViolation bv) {
			// Only failures outside the callback land in the handler's own collector.
			_messageCollector.registerExceptions(bv);
		}
	}

	/**
	 * This method is called once parsing is complete.
	 * Can be used do some post processing.
	 */
	@Override
	public void finished() {
	}
}
