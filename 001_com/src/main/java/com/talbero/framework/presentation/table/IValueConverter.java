package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.ValueHolder;

/**
 * Turns the values of a table cell into what is shown.
 */
public interface IValueConverter {

	Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder);

	void setTableDefinition(ITableDefinition inTableDefinition);

	ITableDefinition getTableDefinition();

	Object convert(Object inValue, MetafieldId inColumn);
}
