/*
 * Publishes purge health as a management bean. getValues returns a one-entry immutable map whose
 * "PurgeJobSuspended" value comes from isAnyPurgeJobSuspended. That method asks the archive purge
 * facade, as the system user, on every call, with no caching. A facade error is logged and thrown
 * as a BizFailure, so a failed check never reads as "not suspended".
 */
package com.talbero.argo.business;

import com.google.common.collect.ImmutableMap;
import com.talbero.argo.portal.IArchivePurgeBizFacade;
import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ArgoDatabasePurgeStats extends AbstractCarinaMbean implements ArgoDatabasePurgeStatsMBean {
	private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeStats.class);

	public static final String BEAN_ID = "argoDatabasePurgeStats";

	@Override
	public String getDescription() {
		return "N4 Database Purge Monitor";
	}

	@NotNull
	public Map<String, Object> getValues() {
		// The boolean is autoboxed, so it is never null, which ImmutableMap would reject.
		return ImmutableMap.<String, Object>builder()
				.put("PurgeJobSuspended", isAnyPurgeJobSuspended())
				.build();
	}

	@Override
	public boolean isAnyPurgeJobSuspended() {
		@NotNull IArchivePurgeBizFacade archivePurgeBizFacade = (IArchivePurgeBizFacade) PortalApplicationContext.getBean("archivePurgeBizFacade");
		@NotNull MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// Runs under the system user context rather than the context of whoever reads the bean.
		boolean anyPurgeJobSuspended = archivePurgeBizFacade.isAnyPurgeJobSuspended(UserContextUtils.getSystemUserContext(), messageCollector);
		// The facade reports problems in the collector instead of throwing, so the result is valid
		// only if no error was collected.
		if (messageCollector.hasError()) {
			String errorMessage = String.format("isAnyPurgeJobSuspended(%s)", messageCollector.getMessages());
			LOGGER.error(errorMessage);
			throw BizFailure.create(errorMessage);
		}
		return anyPurgeJobSuspended;
	}

}
