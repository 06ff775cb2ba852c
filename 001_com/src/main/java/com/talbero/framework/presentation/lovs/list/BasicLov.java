package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovUtils;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * This Lov is not computed and is static.
 * This Lov uses the default style, STYLE_DEFAULT.  To generate a different style which
 * is not statically defined, a client can call setStyle().  In order to parent off of another
 * statically defined style, a client can pass in a Style.
 * Clients may also make use of the following methods:
 * <li>	getCollection() generate the base Collection which this Lov is based upon.</li>
 * <li>	setCollection() sets the base Collection this Lov is based upon.</li>
 * <li>	addLovEntry() appends a LovEntry to the Collection base upon which this Lov is built.</li>
 * <br>
 */

public class BasicLov implements IStyleLov {

    /**
     * Base constructor.  A Lov with the default style is generated.
     * A client may change it later via setStyle().
     */
    public BasicLov() {
        this(Style.STYLE_DEFAULT);
    }

    /**
     * Base constructor which uses a style passed in.
     * The initial Collection is also built (which is empty).
     *
     * @param inStyle the desired style.
     */
    protected BasicLov(Style inStyle) {
        _style = inStyle;
        // A modifiable list, so addLovEntry works until setCollection replaces it.
        _collection = new ArrayList();
    }

    /**
     * Returns the collection filtered by the given search criteria.
     */
    public Collection<LovValue> getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
        // Every read goes through the search-criteria filter; the held collection itself is never
        // returned here.
        return LovUtils.filterCollection(inRequestContext, _collection, inSearchCriteria);
    }


    public int getSize(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
        Collection<LovValue> coll = getCollection(inRequestContext, inSearchCriteria);
        // The count is taken after filtering, so it always matches what getCollection returns for
        // the same criteria.
        return coll.size();
    }

    /**
     * Returns the label for which value matched a given search string.
     * If no matches occur, null is returned.
     *
     * @param inRequestContext contains contextual information.
     * @param inKey            the search string.
     * @return the matching label; null if it can't be found.
     */
    public @Nullable String findLabel(RequestContext inRequestContext, String inKey) {
        String result = null;
        // Both lookups pass null search criteria.
        Collection coll = getCollection(inRequestContext, null);
        if (coll != null) {
            for (Object aColl : coll) {
                // Elements that are not LovValue are skipped, since setCollection accepts a raw
                // Collection.
                if (aColl instanceof LovValue) {
                    LovValue entry = (LovValue) aColl;
                    String val = entry.getValue();
                    // StringUtils.equals is null-safe: a null key matches an entry whose value is
                    // null.
                    if (StringUtils.equals(inKey, val)) {
                        result = entry.getLabel(inRequestContext);
                        // The first match wins; later entries with the same value are ignored.
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the value for which label matched a given search string.
     * If no matches occur, null is returned.
     *
     * @param inRequestContext contains contextual information.
     * @param inLabel          the search string which represents the label to match.
     * @return the value which matched; null if it can't be found.
     */
    public @Nullable String findValue(RequestContext inRequestContext, String inLabel) {
        String result = null;
        Collection coll = getCollection(inRequestContext, null);
        if (coll != null) {
            for (Object aColl : coll) {
                if (aColl instanceof LovValue) {
                    LovValue entry = (LovValue) aColl;
                    String labelStr = entry.getLabel(inRequestContext);
                    // Labels are resolved through the request context, so the match depends on its
                    // locale; the first match wins.
                    if (StringUtils.equals(inLabel, labelStr)) {
                        result = entry.getValue();
                        break;
                    }
                }
            }
        }
        return result;
    }


    /**
     * Generates the Style for this Lov.
     * To be deemed an IStyleLov, this derived implements getStyle().
     *
     * @return the object responsible for providing style information to a client.
     */
    public final Style getStyle() {
        return _style;
    }

    /**
     * If a client need to set a style for LOV inherits from this concrete class, it can go this route
     * if it has a delayed style to attach.  Clients which have all of their style information in place
     * prior to construction may use a Style constructor.   If a client needs the same style as the parent,
     * it doesn't have to call setStyle().   Its Lov constructor can pass the base class parent style.
     *
     * @param inStyle the Lov style for the LOV.
     */

    public final void setStyle(Style inStyle) {
        _style = inStyle;
    }

    /**
     * Sets a given collection to be returned.   Only super class implementers
     * would call this new Lov information.
     *
     * @param inCollection a new collection to return from this Lov.
     */
    public void setCollection(Collection inCollection) {
        // A null collection is replaced by an empty list so that later adds and reads never see
        // null.
        _collection = inCollection == null ? new ArrayList() : inCollection;
    }

    /**
     * Adds a LovEntry to the current Collection base upon which this
     * Lov is built.  If a client calls setCollection() with a collection
     * that cannot be modified, this would raise a runtime exception.
     *
     * @param inLovEntry the entry to add.
     */
    public void addLovEntry(LovValue inLovEntry) {
        // The collection is held, not copied, so an added entry also appears in any collection
        // passed to setCollection.
        _collection.add(inLovEntry);
    }

    public boolean hasExpired() {
        // Zero means no expiration was ever set, so such a Lov never expires.
        return _expirationTime != 0 && TimeUtils.getCurrentTimeMillis() > _expirationTime;
    }

    public void setSecondsUntilExpiration(long inTimeToLiveSeconds) {
        // Example: 300 seconds gives an expiration 300,000 ms after now; 0 seconds expires once
        // the clock moves past the current millisecond.
        _expirationTime = TimeUtils.getCurrentTimeMillis() + (inTimeToLiveSeconds * 1000);
    }

    private Style _style;

    private Collection _collection;

    private long _expirationTime;
}
