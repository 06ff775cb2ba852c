/*
 * Repairs the scope and refreshes the variform IDs of every database-backed variform record.
 * Primary keys are read in one transaction, then each record is loaded and updated in its own
 * transaction. A record with no scope level is set to GLOBAL. If it also had a scope gkey, that
 * gkey is logged and cleared. Next, the ID list is recomputed from the XML, as in the earlier ID
 * refresh. A record is evicted, and so not written, only when neither its scope nor its IDs
 * changed.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.configuration.variform.DbVariformFileDefinition;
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
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

public class FrameworkUpgradeAction510021 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " begin: ");
		final PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

		// Select ids from config_variform
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            @Override
			protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("DbVariformFileDefinition");
                Serializable keys[] = getHibernateApi().findPrimaryKeysByDomainQuery(dq);
                setResult(keys);
            }
        });
		// If the key lookup failed, its errors are returned at once and no record is touched.
		if (mc.hasError()) {
			return mc;
		}
		// The keys travel through the shared template's result slot, so this read must come before
		// the template is reused in the loop below.
		Serializable[] result = (Serializable[])pt.getResult();
		if (result != null) {
			for (Serializable id : result) {
				final Serializable gkey = id;
				// Each record gets its own transaction, so a failure rolls back only that record.
				MessageCollector tempMc = pt.invoke(new CarinaPersistenceCallback() {
					@Override
					protected void doInTransaction() {
						DbVariformFileDefinition dbForm = getHibernateApi().load(DbVariformFileDefinition.class, gkey);
						dbForm.getCfgvarVariformXml();
						boolean needsScopeUpdate = false;
						// Only a missing scope level triggers a change; records that already have
						// a level keep their level and gkey as they are.
						if (dbForm.getCfgvarScopeLevel() == null) {
							needsScopeUpdate = true;
							// With neither a level nor a gkey, the record simply becomes global.
							if (dbForm.getCfgvarScopeGkey() == null) {
								dbForm.setCfgvarScopeLevel(ScopeCoordinates.GLOBAL_LEVEL);
							} else {
								//mismatch scope definition (no scope level found). Let's give it a GLOBAL status and get it corrected manually.
								LOGGER.error("Table config_variform has no scope level defined for scope gkey " + dbForm.getCfgvarScopeGkey() +
										" for record with gkey = " + dbForm.getCfgvarGkey() + ",  name = " + dbForm.getCfgvarName() +
										". Record will be updated to GLOBAL scope. Proceed to fix it manually.");
								// The level and the gkey are set together, so the record ends up
								// as a consistent global scope with no leftover gkey.
								dbForm.setCfgvarScopeLevel(ScopeCoordinates.GLOBAL_LEVEL);
								dbForm.setCfgvarScopeGkey(null);
							}
						}
						// The IDs are refreshed for every record. When the scope changed, the entity
						// stays attached so the scope change is flushed. Otherwise the record is
						// evicted unless its IDs changed.
						boolean idsChanged = validateXMLAndSetVariformIDs(dbForm);
						if (!needsScopeUpdate && !idsChanged) {
							getHibernateApi().evict(dbForm);
						}
					}});
				// Per-record failures are only logged and are not added to the returned collector;
				// the loop continues with the next key.
				if (tempMc.hasError()) {
					LOGGER.error("[REQUIRES IMMEDIATE MANUAL ATTENTION: could not update db-backed variform with gkey[" + gkey + "]. Please review table.");
				}
			}
		}

		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " end: ");
		return mc;
	}

	/**
	 * Returns true only when a new pipe-wrapped ID string was stored. A null or empty validator
	 * result, an unchanged list, or a BizViolation all return false and leave the stored IDs as
	 * they are.
	 */
	private static boolean validateXMLAndSetVariformIDs(DbVariformFileDefinition inDbForm) {

        boolean needsUpdate = false;
        IVariformValidator validator = (IVariformValidator) PortalApplicationContext.getBean("variformValidator");
        String[] ids = new String[0];
        try {
            ids = validator.validateXML(inDbForm.getCfgvarVariformXml());
            if (ids != null && ids.length > 0) {
                // For example, the IDs {"x","y","z"} become "|x|y|z|", with the separator at both
                // ends.
                String idsList = ID_SEPARATOR + StringUtils.arrayToDelimitedString(ids, ID_SEPARATOR) + ID_SEPARATOR;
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


	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction510021.class);
	private static final Integer BUILD_NUMBER = 510021;
	public static final String  ID_SEPARATOR  = "|";

}
