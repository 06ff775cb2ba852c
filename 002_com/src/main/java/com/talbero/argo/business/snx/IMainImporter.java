package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer of the main element of a document: if it fails, the whole document is rejected.
 */
public interface IMainImporter {
}
