/*
 * Persists an EDI message type identified by the triple of message id, version and release number,
 * and offers static loading by key, lookup by that triple, and find-or-create. findOrCreate
 * queries on the triple first. Only when nothing matches does it build a new type from all its
 * arguments and save it. Class, standard, agency and life-cycle state play no part in the match
 * and are not applied to a type that already exists. getEdimsgIdVerRel joins the triple into the
 * text that toString also shows.
 */
package com.talbero.edi.business.entity;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiMessageAgencyEnum;
import com.talbero.edi.business.atoms.EdiMessageStandardEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * An EDI message type: message id (e.g. INVOIC), version and release of a standard and agency,
 * and the message class it carries.
 */
@SuppressWarnings("serial")
public class EdiMessageType extends HibernatingEntity implements Serializable {

    /**
     * Passes the generated key to the base entity class as the primary key.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getEdimsgGkey();
    }

    /**
     * Loads by primary key. The finder below searches by id, version and release instead.
     */
    public static EdiMessageType hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EdiMessageType.class, inPrimaryKey);
    }

    /**
     * One equality predicate is added per part of the triple, so all three must match. INVOIC D
     * 95B and INVOIC D 96A are two different types. The result is null when nothing matches.
     */
    @Nullable
    public static EdiMessageType findEdiMessageType(String inId, String inVersion, String inReleaseNbr) {
        DomainQuery dq = QueryUtils.createDomainQuery("EdiMessageType")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIMSG_ID, inId))
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIMSG_VERSION, inVersion))
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIMSG_RELEASE_NBR, inReleaseNbr));
        return (EdiMessageType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Returns the existing type for the id, version and release if there is one, without applying
     * the class, standard, agency or life-cycle arguments to it. Otherwise a new type with every
     * argument set is saved and returned.
     */
    public static EdiMessageType findOrCreate(EdiMessageClassEnum inClass, String inId, String inVersion, String inReleaseNbr,
                                              EdiMessageStandardEnum inStandard, EdiMessageAgencyEnum inAgency,
                                              LifeCycleStateEnum inLifeCycleState) {
        EdiMessageType msgType = findEdiMessageType(inId, inVersion, inReleaseNbr);
        if (msgType == null) {
            msgType = new EdiMessageType();
            msgType.setEdimsgClass(inClass);
            msgType.setEdimsgId(inId);
            msgType.setEdimsgVersion(inVersion);
            msgType.setEdimsgReleaseNbr(inReleaseNbr);
            msgType.setEdimsgStandard(inStandard);
            msgType.setEdimsgAgency(inAgency);
            msgType.setEdimsgLifeCycleState(inLifeCycleState);
            Roastery.getHibernateApi().save(msgType);
        }
        return msgType;
    }

    /**
     * Id, version and release in one string, e.g. INVOIC D 95B.
     */
    public String getEdimsgIdVerRel() {
        // Parts are joined with single spaces, and a missing part appears as the word null, e.g.
        // INVOIC D null.
        return getEdimsgId() + " " + getEdimsgVersion() + " " + getEdimsgReleaseNbr();
    }

    /**
     * Prefixes the joined triple, giving e.g. EdiMessageType:INVOIC D 95B.
     */
    @Override
    public String toString() {
        return "EdiMessageType:" + getEdimsgIdVerRel();
    }

    /**
     * Key returned by getPrimaryKey. Only subclasses or the package can set it.
     */
    private Long edimsgGkey;
    /**
     * Message class the type carries. It is not part of the lookup triple.
     */
    private EdiMessageClassEnum edimsgClass;
    private String edimsgId;
    private String edimsgVersion;
    private String edimsgReleaseNbr;
    private EdiMessageStandardEnum edimsgStandard;
    private EdiMessageAgencyEnum edimsgAgency;
    /**
     * Life-cycle state given at creation. findOrCreate never changes it on a type that already
     * exists.
     */
    private LifeCycleStateEnum edimsgLifeCycleState;

    public Long getEdimsgGkey() {
        return edimsgGkey;
    }

    protected void setEdimsgGkey(Long inEdimsgGkey) {
        edimsgGkey = inEdimsgGkey;
    }

    public EdiMessageClassEnum getEdimsgClass() {
        return edimsgClass;
    }

    public void setEdimsgClass(EdiMessageClassEnum inEdimsgClass) {
        edimsgClass = inEdimsgClass;
    }

    public String getEdimsgId() {
        return edimsgId;
    }

    public void setEdimsgId(String inEdimsgId) {
        edimsgId = inEdimsgId;
    }

    public String getEdimsgVersion() {
        return edimsgVersion;
    }

    public void setEdimsgVersion(String inEdimsgVersion) {
        edimsgVersion = inEdimsgVersion;
    }

    public String getEdimsgReleaseNbr() {
        return edimsgReleaseNbr;
    }

    public void setEdimsgReleaseNbr(String inEdimsgReleaseNbr) {
        edimsgReleaseNbr = inEdimsgReleaseNbr;
    }

    public EdiMessageStandardEnum getEdimsgStandard() {
        return edimsgStandard;
    }

    public void setEdimsgStandard(EdiMessageStandardEnum inEdimsgStandard) {
        edimsgStandard = inEdimsgStandard;
    }

    public EdiMessageAgencyEnum getEdimsgAgency() {
        return edimsgAgency;
    }

    public void setEdimsgAgency(EdiMessageAgencyEnum inEdimsgAgency) {
        edimsgAgency = inEdimsgAgency;
    }

    public LifeCycleStateEnum getEdimsgLifeCycleState() {
        return edimsgLifeCycleState;
    }

    public void setEdimsgLifeCycleState(LifeCycleStateEnum inEdimsgLifeCycleState) {
        edimsgLifeCycleState = inEdimsgLifeCycleState;
    }

}
