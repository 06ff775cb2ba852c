package com.talbero.framework.util;

import com.talbero.framework.util.time.TimeUtils;

import java.net.URI;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * Summary of the functions available in this generator:
 * <ul>
 * <li>getRandomString</li>
 * <li>getRandomChar</li>
 * <li>getRandomLong</li>
 * <li>getRandomInteger</li>
 * <li>getRandomTimestamp</li>
 * <li>getRandomTimestampAfter</li>
 * <li>getRandomTimestampBefore</li>
 * <li>getRandomDate</li>
 * <li>getRandomDateAfter</li>
 * <li>getRandomDateBefore</li>
 * <li>getRandomURI</li>
 * <li>getRandomURIString</li>
 * <li>getRandomActions</li>
 * </ul>
 *
 * NOTES:
 * 1. All functions return a value within the range indicated by the parameters
 * 2. Any parameters allowing "special characters" use the following set as reference:
 * 			!@#$%^&*()_-+=[{]}\|;:'",<>.?/`~
 */

public final class DataGenerator {

    /**
     * Only static methods are offered, so the constructor is private to prevent instances.
     */
    private DataGenerator(){
    }

    /**
     * Retrieve a random string using the following parameters
     * @param includeSpecialChars whether special characters may be used
     * @param minLength minimum length of the string
     * @param maxLength upper limit for the length of the string
     * @return
     * <p>
     * null if minLength < 0
     * "" if maxLength < minLength || maxLength = 0
     * otherwise, returns random String using param values as limits
     * </p>
     */
    public static String getRandomString(boolean includeSpecialChars, int minLength, int maxLength) {
        StringBuilder result = new StringBuilder("");

        //validate parameters
        if ((minLength < 0)) { return null; }
        if (maxLength < minLength || maxLength == 0) { return ""; }

        //populate string up to min number of chars
        for (int i = 0; i < minLength; i++) { result.append(getRandomChar(includeSpecialChars)); }

        //populate string with a maximum of the difference of diff lengths since "result" already has min length
        int maxChars = (maxLength > minLength) ? (getRandomInteger(minLength, maxLength) - minLength) : 0;
        // getRandomInteger excludes its upper bound, so the final length is minLength to
        // maxLength-1 when maxLength > minLength, and exactly minLength when they are equal. With
        // min 2 and max 5, the draw is 2..4, giving 0..2 extra characters and a length of 2..4.
        for (int i = 0; i < maxChars; i++) { result.append(getRandomChar(includeSpecialChars)); }

        return result.toString();
    }

    /**
     * Get a random string of random length up to max
     */
    public static String getRandomString(boolean includeSpecialChars, int maxLength) {
        // A maxLength of 0 gives "". Otherwise the length is 0..maxLength-1.
        return getRandomString(includeSpecialChars, 0, maxLength);
    }

    /**
     * shuffleActions reorders this array in place, so its order is state shared by every caller
     * and carries over between calls.
     */
    private static final String[] ACTIONS = {
            "GET",
            "READ",
            "WRITE",
            "EXECUTE",
            "UPDATE",
            "DELETE",
            "CREATE",
            "SYNC",
            "RECONCILE",
            "LIST",
    };

    /**
     * @param includeSpecialChars whether special characters may be returned
     * @return a random letter (a-z, A-Z) or, if includeSpecialChars is set, a letter or one of:
     * 			!@#$%^&*()_-+=[{]}\|;:'",<>.?/`~
     */
    public static char getRandomChar(boolean includeSpecialChars) {
        // Indices are drawn only below 52 (letters) or 84 (letters plus the 32 specials). The
        // digits at the end of searchString are never reached. The two length constants must match
        // the leading letter and special parts of searchString.
        int upperLimit = includeSpecialChars ? NORMAL_MAX_LENGTH + SPECIAL_MAX_LENGTH : NORMAL_MAX_LENGTH;

        String searchString = (includeSpecialChars)
                ? "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!@#$%^&*()_-+=[{]}\\|;:'\",<>.?/`~0123456789"
                : "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        int nxtNum = rnd.nextInt(upperLimit);
        return searchString.charAt(nxtNum);
    }

