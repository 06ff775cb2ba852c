package com.talbero.framework.presentation.lovs;

import com.talbero.framework.util.time.TimeUtils;

import java.util.Collection;

import javax.servlet.ServletRequest;

/**
 * Implements a ListOfValues LOV based on 
 * entities which caches the return results in memory.
 * 
 * It allows you to specify that it depends on some database entity type
 * so that it can be reset if a relevant update occurs to the underlying type.
 *
 * Subclasses should populate it once, then call
 * setFromBeanList(...) or buildFromValueObjects(...) to cache the results.
 * It is only suitable for relatively small Lovs that can be read into memory.
 *
 * This class is deprecated, and should be avoided.
 *
 */

@Deprecated
public class CachingLov extends EntityBasedLov
{

    /**
     * Absolute expiry instant in milliseconds from TimeUtils. A value of 0 means no time to live
     * was set, so hasExpired stays false.
     */
    private long _expirationTime;


    /**
     * Create one of these.
     * 
     * @param inLovStyle              style
     * @param inUnderlyingEntityTable the entity table this LOV depends on
     */
    public CachingLov(final Style inLovStyle, final String inUnderlyingEntityTable)
    {
    	super(inLovStyle, inUnderlyingEntityTable);
    }

    
    /**
     * Create one of these - deprecated version
     *
     * @deprecated use the version with Style
     * @param inLovStyle              int style code
     * @param inUnderlyingEntityTable the entity table this lov depends on
     */
    
    @Deprecated
    public CachingLov(final int inLovStyle, final String inUnderlyingEntityTable)
    {
        super(inLovStyle, inUnderlyingEntityTable);
    }


    /**
     * Converts the value objects to LovValues using this LOV's style and
     * saves them for reuse
     *
     * @param inCollection value objects to pull the vals out of
     */
    public void buildFromValueObjects(final Collection inCollection)
    {
    	// Conversion happens once, using the style current at this call. asCollection later hands
    	// back this same result without converting again.
    	_collection = LovUtils.convertValueObjectsToLovValues(inCollection, getStyle());
    }

    /**
     * Stores the supplied list of values as is for later.
     *
     * @param inCollection list of LovValue or LabelValueBean or equivalent
     *                     objects
     */
    public void setFromBeanList(final Collection inCollection)
    {
        // Stored without conversion. findLabel matches LovValue and LabelValueBean entries, while
        // findValue matches LabelValueBean entries only.
        _collection = inCollection;
    }

    /**
     * Actually holds the cached Collection of values that make up the LOV.
     */
    protected Collection _collection = null;


    /**
     * Simply returns the cached collection.
     *
     * @param inRequest request
     *
     * @return Collection  cached values
     */
    @Override
    public final Collection asCollection(final ServletRequest inRequest)
    {
        // Null until buildFromValueObjects or setFromBeanList has run.
        return _collection;
    }

    /**
     * A cached Lov has a potentially expiring time to live.  Call this to
     * set the time to live, in seconds, from the current time.
     *
     * @param timeToLiveSeconds        time to live in seconds
     */
    public void setTimeToLive(long timeToLiveSeconds)
    {
        // Example: a time to live of 60 gives now + 60000 ms. A time to live of 0 sets expiry to
        // the current instant, which is nonzero, so the LOV expires from the next millisecond on.
        _expirationTime = TimeUtils.getCurrentTimeMillis() + (timeToLiveSeconds * 1000);
    }

    /**
     * Returns true once the time to live set by setTimeToLive has passed.
     * Never expires if no time to live was set.
     */
    @Override
    public boolean hasExpired()
    {
        // Strictly greater, so the LOV is still valid during the expiry millisecond itself.
        return (_expirationTime != 0 && (TimeUtils.getCurrentTimeMillis() > _expirationTime));
    }

}
