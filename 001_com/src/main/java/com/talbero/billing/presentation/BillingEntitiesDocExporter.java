/*
 * Command-line entry point that boots a standalone application context, authenticates as "admin",
 * and builds a request context from that user. It then hands the request context to the inherited
 * domain-model export. main sets INFO logging for the class and calls run. It exits the JVM with
 * status 1 if an exception escapes, otherwise 0.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.presentation.DomainModelExporter;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.context.DefaultUlcRequestContext;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.test.AuthenticationUtils;

import java.io.Serializable;
import java.util.Locale;

import org.apache.log4j.Level;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Exports the billing domain model documentation.
 */

public class BillingEntitiesDocExporter extends DomainModelExporter {

	/**
	 * Creates an instance of this class.
	 *
	 * @param inArgs -arguments
	 */
	public static void main(final String[] inArgs) {
		int exitStatus = 0;
		try {
			BillingEntitiesDocExporter exporter = new BillingEntitiesDocExporter();
			LogUtils.setLogLevel(exporter.getClass(), Level.INFO);
			exporter.run(inArgs);
		} catch (Exception e) {
			CarinaUtils.getStackTrace(e);
			exitStatus = 1;
		} finally {
			// The exit status is 1 when the export failed.
			System.exit(exitStatus);
		}
	}

	private void run(final String[] inArgs) {
		ListableBeanFactory beanFactory = StandAloneUlcApplicationContextBootstrap.getApplicationContext();

		// The empty scope coordinates are used both to authenticate and to build the new user
		// context, so neither carries any scope level.
		ScopeCoordinates scopeCoordinates = new ScopeCoordinates(new Serializable[0]);
		UserContext uc = AuthenticationUtils.getAuthenticatedUserContext("admin", "admin", scopeCoordinates);

		// The anonymous subclass overrides getLocale so that the export uses the JVM default
		// locale.
		RequestContext requestContext = new DefaultUlcRequestContext(beanFactory, UserContextUtils.createUserContext(uc.getUserGkey(), uc.getUserId(), scopeCoordinates)) {

			public Locale getLocale() {
				return Locale.getDefault();
			}
		};
		boolean showSecurity = false;

		// Only "-s" is recognised, and it consumes the next argument; null entries and other
		// arguments are skipped. For example, ["-s", "set"] turns security on, while ["-s"] alone
		// moves i to 1, which fails i < length, so it stays off.
		for (int i = 0; i < inArgs.length; i++) {
			String arg = inArgs[i];

			if (arg == null) {
				continue;
			}
			if ("-s".equals(arg)) {
				i++;
				showSecurity = i < inArgs.length && "set".equals(inArgs[i]);
				// The flag is set again for each "-s", so the last one wins.
				setShowSecurity(showSecurity);
			}
		}

        // The export runs after the arguments are parsed so that the security flag is already
        // applied.
        exportDomainModel(requestContext);
	}
}
