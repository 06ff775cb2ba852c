package com.talbero.framework.presentation.internationalization;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.jetbrains.annotations.Nullable;

/**
 * The bundles of the program; a field's label, an atom's description, an entity's name or a
 * group's label that they lack is answered with the words of its id.
 */
public class NamedIdMessageSource extends CarinaResourceBundleMessageSource
{
	@Override
	protected String resolveCodeWithoutArguments(String inCode, Locale inLocale)
	{
		String message = super.resolveCodeWithoutArguments(inCode, inLocale);
		return message != null ? message : getWordsOfNamedId(inCode);
	}

	@Override
	protected MessageFormat resolveCode(String inCode, Locale inLocale)
	{
		MessageFormat format = super.resolveCode(inCode, inLocale);
		String words = format != null ? null : getWordsOfNamedId(inCode);
		return words != null ? createMessageFormat(words, inLocale) : format;
	}

	/**
	 * A field id's first word names its entity and is left out ("invoiceDraftNbr" gives
	 * "Draft Nbr"), an upper-case id is split at its underscores ("LINEOP" gives "Lineop").
	 *
	 * @return null for a key of another kind, or none
	 */
	@Nullable
	static String getWordsOfNamedId(@Nullable String inKey)
	{
		Matcher m = inKey == null ? null : NAMED_ID_KEY.matcher(inKey);
		if (m == null || !m.matches())
		{
			return null;
		}
		String id = null;
		for (int i = m.groupCount(); id == null; i--)
		{
			id = m.group(i);
		}
		String[] words = id.split("_+|(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])");
		String label = StringUtils.join(words, ' ', m.group(1) != null && words.length > 1 ? 1 : 0, words.length);
		return id.equals(id.toUpperCase()) ? WordUtils.capitalizeFully(label) : WordUtils.capitalize(label);
	}

	private static final Pattern NAMED_ID_KEY =
			Pattern.compile("metafield\\.(\\w+)\\.label\\.(?:short|long|help)|atom\\.\\w+\\.(\\w+)\\.description|entity\\.(\\w+)\\.name|FIELD_GROUP_(\\w+)");
}
