package com.talbero.framework.presentation.metafields;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.customfields.metafields.ICustomMetafield;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.IValidationModel;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.metafields.groups.IMetafieldGroup;
import com.talbero.framework.metafields.groups.IMetafieldGroups;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.zk.server.context.ZkPreAuthenticationRequestContext;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A collection of utility methods regarding the static graphical representation of a Metafield.
 */
public class MetafieldPresentationUtils {
	private MetafieldPresentationUtils() {
		//utility class that should not be instantiated
	}

	/**
	 * The prefix used in the label returned when there is no Metafield label defined for a specific field.
	 */
	public static final String NO_LABEL_DEFINED_PREFIX = "?";



	/**
	 * Fetches the longest graphical representation of the Metafield field id specified
	 *
	 * @param inRequestContext the context the label should be fetched from and the language which it is translated to if necessary
	 * @param inFieldId aMetafieldId
	 * @return String
	 */
	public static String getFieldLongName( ITranslationContext inRequestContext,
			MetafieldId inFieldId ) {
		return getCompoundFieldLabel( inRequestContext, inFieldId, true, null );
	}

	/**
	 * Fetches a smaller graphical representation of the field id passed
	 *
	 * @param inRequestContext the context the label should be fetched from and the language which it is translated to if necessary
	 * @param inFieldId the Comparable fieldId
	 * @return String
	 */
	public static String getFieldShortName( ITranslationContext inRequestContext,
			MetafieldId inFieldId ) {
		return getCompoundFieldLabel( inRequestContext, inFieldId, false, null );
	}


    /**
     * Alternate column labels are used only for a RequestContext; any other context gets the plain
     * short name and inTableDefinition is not read. A field with no entry in the alternate map
     * gets a null override and so the plain short name.
     */
    public static String getFieldShortName(ITranslationContext inRequestContext,
               							   MetafieldId inFieldId, ITableDefinition inTableDefinition ) {
		if ( inRequestContext instanceof RequestContext ) {
            Map<MetafieldId,PropertyKey> labels = inTableDefinition.getAlternateColumnLabels(((RequestContext)inRequestContext));
            if(labels != null){
                return getCompoundFieldLabel(inRequestContext, inFieldId, false, labels.get(inFieldId));
            }
        }
        return getCompoundFieldLabel( inRequestContext, inFieldId, false, null );
			}


	/**
	 * Fetches a smaller graphical representation of the field id passed.
	 *
	 * @param inRequestContext the context the label should be fetched from and the language which it is translated to if necessary
	 * @param inFieldId the comparable class of the field id
	 * @param inOverridingLabel a PropertyKey that overrides the regular short field name
 	 * @return String
	 */
	public static String getFieldShortName( ITranslationContext inRequestContext,
			MetafieldId inFieldId,
			@Nullable PropertyKey inOverridingLabel ) {
		return getCompoundFieldLabel( inRequestContext, inFieldId, false, inOverridingLabel );
	}

	/**
	 * This generic method is used by both long and short label forms to find and provide the textual field labels
	 * associated with a (possibly compound/qualified) metafield.
	 *
	 * @param inRequestContext the translation context the label should be fetched from and the language which it is translated to if necessary
	 * @param inMetafieldId aMetafieldId
	 * @param inUseLongLabel if the longest label should be used
	 * @param inOverridingLabel a PropertyKey that overrides the regular log or short field name
	 * @return String
	 */
	private static String getCompoundFieldLabel( ITranslationContext inRequestContext, MetafieldId inMetafieldId, boolean inUseLongLabel,
												 @Nullable PropertyKey inOverridingLabel ) {
		StringBuffer buf = new StringBuffer();
		MetafieldId metaFieldId = inMetafieldId;
		String lastTermAdded = null;



		// An overriding label replaces the whole compound label. It is returned as the translator
		// gives it: no qualifier terms, no unit suffix and no "?id?" fallback.
		if (inOverridingLabel != null) {
			return inRequestContext.getMessageTranslator().getMessage(inOverridingLabel);
		}


		 // Walk the qualified field id's qualifier chain to get the metafield's AND its (possible) qualifiers labels. If the last
		 // term in one label is the same as the first term in the next one "out" in the qualifying chain, leave that term out to
		 // avoid redundancy. (That is why we have a tracking variable here -- so it knows what, if anything was just
		 // emitted into the final label!)
		 //
		int fieldCount = 0;
		// Each pass appends the label of the qualifying (outer) id and then steps into the
		// qualified id. fieldCount is 0 for the first id appended and rises by one per id, which
		// is what lets later "ID"/"Id" terms be dropped.
		while( metaFieldId.getQualifyingMetafieldId() != null ) {
			MetafieldId qualifyingMfdId;
			qualifyingMfdId = metaFieldId.getQualifyingMetafieldId();
			lastTermAdded = appendMetafieldLabelTerms( inRequestContext, buf, lastTermAdded, fieldCount++, qualifyingMfdId, inUseLongLabel, false);
			metaFieldId = metaFieldId.getQualifiedMetafieldId();
		}

		 // Now do the last (unqualified) field of the chain.
		 //
		appendMetafieldLabelTerms( inRequestContext, buf, lastTermAdded, fieldCount, metaFieldId, inUseLongLabel, true );
		 // No label found at all: fall back to "?id?".
		 //
		if (buf.length() == 0) {
			// After the walk, metaFieldId is the innermost unqualified id, so the fallback names
			// that id rather than the whole qualified chain, as "?" + id + "?".
			buf.append( NO_LABEL_DEFINED_PREFIX ).append( metaFieldId ).append( '?' );
		}
		return buf.toString();
	}

