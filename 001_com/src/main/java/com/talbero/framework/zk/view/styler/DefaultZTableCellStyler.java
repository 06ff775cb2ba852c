/*
 * Builds the CSS class string for a ZK table cell from the cell's value and the column's alignment
 * in the assigned table definition. Every result starts with "z-nowrap ". A background-colour
 * class is appended for atomized enum values, then an alignment class for right or centre columns.
 */
package com.talbero.framework.zk.view.styler;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueHolder;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class DefaultZTableCellStyler implements IZTableCellStyler {

	/**
	 * Set through setTableDefinition. It supplies the column alignment used by getCssClass and is
	 * passed as null if never set.
	 */
	private ITableDefinition _tableDefinition;

	/**
	 * Deprecated; always returns null.
	 */
	@Override
	@Deprecated
	public String getStyle(MetafieldId inMetafieldId, ValueHolder inValueHolder) {

		return null;
	}

	@Override
	@Nullable
	public String getCssClass(MetafieldId inMetafieldId, ValueHolder inValueHolder) {
		// Reads this field's value from the row holder, then applies the value-based overload.
		Object mfidValue = inValueHolder.getFieldValue(inMetafieldId);
		return getCssClass(mfidValue, inMetafieldId);
	}

	@Override
	@Nullable
	public String getCssClass(final Object inMfidValue, final MetafieldId inMetafieldId) {
		/** Set No Wrap By default. **/
		String cssClass = "z-nowrap" + " ";
		// Example: an enum whose background colour is "red" in a right-aligned column yields
		// "z-nowrap zebra-red z-listcell-right-aligned".
		if (inMfidValue instanceof AtomizedEnum) {
			AtomizedEnum atomizedEnum = (AtomizedEnum) inMfidValue;
			String bgColorString = atomizedEnum.getBackgroundColor();
			// Enums with an empty or null background colour add no zebra class.
			if (!StringUtils.isEmpty(bgColorString)) {
				cssClass += "zebra-" + bgColorString + " ";
			}
		}
		// Left or null alignment adds nothing, so the result keeps its trailing space, e.g.
		// "z-nowrap ".
		ColumnPlacementEnum horizontalAlignment = MetafieldPresentationUtils.getHorizontalAlignment(inMetafieldId, _tableDefinition);
		if (ColumnPlacementEnum.RIGHT_SIDE.equals(horizontalAlignment)) {
			cssClass += "z-listcell-right-aligned";
		} else if (ColumnPlacementEnum.CENTER.equals(horizontalAlignment)) {
			cssClass += "z-listcell-center-aligned";
		}
		return cssClass;
	}

	@Override
	public ITableDefinition getTableDefinition() {
		return _tableDefinition;
	}

	@Override
	public void setTableDefinition(final ITableDefinition inITableDefinition) {
		_tableDefinition = inITableDefinition;
	}
}
