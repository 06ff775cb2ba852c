package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;
import org.jdom.IllegalDataException;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for Xml export manipulation.
 */
public abstract class AbstractXmlExporter {

	public AbstractXmlExporter( Map inTranslations, Namespace inNamespace ) {
		// The map is copied, so later changes to the caller's map have no effect.
		_translations = inTranslations == null ? null : new HashMap( inTranslations );
		_namespace = inNamespace == null ? Namespace.NO_NAMESPACE : inNamespace;
	}

	protected Element createElement( String inName ) {
		return new Element( inName, _namespace );
	}

	protected void setAttribute( Element inElement, String inAttributeName, Object inAttributeValue ) {
		try {
			// A null value adds no attribute and raises no error.
			if ( inAttributeValue != null ) {
				inElement.setAttribute( inAttributeName, translateValue( inAttributeName, inAttributeValue ), _namespace );
			}
		} catch ( IllegalDataException inE ) {
			// Characters XML does not allow become a BizFailure carrying the attribute name and
			// value.
			throw BizFailure.create( ArgoPropertyKeys.INVALID_DATA, null, inAttributeName, inAttributeValue );
		}
	}

	protected void setOptionalAttribute( Element inElement, String inAttributeName, Object inAttributeValue ) {
		if ( inAttributeValue != null ) {
			String translatedValue = translateValue( inAttributeName, inAttributeValue );

			// Besides null, this also skips values that translate to an empty string.
			if ( translatedValue != null && !translatedValue.isEmpty() ) {
				// The untranslated value is passed on and gets translated again in setAttribute.
				setAttribute( inElement, inAttributeName, inAttributeValue );
			}
		}
	}

	/**
	 * Look up the value in the translation store. If not found then return the object.toString value
	 *
	 * @param inTag   original tag ( eg "bob" from &lt;bob&gt; )
	 * @param inValue the value to transform.
	 * @return String
	 */
	@Nullable
	protected String translateValue( String inTag, Object inValue ) {
		if ( inValue == null ) {
			return null;
		}

		// Booleans and Dates never reach the translation store.
		if ( inValue instanceof Boolean ) {
			// use the a default Y or N
			return translateBoolean( ( Boolean ) inValue );

		} else if ( inValue instanceof Date ) {
			return translateDate( ( Date ) inValue );
		}

		// get the String of the value.
		String valueString;
		if ( inValue instanceof AtomizedEnum ) {
			valueString = ( ( AtomizedEnum ) inValue ).getKey();
		} else {
			valueString = inValue.toString();
		}

		String translatedValueString;
		// check the translation store. ( Passed in into constructor, owned by the the subclass. )
		if ( _translations != null ) {
			// The lookup key is the tag followed directly by the value string, so tag "kind" and
			// value "A" look up "kindA". A missing entry yields the raw value string.
			translatedValueString = ( String ) _translations.get( inTag + valueString );
		} else {
			translatedValueString = null;
		}

		return ( translatedValueString != null ? translatedValueString : valueString );
	}

	/**
	 * Convert a Boolean to String, 'Y' or 'N'.
	 *
	 * @param inValue if true returns "Y".
	 * @return string representation of boolean value.
	 */
	protected String translateBoolean( Boolean inValue ) {
		// Unboxing needs a non-null value; translateValue guarantees this by returning early on
		// null.
		return ( inValue ? Y : N );
	}

	/**
	 * Convert a date to a string.
	 *
	 * @param inValue the date to transform.
	 * @return string representation of date value.
	 */
	protected String translateDate( Date inValue ) {
		return inValue.toString();
	}

	protected Map _translations;
	protected Namespace _namespace;

	// -- private fields --------------------------------------------------------
	private static final String Y = "Y";
	private static final String N = "N";

}
