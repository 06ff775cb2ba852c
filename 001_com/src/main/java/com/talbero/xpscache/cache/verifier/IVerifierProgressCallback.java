package com.talbero.xpscache.cache.verifier;

/**
 * Receives the progress of a verification and may stop it.
 */
public interface IVerifierProgressCallback {

	void emitVerifierProgress(int inProgressPercent);

	boolean shouldVerifierContinue();
}
