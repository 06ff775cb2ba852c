package com.talbero.framework.presentation.ui;

public interface IDocumentDisplayService {

	void displayDocument(String inUri);
}
