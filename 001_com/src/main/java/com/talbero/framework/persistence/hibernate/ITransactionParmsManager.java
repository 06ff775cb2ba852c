/*
 * Declares how thread-bound TransactionParms are created, bound, unbound and queried, and how they
 * are set up with a user and message collector for a unit of work and then torn down.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ITransactionParmsManager {

    void setUpTransactionsParms(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector);

    void tearDownTransactionParms();

    @NotNull
    TransactionParms createTransactionParms();

    void bind(@NotNull TransactionParms inTransactionParms);

    void unbind();

    void unbindIfBound();

    boolean isBound();

    TransactionParms getBoundParms();

    String getBoundUserId();

    @Nullable
    UserContext getBoundUserContext();
}
