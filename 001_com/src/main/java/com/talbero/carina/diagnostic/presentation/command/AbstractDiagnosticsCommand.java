package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The abstract diagnostics command for displays results on a dialog.
 * <p/>
 * Subclasses responsibility to pass in the string contents and manage any refresh operation.
 *
 */
public abstract class AbstractDiagnosticsCommand extends AbstractBaseCommand
{

	/**
	 * Execute the command and display the text dialog with the appropriate results string.
	 *
	 * @param inAttributes -
	 * @return null
	 */
	public Object execute(@Nullable Map<String, Object> inAttributes)
	{
		// The first display string is computed here; later refreshes call getDisplayString again,
		// so it must be safe to call repeatedly.
		TextDialog.show(getDialogTitle(), getDisplayString(), allowsRefresh(), getFilePrefix(),
						isModal(), appendCaptureContext(), getRefreshCommand());

		return null;
	}

	/**
	 * Configuration option of whether this dialog will be modal or not.
	 *
	 * @return true if needs to be modal, false if not
	 */
	public boolean isModal()
	{
		// Defaults to non-modal; subclasses override to block.
		return false;
	}

	/**
	 * Toggle for appending of the top of the stack info to the text dialog when displayed.
	 *
	 * @return true to append, false not to append
	 */
	public boolean appendCaptureContext()
	{
		// Defaults to appending the capture context to the displayed text.
		return true;
	}

	/**
	 * Override this method and return false to disable the refresh button feature.
	 *
	 * @return true to allow refresh, false otherwise
	 */
	public boolean allowsRefresh()
	{
		// Default lets the dialog refresh through getRefreshCommand.
		return true;
	}

	/**
	 * Override this to specify the file prefix for this diagnostic.
	 *
	 * @return the file prefix
	 */
	protected abstract String getFilePrefix();

	/**
	 * Calculate the string that needs to be displayed.
	 *
	 * @return the information as a string
	 */
	protected abstract String getDisplayString();

	/**
	 * Return a human readable dialog title.
	 *
	 * @return the dialog title
	 */
	protected abstract PropertyKey getDialogTitle();

	/**
	 * Get the refresh command that will be used by this dialog.
	 *
	 * @return the refresh command
	 */
	protected ITextDialogConfig.IRefreshCommand getRefreshCommand()
	{
		// Each refresh recomputes the display string, so the dialog shows current values rather
		// than the first snapshot.
		return new ITextDialogConfig.IRefreshCommand()
		{

			public String getTextString()
			{
				return getDisplayString();
			}

		};
	}

}
