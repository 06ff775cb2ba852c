/*
 * Declares one facade call that returns the active announcements of a given type as value holders,
 * given a user context and an in-out message collector.
 */
package com.talbero.carina.announcement.portal;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import java.util.List;

/**
 * Reads the announcements to show.
 */
public interface IAnnouncementBizFacade {

	List<ValueHolder> getActiveAnnouncementsByType( UserContext inUserContext, MessageCollector inOutMessageCollector, String inAnncmntType);
}

