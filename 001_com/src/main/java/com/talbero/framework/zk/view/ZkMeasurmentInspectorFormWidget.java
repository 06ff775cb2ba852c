/*
 * Shows a measured value as text in the user's unit while keeping the raw value in the field's
 * data unit. The constructor reads both units from the field's metafield and builds a number
 * format for the request locale, and setValue stores the raw value before passing the converted
 * string to the one-argument setValue.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.util.unit.MeasurementUnit;
import com.talbero.framework.util.unit.UnitUtils;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.text.NumberFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;

/**
 * This class keeps the internal value in data unit and converts to user unit when setting the
 * display value.
 */
public class ZkMeasurmentInspectorFormWidget extends ZViewField {

	private MeasurementUnit _dataUnit;
	private MeasurementUnit _userUnit;
	private NumberFormat _numberFormat;
	/**
	 * Field initializers run after the super constructor, so getMetafieldId() already returns the
	 * id given to super; the constructor then reads both units through this metafield's
	 * getMeasured().
	 */
	private Metafield _metafield = FrameworkPresentationUtils.getMetafield(getMetafieldId());

	public ZkMeasurmentInspectorFormWidget(String inMetafieldId) {
		super(inMetafieldId);
		_dataUnit = _metafield.getMeasured().getDataUnit();
		_userUnit = _metafield.getMeasured().getUserUnit();

		final Locale locale = ZkRequestContextFactory.currentZkRequestContext().getLocale();


		_numberFormat = NumberFormat.getInstance(locale);
		// With grouping off, a value such as 12345.5 is formatted with no thousands separators.
		_numberFormat.setGroupingUsed(false);
	}

	public static ZkMeasurmentInspectorFormWidget newInstance(@NotNull FieldUsage inFieldUsage) {
		ZkMeasurmentInspectorFormWidget zkMeasurmentInspectorFormWidget = new ZkMeasurmentInspectorFormWidget(inFieldUsage.getMetafieldId().getQualifiedId());
		zkMeasurmentInspectorFormWidget.setAttribute("FIELD_USAGE", inFieldUsage);
		return zkMeasurmentInspectorFormWidget;
	}

	@Override
	public void setValue(Object inValue, boolean inSuppressNotification) {
		// The unconverted data-unit value is kept, including null, so it stays apart from the
		// displayed text.
		_internalValue = inValue;
		if (inValue != null) {
			this.setValue(UnitUtils.convertToValueStringWithUnits(inValue, _dataUnit, _userUnit, _numberFormat));
			// Only a non-null value triggers a redraw of the space owner, and only when one is
			// set.
			if (getSpaceOwner() != null)
				((Component)getSpaceOwner()).invalidate();
		} else {
			this.setValue(null);
		}
	}
}
