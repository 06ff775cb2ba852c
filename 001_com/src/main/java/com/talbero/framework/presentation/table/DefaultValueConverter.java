/*
 * Turns raw model values into what a table cell shows, choosing the form by the value's runtime
 * type and the column's metafield settings. Property keys, atoms and user messages go through the
 * request's message translator. Dates and calendars go through the cached formatters or the
 * request's date converter. Image columns yield icons or generated icon sets, and numbers are
 * formatted with a per-column fraction digit count and rounding mode. The request context is read
 * anew on every access. The date and number formatters are instance state reused across calls, so
 * each numeric conversion resets digits and rounding before it formats.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.metafields.GuiTableEntry;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.view.IIconGenerator;
import com.talbero.framework.presentation.view.IIconProvider;
import com.talbero.framework.presentation.view.IconGeneratorFactory;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.ConversionUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.IconKey;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.vividsolutions.jts.geom.Geometry;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.StringUtils;

/**
 * Converts model values to displayable ones
 *
 */
public class DefaultValueConverter implements IValueConverter {

	/**
	 * Shown for true; false maps to the empty string, so a false cell appears blank.
	 */
	public static final String SYMBOL_TRUE = String.valueOf('\u25cf');
	public static final String SYMBOL_FALSE = "";

	private static final String TIME_FORMAT_PATTERN = "HH:mm:ss";
	/**
	 * Built on the first DATE-widget value and reused afterwards, so its pattern is read once per
	 * converter instance.
	 */
	private SimpleDateFormat _dateFormat; // Cached for performance. This class is not thread safe.

	/**
	 * Used for TIME-widget dates; its time zone is reset to the user's zone before each format.
	 */
	private final SimpleDateFormat _timeFormat = new SimpleDateFormat(TIME_FORMAT_PATTERN);

	/**
	 * Locale-bound formatter whose fraction digits and rounding mode are overwritten on every
	 * Number conversion, so one column's settings do not carry into the next.
	 */
	private final NumberFormat _numberInstance;

	/**
	 * May be null, in which case column attributes fall back to the metafield's own GUI entries.
	 */
	private ITableDefinition _tableDefinition;

	private static final Logger LOGGER = Logger.getLogger(DefaultValueConverter.class);


	/**
	 * Same as the no-argument form, then binds the table definition whose column attributes take
	 * priority over metafield defaults.
	 */
	public DefaultValueConverter(ITableDefinition inTableDefinition) {
		this();
		_tableDefinition = inTableDefinition;
	}


	/**
	 * Takes the number locale from the current request when one exists, otherwise the JVM default
	 * locale.
	 */
	public DefaultValueConverter() {
		if (getRequestContext() != null) {
			_numberInstance = NumberFormat.getNumberInstance(getRequestContext().getLocale());
		} else {
			_numberInstance = NumberFormat.getNumberInstance();
		}
	}

	/**
	 * Convert candidate value
	 *
	 * @param inValue  Candidate
	 * @param inColumn Column metafield
	 * @return displayable value
	 */
	@Override
	@Nullable
	public Object convert(Object inValue, MetafieldId inColumn) {
		// Delegates with no row holder, so an icon generator receives null as the row.
		return convert(inValue, inColumn, null);
	}

