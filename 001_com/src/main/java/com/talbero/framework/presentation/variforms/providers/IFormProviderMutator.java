package com.talbero.framework.presentation.variforms.providers;

/**
 * A form provider whose variforms are read again after a reset.
 */
public interface IFormProviderMutator extends FormProvider {

	void reset();
}
