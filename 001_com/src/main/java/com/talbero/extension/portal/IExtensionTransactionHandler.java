/*
 * Runs the named extension of a type in a transaction, passing a parameter map and filling the
 * caller's result map; messages come back in the returned collector.
 */
package com.talbero.extension.portal;

import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import java.util.Map;

/**
 * The extension transaction handler.
 */
public interface IExtensionTransactionHandler {

	MessageCollector executeInTransaction(UserContext inContext, IExtensionTypeId inType, String inName, Map inParameter, Map inOutResult);
}