	/**
	 * Convert candidate value
	 *
	 * @param inValue  Candidate
	 * @param inColumn Column metafield
	 * @return displayable value
	 */
	@Override
	@Nullable
	public Object convert(Object inValue, MetafieldId inColumn, @Nullable ValueHolder inValueHolder) {
		// Unlike the constructor, this assumes a current request context exists; the type checks
		// below run in order and the first match wins.
		MessageTranslator translator = getRequestContext().getMessageTranslator();
		
		if (inValue instanceof PropertyKey) {
			PropertyKey propertyKey = (PropertyKey) inValue;
			String translation = translator.getMessage(propertyKey);
			return translation;
		}

		// If the table column presentation is an image column according to the field
		// or the table definition, return an icon instead of the description
		if (inValue instanceof Atom) {
			Metafield metafield = getMetafield(inColumn);
			// An atom in an image column returns its icon when its icon key names a known IconId;
			// an unknown key is logged and the atom falls back to its translated description.
			if (metafield != null && (metafield.isImageField() || MetafieldPresentationUtils.isFieldDisplayedAsImageInTable(metafield, _tableDefinition))) {
				IconKey iconKey = ((Atom) inValue).getIconKey();
				IconId iconId = null;
				if (iconKey != null) {
					iconId = IconId.getInstance(iconKey.getKey());
					if (iconId != null) {
						return iconId.getIcon();
					}
					LOGGER.error("Icon path defined in the Atom is invalid");
				}
			}

			PropertyKey key = ((Atom) inValue).getDescriptionPropertyKey();
			String translation = translator.getMessage(key);
			return translation;
		}

		if (inValue instanceof UserMessage) {
			UserMessage userMessage = (UserMessage) inValue;
			String translation = translator.getMessage(userMessage.getMessageKey(), userMessage.getParms());
			return translation;
		}
        
		
		if (inValue instanceof Boolean) {
			String booleanSymbol = ((Boolean) inValue ? SYMBOL_TRUE : SYMBOL_FALSE);
			return booleanSymbol;
		}

		if (inValue instanceof Date) {
			// The field usage decides the widget type: DATE uses the cached pattern, TIME uses
			// HH:mm:ss, and any other type uses the column override or the date converter's
			// default date-time form.
			FieldUsage fieldUsage = createFieldUsageForDate(inColumn);
			GuiWidgetType widgetType = fieldUsage.getWidgetType();
			if (GuiWidgetType.DATE.equals(widgetType)) {
				if (_dateFormat == null) {
					_dateFormat = new SimpleDateFormat(FrameworkPresentationUtils.getConfigSettingCountry());
				}
				TimeZone tz = getRequestContext().getUserContext().getTimeZone();
				_dateFormat.setTimeZone(tz);
				String dateString = _dateFormat.format((Date) inValue);
				return dateString;
			}
			if (GuiWidgetType.TIME.equals(widgetType)) {
				TimeZone tz = getRequestContext().getUserContext().getTimeZone();
				_timeFormat.setTimeZone(tz);
				String timeString = _timeFormat.format((Date) inValue);
				return timeString;
			}

			// Null means the column sets no seconds override.
			String DateTimeString = getOverriddenDateTimeFormat(inValue, inColumn, _tableDefinition, null);
			if (DateTimeString == null) {
				DateTimeString = getRequestContext().getDateConverter().getDateTimeString((Date) inValue);
			}
			return DateTimeString;
		}
		// A Calendar is formatted only for a DATE_TIME widget, in the calendar's own time zone;
		// for any other widget it is returned unchanged.
		if (inValue instanceof Calendar) {
			FieldUsage fieldUsage = createFieldUsageForDate(inColumn);
			GuiWidgetType widgetType = fieldUsage.getWidgetType();
			if (GuiWidgetType.DATE_TIME.equals(widgetType)) {
				Calendar calendar = (Calendar) inValue;
				Date date = calendar.getTime();
				TimeZone timezone = calendar.getTimeZone();
				String dateTimeString = getOverriddenDateTimeFormat(date, inColumn, _tableDefinition, timezone);
				if (dateTimeString == null) {
					dateTimeString = getRequestContext().getDateConverter().getDateTimeString(timezone, date);
				}
				return dateTimeString;
			}
			return inValue;
		} else if (inValue instanceof MetafieldId) {
			return ((MetafieldId)inValue).getQualifiedId();
		} else if (inValue instanceof Enum) {
			return ((Enum)inValue).name();
		} else if (inValue instanceof String[] || inValue instanceof Number[]) {
			return StringUtils.arrayToCommaDelimitedString((Object[]) inValue);
		}
		else if (inValue instanceof Geometry) {
			return inValue.toString();
		}

		// Reached for null and for every type not handled above.
		Metafield metafield = getMetafield(inColumn);

		if (metafield != null) {
			if (metafield.isImageField() || MetafieldPresentationUtils.isFieldDisplayedAsImageInTable(metafield, _tableDefinition)) {
				// Chart fields expect the value itself to be a ValueHolder row and build a chart
				// from it.
				if (metafield.isChartField()) {
					return ChartPresentationUtils.createChart(metafield.getMetafieldId(), (ValueHolder) inValue, metafield.getGuiWidget().getChartInfo());
				} else {
					// If the value is null, set it to the default image
					if (inValue == null) {
						String imagePath = null;
						GuiWidgetEntry guiWidgetEntry = metafield.getGuiWidget();

						// column entry attribute has priority
						if (_tableDefinition != null) {
							imagePath = MetafieldPresentationUtils.getColumnAttribute(inColumn, _tableDefinition, "imagePath");
						}

						// widget entry attribute has secondary priority
						if (imagePath == null && guiWidgetEntry != null) {
							imagePath = guiWidgetEntry.getImagePath();
						}

						// No image defined in the table column or widget, so give the icon generator a chance.
						if (imagePath == null) {
							// If we have a default image path, we don't even want to invoke the generator.
							if (guiWidgetEntry != null && guiWidgetEntry.getAttribute("iconGeneratorRef") != null) {
								// We have an icon generator reference.
								IIconGenerator iconGenerator = IconGeneratorFactory.getIconGenerator(metafield);
								// If no generator exists for the metafield, the cell stays empty.
								if (iconGenerator == null) {
									return null;
								}
								//Set default icon width/height value
								String widthString = null;
								if (_tableDefinition != null) {
									widthString = MetafieldPresentationUtils.getColumnAttribute(inColumn, _tableDefinition, "width");
								}

								if (widthString == null) {
									widthString = guiWidgetEntry.getAttribute("width");
								}

								String heightString = null;
								if (_tableDefinition != null) {
									heightString = MetafieldPresentationUtils.getColumnAttribute(inColumn, _tableDefinition, "height");
								}

								if (heightString == null) {
									heightString = guiWidgetEntry.getAttribute("height");
								}

								// Size defaults to 16 by 16, and a column attribute beats the
								// widget attribute; text that is not an integer makes
								// Integer.valueOf throw NumberFormatException.
								int width = 16;
								int height = 16;

								if (widthString != null) {
									width = Integer.valueOf(widthString);
								}
								if (heightString != null) {
									height = Integer.valueOf(heightString);
								}


								//Set icon alignment value
								String iconAlignment = null;
								if (_tableDefinition != null) {
									iconAlignment = MetafieldPresentationUtils.getColumnAttribute(inColumn, _tableDefinition, "iconAlignment");
								}

								if (iconAlignment == null) {
									iconAlignment = guiWidgetEntry.getAttribute("iconAlignment");
								}
								// default alignment is stacked
								if (iconAlignment == null) {
									iconAlignment = "stacked";
								}

								// Icons are chosen from the whole row holder, which is null when
								// the call came through the two-argument convert.
								List<IconId> icons = iconGenerator.getIcons(metafield.getMetafieldId(), inValueHolder);
								if (icons.isEmpty()) {
									LOGGER.error("The metafield " + metafield + " defines an icon generator that has no icons.");
									return null;
								}

								// The icon list, size and alignment are handed to the request's
								// iconProvider bean, which builds the returned icon.
								IIconProvider iconProvider = (IIconProvider) getRequestContext().getBean("iconProvider");
								if (iconProvider != null) {
									return iconProvider.getIcon(icons, width, height, iconAlignment);
								} else {
									LOGGER.error("The icon provider can't be found so the icon for the metafield " + metafield + "can't be generated.");
									return null;
								}

							}
							// The widget names no generator, so a null image cell with no path
							// stays empty.
							return null;
						} else {
							// An unknown path falls through to the measured and numeric handling
							// below, still with the null value.
							IconId iconId = IconId.getInstance(imagePath);
							if (iconId != null) {
								return iconId.getIcon();
							}
						}
					}
				}
			}
		}

		//Check to see if metafield has a defined measured object
		Measured measured = metafield != null ? metafield.getMeasured() : null;
		// A measured field is formatted by FrameworkPresentationUtils and skips the numeric
		// formatting below.
		if (measured != null) {
			return FrameworkPresentationUtils.formatMeasuredField(metafield, measured, inValue);
		}

		// Whole-number types print as plain digits with no grouping, followed by a space, e.g.
		// 1234 becomes "1234 ".
		if (inValue instanceof Long || inValue instanceof Integer || inValue instanceof Short) {
			return inValue.toString() + ' ';
		}

		// Other numbers get exactly the column's fraction digit count, e.g. 2.5 with the default
		// of 3 becomes "2.500 " in an English locale.
		if (inValue instanceof Number) {
			int digits = getMaxFractionalDigits(metafield);
			_numberInstance.setMinimumFractionDigits(digits);
			_numberInstance.setMaximumFractionDigits(digits);
			
			// Apply a custom decimal rounding mode if the metafield allows it
			if (metafield != null) {
				checkCustomDecimalRounding(metafield);
			} else {
				_numberInstance.setRoundingMode(ConversionUtils.getDefaultDecimalRoundingMode());
			}
			return _numberInstance.format(((Number) inValue).doubleValue()) + ' ';
		}

		// Anything else, including null in a non-image column, is returned unchanged.
		return inValue;
	}

