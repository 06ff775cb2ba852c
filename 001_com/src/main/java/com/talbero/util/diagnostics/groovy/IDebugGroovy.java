package com.talbero.util.diagnostics.groovy;

/**
 * A diagnostic script run on the server; what it returns is shown to the one who ran it.
 */
public interface IDebugGroovy {

	String execute();
}
