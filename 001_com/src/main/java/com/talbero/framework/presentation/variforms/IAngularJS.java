package com.talbero.framework.presentation.variforms;

import com.talbero.framework.presentation.variforms.api.Variform;

import java.util.List;

/**
 * Variform of a page built with script modules.
 */
public interface IAngularJS extends Variform {

	List<String> getScript();

	String getModules();

	String getPageUrl();
}
