package com.talbero.framework.presentation.lovs;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Implements a LOV cache.
 * <p>LOVs are cached per context key and LOV key.
 * The cache can be reset by table update, as well as per-LOV
 * expiration (see ListOfValues.hasExpired).
 * <p>
 * Indexing by context supports correct caching when a single page contains
 * multiple LOVs with the same name but different UI components.
 * 
 *
 */
public class LovCache
{

    /**
     * create one of these.
     */
    public LovCache()
    {
    }
    
    /**
     * Returns true if an LOV is in cache.  Expiration is not checked.
     * @param inContext        the context key being used for caching
     * @param inLovKey         a unique name identifying the UI resource
     *                         associated with the LOV.  This can be used
     *                         to group LOVs by UI resource.  
     * 
     * @return boolean         true if LOV is present, false if not
     */
    public boolean isAvailable(Object inContext, String inLovKey)
    {
        // Even a lookup creates an empty per-context map, so _map gains an entry for every context
        // that is ever queried.
        HashMap lovsMap = (HashMap) _map.get(inContext);
        if (lovsMap == null)
        {
            lovsMap = new HashMap();
            _map.put(inContext, lovsMap);
        }
        // Checks presence only. An expired LOV still counts until findLov removes it.
        return lovsMap.containsKey(inLovKey);
    }
    
    /**
     * return the cached Lov, if any (else null).  If there is an LOV,
     * check to see if it has expired (see ListOfValues.hasExpired). 
     * 
     * @param inContext        the context key being used for caching
     * @param inLovKey         a unique name identifying the UI resource
     *                         associated with the LOV.  This can be used
     *                         to group LOVs by UI resource.  
     * @return the LOV if present else null
     */
    @Nullable
    public ListOfValues findLov(Object inContext, String inLovKey)
    {
        HashMap lovsMap = (HashMap) _map.get(inContext);
        if (lovsMap == null)
        {
            lovsMap = new HashMap();
            _map.put(inContext, lovsMap);
        }
        
        ListOfValues foundLov = (ListOfValues)lovsMap.get(inLovKey);
       
        // now see if it has expired.  If so throw it out!
        if (foundLov != null)
        {
            // Expired entries are removed on read, so a later isAvailable call for the same key
            // returns false.
            if (foundLov.hasExpired())
            {
                lovsMap.remove(inLovKey);
                foundLov = null;
            }
        }
        return foundLov;
    }   
    
    /**
     * Add an Lov to the cache.
     * @param inContext        the context key being used for caching
     * @param inLovKey         a unique name identifying the UI resource
     *                         associated with the LOV.  This can be used
     *                         to group LOVs by UI resource.  
     * @param inLov            the lov to place in the cache
     */
    public void cache(Object inContext, String inLovKey, ListOfValues inLov)
    {
        // Replaces any LOV already stored under the same context and key.
        HashMap lovsMap = (HashMap) _map.get(inContext);
        if (lovsMap == null)
        {
            lovsMap = new HashMap();
            _map.put(inContext, lovsMap);
        }
        // cache it ...
        lovsMap.put(inLovKey, inLov);
    }    

    /**
     * This method should be invoked whenever a table update occurs.
     * This will remove any cached LOVs that depend on the
     * specified table (assuming they extend EntityBasedLov).  
     * @param inTableId        table entity to reset the cache for
     */
    public void respondToTableUpdate(String inTableId)
    {
        LOGGER.info("respondToTableUpdate: process updates to table = " +
                    inTableId);
        
        // remove any LOVs related to the entity if it extends entity based
        // lov.
        Iterator iterator = _map.keySet().iterator();
        while(iterator.hasNext())
        {
            // Requires every context key to be a String. A key of any other type throws
            // ClassCastException here.
            String contextKey = (String)iterator.next();
            HashMap lovsMap = (HashMap) _map.get(contextKey);
            if (lovsMap != null)
            {
                //Iterate through and find LOVs dependent on the specified table
                // and delete them
                Iterator innerIterator = lovsMap.keySet().iterator();
                while (innerIterator.hasNext())
                {
                    String lovKey = (String)innerIterator.next();
                    ListOfValues lov = (ListOfValues)lovsMap.get(lovKey);
                    // Only EntityBasedLov entries are checked. Other LOVs survive table updates
                    // and leave only by expiry or replacement.
                    if (lov != null && lov instanceof EntityBasedLov)
                    {
                        EntityBasedLov lovd = (EntityBasedLov)lov;
                        if (lovd.dependsOnEntity(inTableId))
                        {
                            LOGGER.info("respondToTableUpdate: removing " + 
                                        "cached LOV for " + contextKey + "/" + 
                                        lovKey + "due to update to table "  +
                                        "inTableId = " + inTableId);
                            // Removing through the iterator avoids ConcurrentModificationException
                            // during the walk. Per-context maps that end up empty are kept.
                            innerIterator.remove();
                        }
                    }
                }
            }
        }
        
    }

    
    
    private static final Logger LOGGER = Logger.getLogger(LovCache.class);

    /**
     * Two levels: the context key maps to a HashMap, which maps the LOV key to a ListOfValues.
     */
    private final HashMap _map = new HashMap();
    
}
