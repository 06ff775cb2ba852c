/*
 * Persistent schedule row for an EDI job. It holds a name, the job class name enum, the complex,
 * the mailbox or session it applies to, the day-of-week string, from and to hours, a start minute,
 * the unit of the repeat (hour or minute) with its count, an on/off flag, and creation and change
 * audit fields. It is keyed by gkey and fetched by key through hydrate. Every setter stores its
 * value unchanged, and this class enforces no rule that ties these fields together.
 */
package com.talbero.edi.business.entity;

import com.talbero.argo.business.model.Complex;
import com.talbero.edi.business.atoms.EdiSchedulerClassNameEnum;
import com.talbero.edi.business.atoms.EdiSchedulerTriggerEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * A schedule of an EDI session or mailbox job of the older EDI scheduler: the days of the week,
 * the hour window and the repeat interval (every n hours or minutes).
 */
@SuppressWarnings("serial")
public class EdiJobSchedule extends HibernatingEntity implements Serializable {

    /**
     * Uses the gkey field as the entity key; only the protected setter can change it.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getEdijobschGkey();
    }

    public static EdiJobSchedule hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EdiJobSchedule.class, inPrimaryKey);
    }

    private Long edijobschGkey;
    private String edijobschName;
    private EdiSchedulerClassNameEnum edijobschClassname;
    private Complex edijobschComplex;
    /**
     * Both a mailbox and a session reference are held; this class neither requires one of them nor
     * forbids setting both.
     */
    private EdiMailbox edijobschMailbox;
    private EdiSession edijobschSession;
    /**
     * Days of the week are kept as one String; this class neither parses nor validates its format.
     */
    private String edijobschDayofweek;
    /**
     * Hour and minute bounds are boxed Longs stored as given: nothing here checks 0..23 or 0..59,
     * or that edijobschFromHour is not after edijobschToHour.
     */
    private Long edijobschFromHour;
    private Long edijobschToHour;
    private Long edijobschFromMinute;
    /**
     * Selects whether edijobschForEvery counts hours or minutes, so a count of 15 means every 15
     * hours under one setting and every 15 minutes under the other.
     */
    private EdiSchedulerTriggerEnum edijobschHourOrMinute;
    private Long edijobschForEvery;
    /**
     * Boolean object, so it can be null as well as true or false; a caller that unboxes it in a
     * condition gets a NullPointerException when it is null.
     */
    private Boolean edijobschIsScheduled;
    /**
     * Audit fields are plain properties: nothing in this class fills the creator, the changer or
     * their dates.
     */
    private Date edijobschCreated;
    private String edijobschCreator;
    private Date edijobschChanged;
    private String edijobschChanger;

    public Long getEdijobschGkey() {
        return edijobschGkey;
    }

    protected void setEdijobschGkey(Long inEdijobschGkey) {
        edijobschGkey = inEdijobschGkey;
    }

    public String getEdijobschName() {
        return edijobschName;
    }

    public void setEdijobschName(String inEdijobschName) {
        edijobschName = inEdijobschName;
    }

    public EdiSchedulerClassNameEnum getEdijobschClassname() {
        return edijobschClassname;
    }

    public void setEdijobschClassname(EdiSchedulerClassNameEnum inEdijobschClassname) {
        edijobschClassname = inEdijobschClassname;
    }

    public Complex getEdijobschComplex() {
        return edijobschComplex;
    }

    public void setEdijobschComplex(Complex inEdijobschComplex) {
        edijobschComplex = inEdijobschComplex;
    }

    public EdiMailbox getEdijobschMailbox() {
        return edijobschMailbox;
    }

    public void setEdijobschMailbox(EdiMailbox inEdijobschMailbox) {
        edijobschMailbox = inEdijobschMailbox;
    }

    public EdiSession getEdijobschSession() {
        return edijobschSession;
    }

    public void setEdijobschSession(EdiSession inEdijobschSession) {
        edijobschSession = inEdijobschSession;
    }

    public String getEdijobschDayofweek() {
        return edijobschDayofweek;
    }

    public void setEdijobschDayofweek(String inEdijobschDayofweek) {
        edijobschDayofweek = inEdijobschDayofweek;
    }

    public Long getEdijobschFromHour() {
        return edijobschFromHour;
    }

    public void setEdijobschFromHour(Long inEdijobschFromHour) {
        edijobschFromHour = inEdijobschFromHour;
    }

    public Long getEdijobschToHour() {
        return edijobschToHour;
    }

    public void setEdijobschToHour(Long inEdijobschToHour) {
        edijobschToHour = inEdijobschToHour;
    }

    public Long getEdijobschFromMinute() {
        return edijobschFromMinute;
    }

    public void setEdijobschFromMinute(Long inEdijobschFromMinute) {
        edijobschFromMinute = inEdijobschFromMinute;
    }

    public EdiSchedulerTriggerEnum getEdijobschHourOrMinute() {
        return edijobschHourOrMinute;
    }

    public void setEdijobschHourOrMinute(EdiSchedulerTriggerEnum inEdijobschHourOrMinute) {
        edijobschHourOrMinute = inEdijobschHourOrMinute;
    }

    public Long getEdijobschForEvery() {
        return edijobschForEvery;
    }

    public void setEdijobschForEvery(Long inEdijobschForEvery) {
        edijobschForEvery = inEdijobschForEvery;
    }

    public Boolean getEdijobschIsScheduled() {
        return edijobschIsScheduled;
    }

    public void setEdijobschIsScheduled(Boolean inEdijobschIsScheduled) {
        edijobschIsScheduled = inEdijobschIsScheduled;
    }

    /**
     * Returns the stored Date object itself, so mutating it changes this schedule's creation time.
     */
    public Date getEdijobschCreated() {
        return edijobschCreated;
    }

    public void setEdijobschCreated(Date inEdijobschCreated) {
        edijobschCreated = inEdijobschCreated;
    }

    public String getEdijobschCreator() {
        return edijobschCreator;
    }

    public void setEdijobschCreator(String inEdijobschCreator) {
        edijobschCreator = inEdijobschCreator;
    }

    public Date getEdijobschChanged() {
        return edijobschChanged;
    }

    public void setEdijobschChanged(Date inEdijobschChanged) {
        edijobschChanged = inEdijobschChanged;
    }

    public String getEdijobschChanger() {
        return edijobschChanger;
    }

    public void setEdijobschChanger(String inEdijobschChanger) {
        edijobschChanger = inEdijobschChanger;
    }

}