	/**
	 * Just the work-a-day code to take a Metafield's label, if one exists, tokenize it on
	 * spaces, and append the terms to the "working StringBuffer".
	 *
	 * @param inRequestContext the translation context we should use to get the label
	 * @param inOutLabel the buffer into which the label is to be assembled
	 * @param inLastTermAdded the last term added to this buffer
	 * @param inFieldCount number of times we have been called (X out of N)
	 * @param inMetafieldId our quarry
	 * @param inUseLongLabel if true then use the mfd's long label, else its short
	 * @param inIsLastField if true, we add the units to label if the mfd has 'em
	 * @return last term added
	 */
	private static String appendMetafieldLabelTerms( ITranslationContext inRequestContext, StringBuffer inOutLabel, String inLastTermAdded, int inFieldCount,
													 MetafieldId inMetafieldId, boolean inUseLongLabel, boolean inIsLastField ) {
		String lastTermAdded = inLastTermAdded;
		MessageTranslator translator = inRequestContext.getMessageTranslator();
		IMetafieldDictionary dictionary = inRequestContext.getIMetafieldDictionary();
		Metafield mfd = dictionary.findMetafield( inMetafieldId );
		String label = null;
		if (mfd != null) {
			if (inUseLongLabel) {
				if (translator.isMessageAvailable( mfd.getLongLabelKey() ))
					label = translator.getMessage( mfd.getLongLabelKey() );

			} else {
				if (translator.isMessageAvailable( mfd.getShortLabelKey() ))
					label = translator.getMessage( mfd.getShortLabelKey() );
			}
		}
		// Nothing is appended when there is no metafield or no translation for the chosen key.
		// inLastTermAdded is then returned unchanged, so de-duplication continues against the term
		// before this field.
		if (label != null) {
			// Splits on single spaces only. Runs of spaces collapse, while tabs stay inside a
			// term.
			StringTokenizer tokenizer = new StringTokenizer( label, " " );
			while ( tokenizer.hasMoreTokens() ) {
				boolean isLabelEmpty = inOutLabel.length() == 0;
				String term = tokenizer.nextToken();
				// Compared case-sensitively with the last term emitted, which may come from this
				// same label or from the previous field's. Example: a qualifier labelled "Vessel
				// Visit" and a field labelled "Visit ID" give "Vessel Visit". The repeated "Visit"
				// is skipped, and "ID" is dropped because inFieldCount is 1.
				boolean omitTerm = StringUtils.equals( term, lastTermAdded );

				if (!omitTerm) {
					// Avoid appending multiple ID terms to the label, it looks odd.
					boolean isIdTerm = "ID".equals( term ) || "Id".equals( term );
					// ID terms are kept only for the first field of the chain (inFieldCount 0) or
					// while the buffer is still empty.
					omitTerm = !isLabelEmpty && isIdTerm && inFieldCount > 0;
				}

				if (!omitTerm) {
					// The separator goes only between terms, never before the first.
					if (!isLabelEmpty) inOutLabel.append( ' ' );

					inOutLabel.append( term );
					lastTermAdded = term;
				}
			}
			// Units are added only for the last field of the chain and only when that field
			// produced a label.
			if (inIsLastField) {

					// mfd is non-null here, since label can only have been set from it.
					Measured measured = mfd.getMeasured();
					if (measured != null && measured.getUserUnit() != null) {
						inOutLabel.append( " (" );
						inOutLabel.append( measured.getUserUnit().getAbbrevation() );
						inOutLabel.append( ')' );
					}


			}
		}
		return lastTermAdded;
	}


