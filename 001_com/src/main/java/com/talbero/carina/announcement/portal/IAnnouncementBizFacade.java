package com.talbero.carina.announcement.portal;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import java.util.List;

/**
 * Operations of this component.
 */
public interface IAnnouncementBizFacade {

	List<ValueHolder> getActiveAnnouncementsByType( UserContext inUserContext, MessageCollector inOutMessageCollector, String inAnncmntType);
}

