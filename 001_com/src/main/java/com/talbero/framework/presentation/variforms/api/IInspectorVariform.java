package com.talbero.framework.presentation.variforms.api;

import com.talbero.framework.presentation.table.INavigationSource;
import com.talbero.framework.presentation.util.UserAction;

import java.util.Set;

/**
 * Variform of an inspector, showing the details of one entity.
 */
public interface IInspectorVariform extends Variform, INavigationSource {

	Set<UserAction> getActions();
}
