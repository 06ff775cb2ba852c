package com.talbero.framework.presentation.table;

import java.util.List;

import org.jdom.Element;

/**
 * A variform that defines menus for navigating from it.
 */
public interface INavigationSource {

	List<Element> getMenus();
}
