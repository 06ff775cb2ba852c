package com.talbero.xpscache;

import com.talbero.community.message.IMessageIdMapper;
import com.talbero.xpscache.constants.MessageIds;

/**
 * The message ids shared by the socket services.
 */
public class SharedMessageIds {

	/** Names message ids through {@link MessageIds}. */
	public static final IMessageIdMapper DEFAULT_MESSAGE_ID_MAPPER = new IMessageIdMapper() {
		@Override
		public String messageIdToString(int inMessageId) {
			return MessageIds.toString(inMessageId);
		}
	};

	private SharedMessageIds() {
	}
}
