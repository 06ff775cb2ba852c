package com.talbero.argo.business.snx;

/**
 * Marks a receiver of SNX documents.
 */
public interface SnxBase {
}
