/*
 * Persistent EC alarm entity: it adds creation, lookup and formatting logic on top of the field
 * holder it extends. createEcAlarm resolves the yard and an optional CHE by gkey, fills the alarm
 * through initializeAlarm and saves it through HibernateApi. initializeAlarm copies the arguments
 * and applies defaults: ACTIVE status, MEDIUM priority, and a position taken from the CHE.
 * findByPkey finds an alarm by yard and its per-yard pkey, while hydrate loads one by primary key.
 * Descriptions are cut to 255 characters whenever they are set, and the status is exposed to XPS
 * as 0 or 1.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EcAlarmPriorityEnum;
import com.talbero.argo.business.atoms.EcAlarmStatusEnum;
import com.talbero.argo.business.atoms.EcAlarmSubjectTypeEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.mediators.IXpeEcAlarmAccessor;
import com.talbero.argo.business.xps.mediators.IXpeEcAlarmMutator;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.LogUtils;
import com.talbero.xpscache.util.XpsPkeyGenerator;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EcAlarm extends EcAlarmHbr implements Auditable, IXpeEcAlarmAccessor, IXpeEcAlarmMutator, Cloneable {

    private static final Logger LOGGER = LogManager.getLogger(EcAlarm.class);

    /**
     * Column limit for the description. Longer text is cut to 252 characters plus "...", so the
     * stored value is exactly this long.
     */
    private static final int MAX_LENGTH_FOR_DESCRIPTION_FIELD = 255;

    /**
     * A new alarm starts with pkey 0 and the current time. initializeAlarm later replaces both
     * with a generated pkey and its own timestamp.
     */
    public EcAlarm() {
        super();
        setEcalarmPkey(0L);
        setEcalarmAlarmTime(ArgoUtils.timeNow());
    }


    /**
     * Returns the audit event it is given, unchanged.
     */
    public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
        return inAuditEvent;
    }

    /**
     * Finds an alarm by yard gkey and pkey. The yard predicate is needed because initializeAlarm
     * generates pkeys scoped by yard. When several rows match, the error is logged and the one
     * with the lowest gkey is returned. Returns null when nothing matches.
     */
    @Nullable
    public static EcAlarm findByPkey(@NotNull Serializable inYardGkey, @Nullable Long inPkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("EcAlarm")
                                   .addDqPredicate(PredicateFactory.eq(ArgoField.ECALARM_YARD, inYardGkey))
                                   .addDqPredicate(PredicateFactory.eq(ArgoField.ECALARM_PKEY, inPkey));

        List<EcAlarm> matches = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        if (matches.size() > 1) {
            LOGGER.error(matches.size() + " EcEvent found with pKey " + inPkey + " expected only 1 (yard gKey " + inYardGkey + ")");
            // Sort the list by gkey.  We're just going to take the first one and return that.  If the list is sorted this will
            // always return the same EcAlarm and not an arbitrary one.
            Collections.sort(matches, new Comparator<EcAlarm>() {
                // Orders by ascending gkey. For example, gkeys 42 and 17 sort as 17, 42, so the
                // alarm with gkey 17 is returned.
                public int compare (EcAlarm inEcAlarm1, EcAlarm inEcAlarm2) {
                    return inEcAlarm1.getEcalarmGkey().compareTo(inEcAlarm2.getEcalarmGkey());
                }
            });
        }
        return matches.isEmpty() ? null : matches.get(0);
    }

    /**
     * Copies the alarm through the superclass clone, then clears the gkey. Under
     * EcAlarmHbr.equals, the copy then equals only itself and hashes by identity. The pkey is not
     * cleared, so the copy keeps the original's logical reference.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        EcAlarm newAlarm= (EcAlarm) super.clone();
        newAlarm.setEcalarmGkey(null);
        return newAlarm;
    }

    /**
     * Loads by the gkey primary key, not by the yard-scoped pkey used in findByPkey.
     */
    public static EcAlarm hydrate(Serializable inPrimaryKey){
        return HibernateApi.getInstance().load(EcAlarm.class, inPrimaryKey);
    }

    /**
     * Builds and saves an alarm whose subject is a CHE. It returns null, after logging an error,
     * when the yard gkey matches no yard, or when a CHE gkey is given but matches no CHE. A null
     * CHE gkey is allowed: the alarm then gets the subject name "MISSING CHE", no CHE and no
     * position.
     */
    @Nullable
    public static EcAlarm createEcAlarm(@NotNull Serializable inYardGkey, @Nullable Serializable inCheGkey,
                                        @Nullable String inUsername, @Nullable String inMessage,
                                        @Nullable String inUnitId, @Nullable Long inUfvGkey,
                                        @Nullable Long inWiGkey, @Nullable Long inWiPkey,
                                        @Nullable WiMoveKindEnum inMoveKind,
                                        @Nullable Long inWqGkey, @Nullable String inWqName,
                                        @Nullable Long inWaGkey, @Nullable EcAlarmPriorityEnum inPriorityEnum,
                                        @Nullable PointOfWork inPow, @Nullable String inPosLocId, @Nullable String inPosition2,
                                        @Nullable String inCarrierVisitId) {
        Yard yard = Yard.loadByGkey(inYardGkey);
        if (yard == null) {
            LOGGER.error("Could not find yard for gkey[" + inYardGkey + "]. Cannot create EcAlarm.");
            return null;
        }

        Che che = null;
        if (inCheGkey != null) {
            che = Che.hydrate(inCheGkey);
            if (che == null) {
                LOGGER.error("Could not find Che for gkey[" + inCheGkey + "]. Cannot create EcAlarm.");
                return null;
            }
        }

        String subjectName = "MISSING CHE";
        String position = null;
        if (che != null) {
            // With a CHE, the subject name is the name of its kind, and the position is the name
            // of its last known position, if it has one.
            subjectName = che.getCheKindEnum().getName();
            if (che.getCheLastKnownLocPos() != null) {
                position = che.getCheLastKnownLocPos().getPosName();
            }
        }

        EcAlarm ecAlarm = new EcAlarm();
        // The subject type is CHE here even when no CHE was given.
        ecAlarm.initializeAlarm(yard, EcAlarmSubjectTypeEnum.CHE, subjectName, che,
                                inUnitId, inCarrierVisitId,
                                inUfvGkey, inWiGkey, inWiPkey, inMoveKind,
                                inWqGkey, inWqName, inWaGkey,
                                inPriorityEnum, inPow, inUsername, position,
                                inPosLocId, inPosition2, inMessage);
        // The save comes only after initializeAlarm has set the generated pkey and the yard.
        HibernateApi.getInstance().save(ecAlarm);
        return ecAlarm;
    }

    /**
     * Values passed by the caller take precedence. The CHE fills the position and the position
     * location id only when those are null, and the priority falls back to MEDIUM. The alarm time
     * is reset to now, replacing the value set by the constructor.
     */
    protected void initializeAlarm(@NotNull Yard inYard,
                                   @NotNull EcAlarmSubjectTypeEnum inSubjectTypeEnum,
                                   @Nullable String inSubjectName, @Nullable Che inChe,
                                   @Nullable String inUnitId, @Nullable String inCarrierVisitId,
                                   @Nullable Long inUfvGkey, @Nullable Long inWiGkey,  @Nullable Long inWiPkey,
                                   @Nullable WiMoveKindEnum inMoveKind,
                                   @Nullable Long inWqGkey, @Nullable String inWqName,
                                   @Nullable Long inWaGkey, @Nullable EcAlarmPriorityEnum inPriority,
                                   @Nullable PointOfWork inPow, @Nullable String inUsername,
                                   @Nullable String inPosition, @Nullable String inPosLocId,
                                   @Nullable String inPosition2, @Nullable String inMessage) {
        // The pkey comes from the generator, scoped by the ECALARM_YARD field and this yard's
        // gkey.
        setEcalarmPkey(XpsPkeyGenerator.generate(115, "EcAlarm", ArgoField.ECALARM_PKEY,
                                                 ArgoField.ECALARM_YARD, inYard.getYrdGkey()));
        setEcalarmSubjectName(inSubjectName);
        setEcalarmSubjectTypeEnum(inSubjectTypeEnum);
        setEcalarmSubjectType(1L);
        setEcalarmPosition(inPosition);
        setEcalarmAlarmTime(new Date());
        setEcalarmUserName(inUsername);
        // The message is truncated here and again inside the overridden setter. The second pass
        // changes nothing: a 300-character message becomes the first 252 characters plus "...",
        // and those 255 characters are not over the limit.
        setEcalarmDescription(truncateMessageIfNecessary(inMessage));
        setEcalarmUnitId(inUnitId);
        setEcalarmCarrierVisitId(inCarrierVisitId);
        setEcalarmUfvGkey(inUfvGkey);
        setEcalarmMoveKind(inMoveKind);
        setEcalarmWorkInstructionGkey(inWiGkey);
        setEcalarmWorkInstructionPkey(inWiPkey);
        setEcalarmWorkQueueGkey(inWqGkey);
        setEcalarmWorkQueueName(inWqName);
        setEcalarmWorkAssignmentGkey(inWaGkey);
        setEcalarmPosition2(inPosition2);
        setEcalarmPosLocId(inPosLocId);
        // default to active when creating...
        setEcalarmStatus(EcAlarmStatusEnum.ACTIVE);
        if (inPriority != null) {
            setEcalarmPriority(inPriority);
        } else {
            setEcalarmPriority(EcAlarmPriorityEnum.MEDIUM);
        }
        // Stores the Yard returned by HibernateApi.get for the passed yard's gkey, not the passed
        // object itself.
        Yard yard = (Yard) HibernateApi.getInstance().get(Yard.class, inYard.getYrdGkey());
        setEcalarmYard(yard);
        if (inChe != null) {
            setEcalarmChe(inChe);
            // CheId keeps the CHE short name as plain text, next to the CHE reference.
            setEcalarmCheId(inChe.getCheShortName());
            // If no position was passed in then default our position to the CHE's last known position
            if (inPosition == null && inChe.getCheLastKnownLocPos() != null) {
                setEcalarmPosition(inChe.getCheLastKnownLocPos().getPosName());
                // Default the position location id to the CHE's last known one
                if (inPosLocId == null) {
                    setEcalarmPosLocId(inChe.getCheLastKnownLocPos().getPosLocId());
                }
            }
        }
        // Without a point of work, the field stays as it was, which is null for a newly built
        // alarm.
        if (inPow != null) {
            setEcalarmPointOfWork(inPow);
        }
    }

    /**
     * Every description set on an EcAlarm passes through truncation before it reaches the stored
     * field.
     */
    public void setEcalarmDescription(String inEcalarmDescription) {
        super.setEcalarmDescription(truncateMessageIfNecessary(inEcalarmDescription));
    }

    /**
     * Null, and strings of up to 255 characters, come back unchanged. Longer strings are logged in
     * full at debug level, then cut to 252 characters plus "...", 255 in all.
     */
    private String truncateMessageIfNecessary(String inMessage) {
        if (inMessage != null && inMessage.length() > MAX_LENGTH_FOR_DESCRIPTION_FIELD) {
            LogUtils.forceLogAtDebug(LOGGER, String.format("the message(%s) was truncated", inMessage));
            //Add 3 dot(...) to mark message was truncated
            return inMessage.substring(0, MAX_LENGTH_FOR_DESCRIPTION_FIELD - 3) + "...";
        } else {
            return inMessage;
        }
    }

    /**
     * XPS requires the following values for Status
     * <p/>
     * Value           Status
     * 0                  ACTIVE
     * 1                  DELETED (INACTIVE in XPS)
     */
    public Long getEcalarmXpsStatus() {
        // Any status other than ACTIVE, including null, maps to 1.
        if (EcAlarmStatusEnum.ACTIVE.equals(getEcalarmStatus())) {
            return 0L;
        } else {
            return 1L;
        }
    }

    /**
     * No setter since this is really just the enum converted to the XPS format.
     */
    public void setEcalarmXpsStatus(Long inXpsStatus) {
       // do nothing
    }
}
