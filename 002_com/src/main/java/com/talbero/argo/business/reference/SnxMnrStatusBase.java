package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the mnr status entity as a pair.
 */
public interface SnxMnrStatusBase {
}