    /**
     * @return a random letter (a-z, A-Z)
     */
    public static char getRandomChar() {
        return getRandomChar(false);
    }

    /**
     * @return Long random long generator.
     */
    public static Long getRandomLong() {
        return (new Long(rnd.nextLong()));
    }

    /**
     * @param lowerBound to produce a value greater than or equal to
     * @param upperBound to produce a value less than
     * @return Integer within range
     */
    public static Integer getRandomInteger(int lowerBound, int upperBound) {
        // Random.nextInt throws IllegalArgumentException unless upperBound > lowerBound, and the
        // difference must fit in an int. The result is lowerBound inclusive to upperBound
        // exclusive.
        return new Integer(rnd.nextInt(upperBound - lowerBound) + lowerBound);
    }

    /**
     * a random Date that comes after the given testTimestamp
     */
    public static Date getRandomTimestampAfter(Date ts) {
        // ts must not be null, because getTime is called on it directly.
        return getRandomTimestampAfter(ts.getTime());
    }

    /**
     * a random Date that comes before the given testTimestamp
     */
    public static Date getRandomTimestampBefore(Date ts) {
        return getRandomTimestampBefore(ts.getTime());
    }
    /**
     * generates a random Date
     */
    public static Date getRandomTimestamp() {
        // The offset is measured from the epoch, so the result lies between 1970 and about 99
        // years later.
        return new Date(getSensibleRandomTimeOffset());
    }

    /**
     * param millis must be in milliseconds
     */
    public static Date getRandomTimestampAfter(long millis) {
        return new Date(millis + getSensibleRandomTimeOffset());
    }

    /**
     * The earliest date returned (1970 or thereabouts) might actually be after the given date.
     */
    public static Date getRandomTimestampBefore(long millis) {
        long nxtNum = getSensibleRandomTimeOffset();
        // When millis is not larger than the offset, the offset itself is used as the date. For
        // example, millis 50000 with offset 86400 gives Date(86400), which is after the given
        // time.
        if (millis > nxtNum) { nxtNum = millis - nxtNum; }
        return new Date(nxtNum);
    }


    /**
     * a random Date that comes after the given testTimestamp
     */
    public static Date getRandomDateAfter(Date date) {
        return getRandomDateAfter(date.getTime());
    }

    /**
     * a random Date before or after the current time
     */
    public static Date getRandomDate() {
        long offset = getSensibleRandomTimeOffset();
        Date date;

        if (rnd.nextBoolean()) {
            // Either direction is equally likely.
            date = new Date(TimeUtils.getCurrentTimeMillis() - offset);
        } else {
            date = new Date(TimeUtils.getCurrentTimeMillis() + offset);
        }
        return date;
    }

    /**
     * a random Date that comes before the given date
     */
    public static Date getRandomDateBefore(Date date) {
        return getRandomDateBefore(date.getTime());
    }

    /**
     * a random Date that comes after the given time
     */
    public static Date getRandomDateAfter(long millis) {
        long nxtNum = getSensibleRandomTimeOffset();

        Calendar cal = Calendar.getInstance();
        // setTimeInMillis takes an absolute instant, so the result equals new Date(millis +
        // nxtNum) whatever the default time zone.
        cal.setTimeInMillis(millis + nxtNum);

        return cal.getTime();
    }

    /**
     * a random Date that comes before the given time
     */
    public static Date getRandomDateBefore(long millis) {
        long nxtNum = getSensibleRandomTimeOffset();

        Calendar cal = Calendar.getInstance();
        // There is no clamp here, unlike getRandomTimestampBefore, so the result may fall before
        // 1970.
        cal.setTimeInMillis(millis - nxtNum);

        return cal.getTime();
    }

