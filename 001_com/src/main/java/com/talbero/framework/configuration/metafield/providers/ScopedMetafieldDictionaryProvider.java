package com.talbero.framework.configuration.metafield.providers;

import com.talbero.framework.configuration.metafield.loaders.IScopedMetafieldDictionaryLoader;
import com.talbero.framework.configuration.metafield.portal.IMetafieldOverrideBizFacade;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * ScopedMetafieldDictionaryProvider contains a metafield dictionary associated with each scope.
 */
public class ScopedMetafieldDictionaryProvider implements IMetafieldDictionaryScopedProvider, TopmostBeanFactoryAware {

    /**
     * Return the global metafield dictionary.
     *
     * @return the MetafieldDictionary
     */
    public MetafieldDictionary getMetafieldDictionary() {
        return getGlobalMFDictionary();
    }

    /**
     * Return the metafield dictionary associated with the given scope.
     * If the dictionary for the scope is not cached yet, it is built and cached.
     *
     * @param inCoord the scope coordinate to get.
     * @return the MetafieldDictionary associated with the given scope.
     */
    public IMetafieldDictionary getMetafieldDictionary(ScopeCoordinates inCoord) {
        //If coordinates are null fall back to the global scope
        if(inCoord == null){
            inCoord = ScopeCoordinates.GLOBAL_SCOPE;
        }

       // The cache is keyed by scope address, not by the coordinates object.
       IMetafieldDictionary mfd = (IMetafieldDictionary)_scopeCache.get(inCoord.getScopeAddress());
        //Dictionary is not cached at this this scope. Build it.
        if(mfd == null) {
            IMetafieldDictionary parentmfd = null;
            //Retrieve the parent dictionary
            if(inCoord.getDepth() > 1){
                ScopeCoordinates parentCoord = inCoord.getParentCoordinate();
                parentmfd = getMetafieldDictionary(parentCoord);
            }else{
                parentmfd = getGlobalMFDictionary();
            }

            //Now create the MFD
            mfd = createMetafieldDictionary(parentmfd, inCoord);
            _scopeCache.put(inCoord.getScopeAddress(), mfd);
        }
        return mfd;
    }

    /**
     * Loads all metafields and initializes all of the scopes.
     */
    public void loadAllScopes() {
        // Builds and caches a dictionary for every scope that has overrides, so that later lookups
        // are served from the cache.
        IMetafieldOverrideBizFacade facade = (IMetafieldOverrideBizFacade) PortalApplicationContext.getBean(IMetafieldOverrideBizFacade.BEAN_ID);
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        //The query runs with the system user context.
        List coords = facade.getAllOverriddenScopeCoordinates(UserContextUtils.getSystemUserContext(), messageCollector);
        if(coords == null){
            return;
        }
        for(Iterator iterator = coords.iterator(); iterator.hasNext();){
            ScopeCoordinates scope = (ScopeCoordinates)iterator.next();
            getMetafieldDictionary(scope);
        }
    }


    /**
     * This operation is only used in a Roastery context. Find all of the overridden metafields.
     * @return the metafields of all loaded scopes.
     */
    public List<Metafield> getAllScopedMetafields(){
        List<Metafield> metafields = new ArrayList<Metafield>();
        //Load this baby first.
        loadAllScopes();
        //Now walk through the list of the loaded scope and add them all to the list.
        for(Iterator iterator = _scopeCache.keySet().iterator(); iterator.hasNext();){
            Object key = iterator.next();
            ScopedMetafieldDictionary scopedMfd =(ScopedMetafieldDictionary)_scopeCache.get(key);
            metafields.addAll(scopedMfd.getAllScopedMetafields());
        }
        return metafields;
    }

    /**
     * Reset this metafield dictionary. On the next retrieval of the dictionary, it will be
     * rebuilt from scratch
     */
    public void reset(){
        // If the global dictionary was never loaded, nothing is reset. Nothing has been cached
        // from it yet, and the next access loads it fresh.
        if(_globalMFDictionary != null){
            MetafieldDictionaryProvider provider = (MetafieldDictionaryProvider) _applicationContext.getBean("GlobalMetafieldDictionaryProvider");
            provider.reset();
            _globalMFDictionary = provider.getMetafieldDictionary();

            for(Iterator iterator = _scopeCache.keySet().iterator(); iterator.hasNext();){
                Object key = iterator.next();
                ScopedMetafieldDictionary scopedMfd =(ScopedMetafieldDictionary)_scopeCache.get(key);
                // Dictionaries still held by callers are marked stale before the cache drops them.
                // The next lookup then rebuilds every scope on top of the new global dictionary.
                scopedMfd.setStale();
            }
            _scopeCache.clear();
        }
    }

    /**
     * Create a new metafield dictionary and load it with all metafields
     * defined for the requested scope.
     * @param inParentMfd - the parent metafield dictionary to the one being created.
     * @param inCoord - the scope coordinates.
     * @return the created metafield dictionary.
     */
    private IMetafieldDictionary createMetafieldDictionary(IMetafieldDictionary inParentMfd, ScopeCoordinates inCoord) {
        //Get the parent mfd and add it to the scoped MFD.
        ScopedMetafieldDictionary mfd = new ScopedMetafieldDictionary(inCoord, inParentMfd);
        loadMetafieldDictionary(mfd, inCoord);
        return mfd;
    }

    /**
     * Load the given metafield dictionary with field definitions for
     * the given scope.
     * @param inScopedDictionary  the metafield dictionary to load
     * @param inCoord thew scope coordinates for loading.
     */

    private void loadMetafieldDictionary(IMetafieldDictionaryMutator inScopedDictionary, ScopeCoordinates inCoord) {
        // Loaders are found in ancestor bean factories too. Every loader gets to add its fields to
        // this scope.
        String[] loaderBeanNames = BeanFactoryUtil.beanNamesIncludingAncestors(_applicationContext, IScopedMetafieldDictionaryLoader.class);
        for(int i = 0; i < loaderBeanNames.length; i++){
            String loaderBeanName = loaderBeanNames[i];
            IScopedMetafieldDictionaryLoader loader = (IScopedMetafieldDictionaryLoader)_applicationContext.getBean(loaderBeanName);
            LOGGER.info("Loading dictionary " + loaderBeanName);
            loader.loadDictionary(inScopedDictionary, inCoord);
        }
        //And at the end of the dictionary load all of the field groups.
        inScopedDictionary.initializeAllFieldGroups();
    }

    private MetafieldDictionary getGlobalMFDictionary() {
        // Loaded lazily. setTopmostBeanFactory must have been called first.
        if(_globalMFDictionary == null){
            MetafieldDictionaryProvider mfdp = (MetafieldDictionaryProvider) _applicationContext.getBean("GlobalMetafieldDictionaryProvider");
            _globalMFDictionary = mfdp.getMetafieldDictionary();
        }
       return _globalMFDictionary;
    }

    public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
        _applicationContext = inBeanFactory;
    }

    /**
     * Cleared by reset. Entries are rebuilt on demand by getMetafieldDictionary.
     */
    final HashMap _scopeCache = new HashMap();
    protected ListableBeanFactory _applicationContext;
    private MetafieldDictionary _globalMFDictionary;

    private static final Logger LOGGER = Logger.getLogger(ScopedMetafieldDictionaryProvider.class);

}
