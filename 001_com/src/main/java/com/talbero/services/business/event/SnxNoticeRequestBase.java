package com.talbero.services.business.event;

/**
 * Marks the SNX importer and exporter of notice requests.
 */
public interface SnxNoticeRequestBase {
}
