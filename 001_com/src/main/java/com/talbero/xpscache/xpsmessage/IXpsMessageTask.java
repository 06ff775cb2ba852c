package com.talbero.xpscache.xpsmessage;

/**
 * A task to post to the planning system at the end of a transaction.
 */
public interface IXpsMessageTask {
}
