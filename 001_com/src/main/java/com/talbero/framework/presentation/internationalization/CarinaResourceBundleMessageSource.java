/*
 * Configures a reloadable Spring message source that reads bundles as UTF-8 and caches them with
 * no expiry, and makes any English locale resolve only to the base bundle file.
 */
package com.talbero.framework.presentation.internationalization;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;

public class CarinaResourceBundleMessageSource extends ReloadableResourceBundleMessageSource
{

	public CarinaResourceBundleMessageSource()
	{
		super();
		setDefaultEncoding("UTF-8");
		// A negative cache time means each bundle file is loaded once and never reloaded.
		setCacheSeconds(-1);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List calculateFilenamesForLocale(String inBasename, Locale inLocale)
	{
		// English uses the base bundle only
		if (StringUtils.equals(Locale.ENGLISH.getLanguage(), inLocale.getLanguage()))
		{
			// For an English locale such as en_US, only the basename is returned, so variant files
			// like basename_en_US are not looked up by this method.
			List fileNames = new ArrayList(1);
			fileNames.add(inBasename);
			return fileNames;
		}
		return super.calculateFilenamesForLocale(inBasename, inLocale);
	}
}
