/*
 * Builds ListFormWidgets using a list selection mode held on the factory. The mode starts as
 * SINGLE_SELECTION and can be changed by name through setSelectionMode. Each widget takes the mode
 * that is current when it is created.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ListFormWidget;

import javax.swing.ListSelectionModel;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ListFormWidgetFactory extends AbstractFormWidgetFactory {
	private static final Logger LOGGER = Logger.getLogger(ListFormWidgetFactory.class);
	/**
	 * One of the ListSelectionModel selection constants, passed unchanged to each ListFormWidget.
	 */
	private int _selectionMode;

	public ListFormWidgetFactory() {
		_selectionMode = ListSelectionModel.SINGLE_SELECTION;
	}

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		ListFormWidget rv;
		rv = new ListFormWidget(inFieldUsage, _selectionMode);
		return rv;
	}


	/**
	 * Matches the name exactly and case-sensitively against the three ListSelectionModel constant
	 * names. A null or unknown name, such as "single_selection", is logged as an error and leaves
	 * the previous mode in place.
	 */
	public void setSelectionMode(String inSelectionMode) {
		if (StringUtils.equals(inSelectionMode, "SINGLE_SELECTION")) {
			_selectionMode = ListSelectionModel.SINGLE_SELECTION;
		} else if (StringUtils.equals(inSelectionMode, "SINGLE_INTERVAL_SELECTION")) {
			_selectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
		} else if (StringUtils.equals(inSelectionMode, "MULTIPLE_INTERVAL_SELECTION")) {
			_selectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
		} else {
			LOGGER.error("Unknown selectionMode property: " + inSelectionMode);
		}
	}
}
