package com.talbero.framework.configuration.metafield.providers;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldEntityMutator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.util.scope.IScoped;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A ScopedMetafieldDictionary is a metafield dictionary with a given scope.
 *
 */
public class ScopedMetafieldDictionary extends MetafieldDictionary {

    /**
     * The parent must be non-null. Custom metafield and widget lookups call it directly to inherit
     * definitions this scope does not override.
     */
    public ScopedMetafieldDictionary(ScopeCoordinates inScope, IMetafieldDictionary inParentMfd) {
        _scope = inScope;
        _parentMfd = inParentMfd;
    }

    /**
     * Only IScoped metafields are stored here. Any other entry is not added, and false is
     * returned.
     */
    public boolean addFieldEntry(String inFieldId, Metafield inFieldEntry) {
        if(inFieldEntry instanceof IScoped){
            _fieldMap.put(inFieldId, inFieldEntry);
            return true;
        }
        return false;
    }

    /**
     * Gets all of the metafields for this scope.
     * @return the list of metafields.
     */
    public List getAllScopedMetafields(){
        // Returns a new list, so changing it does not change this dictionary.
        return new ArrayList(_fieldMap.values());
    }

    public ScopeCoordinates getScope(){
        return _scope;
    }

    /**
     * Return the entire set of enabled custom metafields associated with the given category.
     * A custom metafield is identified via the isCustomField() method in the
     * metafield. The set includes the superset of custom metafields as defined in this
     * dictionary, and its container dictionaries.
     * @param inCategory - the requested category
     * @return the set of enabled custom metafields associated with the given category.
     */
    public Set getEnabledCustomedMetafields(String inCategory) {
        Set set = new HashSet();

        // The lock covers only this dictionary's own map. The parent is queried after it is
        // released.
        synchronized(_lock) {
            //Loop over all metafields in this dictionary.
            Iterator it = _fieldMap.keySet().iterator();
            while(it.hasNext()){
                String mfId = (String)it.next();
                MetafieldId entryId = MetafieldIdFactory.valueOf(mfId);
                Metafield entry = _fieldMap.get(mfId);
                if(entry.isCustomField()){
                    String category = entry.getFlexGroupCategory();
                    if(StringUtils.equals(category, inCategory)){
                        set.add(entry);
                    }
                }
            }
        }
        //add the parent metafields.
		Set parentSet = _parentMfd.getEnabledCustomedMetafields(inCategory);
		// This merges in the parent's entries. An entry equal to one already found here is kept
		// only once.
		set.addAll(parentSet);
        return set;
    }

    /**
     * Find the GuiWidgetEntry associated with the passed in metafield id. This is a convenience
     * method for getting a gui widget from a metafield id.
     *
     * @param inFieldId the metafield identifier.
     * @return the associated GuiWidgetEntry.
     * @see GuiWidgetEntry
     */
    //Aggregate in the parent GuiWidgetCollection. So child scopes will inherit
    //GuiWidget definition from their parent scopes unless they have their own definition.
    public  GuiWidgetEntry findGuiWidgetEntry(MetafieldId inFieldId) {
        // If this scope has no such metafield, the lookup falls through to the parent chain. If it
        // has one, that field's own widget is returned.
        Metafield field = findMetafield(inFieldId);
        if (field == null) {
            return _parentMfd.findGuiWidgetEntry(inFieldId);
        }
        return field.getGuiWidget();
    }

    /**
     * Scoped dictionaries do not take entity entries. This always logs an error and returns null
     * without adding anything.
     */
    @Nullable
    public MetafieldEntityMutator addEntityEntry(@NotNull EntityId inEntityId, Metafield inFieldEntry) {
        LOGGER.error("Engineer should not call addEntityEntry on a scoped dictionary.");
        return null;
    }

    private final ScopeCoordinates _scope;
    private static final Logger LOGGER = Logger.getLogger(ScopedMetafieldDictionary.class);
   
}
