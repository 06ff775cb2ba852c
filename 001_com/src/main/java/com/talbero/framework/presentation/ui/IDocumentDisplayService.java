package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.ShowSSOUrlCommand;

/**
 * Shows documents given by their uri in the user's browser.
 */
public interface IDocumentDisplayService {

	/**
	 * Opens the document in a window of its own.
	 */
	void displayDocument(String inUri);

	/**
	 * Shows a single sign on document; returns the component that shows it inside the application, or null when it
	 * is opened in a window of its own.
	 */
	Object displaySSODocument(String inUri);

	/**
	 * Cleans up after a single sign on document shown by the given command has been closed.
	 */
	void onCloseSSODocument(ShowSSOUrlCommand inCommand);
}
