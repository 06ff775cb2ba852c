/*
 * Replaces "&"-prefixed tokens in a message template with data. expand splits the template into
 * tokens and takes a token's value from the standard-terms map when the map has one. Otherwise it
 * resolves the token to a metafield, through the reportable entity if one is given or else by the
 * token's own name, then reads the value from the value source and formats it with formatDbValue.
 * When an event is passed, cargo damage fields are read from that event's recorded field changes
 * instead. Text between tokens is copied unchanged.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.services.ServicesField;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 *  <pre>
 *      A tool to expand tagged field values into real data 
 *  </pre>
 */
public class MessageExpander {

	private static final Logger LOGGER = Logger.getLogger(MessageExpander.class);

	/*
	 * Main method for debugging
	 */
	public static void main(String[] inArgs) {
		
		// Debug entry point that expands a sample template with one standard term and one field
		// value, then logs the result at DEBUG.
		LOGGER.setLevel(Level.DEBUG);

		
		final String inputStr = "Your container &ctr.ctrId arrived at &TIME.\r" +
								"This should be null <&unknown>, this should be an ampersand &. \r"+
								"This should be a quoted field value \"&ctr.ctrId\"  "+
								"That's it!";
	
        Map terms = new HashMap();
        // Term keys include the '&' and are upper case, because expand looks them up with the
        // token upper-cased. The Date is appended through its own toString, not through
        // formatDbValue.
        terms.put("&TIME", new Date());


        ValueObject vao = new ValueObject("test");
        vao.setFieldValue(MetafieldIdFactory.valueOf("ctr.ctrId"), "JJSU7775551");
        
        final String result = expand(inputStr, terms, vao, null, null);
        
        LOGGER.debug(result);		

	}  		


    /**
	 * Handy method to expand tagged strings into real data.
	 *
	 * @param inMsgTemplate					The original string
	 * @param inStandardTerms               The Map of all tags to expand with String values
	 * @param inValues  					The ValueObject of all binary tags
	 * @param inReportableEntity			The entity used in commonized reports
	 * @return								The expanded string
	 */
	public static String expand(String inMsgTemplate, Map inStandardTerms, ValueSource inValues, IReportableEntity inReportableEntity) {
		return expand(inMsgTemplate,inStandardTerms,inValues,inReportableEntity, null);
	}

	/**
	 * Handy method to expand tagged strings into real data.
	 * @param inMsgTemplate the template
 	 * @param inStandardTerms terms
	 * @param inValues values
	 * @param inReportableEntity	The entity used in commonized reports
	 * @param inEvent for cargo damage work order
	 * @return expanded template
	 */
	public static String expand(String inMsgTemplate, Map inStandardTerms, ValueSource inValues, IReportableEntity inReportableEntity, Event inEvent) {

		// A token is '&' followed by word characters or dots and ending in a word character, so at
		// least two characters follow the '&'. "&TIME" and "&ctr.ctrId" match, while "&x", a lone
		// "&" and "&." stay literal, and a trailing dot is left outside the token.
		final String patternStr = "\\&[\\w\\.]+\\w";
		RegExTokenizer tokenizer = new RegExTokenizer(inMsgTemplate, patternStr, true);
        Map<String, String> cargoDamagesMap = null;

        if (inEvent != null) {
            // The map is built only when an event is given, and the cargo damage branch below
            // relies on that.
            cargoDamagesMap = initCargoDamageMap();
        }

		StringBuilder buf = new StringBuilder();
		while (tokenizer.hasNext()) {
			if (tokenizer.isNextToken()) {
				String token = tokenizer.next();
                // The upper-casing makes the match case-insensitive on the template side only:
                // "&time" and "&TIME" both find the "&TIME" key.
                Object term = inStandardTerms.get(token.toUpperCase());
				if (term != null) {
					// handle a defined term
					LOGGER.debug("Term <" + token + '>');
					buf.append(term);
				} else {
					// handle a database field
					LOGGER.debug("ReportTag <" + token + '>');
					MetafieldId mfid = null;
					if (inReportableEntity != null) {
						try {
							// A tag the entity cannot translate is logged at debug and falls
							// through to the plain name, e.g. "&ctr.ctrId" becomes metafield
							// "ctr.ctrId".
							mfid = inReportableEntity.translate(token.substring(1));
						} catch (Exception e) {
							LOGGER.debug("Invalid reporting tag <" + token + ">?");
						}
					}
					if (mfid == null) {
						mfid = MetafieldIdFactory.valueOf(token.substring(1)); // remove '&'
					}
					Object fieldValue;
					try {
                        // A field whose id is a key of the cargo damage map is read from the
                        // event's field changes under the mapped id, e.g. "CrgdmgQuantity" is read
                        // under "crgdmgQuantity".
                        if (inEvent != null && mfid != null && cargoDamagesMap.get(mfid.getFieldId()) != null) {
                            // Add a special handling for cargo damages where the metadata field name
                            // does not always represent the database column.
                            fieldValue = getFieldValueForCargoDamages(inEvent.getEvntGkey(),cargoDamagesMap.get(mfid.getFieldId()));
                        } else {
                            fieldValue = formatDbValue(inValues.getFieldValue(mfid));
                        }
					} catch (Exception e) {
                            // A failed lookup leaves a visible marker instead of stopping the
                            // expansion, e.g. "??&ctr.ctrId??".
                            fieldValue = "??" + token + "??";
					}
					// StringBuilder appends a null value as the text "null".
					buf.append(fieldValue);
                }
			} else { // handle a delimiter
				String delim = tokenizer.next();
				LOGGER.debug("Delim <" + delim + '>');
				buf.append(delim);
			}
		}
		return buf.toString();
	}


