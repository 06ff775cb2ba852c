/*
 * Prepares and restores the thread-bound TransactionParms around a unit of work, and delegates
 * binding and lookups to TransactionParms' static methods. setUpTransactionsParms either reuses
 * parms that are already bound, swapping in the caller's message collector for a while, or it
 * creates, fills and binds new ones. It records which case happened in instance fields, and
 * tearDownTransactionParms reads them to undo that same case. So each instance needs setup before
 * teardown and serves one such pair at a time.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultTransactionParmsManager implements ITransactionParmsManager {
    /**
     * Key for the inner-transaction flag in the application parms; the random UUID suffix makes
     * the text unpredictable, so readers must use this constant rather than a literal.
     */
    public static final String DISABLE_INNER_TRANSACTION = "DISABLE_INNER_TRANSACTION_" + UUID.randomUUID().toString();
    @Nullable private MessageCollector _originalMessageCollector;
    /**
     * Set by setup and read by teardown: true means the parms belong to an outer caller and must
     * stay bound.
     */
    private boolean _parmsAlreadyBound;
    private final boolean _disableInnerTransaction;

    public DefaultTransactionParmsManager() {
        this(false);
    }

    public DefaultTransactionParmsManager(boolean inDisableInnerTransaction) {
        _disableInnerTransaction = inDisableInnerTransaction;
    }

    @Override
    public void setUpTransactionsParms(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector) {
        _parmsAlreadyBound = isBound();
        if (_parmsAlreadyBound) {
            final TransactionParms transactionParms = getBoundParms();
            // Saved so teardown can give the outer caller back its own collector.
            _originalMessageCollector = transactionParms.getMessageCollector();
            transactionParms.setMessageCollector(inMessageCollector);
        }
        else {
            final TransactionParms transactionParms = createTransactionParms();
            transactionParms.setMessageCollector(inMessageCollector);
            transactionParms.setUserContext(inUserContext);
            transactionParms.bind();
        }
        // Runs after either branch, so the flag is stored in whichever parms are now bound.
        setUpInnerTransaction();
    }

    protected void setUpInnerTransaction() {
        if (_disableInnerTransaction) {
            TransactionParms parms = TransactionParms.getBoundParms();
            parms.putApplicationParm(DISABLE_INNER_TRANSACTION, true);
        }
    }

    @Override
    public void tearDownTransactionParms() {
        // Parms this instance bound are unbound outright, which also discards any flag set on
        // them; borrowed parms instead get the old collector back and the flag cleared.
        if (!_parmsAlreadyBound) {
            this.unbind();
        }
        else {
            final TransactionParms parms = getBoundParms();
            parms.setMessageCollector(_originalMessageCollector);
            if (_disableInnerTransaction) {
                parms.putApplicationParm(DISABLE_INNER_TRANSACTION, false);
            }
        }
    }

    @Override
    @NotNull
    public TransactionParms createTransactionParms() {
        return new TransactionParms();
    }

    @Override
    public void bind(@NotNull final TransactionParms inTransactionParms) {
        inTransactionParms.bind();
    }

    @Override
    public void unbind() {
        TransactionParms.unbind();
    }

    @Override
    public void unbindIfBound() {
        TransactionParms.unbindIfBound();
    }

    @Override
    public boolean isBound() {
        return TransactionParms.isBound();
    }

    @Override
    public TransactionParms getBoundParms() {
        return TransactionParms.getBoundParms();
    }

    @Override
    public String getBoundUserId() {
        return TransactionParms.getBoundUserId();
    }

    @Nullable
    @Override
    public UserContext getBoundUserContext() {
        return TransactionParms.getBoundUserContext();
    }

}