	/**
	 * Given a MetafieldId and an ITranslationContext, this method resolves the metafield description key
	 * and returns the translation.
	 * @param inMetafield MetafieldID
	 * @param inContext ITranslationContext to be used to get the metafield description
	 * @return Metafield description
	 */
	@Nullable
	public static String getDescription(MetafieldId inMetafield, ITranslationContext inContext){
		MessageTranslator translator = inContext.getMessageTranslator();
		IMetafieldDictionary dictionary = inContext.getIMetafieldDictionary();
		Metafield metafield = dictionary.findMetafield( inMetafield );
		String desc = getDescription(metafield, translator);
		return desc;
	}

	/**
	 * Given a Metafield and a MessageTranslator, this method resolves the field's description key
	 * and returns the translation.
	 * @param inMetafield Metafield
	 * @param inTranslator MessageTranslator
	 * @return Metafiled description
	 */
	@Nullable
	public static String getDescription(Metafield inMetafield, MessageTranslator inTranslator){
		if(inMetafield != null){
			PropertyKey descriptionKey = inMetafield.getDescriptionKey();
			// Null when the metafield is not found or its description key has no translation.
			String description =
					inTranslator.isMessageAvailable( descriptionKey ) ?
							inTranslator.getMessage( descriptionKey ) :
							null;
			return description;
		}

		return null;
	}


	/**
	 * Given a MetafieldId and an ITranslationContext, this method resolves the metafield help key
	 * and returns the translation.
	 * @param inMetafield the Comparable fieldId
	 * @param inContext ITranslationContext to be used to get the metafield helptext
	 * @return Field help text
	 */
	@Nullable
	public static String getHelpText(MetafieldId inMetafield, ITranslationContext inContext){
		MessageTranslator translator = inContext.getMessageTranslator();
		IMetafieldDictionary dictionary = inContext.getIMetafieldDictionary();
		Metafield metafield = dictionary.findMetafield( inMetafield );
		String desc = getHelpText(metafield, translator);
		return desc;
	}

	/**
	 * Given a Metafield and a MessageTranslator, this method resolves the field's help text key
	 * and returns the translation.
	 * @param inMetafield Metafield
	 * @param inTranslator MessageTranslator
	 * @return Metafiled help
	 */
	@Nullable
	public static String getHelpText(Metafield inMetafield, MessageTranslator inTranslator){
		if(inMetafield != null){
			// Null when the metafield is not found or its help key has no translation.
			PropertyKey helpTextKey = inMetafield.getHelpKey();
			String helpText =
					inTranslator.isMessageAvailable( helpTextKey ) ?
							inTranslator.getMessage( helpTextKey ) :
							null;
			return helpText;
		}

		return null;
	}


    //TODO: All the default widths and max / min widths should be centralized in constants or properties
	/**
	 * Get field width (number of chars) for presentation purposes.
	 *
	 * @param inRequestContext
	 * @param inFieldId
	 * @return field width
	 */
	public static int getFieldWidth( ITranslationContext inRequestContext,
	                                 MetafieldId inFieldId ) {
		int width = 0;

		IMetafieldDictionary meta = inRequestContext.getIMetafieldDictionary();
		Metafield field = meta.findMetafield( inFieldId );

		if ( field != null ) {
			GuiWidgetEntry widgetEntry = field.getGuiWidget();
			if ( widgetEntry != null ) {
				width = widgetEntry.getWidthInChars();
			}
		}
		// default width is 7
		return width > 0 ? width : 7;
	}

	/**
	 * Get fields minimum width (number of chars). The min width is determined by validation min length from metafield registry
	 * If no min length defined, 1 is returned as minimum
	 *
	 * @param inRequestContext
	 * @param inFieldId
	 * @return min width
	 */
	public static int getFieldMinWidth( ITranslationContext inRequestContext,
	                                    MetafieldId inFieldId ){
		IMetafieldDictionary meta = inRequestContext.getIMetafieldDictionary();
		int 	valMin = findFieldValidationMinLength( meta, inFieldId );

		// if we have entry for given fieldId, retrieve min length. Otherwise set min width to 1
		if ( valMin != -1 ) {
			return valMin;
		}

		return 1;

	}


	private static int findFieldValidationMinLength( IMetafieldDictionary inMfd, MetafieldId inFieldId ){
		int validationMinLength = -1;
		// find validation entrys, if not found set validationMinLength to -1
		IValidationModel validation = inMfd.findValidationEntry( inFieldId );
		if ( validation != null ) {
			validationMinLength = validation.getMinLength();
		}
		return validationMinLength;
	}