	/**
	 * This is used to check if there is an override format specified for date and time in the field definition
	 * in the format somewhat like: dateTimeDisplayFormat="DATE_TIME_DISPLAY_FORMAT_INCLUDES_SECONDS"
	 *
	 * @param inValue           sent from the caller
	 * @param inColumn          sent from the caller
	 * @param inTableDefinition sent from the caller
	 * @param inTimezone        sent from the caller
	 * @return String date time value
	 */
	@Nullable
	private String getOverriddenDateTimeFormat(Object inValue, MetafieldId inColumn, ITableDefinition inTableDefinition, TimeZone inTimezone) {
		// Column attributes come from the table definition when one is set, and only otherwise
		// from the metafield's GUI table entry. Only the value
		// DATE_TIME_DISPLAY_FORMAT_INCLUDES_SECONDS triggers the override; every other case
		// returns null, so the caller uses its default format.
		Map<String, String> columnAttributes = null;
		if (inTableDefinition != null) {
			columnAttributes = inTableDefinition.getColumnAttributes(inColumn, getRequestContext());
		} else {
			Metafield metafield = getMetafield(inColumn);
			if (metafield != null && metafield.getGuiTable() != null) {
				columnAttributes = metafield.getGuiTable().getAttributes();
			}
		}
		if (columnAttributes != null) {
			String dateTimeFormat = AttributeUtils.getAttributeAsString(columnAttributes.get("dateTimeDisplayFormat"));
			if (dateTimeFormat != null && "DATE_TIME_DISPLAY_FORMAT_INCLUDES_SECONDS".equals(dateTimeFormat)) {
				String dateTimeString;
				// With no zone, the converter's zone-less overload is used; the Calendar path
				// passes the calendar's own zone.
				if (inTimezone == null) {
					dateTimeString = getRequestContext().getDateConverter().getDateTimeString(FrameworkConfig.DATE_TIME_DISPLAY_FORMAT_INCLUDES_SECONDS.getSetting(getRequestContext().getUserContext()), (Date) inValue);
				} else {
					dateTimeString = getRequestContext().getDateConverter().getDateTimeString(inTimezone, FrameworkConfig.DATE_TIME_DISPLAY_FORMAT_INCLUDES_SECONDS.getSetting(getRequestContext().getUserContext()), (Date) inValue);
				}
				return dateTimeString;

			}
		}
		return null;


	}

