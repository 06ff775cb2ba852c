/*
 * Persists the mapping between one EDI message type and its XML form for one direction, and offers
 * static loading by key, lookup by id, and find-or-create. The find-or-create path runs the id
 * query first. Only when nothing matches does it build, fill and save a new map. An existing map
 * is therefore returned unchanged even when the other arguments differ. State lives in private
 * fields reached through getters and setters, and the key setter is protected, so only subclasses
 * and the package can assign it.
 */
package com.talbero.edi.business.entity;

import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * A message map: the mapping (and its dictionary) between an EDI message type and the XML the
 * system reads or writes, for one direction.
 */
@SuppressWarnings("serial")
public class EdiMessageMap extends HibernatingEntity implements Serializable {

    /**
     * Hands the generated key to the base entity class as the primary key. On a map built with new
     * and not yet saved, the field is still null.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getEdimapGkey();
    }

    /**
     * Loads the map by primary key through the persistence singleton. The finder below takes the
     * id string instead.
     */
    public static EdiMessageMap hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EdiMessageMap.class, inPrimaryKey);
    }

    /**
     * Matches on the id alone, not on direction or message type. The result is null when no map
     * has that id.
     */
    @Nullable
    public static EdiMessageMap findEdiMessageMap(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("EdiMessageMap")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIMAP_ID, inId));
        return (EdiMessageMap) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Returns the map stored under inId if there is one, and then every other argument is ignored.
     * Otherwise it builds a map from all the arguments and saves it. For example, a call with id X
     * where map X already exists returns that map even if its direction or file differ from the
     * ones passed.
     */
    public static EdiMessageMap findOrCreate(String inId, String inDescription, EdiMessageDirectionEnum inDirection,
                                             String inDictionary, Boolean inIsBuiltIn, String inMapFile, EdiMessageType inMsgType) {
        EdiMessageMap map = findEdiMessageMap(inId);
        if (map == null) {
            map = new EdiMessageMap();
            map.setEdimapId(inId);
            map.setEdimapDescription(inDescription);
            map.setEdimapDirection(inDirection);
            map.setEdimapDictionary(inDictionary);
            map.setEdimapIsBuiltIn(inIsBuiltIn);
            map.setEdimapFile(inMapFile);
            map.setEdimapMsgType(inMsgType);
            // The save happens only in this branch. A map that was found is neither changed nor
            // saved again.
            Roastery.getHibernateApi().save(map);
        }
        return map;
    }

    /**
     * Names the map by id only, e.g. EdiMessageMap:ABC. A map with no id gives EdiMessageMap:null.
     */
    @Override
    public String toString() {
        return "EdiMessageMap:" + getEdimapId();
    }

    /**
     * Key behind getPrimaryKey, with no public setter.
     */
    private Long edimapGkey;
    private String edimapId;
    private String edimapDescription;
    private EdiMessageDirectionEnum edimapDirection;
    private String edimapDictionary;
    private Boolean edimapIsBuiltIn;
    private String edimapFile;
    /**
     * Message type the map belongs to. findOrCreate sets it on a new map, and the setter can
     * change it later.
     */
    private EdiMessageType edimapMsgType;

    public Long getEdimapGkey() {
        return edimapGkey;
    }

    protected void setEdimapGkey(Long inEdimapGkey) {
        edimapGkey = inEdimapGkey;
    }

    public String getEdimapId() {
        return edimapId;
    }

    public void setEdimapId(String inEdimapId) {
        edimapId = inEdimapId;
    }

    public String getEdimapDescription() {
        return edimapDescription;
    }

    public void setEdimapDescription(String inEdimapDescription) {
        edimapDescription = inEdimapDescription;
    }

    public EdiMessageDirectionEnum getEdimapDirection() {
        return edimapDirection;
    }

    public void setEdimapDirection(EdiMessageDirectionEnum inEdimapDirection) {
        edimapDirection = inEdimapDirection;
    }

    public String getEdimapDictionary() {
        return edimapDictionary;
    }

    public void setEdimapDictionary(String inEdimapDictionary) {
        edimapDictionary = inEdimapDictionary;
    }

    public Boolean getEdimapIsBuiltIn() {
        return edimapIsBuiltIn;
    }

    public void setEdimapIsBuiltIn(Boolean inEdimapIsBuiltIn) {
        edimapIsBuiltIn = inEdimapIsBuiltIn;
    }

    public String getEdimapFile() {
        return edimapFile;
    }

    public void setEdimapFile(String inEdimapFile) {
        edimapFile = inEdimapFile;
    }

    public EdiMessageType getEdimapMsgType() {
        return edimapMsgType;
    }

    public void setEdimapMsgType(EdiMessageType inEdimapMsgType) {
        edimapMsgType = inEdimapMsgType;
    }

}
