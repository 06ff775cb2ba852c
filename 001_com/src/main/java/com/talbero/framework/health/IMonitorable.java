/*
 * Declares one no-argument callback through which an implementer registers its instruments.
 */
package com.talbero.framework.health;

public interface IMonitorable {
	void registerInstruments();
	
}
