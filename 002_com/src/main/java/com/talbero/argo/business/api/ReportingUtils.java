package com.talbero.argo.business.api;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public class ReportingUtils
{
	private ReportingUtils ()
	{

	}

	private static final Logger LOGGER = Logger.getLogger(ReportingUtils.class);

	public static final String SQL_QUERY = "SQL_QUERY";
	public static final String SUBS_MAP = "SUBS_MAP";
	public static final String SQL_ROW_SET = "SQL_ROW_SET";

	/**
	 * Translates an AtomizedEnum value into its localized code or description text
	 * and shifts a Date value into the given time zone.
	 *
	 * @param inValue value to process
	 * @param inTimeZone time zone used for dates
	 * @param inUseEnumDescription whether to use the enum description instead of its code
	 * @param inLocale locale used for translation, ENGLISH if null
	 * @return the processed value
	 */
	public static Object processValuesIfNeeded(Object inValue,
									 TimeZone inTimeZone,
									 boolean inUseEnumDescription,
									 Locale inLocale) {

		Object outValue;

		// if value is an AtomizedEnum
		if (inValue != null) {
			if (inValue instanceof AtomizedEnum) {
				if (inLocale == null) {
					inLocale = Locale.ENGLISH;
					LOGGER.error("Locale was not defined for Report generation - this should not happen! using ENGLISH as default...");
				}
				IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
				MessageTranslator translator = translatorProvider.getMessageTranslator(inLocale);
				PropertyKey key = ((AtomizedEnum) inValue).getCodePropertyKey();
				// The code text is used only when a translation exists and no description was
				// asked for. Otherwise the description key is used even if it has no message.
				if (translator.isMessageAvailable(key) && !inUseEnumDescription) {
					outValue = translator.getMessage(key);
				} else {
					key = ((AtomizedEnum) inValue).getDescriptionPropertyKey();
					outValue = translator.getMessage(key);
				}
				// The translated text replaces the enum, so the Date check below never matches it.
				inValue = outValue;
			}

			if (inValue instanceof Date) {
				inValue = getReportDateForGtm((Date) inValue, inTimeZone);
			}
		}

		// Null and values that are neither enum nor Date are returned unchanged.
		return inValue;
	}


	/**
	 * Adjusts a GMT date by the difference between the user's time zone and the host's time zone.
	 *
	 * @param inGtmDate date in GMT
	 * @param inUserTimeZone the user's time zone
	 * @return the adjusted date
	 */
	public static Date getReportDateForGtm(Date inGtmDate, TimeZone inUserTimeZone) {
		// The result depends on the JVM default zone, so the same input differs between hosts.
		TimeZone hostTimeZone = TimeZone.getDefault();
		int hostOffset = hostTimeZone.getOffset(inGtmDate.getTime());
		// inUserTimeZone must be non-null here, so callers passing a Date must pass a zone.
		int userOffset = inUserTimeZone.getOffset(inGtmDate.getTime());
		int totalOffset = userOffset - hostOffset;

		// Shifts by the user-minus-host offset at that instant, so daylight saving applies. With
		// the user at UTC+2 and the host at UTC, the shift is +7,200,000 ms.
		Date reportDate = new Date(inGtmDate.getTime() + totalOffset);
		return reportDate;
	}

}
