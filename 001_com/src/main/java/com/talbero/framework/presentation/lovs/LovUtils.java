package com.talbero.framework.presentation.lovs;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.search.SearchString;
import com.talbero.framework.presentation.lovs.value.AtomLovValue;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.Nullable;

public final class LovUtils {

    /**
     * Static helpers only; no instances are created.
     */
    private LovUtils() {
	}

    public static final String SESSION_LOV_MANAGER_KEY = "lovMgr";

    public static final String SESSION_LOV_FACTORY_KEY = "lovFactory";

    private static final Logger LOGGER = Logger.getLogger(LovUtils.class);

    /**
     * Used when no lov is available: one entry labeled "Not Available" with the value "error".
     */
    public static Collection<LovValue> createFatalErrorLovCollection()
            {
        Collection<LovValue> c = new ArrayList<LovValue>();
        LovValue lvb = new LocalizedLovValue("Not Available", "error");
        c.add(lvb);
        return c;
    }

    /**
     * Creates a list of LovValue objects that was filtered by the inSearchCriteria.
     * Returns the input collection unchanged if there is nothing to filter by.
     *
     * @param inRequestContext  API level request context.
     * @param inCollection      A collection of LovValue objects.
     * @param inSearchCriteria  The LovSearchCriteria object containing the search criteria.
     * @return A Collection of LovValue objects after filtering is performed.
     */
    @Nullable
    public static Collection<LovValue> filterCollection(RequestContext inRequestContext, Collection<LovValue> inCollection,
                                                        LovSearchCriteria inSearchCriteria) {

        // Null criteria or a null collection returns the input as it is, which may be null.
        if(inSearchCriteria == null || inCollection == null) {
            return inCollection;
        }

        if (!(inSearchCriteria instanceof SearchString)) {
            LOGGER.warn("filterCollection(): Unknown LovSearchCriteria -- all values added");
            return inCollection;
        }
        SearchString ss = (SearchString) inSearchCriteria;
        if (ss.getString() == null || ss.getString().isEmpty()) {
            // null or empty string => don't filter
            return inCollection;
        }

        Locale locale = inRequestContext.getLocale();

        // Both "%" and "*" act as wildcards. The search text and each label are lowercased with
        // the request locale, so matching ignores case; for example, "AB%" becomes "ab*".
        String s = ss.getString().toLowerCase(locale).replace("%","*");
        Boolean hasWildChar = s.contains("*");

        // Metacharacters are escaped before each "*" becomes ".*", so the dot added for a wildcard
        // is not itself escaped. "*" is not in the escape list, so it survives escaping. The
        // leading and trailing ".*" let the pattern match anywhere in the label. For example,
        // "ab*c" becomes ".*ab.*c.*" and matches "xxabyyc".
        String regex = ".*" + escapeMetaCharacters(s).replaceAll("\\*", "\\.*") + ".*";

        Collection<LovValue> result = new ArrayList<LovValue>();
        Iterator i = inCollection.iterator();
        while (i.hasNext()) {
            LovValue v = (LovValue) i.next();

            String label = v.getLabel(inRequestContext);
            // Values without a label never match and are left out of the result.
            if (label == null) {
                LOGGER.warn("Label was NULL for " + v);
                continue;
            }
            // This reads as (hasWildChar && regex match) || prefix match. Without a wildcard, only
            // labels starting with the search text are kept. With one, a label may also match
            // anywhere through the regex.
            if (hasWildChar && (label.toLowerCase(locale).matches(regex))
                    || (label.toLowerCase(locale).startsWith(s))) {
                result.add(v);
            }
        }

        return result;
    }

    private static String escapeMetaCharacters(String inString) {
        // The backslash is escaped first, so the backslashes added for later characters are not
        // escaped again. "*" is left out so it stays a wildcard, and "%" has already been turned
        // into "*" by the caller.
        final String[] metaCharacters = {"\\","^","$","{","}","[","]","(",")",".","+","?","|","<",">","-","&"};

        for (int i = 0 ; i < metaCharacters.length ; i++) {
            if(inString.contains(metaCharacters[i])) {
                inString = inString.replace(metaCharacters[i],"\\"+metaCharacters[i]);
            }
        }
        return inString;
    }

    public static List convertLovToLabelList(RequestContext inRequestContext, Lov inLov) {

        List list;
        Collection c = inLov.getCollection(inRequestContext, null);
        if (c != null) {
            list = new ArrayList(c.size());
            Iterator i = c.iterator();
            while (i.hasNext()) {
                LovValue v = (LovValue) i.next();
                String s = v.getLabel(inRequestContext);
                list.add(s);
            }
        } else {
            list = new ArrayList(0);
        }
        return list;

    }

