/*
 * Persistent mailbox of a trading partner, holding its name, direction, local directory,
 * communication type, address, folder, user id and password, and sender and receiver ids with
 * qualifiers. findMailbox builds a domain query on partner gkey, name and direction and returns
 * the unique entity it yields. findOrCreate calls it first and, only when nothing is found, fills
 * a new mailbox through setValues and saves it. A mailbox is thus looked up by the triple of
 * partner, name and direction, and an existing one is returned unchanged even when the other
 * arguments differ from its stored settings.
 */
package com.talbero.edi.business.entity;

import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiCommunicationTypeEnum;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * A mailbox of a trading partner: the local directory EDI files are read from or written to, and
 * how they are exchanged with the partner (FTP, SFTP, mail) and under which sender and receiver ids.
 */
@SuppressWarnings("serial")
public class EdiMailbox extends HibernatingEntity implements Serializable {

    /**
     * Uses the gkey field as the entity key, the value hydrate takes to load a mailbox.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getEdimlbxGkey();
    }

    public static EdiMailbox hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EdiMailbox.class, inPrimaryKey);
    }

    /**
     * The mailbox of the partner with the name and direction, or null.
     */
    @Nullable
    public static EdiMailbox findMailbox(EdiTradingPartner inPartner, String inName, EdiMessageDirectionEnum inDirection) {
        // Three equality predicates are combined on the EdiMailbox entity; the partner is matched
        // by its gkey, so a null inPartner throws NullPointerException here before any query runs.
        DomainQuery dq = QueryUtils.createDomainQuery("EdiMailbox")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIMLBX_TRADING_PARTNER, inPartner.getEdiptnrGkey()))
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIMLBX_NAME, inName))
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIMLBX_DIRECTION, inDirection));
        // Casting null is allowed, so a query with no match reaches the caller as null.
        return (EdiMailbox) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The partner's mailbox with the name and direction, created with the given directory and
     * communication settings when it does not exist.
     */
    public static EdiMailbox findOrCreate(EdiTradingPartner inPartner, String inName, String inDirectory,
                                          EdiMessageDirectionEnum inDirection, EdiCommunicationTypeEnum inCommType,
                                          @Nullable String inCommAddr, @Nullable String inCommUserId, @Nullable String inCommPasswd,
                                          @Nullable String inCommFolder) {
        // Because findMailbox dereferences inPartner, findOrCreate also fails on a null partner
        // before creating anything.
        EdiMailbox mailbox = findMailbox(inPartner, inName, inDirection);
        // Only a missing mailbox is built; a found one keeps its stored directory, communication
        // settings and password, and the matching arguments are ignored.
        if (mailbox == null) {
            mailbox = new EdiMailbox();
            // Values are set before save so that the saved mailbox already carries the partner,
            // name and direction that later findMailbox calls match on.
            mailbox.setValues(inPartner, inName, inDirectory, inDirection, inCommType, inCommAddr, inCommUserId, inCommPasswd, inCommFolder);
            // save is called only for the newly built mailbox; this method does not save a found
            // one again.
            HibernateApi.getInstance().save(mailbox);
        }
        return mailbox;
    }

    /**
     * Copies nine arguments into their fields through the public setters and leaves the sender and
     * receiver ids and qualifiers untouched.
     */
    protected void setValues(EdiTradingPartner inPartner, String inName, String inDirectory, EdiMessageDirectionEnum inDirection,
                             EdiCommunicationTypeEnum inCommType, String inCommAddr, String inCommUserId, String inCommPasswd,
                             String inCommFolder) {
        setEdimlbxTradingPartner(inPartner);
        setEdimlbxName(inName);
        setEdimlbxDirectory(inDirectory);
        setEdimlbxDirection(inDirection);
        setEdimlbxCommType(inCommType);
        setEdimlbxCommAddr(inCommAddr);
        setEdimlbxCommUserId(inCommUserId);
        setEdimlbxCommPasswd(inCommPasswd);
        setEdimlbxCommFolder(inCommFolder);
    }

    /**
     * Labels the mailbox by name only; a mailbox with no name prints as EdiMailbox:null.
     */
    @Override
    public String toString() {
        return "EdiMailbox:" + getEdimlbxName();
    }

    private Long edimlbxGkey;
    private String edimlbxName;
    private EdiTradingPartner edimlbxTradingPartner;
    private EdiMessageDirectionEnum edimlbxDirection;
    private String edimlbxDirectory;
    private EdiCommunicationTypeEnum edimlbxCommType;
    private String edimlbxCommAddr;
    private String edimlbxCommFolder;
    private String edimlbxCommUserId;
    private String edimlbxCommPasswd;
    /**
     * Sender and receiver ids and qualifiers are set only through their own setters, never by
     * findOrCreate or setValues.
     */
    private String edimlbxSenderId;
    private String edimlbxSenderQualifier;
    private String edimlbxReceiverId;
    private String edimlbxReceiverQualifier;

    public Long getEdimlbxGkey() {
        return edimlbxGkey;
    }

    /**
     * Protected: only this class, its subclasses and its package can change the key.
     */
    protected void setEdimlbxGkey(Long inEdimlbxGkey) {
        edimlbxGkey = inEdimlbxGkey;
    }

    public String getEdimlbxName() {
        return edimlbxName;
    }

    public void setEdimlbxName(String inEdimlbxName) {
        edimlbxName = inEdimlbxName;
    }

    public EdiTradingPartner getEdimlbxTradingPartner() {
        return edimlbxTradingPartner;
    }

    public void setEdimlbxTradingPartner(EdiTradingPartner inEdimlbxTradingPartner) {
        edimlbxTradingPartner = inEdimlbxTradingPartner;
    }

    public EdiMessageDirectionEnum getEdimlbxDirection() {
        return edimlbxDirection;
    }

    public void setEdimlbxDirection(EdiMessageDirectionEnum inEdimlbxDirection) {
        edimlbxDirection = inEdimlbxDirection;
    }

    public String getEdimlbxDirectory() {
        return edimlbxDirectory;
    }

    public void setEdimlbxDirectory(String inEdimlbxDirectory) {
        edimlbxDirectory = inEdimlbxDirectory;
    }

    public EdiCommunicationTypeEnum getEdimlbxCommType() {
        return edimlbxCommType;
    }

    public void setEdimlbxCommType(EdiCommunicationTypeEnum inEdimlbxCommType) {
        edimlbxCommType = inEdimlbxCommType;
    }

    public String getEdimlbxCommAddr() {
        return edimlbxCommAddr;
    }

    public void setEdimlbxCommAddr(String inEdimlbxCommAddr) {
        edimlbxCommAddr = inEdimlbxCommAddr;
    }

    public String getEdimlbxCommFolder() {
        return edimlbxCommFolder;
    }

    public void setEdimlbxCommFolder(String inEdimlbxCommFolder) {
        edimlbxCommFolder = inEdimlbxCommFolder;
    }

    public String getEdimlbxCommUserId() {
        return edimlbxCommUserId;
    }

    public void setEdimlbxCommUserId(String inEdimlbxCommUserId) {
        edimlbxCommUserId = inEdimlbxCommUserId;
    }

    public String getEdimlbxCommPasswd() {
        return edimlbxCommPasswd;
    }

    public void setEdimlbxCommPasswd(String inEdimlbxCommPasswd) {
        edimlbxCommPasswd = inEdimlbxCommPasswd;
    }

    public String getEdimlbxSenderId() {
        return edimlbxSenderId;
    }

    public void setEdimlbxSenderId(String inEdimlbxSenderId) {
        edimlbxSenderId = inEdimlbxSenderId;
    }

    public String getEdimlbxSenderQualifier() {
        return edimlbxSenderQualifier;
    }

    public void setEdimlbxSenderQualifier(String inEdimlbxSenderQualifier) {
        edimlbxSenderQualifier = inEdimlbxSenderQualifier;
    }

    public String getEdimlbxReceiverId() {
        return edimlbxReceiverId;
    }

    public void setEdimlbxReceiverId(String inEdimlbxReceiverId) {
        edimlbxReceiverId = inEdimlbxReceiverId;
    }

    public String getEdimlbxReceiverQualifier() {
        return edimlbxReceiverQualifier;
    }

    public void setEdimlbxReceiverQualifier(String inEdimlbxReceiverQualifier) {
        edimlbxReceiverQualifier = inEdimlbxReceiverQualifier;
    }

}
