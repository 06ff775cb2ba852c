/*
 * Forwards each IValueConverter call unchanged to the target given at construction. This includes
 * reading and writing the table definition, so setting a definition through this wrapper changes
 * the target's.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.ValueHolder;

public class DelegatingValueConverter implements IValueConverter {

	private final IValueConverter _target;

	public DelegatingValueConverter(IValueConverter inTarget) {
		_target = inTarget;
	}

	@Override
	public Object convert(Object inValue, MetafieldId inColumn) {
		return _target.convert(inValue, inColumn);
	}

	@Override
	public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
		return _target.convert(inValue, inColumn, inValueHolder);
	}

	@Override
	public ITableDefinition getTableDefinition() {
		return _target.getTableDefinition();
	}

	@Override
	public void setTableDefinition(ITableDefinition inTableDefinition) {
		_target.setTableDefinition(inTableDefinition);
	}
}
