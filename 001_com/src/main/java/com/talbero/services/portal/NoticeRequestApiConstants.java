package com.talbero.services.portal;

/**
 * Marks the web service handlers of container notice requests.
 */
public interface NoticeRequestApiConstants {
}