    public static List convertValuesToLabelList(RequestContext inRequestContext, Lov inLov,
                                                LovExtraEntry inExtraEntry, Serializable[] inValues) {

        List result = new ArrayList(inValues.length);
        for (int i = 0; i < inValues.length; i++) {
            Serializable v = inValues[i];
            // A null entry becomes the extra entry's label. With no extra entry it is dropped, so
            // the result can be shorter than inValues and positions no longer line up.
            if (v != null) {
                String s = v.toString();
                String label = inLov.findLabel(inRequestContext, s);
                result.add(label);
            } else {
                // consider the "extra entry"
                LovValue val = ExtraEntryValue.getExtraEntryValue(inExtraEntry);
                if (val != null) {
                    String label = val.getLabel(inRequestContext);
                    result.add(label);
                } else {
                    // no extra entry: the null entry is skipped and shows no label
                    LOGGER.error("convertValuesToLabelList(): null inValues entry, but no extra entry. IGNORING value.");
                }
            }
        }

        return result;

    }

    public static Serializable[] convertLabelListToArray(RequestContext inRequestContext, Lov inLov, List inList) {

        Serializable[] result = new Serializable[inList.size()];
        ListIterator i = inList.listIterator();
        while (i.hasNext()) {
            String s = (String) i.next();
            String label = inLov.findValue(inRequestContext, s);
            // previousIndex() after next() is the index of the element just read, so each result
            // slot lines up with its position in inList. Every entry of inList must be a String.
            result[i.previousIndex()] = label;
        }
        return result;

    }

    public static List<LovValue> convertAtomizedEnumsToLovValues(List<AtomizedEnum> inList, Style inStyle) {

        List<LovValue> list = new ArrayList<LovValue>(inList.size());
        Iterator iter = inList.iterator();
        while (iter.hasNext()) {
            AtomizedEnum e = (AtomizedEnum) iter.next();
            LovValue v = new AtomLovValue(e, inStyle);
            list.add(v);
        }
        return list;

    }

    /**
     * Renders the named lov as an XML string.
     *
     * @param inRequestContext The request context to use
     * @param inLovKey         The named lov key
     * @param inMax            The maximum entries to show -- if more are found, only the first
     *                         inMax are returned and the status is TOO_MANY. Zero or less means no limit.
     * @param inSearchString   null if no search string should be used
     * @return the XML string of a JDOM Document with the format:
     *         <p/>
     *         lov element is ROOT
     *         status element always present and includes OK, ERROR, TOO_MANY
     *         value element includes the label as text and the key as an "key" attribute
     *         <p/>
     *         <lov>
     *         <value key="mia">Islamic American University</value>
     *         <value key="cnn">Cable News Network</value>
     *         <value key="bbc">Brittish Broadcast Network</value>
     *         <status key="OK"/>
     *         </lov>
     */
    public static String getLovAsXml(RequestContext inRequestContext, String inLovKey, int inMax,
                                     String inSearchString) {

        SearchString ss = null;
        if (StringUtils.isNotEmpty(inSearchString)) {
            ss = new SearchString(inSearchString);
        }

        LovFactory lovs = inRequestContext.getLovFactory();
        Lov lov = lovs.fetchLov(LovKeyFactory.valueOf(inLovKey), inRequestContext);

        Element re = new Element("lov");
        Document d = new Document();
        DocType docType = new DocType("lov");            // define top element
        d.setDocType(docType);
        d.setRootElement(re);

        StatusMessage sm = null;
        if (lov == null) {
            LOGGER.info("lov=" + inLovKey + " NOT FOUND");
            sm = StatusMessage.ERROR;
        } else {
            int foundSize = lov.getSize(inRequestContext, ss);
            int numToShow = foundSize;
            // An inMax of zero or less means no limit. The count comes from getSize with the same
            // search, not from the collection walked below.
            if (foundSize > inMax && inMax > 0) {
                sm = StatusMessage.TOO_MANY;
                LOGGER.info("lov=" + inLovKey + " TOO MANY @ " + inMax);
                numToShow = inMax;
            }
            LOGGER.info("numToShow=" + numToShow);
            Collection c = lov.getCollection(inRequestContext, ss);
            Iterator i = c.iterator();
            while (i.hasNext()) {
                Object o = i.next();
                // With numToShow at 2, the pre-decrement gives the first two values 1 and 0, so
                // they are added, while later values go negative and are skipped. The loop still
                // walks the whole collection. For example, inMax 2 with 5 found gives two value
                // elements and TOO_MANY.
                if (--numToShow >= 0) {
                    LovValue v = (LovValue) o;
                    String l = v.getLabel(inRequestContext);
                    String val = v.getValue();
                    Element ee = new Element("value");
                    ee = ee.addContent(l).setAttribute("key", val);
                    re.addContent(ee);
                }
            }
        }

        // now attach the "status"
        Element statusElem = new Element("status");
        // A null status means every found value was written. ERROR (lov not found, no value
        // elements) and TOO_MANY carry the translated message as text and their code as the key
        // attribute. The status is added after the values, so it is always the last child of lov.
        if (sm == null) {
            statusElem = statusElem.setAttribute("key", "OK");
        } else {
            String m = inRequestContext.getMessageTranslator().getMessage(sm.getResourceKey());
            statusElem = statusElem.addContent(m).setAttribute("key", sm.getCode());
        }
        re.addContent(statusElem);
        LOGGER.info("statusElem=" + statusElem);

        XMLOutputter outputter = new XMLOutputter();
        return outputter.outputString(d);

    }

