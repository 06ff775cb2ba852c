/*
 * Defines four shared constants for special list entries: standard, none, wildcard and dots. Each
 * has an empty value and a label resolved per request. getExtraEntryValue maps a LovExtraEntry to
 * its constant for the none and wildcard cases only. getLabel tries the request's translator and
 * falls back to a built-in default label.
 */
package com.talbero.framework.presentation.lovs.value;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public final class ExtraEntryValue extends AbstractLovValue
{
	/**
	 * STANDARD has no property key and no default label, so getLabel logs an error and returns
	 * null for it.
	 */
	public static final ExtraEntryValue STANDARD = new ExtraEntryValue( LovExtraEntry.STANDARD, "STANDARD" );
	public static final ExtraEntryValue NONE = new ExtraEntryValue( LovExtraEntry.EXTRA_ENTRY_NONE,
			"EXTRA_ENTRY_NONE", FrameworkPropertyKeys.LABEL_LOV_NONE, "--" );
	public static final ExtraEntryValue WILDCARD = new ExtraEntryValue( LovExtraEntry.EXTRA_ENTRY_WILDCARD,
			"EXTRA_ENTRY_WILDCARD", FrameworkPropertyKeys.LABEL_LOV_WILDCARD, "*" );
	public static final ExtraEntryValue DOTS = new ExtraEntryValue( LovExtraEntry.EXTRA_ENTRY_DOTS,
			"EXTRA_ENTRY_DOTS", FrameworkPropertyKeys.LABEL_LOV_DOTS, "..." );

	@Nullable
	public static ExtraEntryValue getExtraEntryValue( LovExtraEntry inLovExtraEntry )
	{
		if ( inLovExtraEntry == LovExtraEntry.EXTRA_ENTRY_NONE )
		{
			return NONE;
		}
		if ( inLovExtraEntry == LovExtraEntry.EXTRA_ENTRY_WILDCARD )
		{
			return WILDCARD;
		}

		// STANDARD, EXTRA_ENTRY_DOTS and any other entry yield null here, so callers must handle a
		// missing result.
		return null;
	}

	private ExtraEntryValue( LovExtraEntry inLovExtraEntry, String inName )
	{
		_propertyKey = null;
		_defaultLabel = null;
		_lovExtraEntry = inLovExtraEntry;
		_name = inName;
	}

	private ExtraEntryValue( LovExtraEntry inLovExtraEntry, String inName, PropertyKey inPropertyKey,
			String inDefaultLabel )
	{
		_lovExtraEntry = inLovExtraEntry;
		_propertyKey = inPropertyKey;
		_name = inName;
		_defaultLabel = inDefaultLabel;
	}

	public String toString()
	{
		return _name;
	}

	@Nullable
	public String getLabel( RequestContext inRequestContext )
	{
		if ( _propertyKey != null )
		{
			MessageTranslator messageTranslator = inRequestContext.getMessageTranslator();
			boolean available = messageTranslator.isMessageAvailable( _propertyKey );
			if ( available )
			{
				String label = messageTranslator.getMessage( _propertyKey );

				// A label that translates to an empty string is treated as missing and falls
				// through to the default.
				if ( StringUtils.isNotEmpty( label ) )
				{
					return label;
				}
			}
		}

		// Reached on every failed lookup, including for entries that have no property key at all.
		LOGGER.error( "Unable to localize extra entry label." );
		return _defaultLabel;
	}

	public String getValue()
	{
		// All four constants share this same empty value.
		return "";
	}

	private final String _name;
	private final PropertyKey _propertyKey;
	private final String _defaultLabel;
	private final LovExtraEntry _lovExtraEntry;

	private static final Logger LOGGER = Logger.getLogger( ExtraEntryValue.class );
}
