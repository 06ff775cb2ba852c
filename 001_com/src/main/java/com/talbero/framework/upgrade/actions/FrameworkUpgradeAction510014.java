/*
 * Recomputes the stored variform ID list for every database-backed variform record within a single
 * transaction. Each record's XML is passed to the "variformValidator" bean, which returns the IDs
 * it declares. These are joined into a pipe-wrapped string and written back only when the string
 * differs from the stored value. Records that do not change are evicted from the session, so the
 * commit flushes only the records that changed. A record whose validation fails is logged and left
 * untouched.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.configuration.variform.DbVariformFileDefinition;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.variforms.validation.IVariformValidator;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

public class FrameworkUpgradeAction510014 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {

		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " begin: ");
		PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

		// All records are loaded and handled inside this one callback, so they share a single
		// transaction; the collector it returns is handed back to the caller as is.
		MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				DomainQuery dq = QueryUtils.createDomainQuery("DbVariformFileDefinition");
				HibernateApi hibernateApi = getHibernateApi();
				List<DbVariformFileDefinition> dbForms = (List<DbVariformFileDefinition>) hibernateApi.findEntitiesByDomainQuery(dq);
				for (DbVariformFileDefinition dbForm : dbForms) {
					boolean needsUpdate = validateXMLAndSetVariformIDs(dbForm);
					if (!needsUpdate) {
						// Evicting detaches the unchanged entity, so the session does not write it
						// back when the transaction commits.
						hibernateApi.evict(dbForm);
					}
				}
			}
		});

		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " end: ");
		return mc;
	}

	/**
	 * Returns true only when the entity's ID string was replaced. It returns false when the IDs
	 * are unchanged, when the validator returns null or no IDs, or when validation throws a
	 * BizViolation.
	 */
	private static boolean validateXMLAndSetVariformIDs(DbVariformFileDefinition inDbForm) {

		boolean needsUpdate = false;
		IVariformValidator validator = (IVariformValidator) PortalApplicationContext.getBean("variformValidator");
		String[] ids = new String[0];
		try {
			ids = validator.validateXML(inDbForm.getCfgvarVariformXml());
			// A null or empty ID result leaves any existing stored value in place rather than
			// clearing it.
			if (ids != null && ids.length > 0) {
				// The separator also wraps both ends, so the IDs {"a","b"} become "|a|b|".
				String idsList = ID_SEPARATOR + StringUtils.arrayToDelimitedString(ids, ID_SEPARATOR) + ID_SEPARATOR;
				// Comparing first means an entity whose stored list already matches is never
				// dirtied.
				if (!idsList.equals(inDbForm.getCfgvarVariformIds())) {
					inDbForm.setCfgvarVariformIds(idsList);
					needsUpdate = true;
				}
			}
		} catch (BizViolation violation) {
			LOGGER.error("[REQUIRES IMMEDIATE MANUAL ATTENTION: validation failed for db-backed variform record '" + inDbForm.getCfgvarName()
					+ "'. Validation exception: " + violation.getLocalizedMessage()
					+ "]. Please correct problem once the application starts.");
		}
		return needsUpdate;

	}


	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction510014.class);
	private static final Integer BUILD_NUMBER = 510014;
	public static final String ID_SEPARATOR = "|";
}
