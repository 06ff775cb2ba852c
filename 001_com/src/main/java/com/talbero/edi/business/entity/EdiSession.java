/*
 * Persists an EDI session with a trading partner: direction, message class and map, saved
 * predicate, file extensions, run flags, and the counters and status of the last run.
 * findOrCreateEdiSession looks the session up by name. Only when none exists does it build a new
 * one, put the file extension into the extract or load field according to direction, start both
 * counters at zero, and save it. The two update methods are thin wrappers that set the message
 * class or the sequence number. All other state changes only through the setters.
 */
package com.talbero.edi.business.entity;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * An EDI session: what is exchanged with a trading partner in one direction (message class and
 * map, extract filter, file extensions) and the counters and status of its last run.
 */
@SuppressWarnings("serial")
public class EdiSession extends HibernatingEntity implements Serializable {

    /**
     * Passes the generated key to the base entity class as the primary key.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getEdisessGkey();
    }

    /**
     * Loads a session by primary key. findEdiSession searches by name instead.
     */
    public static EdiSession hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EdiSession.class, inPrimaryKey);
    }

    /**
     * The lookup ignores the partner, so it matches on name across all partners. Null means no
     * session has the name.
     */
    @Nullable
    public static EdiSession findEdiSession(String inName) {
        DomainQuery dq = QueryUtils.createDomainQuery("EdiSession")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDISESS_NAME, inName));
        return (EdiSession) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The session with the name, created for the partner when it does not exist. The extension is
     * the file extension of the files the session writes (outbound) or reads (inbound).
     */
    public static EdiSession findOrCreateEdiSession(String inName, EdiTradingPartner inPartner, String inDescription,
                                                    EdiMessageDirectionEnum inDirection, EdiStatusEnum inLastRunStatus,
                                                    @Nullable String inFileExtension, @Nullable EdiMessageMap inMsgMap) {
        // An existing session is returned as it is. None of the other arguments are applied to it,
        // including the partner and the extension.
        EdiSession session = findEdiSession(inName);
        if (session == null) {
            session = new EdiSession();
            session.setEdisessName(inName);
            session.setEdisessTradingPartner(inPartner);
            session.setEdisessDescription(inDescription);
            session.setEdisessDirection(inDirection);
            session.setEdisessLastRunStatus(inLastRunStatus);
            // Direction S stores the extension as the extract extension. Every other direction,
            // including a null one, stores it as the load extension. For example, S with xml sets
            // only the extract extension and leaves the load extension null.
            if (EdiMessageDirectionEnum.S.equals(inDirection)) {
                session.setEdisessExtractExtension(inFileExtension);
            } else {
                session.setEdisessLoadExtension(inFileExtension);
            }
            session.setEdisessMsgMap(inMsgMap);
            // Both counters start at zero here. Message class, predicate, timestamp, both flags
            // and the post extension are left null on a new session.
            session.setEdisessTranCntlNbr(Long.valueOf(0L));
            session.setEdisessMsgSeqNbr(Long.valueOf(0L));
            Roastery.getHibernateApi().save(session);
        }
        return session;
    }

    /**
     * Sets the message class exactly as setEdisessMessageClass does.
     */
    public void updateEdiMessageClassEnum(EdiMessageClassEnum inMessageClass) {
        setEdisessMessageClass(inMessageClass);
    }

    /**
     * Boxes the primitive argument, so this path cannot store null, unlike setEdisessMsgSeqNbr.
     */
    public void updateEdisessMsgSeqNbr(long inMsgSeqNbr) {
        setEdisessMsgSeqNbr(Long.valueOf(inMsgSeqNbr));
    }

    /**
     * Names the session by name only, e.g. EdiSession:NAME.
     */
    @Override
    public String toString() {
        return "EdiSession:" + getEdisessName();
    }

    private Long edisessGkey;
    private String edisessName;
    private String edisessDescription;
    private EdiTradingPartner edisessTradingPartner;
    /**
     * Whether this is S decides which extension field findOrCreateEdiSession fills.
     */
    private EdiMessageDirectionEnum edisessDirection;
    private EdiMessageClassEnum edisessMessageClass;
    private EdiMessageMap edisessMsgMap;
    /**
     * Saved predicate kept with the session. findOrCreateEdiSession does not set it.
     */
    private SavedPredicate edisessPredicate;
    /**
     * Status passed in at creation. The timestamp next to it is set only through its setter.
     */
    private EdiStatusEnum edisessLastRunStatus;
    private Date edisessLastRunTimestamp;
    /**
     * Both counters are zero on a new session. Only the message sequence number has an update
     * wrapper.
     */
    private Long edisessTranCntlNbr;
    private Long edisessMsgSeqNbr;
    private Boolean edisessInterNumChkFlag;
    private Boolean edisessIsAutoPosted;
    /**
     * findOrCreateEdiSession sets exactly one of the load and extract extensions, possibly to
     * null, and never the post extension.
     */
    private String edisessLoadExtension;
    private String edisessExtractExtension;
    private String edisessPostExtension;

    public Long getEdisessGkey() {
        return edisessGkey;
    }

    protected void setEdisessGkey(Long inEdisessGkey) {
        edisessGkey = inEdisessGkey;
    }

    public String getEdisessName() {
        return edisessName;
    }

    public void setEdisessName(String inEdisessName) {
        edisessName = inEdisessName;
    }

    public String getEdisessDescription() {
        return edisessDescription;
    }

    public void setEdisessDescription(String inEdisessDescription) {
        edisessDescription = inEdisessDescription;
    }

    public EdiTradingPartner getEdisessTradingPartner() {
        return edisessTradingPartner;
    }

    public void setEdisessTradingPartner(EdiTradingPartner inEdisessTradingPartner) {
        edisessTradingPartner = inEdisessTradingPartner;
    }

    public EdiMessageDirectionEnum getEdisessDirection() {
        return edisessDirection;
    }

    public void setEdisessDirection(EdiMessageDirectionEnum inEdisessDirection) {
        edisessDirection = inEdisessDirection;
    }

    public EdiMessageClassEnum getEdisessMessageClass() {
        return edisessMessageClass;
    }

    public void setEdisessMessageClass(EdiMessageClassEnum inEdisessMessageClass) {
        edisessMessageClass = inEdisessMessageClass;
    }

    public EdiMessageMap getEdisessMsgMap() {
        return edisessMsgMap;
    }

    public void setEdisessMsgMap(EdiMessageMap inEdisessMsgMap) {
        edisessMsgMap = inEdisessMsgMap;
    }

    public SavedPredicate getEdisessPredicate() {
        return edisessPredicate;
    }

    public void setEdisessPredicate(SavedPredicate inEdisessPredicate) {
        edisessPredicate = inEdisessPredicate;
    }

    public EdiStatusEnum getEdisessLastRunStatus() {
        return edisessLastRunStatus;
    }

    public void setEdisessLastRunStatus(EdiStatusEnum inEdisessLastRunStatus) {
        edisessLastRunStatus = inEdisessLastRunStatus;
    }

    public Date getEdisessLastRunTimestamp() {
        return edisessLastRunTimestamp;
    }

    public void setEdisessLastRunTimestamp(Date inEdisessLastRunTimestamp) {
        edisessLastRunTimestamp = inEdisessLastRunTimestamp;
    }

    public Long getEdisessTranCntlNbr() {
        return edisessTranCntlNbr;
    }

    public void setEdisessTranCntlNbr(Long inEdisessTranCntlNbr) {
        edisessTranCntlNbr = inEdisessTranCntlNbr;
    }

    public Long getEdisessMsgSeqNbr() {
        return edisessMsgSeqNbr;
    }

    public void setEdisessMsgSeqNbr(Long inEdisessMsgSeqNbr) {
        edisessMsgSeqNbr = inEdisessMsgSeqNbr;
    }

    public Boolean getEdisessInterNumChkFlag() {
        return edisessInterNumChkFlag;
    }

    public void setEdisessInterNumChkFlag(Boolean inEdisessInterNumChkFlag) {
        edisessInterNumChkFlag = inEdisessInterNumChkFlag;
    }

    public Boolean getEdisessIsAutoPosted() {
        return edisessIsAutoPosted;
    }

    public void setEdisessIsAutoPosted(Boolean inEdisessIsAutoPosted) {
        edisessIsAutoPosted = inEdisessIsAutoPosted;
    }

    public String getEdisessLoadExtension() {
        return edisessLoadExtension;
    }

    public void setEdisessLoadExtension(String inEdisessLoadExtension) {
        edisessLoadExtension = inEdisessLoadExtension;
    }

    public String getEdisessExtractExtension() {
        return edisessExtractExtension;
    }

    public void setEdisessExtractExtension(String inEdisessExtractExtension) {
        edisessExtractExtension = inEdisessExtractExtension;
    }

    public String getEdisessPostExtension() {
        return edisessPostExtension;
    }

    public void setEdisessPostExtension(String inEdisessPostExtension) {
        edisessPostExtension = inEdisessPostExtension;
    }

}
