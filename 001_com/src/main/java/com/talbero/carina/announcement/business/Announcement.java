package com.talbero.carina.announcement.business;

import com.talbero.framework.AnnouncementField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Business object class that represents announcement.
 *
 * This is a BOF object contains the announcement related information. It provides the scope key and scope level
 * used for scoping, hence it implements the IFlexibleScope interface.
 */
public class Announcement extends AnnouncementHbr implements IFlexibleScope {

    /**
     * Applies the field changes, handling the "applied to" mapping change separately.
     * @param inFieldChanges the changes to apply
     */
    public void applyFieldChanges(FieldChanges inFieldChanges) {
        // The applied-to change arrives as an array and is applied through setAnncmntAppliedTo. It
        // is removed first so the base class never applies it directly.
        if (inFieldChanges.hasFieldChange(FrameworkBizMetafield.ANNCMNT_APPLIED_TO)) {
            Object newMapping = inFieldChanges.getFieldChange(FrameworkBizMetafield.ANNCMNT_APPLIED_TO).getNewValue();
            inFieldChanges.removeFieldChange(FrameworkBizMetafield.ANNCMNT_APPLIED_TO);
            super.applyFieldChanges(inFieldChanges);

            // Every element must be a String, or the cast throws ClassCastException. A new value
            // that is neither an array nor null leaves the mappings unchanged.
            if (newMapping instanceof Serializable[]) {
                Serializable[] serializableMapping = (Serializable[]) newMapping;
                String[] stringMappings = new String[serializableMapping.length];
                for (int i = 0; i < stringMappings.length; i++) {
                    stringMappings[i] = (String) serializableMapping[i];
                }
                setAnncmntAppliedTo(stringMappings);
            } else if (newMapping == null) {
                setAnncmntAppliedTo(null);
            }
        } else {
            super.applyFieldChanges(inFieldChanges);
        }
    }

    /**
     * Rebuilds the mapping list to match inMapping, in input order. Existing mapping entities are
     * reused by applied-on value, and unmatched ones are dropped. For example, existing [A, B]
     * with input [B, C] gives [B (existing), C (new)].
     */
    protected void setAnncmntAppliedTo(String[] inMapping) {
        List mappingList = getAnncmntMappingList();
        //For newly created announcement mapping list will be null
        if (mappingList == null) {
            mappingList = new ArrayList<AnnouncementMapping>();
            setAnncmntMappingList(mappingList);
        }
        // If two existing mappings share an applied-on value, the later one replaces the earlier
        // here, so only one survives.
        HashMap<String, AnnouncementMapping> map = new HashMap<String, AnnouncementMapping>();
        Iterator iterator = mappingList.iterator();
        AnnouncementMapping mapping;
        while (iterator.hasNext()) {
            mapping = (AnnouncementMapping) iterator.next();
            map.put(mapping.getAnncmntAppliedOn(), mapping);
        }
        // The list is cleared and refilled in place rather than replaced by a new list.
        mappingList.clear();
        // A null input leaves the list empty.
        if (inMapping != null) {
            for (int i = 0; i < inMapping.length; i++) {
                String annMap = inMapping[i];
                if (map.containsKey(annMap)) {
                    mappingList.add(map.get(annMap));
                    // Removing the match means a duplicate value later in the input gets a new
                    // mapping instead of reusing the same entity twice.
                    map.remove(annMap);
                } else {
                    AnnouncementMapping newMapping = new AnnouncementMapping();
                    newMapping.setAnncmntAppliedOn(annMap);
                    newMapping.setAnncmntMappedGkey(this);
                    mappingList.add(newMapping);
                }
            }
        }
        map.clear();
    }

    /**
     * Returns applied-on values in mapping list order, which matches the order last given to
     * setAnncmntAppliedTo.
     */
    public String[] getAnncmntAppliedTo() {
        Collection mappingList = getAnncmntMappingList();
        //For newly created announcement mapping list will be null
        if (mappingList == null) {
            return new String[0];
        }
        String[] mappingArray = new String[mappingList.size()];
        int i = 0;
        for (Iterator iterator = mappingList.iterator(); iterator.hasNext(); i++) {
            AnnouncementMapping mapping = (AnnouncementMapping) iterator.next();
            mappingArray[i] = mapping.getAnncmntAppliedOn();
        }
        return mappingArray;
    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bizViolation = super.validateChanges(inChanges);

        // Subject uniqueness is checked only when the subject changes, and any earlier violation
        // is chained into the new one.
        if (inChanges.hasFieldChange(AnnouncementField.ANNCMNT_SUBJECT)) {
            if (!isUniqueInClass(AnnouncementField.ANNCMNT_SUBJECT)) {
                bizViolation = BizViolation.create(
                        FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY,
                        bizViolation, AnnouncementField.ANNCMNT_SUBJECT, inChanges
                        .getFieldChange(AnnouncementField.ANNCMNT_SUBJECT).getNewValue(), getAnncmntSubject());
            }
        }
        return bizViolation;
    }

    @Override
    public String getHumanReadableKey() {
        return getAnncmntSubject();
    }

    /**
     * Returns the scope enum of the scope level
     * @return the scope enum
     */
    public Object getAnncmntScopeLevelName() {
        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        return scoper.getScopeEnum(getScopeLevel());
    }

    /**
     * Returns the path name of the scope node, or null if there is no scope key
     * @return the scope path name
     */
    @Nullable
    public String getAnncmntScopeName() {
        // Without a scope gkey there is no scope node to resolve, so null is returned.
        if (getAnncmntScopeGkey() == null) {
            return null;
        }

        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        IScopeEnum scopeEnum = scoper.getScopeEnum(getScopeLevel());
        ScopeCoordinates sc = scoper.getScopeCoordinates(scopeEnum, getAnncmntScopeGkey());
        return scoper.getScopeNodeEntity(sc).getPathName();
    }


    /**
     * Returns the Announcement scope Level Id.
     * This is id of the scope level this announcement is part of
     *
     * @return Announcement scope Level Id
     */
    public int getScopeLevel() {
        // Requires a non-null scope level; unboxing a null Long throws NullPointerException.
        return getAnncmntScopeLevel().intValue();
    }

    /**
     * Returns the Announcement scope Id, Node Id of the scope node where this announcement is placed.
     *
     * @return Announcement Scope Id String
     */
    public Serializable getScopeKey() {
        return getAnncmntScopeGkey();
    }

    /**
     * Returns the Announcement scope key field id, field in which the Id of the scope node is placed.
     *
     * @return Announcement scope key field id
     */
    @NotNull
    public MetafieldId getScopeKeyFieldId() {
        return AnnouncementField.ANNCMNT_SCOPE_GKEY;
    }

    /**
     * Returns the Announcement scope Level field id, the field in which the Id of the announcement's scope level is placed.
     *
     * @return Announcement scope Level field id
     */
    @NotNull
    public MetafieldId getScopeLevelFieldId() {
        return AnnouncementField.ANNCMNT_SCOPE_LEVEL;
    }

    private static final Logger LOGGER = Logger.getLogger(Announcement.class);

}
