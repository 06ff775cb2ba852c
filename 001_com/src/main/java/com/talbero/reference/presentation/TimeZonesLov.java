/*
 * Offers time zone choices, each valued by its zone ID and labelled with that ID and its localized
 * display name. The constructor builds and sorts the base list from the configured IDs, or from
 * all JVM IDs outside Etc/ and SystemV/ when none are configured. A search first filters that base
 * list through the parent class after a trailing wildcard is stripped. When a plain text search
 * finds nothing, a GMT offset such as GMT+05:30 expands to all zones with that offset, and any
 * other text is tried as a zone ID. IDs the JVM does not know are detected by isKnownTimeZone and
 * dropped.
 */
package com.talbero.reference.presentation;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.IAdditionalLovSearchCriteria;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.LabelValueBeanComparator;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.search.SearchString;
import com.talbero.framework.presentation.lovs.value.AbstractLovValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

/**
 * A Lov that lists available timezones.
 *
 */
public final class TimeZonesLov extends BasicLov implements ILargeLov {


    TimeZonesLov(List<String> inTimeZones) {
        List<? extends LovValue> timeZones;
        if (inTimeZones != null && !inTimeZones.isEmpty()) {
            timeZones = getListOfTimeZones(null, inTimeZones);
        } else {
            timeZones = getListOfTimeZones(null, TZ_IDS);
        }
        Collections.sort(timeZones, new LabelValueBeanComparator());
        setCollection(timeZones);
    }

    public Collection<LovValue> getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
        LovSearchCriteria strippedSC = inSearchCriteria;
        String ss = (strippedSC == null) ? null : strippedSC.getString();
        // Only SearchString criteria are rewritten, and other criteria reach the parent unchanged;
        // for example "America/%" becomes "America/" with the same maximum result count.
        if (StringUtils.hasText(ss) && (inSearchCriteria instanceof SearchString)) {
            ss = ss.trim();
            // Remove a trailing % wildcard before searching here
            ss = ss.endsWith("%") ? ss.substring(0, ss.length() - 1) : ss;
            strippedSC = new SearchString(ss);
            ((SearchString)strippedSC).setMaxResults(inSearchCriteria.getMaxResults());
        }

        Collection<LovValue> timeZones = super.getCollection(inRequestContext, strippedSC);

