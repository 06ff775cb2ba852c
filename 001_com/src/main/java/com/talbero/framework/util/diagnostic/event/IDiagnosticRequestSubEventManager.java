package com.talbero.framework.util.diagnostic.event;

/**
 * Default diagnostics event holding capabilities, with support for sub events
 */
public interface IDiagnosticRequestSubEventManager extends IDiagnosticRequestManager {

		/**
		 * The event from the parent manager that triggered this special request manager
		 */
		public IDiagnosticEvent getRootEvent();
}
