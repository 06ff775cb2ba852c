/*
 * Holds one Runnable and runs it at most once, dropping it afterwards until setTarget supplies
 * another.
 */
package com.talbero.framework.ulc.server.application.util;

public class RunnableTask implements Runnable {

	private Runnable _target = null;

	public boolean hasTarget() {
		return _target != null;
	}
	
	public void setTarget(Runnable inTarget) {
		_target = inTarget;
	}
	
	public void run() {
		if (_target != null) {
			_target.run();
			_target = null;
		}
	}
}
