/*
 * Turns raw cell values into display values for a table column. Property keys, atoms and user
 * messages become translations; booleans become a symbol; dates and calendars become strings
 * chosen by the column's widget type; metafield ids become their qualified id and enums their
 * name. Numbers become formatted text with a trailing space, and measured fields go through the
 * view helper instead. Calendars on a column whose widget is not DATE_TIME, and any other values,
 * come back unchanged. The formatters are instance fields that are reconfigured on each call,
 * while the request context is looked up afresh each time it is needed.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.GuiTableEntry;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.ConversionUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

@Deprecated
public class DefaultValueConverter implements IValueConverter
{

	/**
	 * Shown for true Boolean cells; false cells show SYMBOL_FALSE.
	 */
	public static final String SYMBOL_TRUE = String.valueOf('\u25cf');
	public static final String SYMBOL_FALSE = "";


	/**
	 * {@inheritDoc}
	 */
	@Nullable
	@SuppressWarnings({"InstanceofConcreteClass"})
	public Object convert(Object inValue, MetafieldId inColumn)
	{
		if (inValue instanceof PropertyKey)
		{
			String translation = ViewHelper.getTranslation((PropertyKey) inValue);
			return translation;
		}
		if (inValue instanceof Atom)
		{
			PropertyKey key = ((Atom) inValue).getDescriptionPropertyKey();
			String translation = ViewHelper.getTranslation(key);
			return translation;
		}
		if (inValue instanceof UserMessage)
		{
			UserMessage userMessage = (UserMessage) inValue;
			String translation = ViewHelper.getTranslation(userMessage.getMessageKey(), userMessage.getParms());
			return translation;
		}
		if (inValue instanceof Boolean)
		{
			Boolean booleanValue = (Boolean) inValue;
			// represent boolean value as a black dot if it is true, or as an empty string if false
			String booleanSymbol = booleanValue ? SYMBOL_TRUE : SYMBOL_FALSE;
			return booleanSymbol;
		}
		if (inValue instanceof Date)
		{
			// The column's widget type picks the format: DATE uses the yyyy-MM-dd pattern and TIME
			// uses HH:mm:ss, both in the user's time zone, and any other type goes to the
			// context's date converter.
			FieldUsage fieldUsage = createFieldUsageForDate(inColumn);
			GuiWidgetType widgetType = fieldUsage.getWidgetType();
			if (GuiWidgetType.DATE.equals(widgetType))
			{
				TimeZone tz = this.getUlcRequestContext().getUserContext().getTimeZone();
				// The formatter is shared across calls, so its time zone is set every time rather
				// than kept from an earlier call.
				_dateFormat.setTimeZone(tz);
				String dateString = _dateFormat.format((Date) inValue);
				return dateString;
			}
			else if (GuiWidgetType.TIME.equals(widgetType))
			{
				TimeZone tz = this.getUlcRequestContext().getUserContext().getTimeZone();
				_timeFormat.setTimeZone(tz);
				String timeString = _timeFormat.format((Date) inValue);
				return timeString;
			}
			else
			{
				String dateTimeString = this.getUlcRequestContext().getDateConverter().getDateTimeString((Date) inValue);
				return dateTimeString;
			}
		}
		// Calendars are formatted only for DATE_TIME widgets, using the calendar's own time zone
		// rather than the user's. Because the branches below are chained with else-if, a Calendar
		// never reaches number formatting and is otherwise returned unchanged.
		if (inValue instanceof Calendar)
		{
			FieldUsage fieldUsage = createFieldUsageForDate(inColumn);
			GuiWidgetType widgetType = fieldUsage.getWidgetType();
			if (GuiWidgetType.DATE_TIME.equals(widgetType))
			{
				Calendar calendar = (Calendar) inValue;
				Date date = calendar.getTime();
				TimeZone timezone = calendar.getTimeZone();
				String dateTimeString = this.getUlcRequestContext().getDateConverter().getDateTimeString(timezone, date);
				return dateTimeString;
			}
		}
		else if (inValue instanceof MetafieldId)
		{
			return ((MetafieldId) inValue).getQualifiedId();
		}
		else if (inValue instanceof java.lang.Enum)
		{
			return ((java.lang.Enum) inValue).name();
		}
		else
		{
			// A measured metafield takes precedence, so its value bypasses the integer and decimal
			// formatting below.
			Metafield metafield = getMetafield(inColumn);
			Measured measured = metafield != null ? metafield.getMeasured() : null;
			if (measured != null)
			{
				return ViewHelper.formatMeasuredField(metafield, measured, inValue);
			}
			// Whole numbers are not formatted, apart from the trailing space: 42 becomes "42 ".
			if (inValue instanceof Long || inValue instanceof Integer) // we don't want to apply decimal formatting to ints
			{
				return inValue.toString() + ' ';
			}
			else if (inValue instanceof Number)
			{
				// The minimum and maximum fraction digits are set to the same value, so every
				// decimal shows exactly that many digits. With the default of 3, 1.5 becomes
				// "1.500 " in an English locale.
				int digits = getMaxFractionalDigits(metafield);
				_numberInstance.setMinimumFractionDigits(digits);
				_numberInstance.setMaximumFractionDigits(digits);
				// The rounding mode is set on every call because the number format is shared, and
				// a column without a metafield gets the default mode.
				if (metafield != null)
				{
					checkCustomDecimalRounding(metafield);
				}
				else
				{
					_numberInstance.setRoundingMode(ConversionUtils.getDefaultDecimalRoundingMode());
				}
				// the formatted number is padded with a trailing character
				return _numberInstance.format(((Number) inValue).doubleValue()) + ' ';
			}
		}
		return inValue;
	}

	/**
	 * Returns the table entry's maximum fraction digits, or 3 when the metafield, its table entry
	 * or that value is missing.
	 */
	private static int getMaxFractionalDigits(Metafield inMetafield)
	{
		if (inMetafield != null)
		{
			GuiTableEntry guiTable = inMetafield.getGuiTable();
			if (guiTable != null)
			{
				Integer maxFractionalDigits = guiTable.getMaxFractionalDigits();
				if (maxFractionalDigits != null)
				{
					return maxFractionalDigits;
				}
			}
		}

		return 3;
	}

	/**
	 * Custom rounding from the user context applies only to DECIMAL widgets whose table entry
	 * allows it; in every other case the default mode is set explicitly, so a mode left by an
	 * earlier call is not carried over.
	 */
	private void checkCustomDecimalRounding(Metafield inMetafield)
	{
		GuiWidgetEntry guiEntry = inMetafield.getGuiWidget();
		GuiTableEntry guiTable = inMetafield.getGuiTable();
		if (guiEntry != null && guiTable != null
			&& GuiWidgetType.DECIMAL == guiEntry.getType()
			&& guiTable.isAllowCustomDecimalRounding())
		{
			_numberInstance.setRoundingMode(ConversionUtils.getContextCustomDecimalRoundingMode(this.getUlcRequestContext().getUserContext()));
		}
		else
		{
			_numberInstance.setRoundingMode(ConversionUtils.getDefaultDecimalRoundingMode());
		}
	}

	/**
	 * A new FieldUsageImp is built for each date or calendar value, bound to the current request
	 * context.
	 */
	FieldUsageImp createFieldUsageForDate(MetafieldId inColumn)
	{
		return new FieldUsageImp(inColumn, this.getUlcRequestContext());
	}

	@Nullable
	Metafield getMetafield(MetafieldId inMetafieldId)
	{
		// Looks the field up by the id's right-most node rather than the full id; it can return
		// null, which callers handle.
		IMetafieldDictionary metafieldDictionary = this.getUlcRequestContext().getIMetafieldDictionary();
		return metafieldDictionary.findMetafield(inMetafieldId.getMfidRightMostNode());
	}

	/**
	 * The values of the other fields of the row do not change the conversion.
	 */
	@Nullable
	public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder)
	{
		// The other fields of the row are not read; this just calls the two-argument form.
		return convert(inValue, inColumn);
	}

	public ITableDefinition getTableDefinition()
	{
		return _tableDefinition;
	}

	public void setTableDefinition(ITableDefinition inTableDefinition)
	{
		_tableDefinition = inTableDefinition;
	}

	protected final UlcRequestContext getUlcRequestContext()
	{
		// The converter keeps no context of its own, so each call uses whichever context is
		// current on the calling thread at that moment.
		return UlcRequestContextFactory.currentUlcRequestContext();
	}

	private ITableDefinition _tableDefinition;

	private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
	private static final String TIME_FORMAT_PATTERN = "HH:mm:ss";

	/**
	 * The patterns are fixed, and only the time zone is changed from one call to the next.
	 */
	private final SimpleDateFormat _dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
	private final SimpleDateFormat _timeFormat = new SimpleDateFormat(TIME_FORMAT_PATTERN);

	/**
	 * The locale is taken once, when the converter is constructed, from the context current at
	 * that time, so later locale changes do not affect number formatting.
	 */
	private final NumberFormat _numberInstance = NumberFormat.getNumberInstance(getUlcRequestContext().getLocale());

	private static final Logger LOGGER = Logger.getLogger(DefaultValueConverter.class);



}
