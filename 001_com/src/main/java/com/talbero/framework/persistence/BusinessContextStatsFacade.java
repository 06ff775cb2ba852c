/*
 * Keeps end-to-end metrics for the current transaction and copies them onto the JDBC connection.
 * The metrics are a client identifier, an execution context id, module info and action info, and
 * they are held in the thread-bound TransactionParms. injectEndToEndMetrics first builds default
 * stats from the user context if needed, while applyBusinessContextMetrics stores stats it is
 * given; both then call injectStatsIntoConnection. That method and getEndToEndConnectionMetrics
 * unwrap the connection of the current Hibernate session and use reflection to look up index
 * constants and the setEndToEndMetrics/getEndToEndMetrics methods, so they only work with a driver
 * class that exposes them. Failures are logged, not thrown. The availability flag is kept
 * separately, and no other method here reads it.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.security.util.SecurityUtils;

import java.lang.reflect.Method;
import java.sql.Connection;

import org.apache.log4j.Logger;
import org.hibernate.jdbc.ConnectionWrapper;
import org.jetbrains.annotations.Nullable;

/**
 * Facade to set/clear business context stats.
 */
public class BusinessContextStatsFacade implements IBusinessContextStatsFacade {

	private static final Logger LOGGER = Logger.getLogger(BusinessContextStatsFacade.class);

	/**
	 * Set only by setAvailable, and true only when enabling was asked for on an Oracle database.
	 */
	private boolean _isAvailable;

	/**
	 * {@inheritDoc}
	 */
	public void clearBusinessContextStats() {
		TransactionParms transactionParms = TransactionParms.getBoundParms();
		// With the metrics cleared, the next injectEndToEndMetrics call builds fresh default
		// stats.
		transactionParms.setBusinessContextMetrics(null);
	}

	/**
	 * For some user, formulates a string based on login-name and session type.
	 */
	public String getDefaultClientIdentifier(UserContext inUserContext) {
		// Example: a null context gives the placeholder text; a user id "u1" with session type "S"
		// gives "u1 : S".
		if (inUserContext == null) {
			return "*unknown user context*";
		}
		final String userId = inUserContext.getUserId();
		final String sessionType = SecurityUtils.getSessionType(inUserContext);
		return userId + " : " + sessionType;
	}

	/**
	 * Set business context labels.
	 */
	public final void injectEndToEndMetrics() {

		try {
			TransactionParms transactionParms = TransactionParms.getBoundParms();

			// Retrieve or create business context stats
			BusinessContextStats stats = transactionParms.getBusinessContextMetrics();
			// Stats that exist but have no client identifier are replaced whole, so any execution
			// context id, module or action they carried is dropped.
			if (stats == null || stats.getClientIdentifier() == null) {
				stats = new BusinessContextStats();
				UserContext context = transactionParms.getUserContext();
				stats.setClientIdentifier(getDefaultClientIdentifier(context));
				transactionParms.setBusinessContextMetrics(stats);
			}

			injectStatsIntoConnection(stats);
		}

		catch (Throwable t) {
			LOGGER.error("You will not be able to collect performance statistics. The system cannot set end to end metrics setting due to: "
					+ t);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean injectStatsIntoConnection(BusinessContextStats inStats) {

		boolean sucess = false;

		try {
			// get connection
			HibernateApi hibernateApi = (HibernateApi) Roastery.getBean("hibernateApi");
			// Hibernate's ConnectionWrapper is unwrapped so that reflection sees the driver's own
			// connection class; if the session's connection is not such a wrapper, the cast fails
			// and the catch below returns false.
			Connection connection = ((ConnectionWrapper) hibernateApi.getCurrentSession().connection()).getWrappedConnection();
			Class connClass = connection.getClass();

			// retrieve field values from class
			int clientIdIndex = connClass.getField("END_TO_END_CLIENTID_INDEX").getInt(connection);
			int ecIdIndex = connClass.getField("END_TO_END_ECID_INDEX").getInt(connection);
			int moduleIndex = connClass.getField("END_TO_END_MODULE_INDEX").getInt(connection);
			int actionIndex = connClass.getField("END_TO_END_ACTION_INDEX").getInt(connection);
			// The array is sized by END_TO_END_STATE_INDEX_MAX, so every index read above must be
			// below it, or the out-of-bounds error is caught and false is returned.
			int maxMetrics = connClass.getField("END_TO_END_STATE_INDEX_MAX").getInt(connection);

			// fill up the array
			String[] metrics = new String[maxMetrics];
			metrics[clientIdIndex] = inStats.getClientIdentifier();
			metrics[ecIdIndex] = inStats.getExecutionContextId();
			metrics[moduleIndex] = inStats.getModuleInfo();
			metrics[actionIndex] = inStats.getActionInfo();

			// execute method
			Method setMetricsMethod = connClass.getMethod("setEndToEndMetrics", String[].class, short.class);
			setMetricsMethod.invoke(connection, metrics, (short) 0);
			// Reached only when the reflective call returned without throwing.
			sucess = true;
		}

		catch (Throwable t) {
			LOGGER.error("You will not be able to collect performance statistics. The system cannot set end to end metrics setting due to: "
					+ t);
		}

		return sucess;
	}

	/**
	 * {@inheritDoc}
	 */
	public BusinessContextStats getBusinessContextMetrics() {
		TransactionParms parms = TransactionParms.getBoundParms();
		return parms.getBusinessContextMetrics();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean applyBusinessContextMetrics(BusinessContextStats inBusinessContextStats) {
		TransactionParms parms = TransactionParms.getBoundParms();
		// The stats stay stored even if injection fails; the return value reports only the
		// injection.
		parms.setBusinessContextMetrics(inBusinessContextStats);
		return injectStatsIntoConnection(inBusinessContextStats);
	}

	/**
	 * Retrieve end to end metrics from connection.
	 * 
	 * @return the metrics, or <code>null</code> if there was an exception retrieving metrics.
	 */
	@Nullable
	public String[] getEndToEndConnectionMetrics() {
		String[] result = null;

		try {
			// get connection
			HibernateApi hibernateApi = (HibernateApi) Roastery.getBean("hibernateApi");
			Connection connection = ((ConnectionWrapper) hibernateApi.getCurrentSession().connection()).getWrappedConnection();

			// get method
			Class connClass = connection.getClass();
			Method getMetricsMethod = connClass.getMethod("getEndToEndMetrics");

			// execute method
			result = (String[]) getMetricsMethod.invoke(connection);
		}

		catch (Throwable t) {
			LOGGER.error("The system cannot get end to end metrics setting due to: " + t);
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isAvailable() {
		return _isAvailable;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setAvailable(boolean inAvailable) {
		DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");

		// Enabling succeeds only for Oracle; any other database logs an error and leaves the flag
		// false, and disabling never consults the database type.
		if (inAvailable) {
			if (dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
				_isAvailable = true;
			} else {
				LOGGER.error("Business statistics was enabled for a non-supported database. Statistics will not be gathered. ");
				_isAvailable = false;
			}
		} else {
			_isAvailable = false;
		}

		return _isAvailable;
	}
}
