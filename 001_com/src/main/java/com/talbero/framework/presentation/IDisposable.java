package com.talbero.framework.presentation;

/**
 * Releases what it holds when it is no longer used.
 */
public interface IDisposable {

	void dispose();
}