    public static Collection<LovValue> fetchLovAsCollection(Lov inLov, LovExtraEntry inExtraEntry,
                                                            RequestContext inRequestContext) {
        if (inLov != null) {
            Collection<LovValue> c = inLov.getCollection(inRequestContext, null);
            // consider the "extra entry"
            if (inExtraEntry != null && inExtraEntry != LovExtraEntry.STANDARD) {
                Collection<LovValue> newC = new ArrayList<LovValue>(c.size() + 1);

                ExtraEntryValue eev = ExtraEntryValue.getExtraEntryValue(inExtraEntry);
                if (eev != null) {
                    newC.add(eev);
                }

                newC.addAll(c);

                return newC;
            } else {
                return c;
            }
        }
        // A missing lov yields the single "Not Available" error entry rather than null or an empty
        // collection.
        return createFatalErrorLovCollection();
    }

    /**
     * This method does no message translation, as it passes a null request context.
     *
     * @param inValueObjects   A collection of ValueObject objects.
     * @param inStyle          The style object enumerating the preference for how pertinent elements should be laid out.
     * @return SortedSet of LovValue objects that contain the value
     *         of each ValueObject object's primary key, the concatenated
     *         label, as well as an optional "second label string".
     *
     * @deprecated using this call usually indicates failure to use an underlying Lov-associated Metafield.
     *
     */
    @Deprecated
    public static Collection<LovValue> convertValueObjectsToLovValues(Collection inValueObjects, Style inStyle) {
        return convertValueObjectsToLovValues(null, inValueObjects, inStyle);
    }

    public static Collection<LovValue> convertValueObjectsToLovValues(RequestContext inRequestContext, Collection inValueObjects, Style inStyle) {

        // Values are kept sorted by LabelValueBeanComparator. A value the comparator finds equal
        // to one already present is not added.
        SortedSet<LovValue> returnList = new TreeSet<LovValue>(new LabelValueBeanComparator());

        String[] msgParms = new String[2];   //for debugging
        Iterator i = inValueObjects.iterator();
        while (i.hasNext()) {
            LovValue lovValue;
            if(inRequestContext != null) {
                lovValue = convertVoToLovValue(inRequestContext, (ValueObject) i.next(), inStyle, msgParms);
            }  else {
                lovValue = convertVoToLovValue(null, (ValueObject) i.next(), inStyle, msgParms);
            }

            if (lovValue == null) {
                continue;
            }

            returnList.add(lovValue);

            // Only the first three additions are logged, the third ending with "...and so on...",
            // which keeps long lists out of the log. msgParms is refilled by each
            // convertVoToLovValue call.
            if (returnList.size() < 3) {
                LOGGER.info(" add [" + msgParms[0] + "] string=" + msgParms[1]);
            } else if (returnList.size() == 3) {
                LOGGER.info(" add [" + msgParms[0] + "] string=" + msgParms[1] + "...and so on...");
            }

        }
        return returnList;
    }

    /**
     * @deprecated using this call usually indicates failure to use an underlying Lov-associated Metafield.
     */
    @Deprecated
    @Nullable
    public static LovValue convertVoToLovValue(ValueObject inVo, Style inStyle, String[] inOutMsgParms) {
        return convertVoToLovValue(null, inVo, inStyle, inOutMsgParms);
    }

