package com.talbero.carina.diagnostic.presentation;

import com.talbero.framework.ulc.server.application.navigation.INavigation;

/**
 * Visits navigation tree nodes and builds an HTML representation.
 */
public interface ITreeVisitor
{
	/**
	 * Called before the first visitNode; cleanup closes what this opens.
	 */
	void init();
	
	void cleanup();
	
	void visitNode(INavigation inRoot, int inLevel);
	
	StringBuffer getHtml();
}