    private static long getSensibleRandomTimeOffset() {
        // 0 picks the 99-year scale and 1 the 30-day scale, each one time in four. 2 and 3 pick
        // the 1-day scale, half the time.
        long rand = rnd.nextInt(4);
        long limit;
        int steps;

        if (rand == 0) {
            limit = 3122063999999L; //about 99 years
            steps = 1500000;
            rand = Math.abs(rnd.nextInt(steps)) + 1; //generate anything between 1 and num steps
        } else if (rand == 1) {
            limit = 2592000000L; //30 days
            steps = 1000;
            rand = Math.abs(rnd.nextInt(steps)) + 1; //generate anything between 1 and num steps
        } else {
            limit = 86400000L; //1 day
            steps = 1000;
            rand = Math.abs(rnd.nextInt(steps)) + 1; //generate anything between 1 and num steps
        }
        // This draw, 1..steps inclusive, is the multiplier used below, so the offset is never 0.
        rand = Math.abs(rnd.nextInt(steps)) + 1;

        // limit / steps is integer division before the float cast. On the 30-day scale the step is
        // 2592000 ms, giving 2592000..2592000000. On the 99-year scale the step is 2081375 ms.
        long offset = (long) ((float) (limit / steps) * rand);
        return offset;
    }

    /**
     * @return a random http URI string
     */
    public static String getRandomURIString() {

        StringBuilder loc = new StringBuilder();
        try {

            loc.append("http://");

            // Gives 2..4 path levels, because the upper bound is excluded.
            int maxLevels = getRandomInteger(2, 5);

            String seg;
            for (int i = 1; i <= maxLevels; i++) {
                // The inner bound is 1..9, so each segment is 1..8 letters. The first segment is
                // followed by ".com/", the rest by "/", so the string always ends with a slash.
                seg = getRandomString(false, 1, getRandomInteger(1, 10));
                loc.append(seg);
                loc.append((1 == i) ? ".com/" : "/");
            }
        } catch (Exception exp) {
            LOGGER.info("Exception in getRandom URI: " + exp);
            // Any exception while building falls back to this fixed address instead of
            // propagating.
            loc = new StringBuilder("http://www.vendor.example");
        }

        return loc.toString();
    }

    /*
     * Random URI Generator.
     */

    public static URI getRandomURI() {
        StringBuilder loc = new StringBuilder("http://");
        URI uri = null;

        try {
            int maxLevels = getRandomInteger(1, 5);

            String seg;
            for (int i = 1; i <= maxLevels; i++) {
                seg = getRandomString(false, 1, getRandomInteger(1, 10));
                loc.append(seg);
                loc.append((1 == i) ? ".com/" : "/");
            }
            uri = URI.create(loc.toString());
        } catch (Exception exp) {
            // If building or URI.create fails, uri stays null and null is returned, so callers
            // must handle null.
            LOGGER.info("Exception in getRandom URI: " + exp);
        }

        return uri;
    }

    /*
     * Action List Generator.
     */

    public static String getRandomActions() {
        StringBuilder sbf = new StringBuilder();

        // Shuffling first makes the leading prefix taken below vary between calls.
        shuffleActions();

        // Gives 1..9 actions, because the upper bound is excluded, so all ten are never returned
        // together. Names never repeat, since the shuffle only swaps entries.
        int maxActions = getRandomInteger(1, ACTIONS.length);

        sbf.append(ACTIONS[0]);

        for (int i = 1; i < maxActions;i++) {
            sbf.append("," + ACTIONS[i]);
        }

        return sbf.toString();
    }

    private static void shuffleActions() {
        // shuffle places of the actions in the array.
        for (int i = 0; i < ACTIONS.length; i++) {
            // Each slot swaps with any index, itself included, so the array stays a permutation of
            // the same ten names.
            int randomPosition = rnd.nextInt(ACTIONS.length);
            String temp = ACTIONS[i];
            ACTIONS[i] = ACTIONS[randomPosition];
            ACTIONS[randomPosition] = temp;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(DataGenerator.class);

    /**
     * Seeded once at class load from TimeUtils.getCurrentTimeMillis(). Every method shares this
     * one generator.
     */
    private static Random rnd = new Random(TimeUtils.getCurrentTimeMillis());
    private static final int NORMAL_MAX_LENGTH = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".length();
    private static final int SPECIAL_MAX_LENGTH = "!@#$%^&*()_-+=[{]}\\|;:'\",<>.?/`~".length();

}
