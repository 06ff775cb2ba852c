package com.talbero.argo.business.api;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.IPropertyResolver;
import com.talbero.argo.events.ArgoClusterableEvents;
import com.talbero.argo.util.ArgoPropertyResolverRegistry;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.events.ComponentEventBeanUtils;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.events.type.IEventTypeId;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.unit.MeasurementUnit;
import com.talbero.framework.util.unit.UnitUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;

/**
 * Static helpers shared by the Argo modules: time, rounding and formatting, scope lookups, file
 * loading, deletion of entities and small collection utilities.
 */
public class ArgoUtils {

    private ArgoUtils() {
    }

    //---------------------------------------------------------------- time

    public static Date timeNow() {
        return new Date(timeNowMillis());
    }

    public static long timeNowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The first millisecond of the day of the given date, in the thread user's time zone.
     */
    public static Date getLocalTimeStartOfDay(Date inDate) {
        Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        cal.setTime(inDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * The last millisecond of the day of the given date, in the thread user's time zone.
     */
    public static Date getLocalTimeEndOfDay(Date inDate) {
        Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        cal.setTime(inDate);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    /**
     * Today in the given time zone, at noon. Noon is never skipped or repeated by a daylight
     * saving change, so adding whole days to it stays on the intended dates.
     */
    public static Date getDSTSafeCurrentDate(TimeZone inTimeZone) {
        Calendar cal = Calendar.getInstance(inTimeZone == null ? TimeZone.getDefault() : inTimeZone);
        cal.setTime(timeNow());
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * True when the whole span from inFrom to inTo lies within the days from inFromRange to
     * inToRange (both days included), the days being taken in the given time zone.
     */
    public static boolean datesInRange(Date inFrom, Date inTo, Date inFromRange, Date inToRange, TimeZone inTimeZone) {
        if (inFrom == null || inTo == null || inFromRange == null || inToRange == null) {
            return false;
        }
        Calendar start = Calendar.getInstance(inTimeZone);
        start.setTime(inFromRange);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = Calendar.getInstance(inTimeZone);
        end.setTime(inToRange);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        return !inFrom.before(start.getTime()) && !inTo.after(end.getTime()) && !inFrom.after(inTo);
    }

    public static WeekdayEnum getDayOfWeek(TimeZone inTimeZone, Date inDate) {
        Calendar cal = Calendar.getInstance(inTimeZone);
        cal.setTime(inDate);
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return WeekdayEnum.W1_MONDAY;
            case Calendar.TUESDAY:
                return WeekdayEnum.W2_TUESDAY;
            case Calendar.WEDNESDAY:
                return WeekdayEnum.W3_WEDNESDAY;
            case Calendar.THURSDAY:
                return WeekdayEnum.W4_THURSDAY;
            case Calendar.FRIDAY:
                return WeekdayEnum.W5_FRIDAY;
            case Calendar.SATURDAY:
                return WeekdayEnum.W6_SATURDAY;
            default:
                return WeekdayEnum.W7_SUNDAY;
        }
    }

    /**
     * True when the wall clock time of the calendar occurs twice in the given zone, that is it
     * falls in the hour repeated when daylight saving time ends.
     */
    public static boolean isTimeInDSTOverlap(Calendar inCalendar, TimeZone inTimeZone) {
        long dst = inTimeZone.getDSTSavings();
        if (dst == 0) {
            return false;
        }
        long time = inCalendar.getTimeInMillis();
        long wall = time + inTimeZone.getOffset(time);
        long before = time - dst;
        long after = time + dst;
        return before + inTimeZone.getOffset(before) == wall || after + inTimeZone.getOffset(after) == wall;
    }

    /**
     * A time given in the wall clock of the zone is taken as-is, except in the hour repeated at the
     * end of daylight saving time: there the zone's offset is taken out, so the two readings of
     * that hour cannot be confused.
     */
    public static Date convertToLocalTime(Date inDate, TimeZone inTimeZone) {
        if (inDate == null || inTimeZone == null) {
            return inDate;
        }
        Calendar cal = Calendar.getInstance(inTimeZone);
        cal.setTime(inDate);
        if (isTimeInDSTOverlap(cal, inTimeZone)) {
            return new Date(inDate.getTime() - inTimeZone.getOffset(inDate.getTime()));
        }
        return inDate;
    }

    /**
     * The date as "yyyy-MM-dd HH:mm:ss" in the thread user's time zone.
     */
    public static String convertDateToLocalTime(Date inDate) {
        return formatDate(inDate, DATE_TIME_PATTERN);
    }

    /**
     * The day of the date as "yyyy-MM-dd" in the thread user's time zone.
     */
    public static String convertDateToLocalDateOnly(Date inDate) {
        return formatDate(inDate, DATE_PATTERN);
    }

    private static String formatDate(Date inDate, String inPattern) {
        if (inDate == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(inPattern);
        format.setTimeZone(ContextHelper.getThreadUserTimezone());
        return format.format(inDate);
    }

    /**
     * A duration in milliseconds as "[d days ]hh:mm:ss.SSS".
     */
    public static String timeSpanToString(Long inMillis) {
        if (inMillis == null) {
            return "";
        }
        long millis = Math.abs(inMillis.longValue());
        long days = millis / 86400000L;
        long hours = (millis / 3600000L) % 24;
        long minutes = (millis / 60000L) % 60;
        long seconds = (millis / 1000L) % 60;
        long rest = millis % 1000L;
        StringBuilder sb = new StringBuilder();
        if (inMillis.longValue() < 0) {
            sb.append('-');
        }
        if (days > 0) {
            sb.append(days).append(days == 1 ? " day " : " days ");
        }
        sb.append(String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, rest));
        return sb.toString();
    }

    //---------------------------------------------------------------- numbers

    /**
     * Rounds to the given number of decimals with the given rounding mode. The decimal value is
     * taken from the shortest text of the double (208.355 stays 208.355), so half-way cases
     * round as written.
     */
    public static Double round(Double inValue, int inDecimals, RoundingMode inRoundingMode, Locale inLocale) {
        if (inValue == null) {
            return null;
        }
        return Double.valueOf(toBigDecimal(inValue.doubleValue(), inDecimals, inRoundingMode).doubleValue());
    }

    /**
     * Rounds as {@link #round} does and formats the result with exactly the given number of
     * decimals, in the number format of the locale and without grouping.
     */
    public static String format(Double inValue, int inDecimals, RoundingMode inRoundingMode, Locale inLocale) {
        if (inValue == null) {
            return "";
        }
        NumberFormat nf = NumberFormat.getNumberInstance(inLocale == null ? Locale.getDefault() : inLocale);
        nf.setGroupingUsed(false);
        nf.setMinimumFractionDigits(inDecimals);
        nf.setMaximumFractionDigits(inDecimals);
        nf.setRoundingMode(inRoundingMode);
        return nf.format(toBigDecimal(inValue.doubleValue(), inDecimals, inRoundingMode));
    }

    public static double roundDecimalDigits(double inValue, int inDecimals) {
        return toBigDecimal(inValue, inDecimals, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal toBigDecimal(double inValue, int inDecimals, RoundingMode inRoundingMode) {
        return BigDecimal.valueOf(inValue).setScale(inDecimals, inRoundingMode == null ? RoundingMode.HALF_UP : inRoundingMode);
    }

    /**
     * The value in the user's unit, formatted with the given number format. Values that are not
     * numbers, or have no units to convert between, are formatted as they are.
     */
    public static String convertToValueString(Object inValue, MeasurementUnit inDataUnit, MeasurementUnit inUserUnit, NumberFormat inNumberFormat) {
        if (inValue == null) {
            return "";
        }
        if (!(inValue instanceof Number)) {
            return inValue.toString();
        }
        double value = ((Number) inValue).doubleValue();
        if (inDataUnit != null && inUserUnit != null && !inDataUnit.equals(inUserUnit)) {
            value = UnitUtils.convertTo(value, inDataUnit, inUserUnit);
        }
        return inNumberFormat == null ? String.valueOf(value) : inNumberFormat.format(value);
    }

    /**
     * Parses a long from an attribute or parameter text; null or blank gives null.
     *
     * @throws BizViolation when the text is not a number
     */
    public static Long safeGetLong(String inValue, String inName) throws BizViolation {
        if (isEmpty(inValue)) {
            return null;
        }
        try {
            return Long.valueOf(inValue.trim());
        } catch (NumberFormatException e) {
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_LONG_STRING, null, inName, inValue);
        }
    }

    //---------------------------------------------------------------- strings and collections

    public static boolean isEmpty(String inString) {
        return inString == null || inString.trim().length() == 0;
    }

    public static boolean isNotEmpty(String inString) {
        return !isEmpty(inString);
    }

    /**
     * A random id of 20 upper-case hex characters, drawn from a secure random generator.
     *
     * @throws NoSuchAlgorithmException if the platform has no SHA1PRNG generator
     */
    public static String createRandomId() throws NoSuchAlgorithmException {
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        byte[] bytes = new byte[10];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(20);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Joins the text of the values with the separator.
     */
    public static String createStringFromSetValues(Collection inValues, String inSeparator) {
        StringBuilder sb = new StringBuilder();
        if (inValues != null) {
            for (Object value : inValues) {
                if (sb.length() > 0) {
                    sb.append(inSeparator);
                }
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /**
     * Splits the keys into lists of at most inBucketSize keys, in their order; no keys give no
     * lists.
     */
    public static List<List<Serializable>> divideIntoBuckets(int inBucketSize, Collection<? extends Serializable> inKeys) {
        List<List<Serializable>> buckets = new ArrayList<List<Serializable>>();
        if (inKeys == null || inKeys.isEmpty()) {
            return buckets;
        }
        int size = inBucketSize < 1 ? 1 : inBucketSize;
        List<Serializable> bucket = null;
        for (Serializable key : inKeys) {
            if (bucket == null || bucket.size() == size) {
                bucket = new ArrayList<Serializable>(size);
                buckets.add(bucket);
            }
            bucket.add(key);
        }
        return buckets;
    }

    /**
     * A copy of the map ordered by ascending value.
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortMapByValue(Map<K, V> inMap) {
        List<Map.Entry<K, V>> entries = new ArrayList<Map.Entry<K, V>>(inMap.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<K, V>>() {
            public int compare(Map.Entry<K, V> inA, Map.Entry<K, V> inB) {
                if (inA.getValue() == null) {
                    return inB.getValue() == null ? 0 : -1;
                }
                return inB.getValue() == null ? 1 : inA.getValue().compareTo(inB.getValue());
            }
        });
        Map<K, V> sorted = new LinkedHashMap<K, V>();
        for (Map.Entry<K, V> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    /**
     * The set of equipment class keys held by the dynamic create setting.
     */
    public static Set<String> getDynamicCreateAsSet(String[] inSettings) {
        Set<String> result = new HashSet<String>();
        if (inSettings != null) {
            for (String setting : inSettings) {
                if (setting != null && setting.trim().length() > 0) {
                    result.add(setting.trim());
                }
            }
        }
        return result;
    }

    public static void appendMessagesToCollector(MessageCollector inCollector, List inMessages) {
        if (inCollector == null || inMessages == null) {
            return;
        }
        for (Object message : inMessages) {
            inCollector.appendMessage((UserMessage) message);
        }
    }

    //---------------------------------------------------------------- files

    /**
     * Loads a class path resource as text. A missing or unreadable resource is a failure of the caller's setup, so it
     * is reported unchecked.
     */
    public static String loadClasspathFileAsString(String inPath) {
        InputStream in = null;
        try {
            in = getClasspathStream(inPath);
            return IOUtils.toString(in, ENCODING);
        } catch (IOException e) {
            throw BizFailure.create("could not read class path file " + inPath + ": " + e);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Loads a file as text, from the class path when it is found there, else from the disk.
     */
    public static String loadFileAsString(String inPath) {
        InputStream in = null;
        try {
            in = openFile(inPath);
            return IOUtils.toString(in, ENCODING);
        } catch (IOException e) {
            throw BizFailure.create("could not read file " + inPath + ": " + e);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Loads a file as bytes, from the class path when it is found there, else from the disk.
     */
    public static byte[] loadBinaryFileFromDisk(String inPath) {
        InputStream in = null;
        try {
            in = openFile(inPath);
            return IOUtils.toByteArray(in);
        } catch (IOException e) {
            throw BizFailure.create("could not read file " + inPath + ": " + e);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    private static InputStream openFile(String inPath) throws IOException {
        InputStream in = ArgoUtils.class.getClassLoader().getResourceAsStream(inPath);
        if (in != null) {
            return in;
        }
        File file = new File(inPath);
        if (!file.exists()) {
            throw new IOException("file not found: " + inPath);
        }
        return new FileInputStream(file);
    }

    private static InputStream getClasspathStream(String inPath) throws IOException {
        InputStream in = ArgoUtils.class.getClassLoader().getResourceAsStream(inPath);
        if (in == null) {
            throw new IOException("resource not found on the class path: " + inPath);
        }
        return in;
    }

    //---------------------------------------------------------------- entities

    /**
     * Refuses the creation of a scope node (operator, complex, facility or yard) by a user whose
     * scope is not above the node's level: an operator user may create complexes and below, a
     * yard user no node at all.
     *
     * @throws BizViolation NO_PRIVILEGE_TO_CHANGE_TOPOLOGY
     */
    public static void checkTopologyCreation(IScopeNodeEntity inNode, UserContext inUserContext) throws BizViolation {
        ScopeCoordinates scope = inUserContext == null ? null : inUserContext.getScopeCoordinate();
        if (scope != null && inNode.getScopeEnum().getScopeLevel().intValue() <= scope.getMaxScopeLevel()) {
            throw BizViolation.create(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY, null);
        }
    }

    /**
     * As {@link #checkTopologyCreation(IScopeNodeEntity, UserContext)} for the user of the thread; the violation
     * is thrown wrapped.
     */
    public static void checkTopologyCreation(IScopeNodeEntity inNode) {
        try {
            checkTopologyCreation(inNode, ContextHelper.getThreadUserContext());
        } catch (BizViolation e) {
            throw BizFailure.wrap(e);
        }
    }

    /**
     * Adds the violation to the chain when another entity of the query's kind (active or obsolete)
     * holds the same id under the same parent.
     */
    public static BizViolation checkUnique(Entity inEntity, DomainQuery inSameIdAndParent, PropertyKey inKey, BizViolation inChain) {
        for (Object found : HibernateApi.getInstance().findEntitiesByDomainQuery(inSameIdAndParent)) {
            if (found != inEntity && !((Entity) found).getPrimaryKey().equals(inEntity.getPrimaryKey())) {
                return BizViolation.create(inKey, inChain);
            }
        }
        return inChain;
    }

    /**
     * Deletes the entity when there is one. Failures are logged and passed on.
     */
    public static void carefulDelete(Object inEntity) {
        carefulDelete(inEntity, false);
    }

    /**
     * Deletes the entity when there is one; forced, the row is removed even for an obsoletable
     * entity. Failures are logged and passed on.
     */
    public static void carefulDelete(Object inEntity, boolean inForce) {
        if (inEntity == null) {
            return;
        }
        try {
            HibernateApi.getInstance().delete(inEntity, inForce);
        } catch (RuntimeException e) {
            LOGGER.error("carefulDelete: could not delete " + inEntity + ": " + e);
            throw e;
        }
    }

    /**
     * Loads the entities of the class with the given keys and deletes them; a missing entity is
     * ignored.
     */
    public static void deleteByPrimaryKey(UserContext inUserContext, Class inEntityClass, Serializable[] inPrimaryKeys) {
        if (inPrimaryKeys == null) {
            return;
        }
        for (Serializable key : inPrimaryKeys) {
            if (key != null) {
                carefulDelete(HibernateApi.getInstance().get(inEntityClass, key));
            }
        }
    }

    /**
     * The text of a purge query with its non-date parameter values filled in and its date
     * parameters left open, so that it stays the same from one run to the next. Texts are cut to
     * 4000 characters.
     */
    public static String getQueryTextWithoutDatePars(DomainQuery inQuery) {
        String hqlText = inQuery.toHqlObjectQueryString("e");
        KeyValuePair[] parValues = inQuery.getFieldValues();
        if (parValues != null) {
            int from = 0;
            for (KeyValuePair par : parValues) {
                Object value = par.getValue();
                int at = hqlText.indexOf('?', from);
                if (at < 0) {
                    break;
                }
                if (!(value instanceof Date)) {
                    String text = " " + (value == null ? "" : value.toString()) + " ";
                    hqlText = hqlText.substring(0, at) + text + hqlText.substring(at + 1);
                    from = at + text.length();
                } else {
                    from = at + 1;
                }
            }
        }
        if (hqlText.length() > MAX_QUERY_TEXT) {
            hqlText = hqlText.substring(0, MAX_QUERY_TEXT);
        }
        return hqlText;
    }

    /**
     * Removes the user's horizon restriction (a condition on a horizon field) from a query text.
     */
    public static String removeHorizon(String inQueryText) {
        if (inQueryText == null) {
            return null;
        }
        return inQueryText.replaceAll("(?i)\\s+and\\s+\\(?\\s*[\\w.]*horizon[\\w.]*\\s*(<=|>=|<|>|=)\\s*[^\\s)]*\\s*\\)?", "");
    }

    /**
     * The maximum rows per purge query for the entities configured to differ from the general
     * limit, by entity name.
     */
    public static HashMap<String, Integer> getDeviationEntitiesPurgeSetting(UserContext inUserContext) {
        HashMap<String, Integer> result = new HashMap<String, Integer>();
        String setting = ArgoConfig.PURGE_MAX_SIZE_IN_RETURN_QUERY_BY_ENTITY.getSetting(inUserContext);
        if (isEmpty(setting)) {
            return result;
        }
        for (String pair : setting.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String entity = pair.substring(0, eq).trim();
                try {
                    result.put(entity, Integer.valueOf(pair.substring(eq + 1).trim()));
                } catch (NumberFormatException e) {
                    LOGGER.warn("getDeviationEntitiesPurgeSetting: ignoring " + pair + ", the size is not a number");
                }
            }
        }
        return result;
    }

    /**
     * The event flex field changes (fields whose id starts with "evntFlex") among the changes,
     * by field id.
     */
    public static Map getEventFlexFields(FieldChanges inFieldChanges) {
        Map<MetafieldId, FieldChange> flexFields = new HashMap<MetafieldId, FieldChange>();
        if (inFieldChanges == null) {
            return flexFields;
        }
        Iterator it = inFieldChanges.getIterator();
        while (it.hasNext()) {
            FieldChange fc = (FieldChange) it.next();
            MetafieldId id = fc.getMetafieldId();
            if (id != null && id.getFieldId().startsWith(EVENT_FLEX_PREFIX)) {
                flexFields.put(id, fc);
            }
        }
        return flexFields;
    }

    /**
     * The resolver that turns a property text into a value of the given class.
     */
    public static IPropertyResolver getPropertyResolver(final Class inValueClass) {
        ArgoPropertyResolverRegistry registry = new ArgoPropertyResolverRegistry();
        for (Class c = inValueClass; c != null; c = c.getSuperclass()) {
            IPropertyResolver resolver = registry.get(c);
            if (resolver != null) {
                return resolver;
            }
        }
        // a coded value without a resolver of its own is found by its key
        if (inValueClass != null && AtomizedEnum.class.isAssignableFrom(inValueClass)) {
            return new IPropertyResolver() {
                public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
                    AtomizedEnum value = AtomizedEnum.getEnum(inValueClass, inPropertyValue);
                    if (value == null) {
                        throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
                    }
                    return value;
                }
            };
        }
        throw new IllegalArgumentException("no property resolver registered for " + inValueClass);
    }

    /**
     * A stored field value (as saved in event field changes) as the user sees it: coded values
     * by their translated description, dates in the user's time zone.
     */
    public static String getPropertyValueAsUiString(MetafieldId inFieldId, String inValue) {
        if (inValue == null || inFieldId == null) {
            return inValue;
        }
        try {
            Class fieldClass = HiberCache.getFieldClass(inFieldId);
            if (fieldClass != null && AtomizedEnum.class.isAssignableFrom(fieldClass)) {
                Object value = getPropertyResolver(fieldClass).resolve(inFieldId.getFieldId(), inValue);
                if (value instanceof AtomizedEnum) {
                    return getUserMessageTranslator().getMessage(((AtomizedEnum) value).getDescriptionPropertyKey());
                }
            } else if (fieldClass != null && Date.class.isAssignableFrom(fieldClass)) {
                Object value = getPropertyResolver(Date.class).resolve(inFieldId.getFieldId(), inValue);
                if (value instanceof Date) {
                    return convertDateToLocalTime((Date) value);
                }
            }
        } catch (Exception e) {
            LOGGER.debug("getPropertyValueAsUiString: showing the stored value of " + inFieldId + ": " + e);
        }
        return inValue;
    }

    //---------------------------------------------------------------- translation

    public static MessageTranslator getEnglishMessageTranslator() {
        return getTranslatorProvider().getMessageTranslator(Locale.ENGLISH);
    }

    public static MessageTranslator getUserMessageTranslator() {
        return TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext()).getMessageTranslator();
    }

    private static IMessageTranslatorProvider getTranslatorProvider() {
        return (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
    }

    //---------------------------------------------------------------- scope

    /**
     * The id of the thread's complex; outside a session it is read in a transaction of its own.
     */
    public static String getCpxId() {
        return readThreadComplex(Complex::getCpxId);
    }

    /**
     * The name of the thread's complex; outside a session it is read in a transaction of its own.
     */
    public static String getCpxName() {
        return readThreadComplex(Complex::getCpxName);
    }

    private static String readThreadComplex(final Function<Complex, String> inReader) {
        final Serializable key = ContextHelper.getThreadComplexKey();
        if (key == null) {
            return null;
        }
        if (HibernateApi.getInstance().getCurrentSession() == null) {
            PersistenceTemplate<String> template = new PersistenceTemplate<String>(UserContextUtils.getSystemUserContext());
            return template.invokeCallable(() -> inReader.apply(Complex.hydrate(key))).throwIfError().getResult();
        }
        return inReader.apply(Complex.hydrate(key));
    }

    /**
     * The scope enum of the scope level (1 global to 5 yard); global for any other level.
     */
    public static IScopeEnum getScopeEnum(int inScopeLevel) {
        ScopeEnum scope = ScopeEnum.getEnumByScopeLevel(Long.valueOf(inScopeLevel));
        return scope == null ? ScopeEnum.GLOBAL : scope;
    }

    /**
     * The id of the scope entity of the level with the given gkey.
     */
    public static String getScopeId(int inScopeLevel, Long inScopeGkey) {
        if (inScopeGkey == null) {
            return null;
        }
        IScopeEnum scope = getScopeEnum(inScopeLevel);
        if (ScopeEnum.OPERATOR.equals(scope)) {
            Operator opr = Operator.loadByGkey(inScopeGkey);
            return opr == null ? null : opr.getOprId();
        } else if (ScopeEnum.COMPLEX.equals(scope)) {
            Complex cpx = Complex.loadByGkey(inScopeGkey);
            return cpx == null ? null : cpx.getCpxId();
        } else if (ScopeEnum.FACILITY.equals(scope)) {
            Facility fcy = Facility.loadByGkey(inScopeGkey);
            return fcy == null ? null : fcy.getFcyId();
        } else if (ScopeEnum.YARD.equals(scope)) {
            Yard yrd = Yard.loadByGkey(inScopeGkey);
            return yrd == null ? null : yrd.getYrdId();
        }
        return null;
    }

    /**
     * The gkey of the scope entity of the level with the given id. Complexes, facilities and yards
     * are looked up under the thread's operator, complex and facility when the thread has them.
     */
    public static Serializable getScopeGKey(int inScopeLevel, String inScopeId) {
        if (inScopeId == null) {
            return null;
        }
        IScopeEnum scope = getScopeEnum(inScopeLevel);
        if (ScopeEnum.OPERATOR.equals(scope)) {
            Operator opr = Operator.findOperator(inScopeId);
            return opr == null ? null : opr.getOprGkey();
        } else if (ScopeEnum.COMPLEX.equals(scope)) {
            Complex cpx = Complex.findComplex(inScopeId, ContextHelper.getThreadOperator());
            return cpx == null ? null : cpx.getCpxGkey();
        } else if (ScopeEnum.FACILITY.equals(scope)) {
            Facility fcy = Facility.findFacility(inScopeId, ContextHelper.getThreadComplex());
            return fcy == null ? null : fcy.getFcyGkey();
        } else if (ScopeEnum.YARD.equals(scope)) {
            Yard yrd = Yard.findYard(inScopeId, ContextHelper.getThreadFacility());
            return yrd == null ? null : yrd.getYrdGkey();
        }
        return null;
    }

    /**
     * The ids of the scope entities of the coordinates joined by "/", for example
     * "OPR1/CPX11/FCY111/YRD1111"; an empty string for global scope.
     */
    public static String getArgoScopeString(ScopeCoordinates inScopeCoordinates) {
        StringBuilder sb = new StringBuilder();
        if (inScopeCoordinates == null) {
            return "";
        }
        int max = inScopeCoordinates.getMaxScopeLevel();
        for (int level = ScopeEnum.OPERATOR.getScopeLevel().intValue(); level <= max; level++) {
            Serializable key = inScopeCoordinates.getScopeLevelCoord(level);
            if (key == null) {
                break;
            }
            String id = getScopeId(level, Long.valueOf(key.toString()));
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    //---------------------------------------------------------------- thread values and cluster refresh

    /**
     * The values set on the thread for the request being served (for example the client that
     * asked for a report), or null when none were set.
     */
    public static Map getThreadLocal() {
        return THREAD_VALUES.get();
    }

    public static void setThreadLocal(Map inValues) {
        if (inValues == null) {
            THREAD_VALUES.remove();
        } else {
            THREAD_VALUES.set(inValues);
        }
    }

    /**
     * Tells the cluster nodes (or only this node) to reload the reportable entities.
     */
    public static ComponentEventMessageResponse broadcastReportEntityRefresh(UserContext inUserContext, boolean inLocalOnly, Map<String, Serializable> inParams) {
        return refresh(inUserContext, inLocalOnly, ArgoClusterableEvents.CLUSTERABLE_REPORT_ENTITY_REFRESH, inParams);
    }

    /**
     * Tells all cluster nodes to reload the data quality rules.
     */
    public static ComponentEventMessageResponse broadcastDataQualityRuleRefresh(UserContext inUserContext, Map<String, Serializable> inParams) {
        return refresh(inUserContext, false, ArgoClusterableEvents.CLUSTERABLE_DATA_QUALITY_RULE_REFRESH, inParams);
    }

    private static ComponentEventMessageResponse refresh(UserContext inUserContext, boolean inLocalOnly, IEventTypeId inEventId,
                                                         Map<String, Serializable> inParams) {
        if (inLocalOnly) {
            return ComponentEventBeanUtils.getComponentRefresher().refreshFrameworkComponentLocally(inUserContext, inEventId, inParams);
        }
        return ComponentEventBeanUtils.getComponentRefresher().refreshFrameworkComponentForCluster(inUserContext, inEventId, inParams);
    }

    private static final ThreadLocal<Map> THREAD_VALUES = new ThreadLocal<Map>();

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String ENCODING = "UTF-8";
    private static final String EVENT_FLEX_PREFIX = "evntFlex";
    private static final int MAX_QUERY_TEXT = 4000;

    private static final Logger LOGGER = Logger.getLogger(ArgoUtils.class);
}
