/*
 * Wraps another cell styler and forwards every call to it unchanged, returning whatever it
 * returns. A subclass can override single methods while the rest still reach the wrapped styler.
 */
package com.talbero.framework.zk.view.styler;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.util.ValueHolder;

import org.jetbrains.annotations.Nullable;

public class DelegatingZTableCellStyler implements IZTableCellStyler {

	/**
	 * Receives every call. The table definition lives only here, so setting it through this
	 * wrapper changes the wrapped styler.
	 */
	private final IZTableCellStyler _target;

	public DelegatingZTableCellStyler(IZTableCellStyler inTarget) {
		_target = inTarget;
	}

	@Override
	@Nullable
	public String getStyle(MetafieldId inMetafieldId, ValueHolder inValueHolder) {
		return _target.getStyle(inMetafieldId, inValueHolder);
	}

	@Override
	@Nullable
	public String getCssClass(MetafieldId inMetafieldId, ValueHolder inValueHolder) {
		return _target.getCssClass(inMetafieldId, inValueHolder);
	}

	@Override
	@Nullable
	public String getCssClass(Object inMfidValue, MetafieldId inMetafieldId) {
		return _target.getCssClass(inMfidValue, inMetafieldId);
	}

	@Override
	public ITableDefinition getTableDefinition() {
		return _target.getTableDefinition();
	}

	@Override
	public void setTableDefinition(final ITableDefinition inITableDefinition) {
		_target.setTableDefinition(inITableDefinition);
	}
}
