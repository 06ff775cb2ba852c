package com.talbero.framework.presentation.command;

/**
 * Command whose variform is built when it runs.
 */
public interface IDynamicVariformCommand {

	void executeDynamicCommand();
}