        // Additional criteria carry extra zone IDs, which are appended to the filtered results
        // whatever the search found; the first of them is also added to this Lov's own entries.
        if (inSearchCriteria instanceof IAdditionalLovSearchCriteria) {
            IAdditionalLovSearchCriteria additionalSearchLovs = (IAdditionalLovSearchCriteria) inSearchCriteria;
            List<? extends LovValue> extraTimeZoneEntries = getListOfTimeZones(null, additionalSearchLovs.getAdditionalLovSearchCriteria());
            timeZones.addAll(extraTimeZoneEntries);
            if (!extraTimeZoneEntries.isEmpty()) {
                addLovEntry(extraTimeZoneEntries.get(0));
            }
        } else if ((inSearchCriteria instanceof SearchString) && StringUtils.hasText(ss) && timeZones.isEmpty()) {
            try {
                // Text longer than three characters that starts with GMT, in any case, is treated
                // as an offset, and each matching zone's label is prefixed with the typed text, as
                // in "GMT+05:30 => Asia/Kolkata (...)".
                if ((ss.length() > 3) && ("GMT".compareToIgnoreCase(ss.substring(0, 3)) == 0)) {
                    List<String> searchedIDs = findTZIDs(ss);
                    List<? extends LovValue> extraTimeZoneEntries = getListOfTimeZones(ss, searchedIDs);
                    timeZones.addAll(extraTimeZoneEntries);
                } else{
                    // Otherwise a leading wildcard is dropped and the rest is tried as an exact
                    // zone ID, so "%Europe/Paris" can still find Europe/Paris.
                    if(ss.startsWith("%")){
                        ss = ss.substring(1);
                    }
                    if(StringUtils.hasText(ss)){
                        TimeZone tz = TimeZone.getTimeZone(ss);
                        if(tz != null && isKnownTimeZone(ss, tz)){
                            TimeZoneEntry entry = new TimeZoneEntry(null, tz);
                            timeZones.add(entry);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        // Extras were appended at the end, so the whole result is sorted again.
        Collections.sort((List<LovValue>)timeZones, new LabelValueBeanComparator());
        return timeZones;
    }

    private List<? extends LovValue> getListOfTimeZones(final String inSearchPrefix, final Collection<String> inIdList) {
        List<TimeZoneEntry> timeZones = new ArrayList<TimeZoneEntry>();
        TimeZone timezone;
        // Entries keep the input order and share the given prefix, which is null for the base list
        // and for additional IDs.
        for (Object anInIdList : inIdList) {
            String timeZoneId = (String) anInIdList;
            timezone = TimeZone.getTimeZone(timeZoneId);
            if (timezone != null && isKnownTimeZone(timeZoneId, timezone)) {
                TimeZoneEntry entry = new TimeZoneEntry(inSearchPrefix, timezone);
                timeZones.add(entry);
            } else {
                LOGGER.error("Invalid timezone specified: " + timeZoneId);
            }
        }
        return timeZones;
    }

    @SuppressWarnings({ "JavaDoc" })
    static class TimeZoneEntry extends AbstractLovValue {

        /** Regular constructor. Constructs a LovValue with the specified parameters.
         * @param  inSearchPrefix  Search value.
         * @param  inTimeZone      Time Zone.
         */
        TimeZoneEntry(final String inSearchPrefix, final TimeZone inTimeZone) {
            _timeZone = inTimeZone;
            _searchPrefix = inSearchPrefix;
        }

        public String getLabel(RequestContext inRequestContext) {
            // These are translatable due to the Locale-aware TimeZone.getDisplayName()
            String label = _timeZone.getID() + " (" + _timeZone.getDisplayName(inRequestContext.getLocale()) + ")";
            // A search prefix, when present, goes in front with an arrow, so the user sees which
            // typed offset produced the entry.
            if (_searchPrefix != null) {
                label = String.format("%s => %s", _searchPrefix, label);
            }
            return label;
        }

        public String getValue() {
            return _timeZone.getID();
        }

        private final TimeZone _timeZone;
        private final String _searchPrefix;
    }

    private static final Logger LOGGER = Logger.getLogger(TimeZonesLov.class);

    /**
     * This is computed once at class load and used only when no time zones are configured.
     */
    private static final List<String> TZ_IDS = purgeBadTZIDs(TimeZone.getAvailableIDs());

    private static List<String> findTZIDs(String inGMTOffStr) {
        List<String> cleanTzids = Collections.emptyList();
        if (StringUtils.hasText(inGMTOffStr)) {
            String numOffset = inGMTOffStr.trim();
            Matcher m = GMT_OFFSET_PAT.matcher(numOffset);
            try {
                // The whole trimmed text must match: GMT, optional spaces, a sign, two hour digits
                // from 00 to 29 and an optional colon with minutes from 00 to 59. For "GMT+05:30"
                // the hour is 5 and the minutes 30, giving 5 × 3,600,000 + 30 × 60,000 =
                // 19,800,000 ms.
                if (m.matches()) {
                    // get the hour offset number from the match group
                    long hour = Integer.parseInt(m.group(2));
                    // Get the minute offset number from the match group; null when no minutes were given
                    String minStr = m.group(3);
                    long min = (minStr == null) ? 0 : Integer.parseInt(minStr.substring(1));
                    long millis = (hour * ONE_HOUR_MILLIS) + (min * ONE_MIN_MILLIS);
                    // match group 1 is plus or minus
                    if ("-".equals(m.group(1))) {
                        millis = -millis;
                    }
                    // The largest matching offset, 29:59, is 107,940,000 ms, which fits an int.
                    // The JVM returns each ID with that raw offset, and the Etc/ and SystemV/ IDs
                    // are then removed.
                    String[] tzids = TimeZone.getAvailableIDs((int) millis);
                    cleanTzids = purgeBadTZIDs(tzids);
                }
            } catch (Exception e) {
                // Ignore; just return empty
            }
        }
        // Text that fails to match, or fails to parse, leaves the empty list, so the search adds
        // nothing.
        return cleanTzids;
    }

    private static final String REGEX_GMT_OFFSET_STR = "GMT\\s*([+|-])(?:\\s*)([0-2][0-9])(:[0-5][0-9])?";
    private static final Pattern GMT_OFFSET_PAT = Pattern.compile(REGEX_GMT_OFFSET_STR, Pattern.CASE_INSENSITIVE);
    private static final long ONE_HOUR_MILLIS = 60 * 60 * 1000;
    private static final long ONE_MIN_MILLIS = 60 * 1000;

    private static List<String> purgeBadTZIDs(final String[] inTZIDs) {
        // Purge the Etc/ and SystemV/ TZ IDs
        List<String> trimmedIDs = (inTZIDs == null) ? Collections.<String>emptyList() : new ArrayList<String>(inTZIDs.length);
        for (String id : inTZIDs) {
            if (!id.startsWith("Etc/") && !id.startsWith("SystemV/")) {
                trimmedIDs.add(id);
            }
        }
        return trimmedIDs;
    }

    /**
     * TimeZone.getTimeZone returns GMT for an ID it does not know, so a GMT result only counts
     * when GMT itself was asked for.
     */
    private static boolean isKnownTimeZone(final String inId, final TimeZone inTimeZone) {
        // An unknown ID such as "Nowhere/Zone" resolves to GMT and is rejected, while "GMT" itself
        // is accepted.
        return !"GMT".equals(inTimeZone.getID()) || "GMT".equals(inId);
    }
}
