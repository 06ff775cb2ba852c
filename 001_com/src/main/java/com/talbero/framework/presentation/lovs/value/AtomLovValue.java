/*
 * Adapts an Atom into a list entry. The value is the atom's key, and the label is its translated
 * description, which the Style combines with a translated code when a code message exists.
 */
package com.talbero.framework.presentation.lovs.value;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.util.Atom;

import org.jetbrains.annotations.Nullable;

public class AtomLovValue extends AbstractLovValue
{
	public AtomLovValue( Atom inAtom, Style inStyle )
	{
		_enum = inAtom;
		_style = inStyle;
	}

	@Nullable
	@Override
	public String getLabel( RequestContext inRequestContext )
	{
		MessageTranslator translator = inRequestContext.getMessageTranslator();
		String description = translator.getMessage( _enum.getDescriptionPropertyKey() );
		// Checking availability first means an atom with no code message gets the plain
		// description rather than a styled label with a missing code.
		if ( translator.isMessageAvailable( _enum.getCodePropertyKey() ) )
		{
			String code = translator.getMessage( _enum.getCodePropertyKey() );
			return _style.stylizeLabel( description, code );
		}
		return description;
	}

	@Override
	public String getValue()
	{
		return _enum.getKey();
	}

	public Atom getEnum()
	{
		return _enum;
	}

	final Atom _enum;
	final Style _style;

}