	/**
	 * Get fields maximum width (number of chars). The max width is the validation max length if defined,
	 * otherwise the db size; -1 if neither is defined
	 *
	 * @param inRequestContext
	 * @param inFieldId
	 * @return max width
	 */
	public static int getFieldMaxWidth( ITranslationContext inRequestContext,
	                                    MetafieldId inFieldId ){

		int width = -1;
		IMetafieldDictionary meta = null;
		// Pre-authentication contexts read the dictionary from the global provider bean. Every
		// other context uses its own dictionary.
		if (inRequestContext instanceof ZkPreAuthenticationRequestContext){
			MetafieldDictionaryProvider mfdpProvider = (MetafieldDictionaryProvider) ((ZkPreAuthenticationRequestContext)inRequestContext).getBean( "GlobalMetafieldDictionaryProvider" );
			meta = mfdpProvider.getMetafieldDictionary();
		}
		else {
			meta = inRequestContext.getIMetafieldDictionary();
		}

		Metafield fieldInfo = meta.findMetafield( inFieldId );

		int dbSize = fieldInfo != null ? fieldInfo.getDbSize() : -1 ;

		IValidationModel validation = fieldInfo != null ? fieldInfo.getValidationEntry() : null;

		int validationMaxLength = validation != null ? validation.getMaxLength() : -1;

		// validation takes precedence.
		if( validationMaxLength != -1 ){
			width = validationMaxLength ;
		} else if( dbSize != -1 ){
			width = dbSize;
		}

		// trace log if we don't have width at this point at all
		if( width == -1 ){
			// -1 is returned to callers meaning no limit is known.
			LOGGER.trace( "There is no db size nor max-len from metafields.xml define for field id " + inFieldId.getFieldId() );
		}

		return width;
	}


	/**
	 * Translates date sub types to @DateFormat object
	 * @param inWidgetSubType GuiWidgetSubtype requested for translation
	 * @param inLocale To fetch localized subtype
	 * @return DateFormat Object.
	 */
	@Nullable
	public static DateFormat getTimeFormat(GuiWidgetSubtype inWidgetSubType, Locale inLocale){
		DateFormat df = null;
		// A null subtype means SHORT. Any subtype other than SHORT, MEDIUM or LONG yields null.
		if (inWidgetSubType == null) {
			df = DateFormat.getTimeInstance( DateFormat.SHORT, inLocale );
		} else if (inWidgetSubType == GuiWidgetSubtype.SHORT) {
			df = DateFormat.getTimeInstance( DateFormat.SHORT, inLocale );
		} else if (inWidgetSubType == GuiWidgetSubtype.MEDIUM) {
			df = DateFormat.getTimeInstance( DateFormat.MEDIUM, inLocale );
		} else if (inWidgetSubType == GuiWidgetSubtype.LONG) {
			df = DateFormat.getTimeInstance( DateFormat.LONG, inLocale );
		}
		return df;
	}