    /**
     * Returns null if there are no values inside the ValueObject.
     * Output string array is only for trace purposes for listiong operations.
     *
     * @param inRequestContext The request context to use for message translation.
     * @param inValueObject    The value object to translate
     * @param inStyle          A Style implementor
     * @param inOutMsgParms    a string array of 2
     * @return a translated lovValue
     */
    @Nullable
    public static LovValue convertVoToLovValue(RequestContext inRequestContext, ValueObject inValueObject, Style inStyle, String[] inOutMsgParms) {

        Object pk = inValueObject.getEntityPrimaryKey();
        String primaryKeyString;
        if(pk != null) {
            primaryKeyString = pk.toString();
        }
        else {
            LOGGER.error("convertValueObjectsToLabelValueBeanList: value object has no primary key, vo = " + inValueObject);
            // A missing primary key becomes an empty value string instead of skipping the value
            // object, so the entry still appears.
            primaryKeyString = "";
        }

        Iterator valueIterator = inValueObject.getValueIterator();

        // Null is returned when there is no first field or when it is null;
        // convertValueObjectsToLovValues skips such value objects.
        if (!valueIterator.hasNext()) {
            LOGGER.error("convertValueObjectsToLabelValueBeanList: valueObject has no field data: " + inValueObject);
            return null;
        }

        Object value = valueIterator.next();
        if (value == null) {
            LOGGER.error("convertValueObjectsToLabelValueBeanList: valueObject's first field is null: " + inValueObject);
            return null;
        }

        // The first field becomes the label. A non-null second field, if present, is passed to the
        // style as the second label string.
        String fieldOne = applyMessageTranslator(inRequestContext, value);

        String fieldTwo = null;
        if (valueIterator.hasNext()) {
            Object secondValue = valueIterator.next();
            if (secondValue != null) {
                fieldTwo = applyMessageTranslator(inRequestContext, secondValue);
            }
        }

        // The trace parameters record the first field before styling, and only when the array has
        // at least two slots.
        if (inOutMsgParms != null && inOutMsgParms.length >= 2) {
            inOutMsgParms[0] = primaryKeyString;
            inOutMsgParms[1] = fieldOne;
        }

        fieldOne = inStyle.stylizeLabel(fieldOne, fieldTwo, primaryKeyString);

        return new LocalizedLovValue(fieldOne, primaryKeyString);
    }

    public static String applyMessageTranslator(RequestContext inRequestContext, Object inValue) {
        // Null is rejected outright. Without a request context, the value's toString() is used
        // untranslated.
        if(inValue == null) {
            throw new IllegalArgumentException("Trying to perform message translation on a 'null' value");
        }

        String translatedValue;
        if(inRequestContext != null) {
            translatedValue = MessageTranslatorUtils.translateParameter(inRequestContext, inValue);
        }
        else {
            translatedValue = inValue.toString();
        }

        return translatedValue;
    }

    @Nullable
    public static String getLabel(RequestContext inRequestContext, FieldUsage inFieldUsage) {

        String fieldId = inFieldUsage.getFieldId();

        IMetafieldDictionary dictionary = inRequestContext.getIMetafieldDictionary();
        Object value = inFieldUsage.getValue();

        // The lov lookup runs only when the field has a value and its lov is found, and its result
        // is returned even if null. Otherwise the extra entry's label is used, and failing both,
        // "?".
        if (value != null) {
            // Convert the key value to a localized label
            String lovKey = dictionary.findFieldGuiWidgetLovCollectionKey(inFieldUsage.getMetafieldId());
            LovFactory lovMgr = inRequestContext.getLovFactory();
            Lov lov = lovMgr.fetchLov(LovKeyFactory.valueOf(lovKey), inRequestContext);
            if (lov != null) {
                return (lov.findLabel(inRequestContext, value.toString()));
            }
        }

        // join -OR- no-match gets the "extra entry"
        LovExtraEntry ee = inFieldUsage.getLovExtraEntry();
        ExtraEntryValue eev = ExtraEntryValue.getExtraEntryValue(ee);
        if (eev != null) {
            return eev.getLabel(inRequestContext);
        }

        // we've failed to find the label anywhere...
        LOGGER.error("getLabel(): Unable to determine label for field " + fieldId + " where value='" + value + "'");
        return "?";
    }

    public static String getValue(FieldUsage inFieldUsage) {
        Object value = inFieldUsage.getValue();
        // An absent value maps to "" rather than null, and an Atom yields its key instead of
        // toString().
        if (value == null) {
            return "";
        }
        // else check for Atom
        if (Atom.class.isAssignableFrom(value.getClass())) {
            return ((Atom) value).getKey();
        }
        return value.toString();
    }

    /**
     * Status codes for the XML reply. The code goes in the key attribute, and the property key
     * gives the translated text.
     */
    private static class StatusMessage extends org.apache.commons.lang.enums.Enum {
        static final StatusMessage ERROR = new StatusMessage("ERROR", FrameworkPropertyKeys.FAILURE__LOV_SERVICE_ERROR);
        static final StatusMessage TOO_MANY = new StatusMessage("TOO_MANY", FrameworkPropertyKeys.FAILURE__LOV_SERVICE_TOO_MANY);

        static StatusMessage NONE_FOUND = new StatusMessage("NONE_FOUND", FrameworkPropertyKeys.FAILURE__LOV_SERVICE_NONE);

        final PropertyKey _propertyKey;
        final String _code;

        private StatusMessage(final String inCode, final PropertyKey inKey) {
            super(inKey.getKey());
            _code = inCode;
            _propertyKey = inKey;
        }

        public PropertyKey getResourceKey() {
            return _propertyKey;
        }

        public String getCode() {
            return _code;
        }
    }
}
