/*
 * Declares session set-up and tear-down, plus commit and a rollback that receives the failure and
 * a message collector.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.util.message.MessageCollector;

public interface ISessionManager {
    void setUpSession();

    void tearDownSession();

    void rollback(Throwable inThrowable, MessageCollector inMessageCollector);

    void commit();
}