	/**
	 * Translates date sub types to @DateFormat object
	 * @param inWidgetSubType GuiWidgetSubtype requested for translation
	 * @param inLocale To fetch localized subtype
	 * @return DateFormat Object.
	 */
	@Nullable
	public static DateFormat getDateTimeFormat(GuiWidgetSubtype inWidgetSubType, Locale inLocale){
		DateFormat df = null;
		if (inWidgetSubType == null) {
			// A null subtype gives a short date with a long time, unlike SHORT, which is short for
			// both.
			df = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.LONG, inLocale );
		} else if (inWidgetSubType == GuiWidgetSubtype.SHORT) {
			df = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT, inLocale );
		} else if (inWidgetSubType == GuiWidgetSubtype.MEDIUM) {
			df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.MEDIUM, inLocale );
		} else if (inWidgetSubType == GuiWidgetSubtype.LONG) {
			df = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.LONG, inLocale );
		}
		return df;
	}


	/**
	 * Translates date sub types to @DateFormat object
	 * @param inWidgetSubType GuiWidgetSubtype requested for translation
	 * @param inLocale To fetch localized subtype
	 * @return DateFormat Object.
	 */
	public static DateFormat getDateFormat(GuiWidgetSubtype inWidgetSubType, Locale inLocale){
		DateFormat df;
		if (inWidgetSubType == null) {
			df = DateFormat.getDateInstance( DateFormat.SHORT, inLocale );
		} else if (inWidgetSubType == GuiWidgetSubtype.SHORT) {
			df = DateFormat.getDateInstance( DateFormat.SHORT, inLocale );
		} else if (inWidgetSubType == GuiWidgetSubtype.MEDIUM) {
			df = DateFormat.getDateInstance( DateFormat.MEDIUM, inLocale );
		} else if (inWidgetSubType == GuiWidgetSubtype.LONG) {
			df = DateFormat.getDateInstance( DateFormat.LONG, inLocale );
		}
		else if (inWidgetSubType == GuiWidgetSubtype.YEAR_ONLY) {
			// Year-only formatting uses the default locale; inLocale is not applied.
			df = new SimpleDateFormat("yyyy");
		}
		else if (inWidgetSubType == GuiWidgetSubtype.HOUR_MINUTE_DEPRECATED) {
			df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, inLocale);
		} else { //GuiWidgetSubtype.HOUR_MINUTE
			df = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT, inLocale );
		}
		return df;
	}


	/**
	 * This method is used to translate and format the message
	 *
	 * @param inMessage  - the user-message to be translated
	 * @param inContext  - the translation-context to be used
	 * @return Translated message
	 */
	@Nullable
	public static String translateUserMessage( UserMessage inMessage, ITranslationContext inContext ){

		// Metafield messages carry a field id and need the missing-translation fallback, so they
		// take their own path.
		if ( inMessage instanceof MetafieldUserMessage ) {
			String translation = translateMessage( (MetafieldUserMessage) inMessage, inContext );
			return translation;
		}



		MessageTranslator messageTranslator = inContext.getMessageTranslator();
		String translation = messageTranslator.getMessage(
				inMessage.getMessageKey(), inMessage.getParms()
		);
		return translation;
	}



	/**
	 * This method takes in a MetafieldUserMessage and translates it through the input {@link ITranslationContext}
	 * It understands and can handle as parameters metafield IDs as well as property keys
	 * @param inMessage MetafieldUserMessage
	 * @param inContext ITranslationContext
	 * @return Translated string
	 */
	@Nullable
	public static String translateMessage(MetafieldUserMessage inMessage, ITranslationContext inContext){

		MetafieldId fieldId = inMessage.getMetafieldId();
		MessageTranslator translator = inContext.getMessageTranslator();
		PropertyKey errKey = inMessage.getMessageKey();
		List parmList = new ArrayList();

		// When errKey has no translation, it becomes the first parameter of a generic failure
		// message that takes its place.
		if ( ! translator.isMessageAvailable( errKey )){
			parmList.add(errKey );

			if( fieldId == null ){
				errKey = FrameworkPropertyKeys.FAILURE__NO_TRANSLATION;
			}
			else { //fieldId != null
				errKey = FrameworkPropertyKeys.FAILURE__NO_TRANSLATION_FIELD;
			}
		}


		// Parameter order is the original key (only if untranslated), then the field id if any,
		// then the message's own parameters. Example: untranslated key K with field F and params
		// a, b gives FAILURE__NO_TRANSLATION_FIELD with K, F, a, b. A translated key gets F, a, b,
		// so its pattern sees the field as {0}.
		if(fieldId != null){
			parmList.add(fieldId);
		}
		Object[] sentParams = inMessage.getParms();
		if( sentParams != null){
			parmList.addAll(Arrays.asList(sentParams));
		}

		String translated = translator.getMessage( errKey, parmList.toArray() );
		return translated;
	}

	/**
	 * Returns the Horizontal Alignment configured for the Given MetaField ID based on the below logic:-
	 *
	 * 1. Returns the Horizontal Aligment of the column if any configured in the table Definition for the column
	 * associated with the Metafield ID.
	 *
	 * 2. If none configured in the Table definition  ,uses the Horizontal Alignment configured in the Metafield dictionary
	 *
	 * @param inMetafieldId       Field ID whose Horizontal Alignment need to be determined
	 * @param inTableDefinition the {@link ITableDefinition} object that needs to be used to
	 *                          calculate horizontal alignment
	 * @return the Horizontal Alignment set for the given Metafield .Returns null if nothing is configured.
	 */
	@Nullable
	public static ColumnPlacementEnum lookupHorizontalAlignment(MetafieldId inMetafieldId,ITableDefinition inTableDefinition) {
		ColumnPlacementEnum hAlignment = null;
		// This one request context serves both the table lookup and the dictionary lookup.
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		if (inTableDefinition != null ){
		     hAlignment = inTableDefinition.getHorizontalAlignment(inMetafieldId, requestContext);
		}

		// The table definition wins over the dictionary; null is returned when neither configures
		// an alignment.
		if(hAlignment!= null) return hAlignment;

		Metafield metafield = requestContext.getIMetafieldDictionary().findMetafield( inMetafieldId );
		if(metafield!= null && metafield.getGuiTable()!= null){
			hAlignment = metafield.getGuiTable().getHorizontalAlignment();
		}
		return hAlignment;
	}


	/**
	 * This method performs the job of determining the correct horizontal alignment for a give metafield.
	 * Applies several rules and hurestics:
	 <p/>
	 - A null metafield is left justified.
	 - Boolean fields are a special case that we center on the grid, rather than right.
	 - If an enum is associated with the field, then that is centered as well.
	 - Numeric (Long and Double) fields are right justified in the cell.
	 - Text fields that are restricted to a specific length are centered, other text fields are left justified.
	 - Measured fields, and decimal, integer, percent and price widget types get a right justification
	 - Anything else is left justified.

	 Note: The horizontal location specified at table form level is not used here since this method can be called
	 from places where {@link ITableDefinition} is not accessible.

	 * @param inMetaField Metafield
	 * @return COLUMN_PLACEMENT the locatation that must be used.
	 */
	public static ColumnPlacementEnum computeHorizontalAlignment(Metafield inMetaField) {
		if(inMetaField== null) return ColumnPlacementEnum.LEFT_SIDE;
		Class valueClass = inMetaField.getValueClass();
		// Note: Order is important here.
		if ( valueClass != null ) {
			if(Boolean.class.equals( valueClass ) || org.apache.commons.lang.enums.Enum.class.isAssignableFrom( valueClass )){
					return ColumnPlacementEnum.CENTER;
				} else if(Long.class.equals( valueClass ) || Double.class.isAssignableFrom( valueClass )){
					return ColumnPlacementEnum.RIGHT_SIDE;
				}
		}

		GuiWidgetEntry guiWidget = inMetaField.getGuiWidget();
		GuiWidgetType guiWidgetType = guiWidget != null ?  guiWidget.getType() : null;

		if (GuiWidgetType.TEXT.equals( guiWidgetType )) {
		    ValidationEntry ve = inMetaField.getValidationEntry();
		    // Fixed width means min equals max and is not -1. For example, min=max=4 centers,
		    // while both -1 stays left.
		    boolean isFixedWidth = ve !=null && ve.getMinLength() == ve.getMaxLength() && ve.getMinLength() != -1;
			return  isFixedWidth ? ColumnPlacementEnum.CENTER : ColumnPlacementEnum.LEFT_SIDE;
	     }   else if (GuiWidgetType.TEXT_MEASUREMENT.equals( guiWidgetType ) || inMetaField.getMeasured()!=null){
			return ColumnPlacementEnum.RIGHT_SIDE;
		}  else if (GuiWidgetType.DECIMAL.equals( guiWidgetType ) || GuiWidgetType.INTEGER.equals( guiWidgetType )
				|| GuiWidgetType.PERCENT.equals( guiWidgetType ) || GuiWidgetType.PRICE.equals(guiWidgetType)) {
			return ColumnPlacementEnum.RIGHT_SIDE;
		} else {
			return ColumnPlacementEnum.LEFT_SIDE;
		}
	}


	/**
	 * Returns the Horizontal Alignment configured for the Given MetaField ID in the field dictionary based on the below logic:-
	 *
	 * 1. Returns the Horizontal Aligment of the column if any configured in the table Definition for the column
	 * associated with the Metafield ID.
	 *
	 * 2. If none configured in the Table definition  ,uses the Horizontal Alignment configured in the Metafield dictionary
	 *
	 * 3. If no values are configured System default algorithm is used to return the Horizontal Alignment of the column
	 * for the given Metafield Id, based on the field widget.
	 *
	 * @param inMetafieldId       Field ID whose Horizontal Alignment need to be determined
	 * @param inTableDefinition the {@link ITableDefinition} object that needs to be used to
	 *                          calculate horizontal alignment
	 * @return the Horizontal Alignment set for the given Metafield .
	 */
	public static ColumnPlacementEnum getHorizontalAlignment(MetafieldId inMetafieldId,ITableDefinition inTableDefinition) {
		// The computed rules apply only when neither table nor dictionary configures an alignment.
		ColumnPlacementEnum hAlignment = lookupHorizontalAlignment(inMetafieldId,inTableDefinition);
		if(hAlignment!= null) return hAlignment;
		return MetafieldPresentationUtils.computeHorizontalAlignment(FrameworkPresentationUtils.getMetafield(inMetafieldId));
	}



	/**
	 * Gets all the column attributes specified for a given column in the {@link ITableDefinition}
	 * The attributes are specified in [key,value] pairs. If there are duplicate entries, Table specific entries
	 * override the common FieldDictionary specified entries.
	 *
	 * @param inColumn          column
	 * @param inTableDefinition the {@link ITableDefinition} for which attributes are sought
	 * @return a map of Attribtues
	 */
	@NotNull
	public static Map<String, String> getColumnAttributes(MetafieldId inColumn, ITableDefinition inTableDefinition) {
		// A new map is built on each call and is never null. Metafield attributes go in first and
		// table attributes overwrite matching keys.
		Map<String,String> columnAttributesfinal = new HashMap<String, String>();
		Map<String,String> columnAttributesFromVariform = null;
		Map<String,String> columnAttributesFromMetafield = null;
		if( inTableDefinition != null ){
			columnAttributesFromVariform = inTableDefinition.getColumnAttributes(inColumn,PresentationContextUtils.getRequestContext());
		}
		Metafield metafield = FrameworkPresentationUtils.getMetafield(inColumn);
		if (metafield != null && metafield.getGuiTable() != null) {
			columnAttributesFromMetafield = metafield.getGuiTable().getAttributes();
		}

		if(columnAttributesFromMetafield != null){
			columnAttributesfinal.putAll(columnAttributesFromMetafield);
		}
		if(columnAttributesFromVariform != null){
			columnAttributesfinal.putAll(columnAttributesFromVariform); //table specific entries take precedence.
		}

		return columnAttributesfinal;
	}


	/**
	 * Gets a specific value for a given attribute key, specified at a column level in the {@link ITableDefinition}
	 * @param inColumn column
	 * @param inTableDefinition the {@link ITableDefinition} for which attributes are sought
	 * @param inAttributeKey The key to search for
	 * @return The value for the given key as specified in the table variform
	 */
	@Nullable
	public static String getColumnAttribute(MetafieldId inColumn, ITableDefinition inTableDefinition,
							  String inAttributeKey) {
		Map<String, String> columnAttributes = getColumnAttributes( inColumn, inTableDefinition );
		// Returns null both when the key is absent and when it maps to null.
		if(columnAttributes.containsKey( inAttributeKey )){
			return columnAttributes.get( inAttributeKey );
		} else {
			return null;
		}
	}


	/**
	 * Determines whether the field needs to be displayed as an image in a table. Overriding attributes
	 * specified at the {@link ITableDefinition} level are considered.
	 *
	 * @param inMetafield       Metafield
	 * @param inTableDefinition the {@link ITableDefinition} for which the field is to be displayed col
	 * @return true if the field is to be displayed as an image
	 */
	public static boolean isFieldDisplayedAsImageInTable(Metafield inMetafield, ITableDefinition inTableDefinition) {

		boolean isDisplayedAsImageInTable = inMetafield.isDisplayedAsImageInTable();
		// Without a table definition, the metafield's own setting stands.
		if (inTableDefinition == null) return isDisplayedAsImageInTable;

		// The table attribute can only turn image display off, never on. An absent attribute
		// parses as true and keeps the metafield's setting.
		if (isDisplayedAsImageInTable) {
			// Check if any configuration at tableform level should override the default property entry
			final String variformAttributeValue = getColumnAttribute(inMetafield.getMetafieldId(), inTableDefinition, "displayAsImage");
			if (!AttributeUtils.getAttributeAsBooleanOrDefault(variformAttributeValue, true)) {
				return false;
			}
		}

		return isDisplayedAsImageInTable;
	}

	/**
	 * <p>This method process summary portion of add column menu configuration depending on table variform configuration.</p>
	 * <p>Start with grouping of viewable and visible fields of table definition.</p>
	 * <p>Then apply group labels defined in the variform to viewable or visible columns that are not custom fields.</p>
	 *
	 * @param inRc {@link RequestContext}
	 * @param inTableDefinition {@link ITableDefinition}
	 * @param inTableVariform {@link TableVariform}
	 * @return updated grouping Map for popup menu items
	 */
	public static Map<String, String> setupPopupMenuItemsGrouping(RequestContext inRc,
																  ITableDefinition inTableDefinition,
																  TableVariform inTableVariform) {

		// key - value (menu item - its group label)
		Map<String, String> grouping = new HashMap<String, String>();

		// List of columns (all viewable + visible fields)
		MetafieldIdList viewableFields = inTableDefinition.getViewableFields(inRc);
		// Viewable fields are grouped first, then visible ones. The map is keyed by menu item
		// label, so a later put for the same label replaces an earlier one, and fields sharing a
		// short label share one entry.
		MetafieldIdList visibleFields = inTableDefinition.getVisibleFields(inRc);

		// Set grouping of viewable columns
		addPopupMenuItemsGrouping(inRc, inTableDefinition, viewableFields, grouping);

		// Set grouping of visible columns
		addPopupMenuItemsGrouping(inRc, inTableDefinition, visibleFields, grouping);

		// Get groupLabels defined in variform to group menu items if any
		Map<String, String> columnGroupLabels = inTableVariform.getColumnGroupLabels();

		if (columnGroupLabels != null) {
			// Variform group labels are applied after the metafield groups, so they replace those
			// groups for the same menu label.
			for (Map.Entry<String, String> entry : columnGroupLabels.entrySet()) {


				MetafieldId metafieldId = MetafieldIdFactory.valueOf(entry.getKey());

				// Variform keys that do not resolve to a metafield id are skipped.
				if (metafieldId == null) {
					continue;
				}

				// Custom fields are not grouped by variform group labels

				Metafield metafield = inRc.getIMetafieldDictionary().findMetafield(metafieldId);

				if(metafield instanceof ICustomMetafield) {
					continue;
				}

				// Get group label from i18n
				String propertyKeyPath = "variform." + inTableVariform.getVariformId() + ".column." + entry.getKey() + ".groupLabel";
				PropertyKey propertyKey = PropertyKeyFactory.valueOf(propertyKeyPath);
				String localizedGroupLabel = FrameworkPresentationUtils.getTranslation(propertyKey);

				// If no value for property key in i18n -> take value as it is defined in the variform
				if (propertyKeyPath.equals(localizedGroupLabel)) {
					localizedGroupLabel = entry.getValue();
				}

				// Check if the columns viewable OR visible -> a.k.a "already grouped"
				if (viewableFields.contains(metafieldId) || visibleFields.contains(metafieldId)) {
					// Take short label as menu item label or alternate column Label if present while grouping
					String label = getFieldShortName(inRc, metafieldId);
					// When the table defines an alternate label, it replaces the short name as the
					// menu key.
					PropertyKey alternateLabelPropertyKey = inTableDefinition.getAlternateColumnLabels(inRc).get(metafieldId);
					if (alternateLabelPropertyKey != null) {
						label = inRc.getMessageTranslator().getMessage(alternateLabelPropertyKey);
					}

					// Put grouped menu item in the returned map
					grouping.put(label, localizedGroupLabel);
				}

			}
		}

		return grouping;
	}

	/**
	 * <p>Method take {@link MetafieldIdList} and look at its {@link IMetafieldGroup}.
	 * If {@link IMetafieldGroups} has groups for the category returned by {@link ITableDefinition#getGroupCategory()},
	 * those are used, otherwise the default group is taken.</p>
	 *
	 * <p>Out of this {@link IMetafieldGroup} gets hold of groupLabel and find translation via its {@link PropertyKey}.
	 * It also found the menu item label(via fields shortname:[ {@link #getFieldShortName(ITranslationContext, MetafieldId)}].</p>
	 *
	 * <p> Pair (menu item name: groupLabel ) gets added to inOutGrouping map. This can be used to create a submenu
	 * structure in which the label of the group a menu item belongs to decides the sub menu name.</p>
	 *
	 * @param inRc {@link RequestContext}
	 * @param inTableDefinition {@link ITableDefinition}
	 * @param inMetafieldIdList {@link MetafieldIdList}
	 * @param inOutGrouping Map of menu item to group label
	 */
	private static void addPopupMenuItemsGrouping(RequestContext inRc,
												  ITableDefinition inTableDefinition,
												  MetafieldIdList inMetafieldIdList,
												  Map inOutGrouping) {

		Iterator iterator = inMetafieldIdList.iterator();
		while (iterator.hasNext()) {
			MetafieldId mfId = (MetafieldId) iterator.next();

			MetafieldId partialMfid = mfId;
			// Walks the id from its rightmost node leftwards. The first node whose metafield has
			// groups decides the grouping, and break ends the walk for this field only.
			while (partialMfid != null) {

				MetafieldId rightNode = partialMfid.getMfidRightMostNode();
				partialMfid = partialMfid.getMfidExcludeRightMostNode();

				Metafield metafield = inRc.getIMetafieldDictionary().findMetafield(rightNode);

				if (metafield != null) {
					//Let's try to apply to the last possible layer of metafieldid:
					IMetafieldGroups metafieldGroups = metafield.getGroups();
					if (metafieldGroups != null) {

						String category = inTableDefinition.getGroupCategory();
						if (category != null) {

							List<IMetafieldGroup> metafieldCategoryGroups = metafieldGroups.getGroupIds(category);
							if (metafieldCategoryGroups != null && metafieldCategoryGroups.isEmpty() == false) {

								for (IMetafieldGroup group : metafieldCategoryGroups) {
									PropertyKey groupLabel = group.getLabelKey();
									String subMenuText = FrameworkPresentationUtils.getTranslation(groupLabel);
									// Menu item text always comes from the full id, not the node.
									// With several category groups, every put uses the same key,
									// so the last group in the list wins.
									String menuItemText = getFieldShortName(inRc, mfId);
									inOutGrouping.put(menuItemText, subMenuText);
								}

								break;
							}
						}

						// no category or no groups for it: take the default group
						IMetafieldGroup group = metafieldGroups.getDefaultGroup();
						PropertyKey groupLabel = group.getLabelKey();
						String subMenuText = FrameworkPresentationUtils.getTranslation(groupLabel);
						String menuItemText = getFieldShortName(inRc, mfId);
						inOutGrouping.put(menuItemText, subMenuText);
						break;

					}
				}
			}
		}
	}

	/**
	 * Declared last, but static initialization runs before any static method is called, so LOGGER
	 * is set wherever it is used.
	 */
	private static final Logger LOGGER = Logger.getLogger( MetafieldPresentationUtils.class );

}