    /**
     * Returns the new-value text of the first field change row that matches the event key and
     * metafield id, or null when no row matches.
     */
    private static String getFieldValueForCargoDamages(Long inEvntGkey, String inMfid) {
        DomainQuery dq = QueryUtils.createDomainQuery("EventFieldChange");
        dq.addDqField(ServicesField.EVNTFC_NEW_VAL)
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTFC_EVENT, inEvntGkey))
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTFC_METAFIELD_ID, inMfid));
        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        return qr.getTotalResultCount() > 0 ? (String) qr.getValue(0, ServicesField.EVNTFC_NEW_VAL) : null;
    }

    @Nullable
    public static String formatDbValue(Object inValue) {
		// Values other than enums and dates use toString, and null stays null.
		String outValue = (inValue == null) ? null : inValue.toString();
		if (inValue instanceof AtomizedEnum) {
	        IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider)PortalApplicationContext.getBean("messageTranslatorProvider");
			MessageTranslator translator = translatorProvider.getMessageTranslator(Locale.ENGLISH);
			PropertyKey key =  ((AtomizedEnum)inValue).getCodePropertyKey();
			outValue = translator.getMessage(key);
			// A message equal to its own key is treated as untranslated, and the description key
			// is tried instead.
			if (key.getKey().equals(outValue)) { // no codepropertyKey?
				key = ((AtomizedEnum)inValue).getDescriptionPropertyKey();
				outValue = translator.getMessage(key);
			}
		} else if (inValue instanceof Date) {
			TimeZone tz;
			// Dates are shown in the thread's facility time zone, else in the complex's, else in
			// the JVM default.
			Facility facility = ContextHelper.getThreadFacility();
			if (facility != null) {
				tz = facility.getTimeZone();
			} else {
                Complex complex = ContextHelper.getThreadComplex();
                tz = (complex == null) ? TimeZone.getDefault() : complex.getTimeZone();
			}
			outValue = ContextHelper.formatTimestamp((Date)inValue, tz);
        }
		return outValue;
	}

    private static Map<String, String> initCargoDamageMap() {
        Map<String, String> cargoDamagesMap = new HashMap<String, String>();
        cargoDamagesMap.put("DamageTypeDescription","crgdmgDescription");
        cargoDamagesMap.put("DateDamageReported","crgdmgReported");
        cargoDamagesMap.put("LotDamageSeverity","crgdmgSeverity");
        cargoDamagesMap.put("CrgdmgQuantity","crgdmgQuantity");
        cargoDamagesMap.put("CrgdmgRepaired","crgdmgRepaired");
        cargoDamagesMap.put("CrgdmgtypId","crgdmgtypId");
        return cargoDamagesMap;
    }
}
