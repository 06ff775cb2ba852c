package com.talbero.argo.ulc.server.application.ui;

import com.talbero.framework.presentation.ui.ITreeAwareFormUiProcessor;

/**
 * The user interface of the forms with the tree of reportable entities.
 */
public interface IReportableEntitiesUiProcessor extends ITreeAwareFormUiProcessor {
}
