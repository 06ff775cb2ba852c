package com.talbero.framework.presentation.ui;

import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;

/**
 * Updates the ui after entities have been deleted.
 */
public interface IDeleteUiProcessor {

	void updateModels(String inEntityName, Serializable[] inDeletedKeys);

	void setStatusBarMessage(PropertyKey inMessage);

	void dispose();
}
