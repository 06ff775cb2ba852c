package com.talbero.argo.business.snx;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.Roastery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jdom.Comment;
import org.jdom.Element;
import org.jdom.IllegalDataException;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractSnxXmlExporter extends AbstractFastXmlExporter {

	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own formatter for this
	 * exporter.
	 */
	private ThreadLocal<SimpleDateFormat> _simpleDateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat( XML_DATE_TIME_FORMAT );
		}
	};

	protected AbstractSnxXmlExporter( @Nullable Map inTranslations, @Nullable Namespace inNamespace ) {
		super( inTranslations, inNamespace );
	}

	@Override
	protected String translateDate( Date inValue ) {
		SimpleDateFormat sdf = _simpleDateFormatThreadLocal.get();
		// The complex zone is used when a complex is bound. Otherwise the formatter uses the
		// JVM default zone.
		if ( ContextHelper.getThreadComplex() != null ) {
			TimeZone tz = ArgoPropertyResolverProvider.getTimeZone();
			sdf.setTimeZone( tz );
		} else {
			sdf.setTimeZone( TimeZone.getDefault() );
		}
		// The pattern carries neither a zone offset nor milliseconds.
		return sdf.format( inValue );
	}

	/**
	 * Map an {@code EquipClassEnum} to a string.
	 *
	 * @param inEqClass instance of {@code EquipClassEnum}.
	 * @return string representation, null if input is null.
	 */
	public static String eqClass2Str( EquipClassEnum inEqClass ) {
		if ( inEqClass == null ) {
			return null;
		}
		// simple 3 position string for eq-class. A couple have inconsistencies
		if ( EquipClassEnum.CONTAINER.equals( inEqClass ) ) {
			return "CTR";
		} else if ( EquipClassEnum.CHASSIS.equals( inEqClass ) ) {
			return "CHS";
		} else if ( EquipClassEnum.ACCESSORY.equals( inEqClass ) ) {
			return "ACC";
		} else if ( EquipClassEnum.SEMITRAILER.equals( inEqClass ) ) {
			return "STR";
		} else {
			return inEqClass.getKey();
		}
	}

	/**
	 * Append a flags sub element to the given element. The flags are calculated from the passed in entity by the
	 * "snxFlagsExporter" bean.
	 *
	 * @param inElement        The element to attach to.
	 * @param inLogicalEntity  Provides access to the related metafields
	 */
	public void appendFlagsElement( Element inElement, LogicalEntity inLogicalEntity ) {
		// The bean is looked up on every call.
		ISnxFlagsExporter flagsExporter = ( ISnxFlagsExporter ) Roastery.getBean( "snxFlagsExporter" );
		flagsExporter.appendFlagsElement( inElement, inLogicalEntity );
	}
	/**
	 * Add the text content to the element; if it holds illegal characters a comment is added instead.
	 *
	 * @param inElement
	 * @param inTextContent Text to add.
	 * @return Element with added content or comment
	 */
	public static Element addContent( Element inElement, String inTextContent ) {
		Element elementModified;
		try {
			// Text with characters XML does not allow is logged and replaced by a comment, so that
			// text is lost. The element is returned either way.
			elementModified = inElement.addContent( inTextContent );
		} catch ( IllegalDataException ide ) {
			LOGGER.error( "Illegal character data detected in element " + inElement.getName() );
			Comment commentIllegalData = new Comment( "Content stripped - illegal characters detected" );
			elementModified = inElement.addContent( commentIllegalData );
		}
		return elementModified;
	}


	//----------------------
	// Private
	//----------------------

	private static final String XML_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	private static final Logger LOGGER = Logger.getLogger( AbstractSnxXmlExporter.class );
}
