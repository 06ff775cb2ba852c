package com.talbero.argo.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import org.hibernate.LockMode;
import org.hibernate.Session;

/**
 * Hands out the values of the named number sequences of a topology entity (facility, complex).
 * Each call takes the next value of the sequence, creating the sequence at 1 when it does not
 * exist yet. The value is drawn through the template of {@link #getPersistenceTemplate()}: by
 * default its own transaction, so a number once handed out is never handed out again even when
 * the caller's transaction rolls back.
 */
public class ArgoSequenceProvider {

    public ArgoSequenceProvider() {
    }

    /**
     * The next value of the sequence of the topology entity; the row is locked while the value is
     * taken, so two transactions never get the same value.
     */
    public Long getNextSeqValue(final String inSeqId, final Long inTopologyGkey) {
        PersistenceTemplate<Long> template = getPersistenceTemplate();
        CarinaPersistenceCallback<Long> callback = new CarinaPersistenceCallback<Long>() {
            @Override
            protected void doInTransaction() {
                setResult(takeNextValue(inSeqId, inTopologyGkey));
            }
        };
        MessageCollector mc = template.invoke(callback);
        if (mc != null && mc.hasError()) {
            throw BizFailure.create("could not get the next value of sequence " + inSeqId + " for topology " + inTopologyGkey
                    + ": " + mc.toCompactString());
        }
        return callback.getResult();
    }

    /**
     * The template the sequence values are drawn through; subclasses may run them in the caller's
     * transaction instead.
     */
    protected PersistenceTemplate getPersistenceTemplate() {
        return new PersistenceTemplate(ContextHelper.getThreadUserContext());
    }

    /**
     * Takes the next value of the sequence in the current transaction.
     */
    /**
     * True when this transaction has locked the sequence row already (read it for update, or
     * created it): the values taken since are held by the session, which reading the row again
     * would lose.
     */
    private static boolean isLockedInSession(ArgoSequence inSeq) {
        Session session = HibernateApi.getInstance().getCurrentSession();
        if (session == null || !session.contains(inSeq)) {
            return false;
        }
        LockMode lockMode = session.getCurrentLockMode(inSeq);
        return LockMode.UPGRADE.equals(lockMode) || LockMode.WRITE.equals(lockMode);
    }

    protected Long takeNextValue(String inSeqId, Long inTopologyGkey) {
        ArgoSequence seq = ArgoSequence.findArgoSequenctBySeqId(inSeqId, inTopologyGkey);
        if (seq == null) {
            seq = ArgoSequence.create(inSeqId, inTopologyGkey);
        } else if (!isLockedInSession(seq)) {
            HibernateApi.getInstance().refreshWithUpgradeLock(seq);
        }
        Long value = seq.getSeqNextValue();
        seq.incrementSeqNextValue();
        return value;
    }
}
