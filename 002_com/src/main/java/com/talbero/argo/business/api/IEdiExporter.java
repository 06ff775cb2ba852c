package com.talbero.argo.business.api;

/**
 * Writes the extracted entities of an EDI extract session as EDI messages.
 */
public interface IEdiExporter {
}