	/**
	 * Gets the maximum number of fractional digits based on metafield, if it's defined and defaults to 3.
	 *
	 * @param inMetafield the metafield for which to get the maximum number of fractional digits defined in its GUI definition.
	 * @return the number of fractional digits.
	 */
	private static int getMaxFractionalDigits(Metafield inMetafield) {
		if (inMetafield != null) {
			GuiTableEntry guiTable = inMetafield.getGuiTable();
			if (guiTable != null) {
				Integer maxFractionalDigits = guiTable.getMaxFractionalDigits();
				if (maxFractionalDigits != null) {
					return maxFractionalDigits;
				}
			}
		}

		// Default
		return 3;
	}

	/**
	 * Uses the context's custom decimal rounding mode for decimal fields that allow it.
	 * Otherwise sets the default rounding mode.
	 */
	private void checkCustomDecimalRounding(@NotNull Metafield inMetafield) {

		GuiWidgetEntry guiEntry = inMetafield.getGuiWidget();
		GuiTableEntry guiTable = inMetafield.getGuiTable();

		// Custom rounding applies only to DECIMAL widgets whose table entry allows it, and both
		// entries must exist.
		if (guiEntry != null && guiTable != null && GuiWidgetType.DECIMAL == guiEntry.getType() && guiTable.isAllowCustomDecimalRounding()) {
			_numberInstance.setRoundingMode(ConversionUtils.getContextCustomDecimalRoundingMode(FrameworkPresentationUtils.getUserContext()));
		} else {
			_numberInstance.setRoundingMode(ConversionUtils.getDefaultDecimalRoundingMode());
		}
	}

	public FieldUsageImp createFieldUsageForDate(MetafieldId inColumn) {
		// A new FieldUsageImp is built on each call.
		return new FieldUsageImp(inColumn, getRequestContext());
	}

	@Nullable
	public Metafield getMetafield(MetafieldId inMetafieldId) {
		// Looks up by the right-most node of the id only, so two ids ending in the same node
		// resolve to the same metafield; a null id throws.
		IMetafieldDictionary metafieldDictionary = getRequestContext().getIMetafieldDictionary();
		return metafieldDictionary.findMetafield(inMetafieldId.getMfidRightMostNode());
	}

	private RequestContext getRequestContext() {
		return PresentationContextUtils.getRequestContext();
	}


	@Override
	@Nullable
	public ITableDefinition getTableDefinition() {
		return _tableDefinition;
	}


	@Override
	public void setTableDefinition(ITableDefinition inTableDefinition) {
		// Replaces the definition used by all later conversions, including the image, icon size
		// and date override lookups.
		_tableDefinition = inTableDefinition;
	}
}
