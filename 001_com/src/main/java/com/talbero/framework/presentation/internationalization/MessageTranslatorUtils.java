package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.internationalization.IDateConverter;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.Nullable;

/**
 * Helpers to translate messages and the parameters put into them.
 */
public class MessageTranslatorUtils {

	/** dates and times put into messages, with the zone they are shown in */
	private static final String MESSAGE_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm z";

	private MessageTranslatorUtils() {
	}

	/**
	 * Translates a key with its parameters; without parameters the plain form of the translator is used.
	 */
	@Nullable
	public static String getMessage(@Nullable MessageTranslator inTranslator, @Nullable PropertyKey inPropertyKey, @Nullable Object... inParams) {
		if (inPropertyKey == null) {
			return null;
		}
		if (inTranslator == null) {
			return inPropertyKey.getDefaultFormat() != null ? inPropertyKey.getDefaultFormat() : inPropertyKey.getKey();
		}
		if (inParams == null || inParams.length == 0) {
			return inTranslator.getMessage(inPropertyKey);
		}
		return inTranslator.getMessage(inPropertyKey, inParams);
	}

	/**
	 * Turns a message parameter into the text shown to the user: metafield ids become field labels, keys, user messages
	 * and atoms are translated, dates are formatted for the user; anything else is shown as is.
	 */
	@Nullable
	public static String translateParameter(ITranslationContext inContext, @Nullable Object inParam) {
		if (inParam == null) {
			return null;
		}
		if (inParam instanceof Calendar) {
			Calendar calendar = (Calendar) inParam;
			return formatDate(calendar.getTime(), inContext.getLocale(), calendar.getTimeZone());
		}
		if (inParam instanceof MetafieldId) {
			return MetafieldPresentationUtils.getFieldShortName(inContext, (MetafieldId) inParam);
		}
		if (inParam instanceof UserMessage) {
			return MetafieldPresentationUtils.translateUserMessage((UserMessage) inParam, inContext);
		}
		if (inParam instanceof PropertyKey) {
			return translateKey(inContext.getMessageTranslator(), (PropertyKey) inParam);
		}
		if (inParam instanceof Atom) {
			return translateKey(inContext.getMessageTranslator(), ((Atom) inParam).getDescriptionPropertyKey());
		}
		if (inParam instanceof Date) {
			IDateConverter dateConverter = inContext.getDateConverter();
			if (dateConverter != null) {
				return dateConverter.getDateTimeString((Date) inParam);
			}
			return formatDate((Date) inParam, inContext.getLocale(), null);
		}
		return String.valueOf(inParam);
	}

	/**
	 * Same as {@link #translateParameter(ITranslationContext, Object)} with a translator and a metafield dictionary;
	 * dates are shown in the default time zone.
	 */
	@Nullable
	public static String translateParameter(MessageTranslator inTranslator, @Nullable IMetafieldDictionary inDictionary, @Nullable Object inParam) {
		return translateParameter(new DefaultMessageTranslationContext(inTranslator, inDictionary, TimeZone.getDefault()), inParam);
	}

	/**
	 * Same as {@link #translateParameter(ITranslationContext, Object)} for a bare translation context.
	 */
	@Nullable
	public static String translateParameter(IMessageTranslationContext inContext, @Nullable Object inParam) {
		if (inParam == null) {
			return null;
		}
		MessageTranslator translator = inContext.getTranslator();
		if (inParam instanceof Calendar) {
			Calendar calendar = (Calendar) inParam;
			return formatDate(calendar.getTime(), translator == null ? null : translator.getLocale(), calendar.getTimeZone());
		}
		if (inParam instanceof MetafieldId) {
			IMetafieldDictionary dictionary = inContext.getMetafieldDictionary();
			Metafield metafield = dictionary == null ? null : dictionary.findMetafield((MetafieldId) inParam);
			if (metafield != null && translator != null && translator.isMessageAvailable(metafield.getShortLabelKey())) {
				return translator.getMessage(metafield.getShortLabelKey());
			}
			return MetafieldPresentationUtils.NO_LABEL_DEFINED_PREFIX + inParam + '?';
		}
		if (inParam instanceof UserMessage) {
			UserMessage message = (UserMessage) inParam;
			return getMessage(translator, message.getMessageKey(), message.getParms());
		}
		if (inParam instanceof PropertyKey) {
			return translateKey(translator, (PropertyKey) inParam);
		}
		if (inParam instanceof Atom) {
			return translateKey(translator, ((Atom) inParam).getDescriptionPropertyKey());
		}
		if (inParam instanceof Date) {
			return formatDate((Date) inParam, translator == null ? null : translator.getLocale(), inContext.getTimeZone());
		}
		if (inParam instanceof Number) {
			return formatNumber((Number) inParam, translator == null ? null : translator.getLocale());
		}
		if (inParam instanceof IScopeNodeEntity) {
			// a facility or other scope level by its id: its path reads parents no longer loaded
			return ((IScopeNodeEntity) inParam).getId();
		}
		return String.valueOf(inParam);
	}

	@Nullable
	private static String translateKey(@Nullable MessageTranslator inTranslator, @Nullable PropertyKey inKey) {
		if (inKey == null) {
			return null;
		}
		if (inTranslator != null && inTranslator.isMessageAvailable(inKey)) {
			return inTranslator.getMessage(inKey);
		}
		return inKey.getDefaultFormat() != null ? inKey.getDefaultFormat() : inKey.getKey();
	}

	/**
	 * Formats a date as "yyyy-MM-dd HH:mm z", e.g. "2004-09-28 13:56 PDT", in the zone given (the default zone if null).
	 */
	private static String formatDate(Date inDate, @Nullable Locale inLocale, @Nullable TimeZone inTimeZone) {
		DateFormat format = new SimpleDateFormat(MESSAGE_DATE_TIME_PATTERN, inLocale == null ? Locale.getDefault() : inLocale);
		if (inTimeZone != null) {
			format.setTimeZone(inTimeZone);
		}
		return format.format(inDate);
	}

	/**
	 * Formats a number the way a message format shows it, so 1.0 reads "1".
	 */
	private static String formatNumber(Number inNumber, @Nullable Locale inLocale) {
		return NumberFormat.getInstance(inLocale == null ? Locale.getDefault() : inLocale).format(inNumber);
	}
}
