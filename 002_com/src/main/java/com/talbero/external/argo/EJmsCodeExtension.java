/*
 * Code extension that takes a JMS payload, either alone or together with a map of its properties.
 */
package com.talbero.external.argo;

import com.talbero.external.framework.EGeneralN4CodeExtension;

import java.util.Map;

/**
 * Code extension that consumes JMS payloads.
 */
public interface EJmsCodeExtension extends EGeneralN4CodeExtension {

	void execute(Object inPayload);

	void execute(Object inPayload, Map<String, Object> inProperties);
}
