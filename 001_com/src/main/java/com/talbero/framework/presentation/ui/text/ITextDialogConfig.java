package com.talbero.framework.presentation.ui.text;

/**
 * Settings of a dialog that shows a text.
 */
public interface ITextDialogConfig {

	boolean allowsRefresh();

	void setAllowsRefresh(boolean inAllowsRefresh);

	boolean appendCaptureContext();

	void setAppendCaptureContext(boolean inAppendCaptureContext);

	boolean isModal();

	void setModal(boolean inModal);

	String getFilePrefix();

	void setFilePrefix(String inFilePrefix);

	IRefreshCommand getRefreshCommand();

	void setRefreshCommand(IRefreshCommand inRefreshCommand);

	/**
	 * Gives the new text of the dialog when the user asks for a refresh.
	 */
	interface IRefreshCommand {

		String getTextString();
	}
}
