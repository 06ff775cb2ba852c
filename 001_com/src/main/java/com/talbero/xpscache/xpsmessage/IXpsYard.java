package com.talbero.xpscache.xpsmessage;

/**
 * A yard as the message layer sees it.
 */
public interface IXpsYard {
}
