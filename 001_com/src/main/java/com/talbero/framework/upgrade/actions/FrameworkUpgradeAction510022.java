/*
 * Adds a generated userActionId attribute to every menuItem under a menu element that lacks one,
 * inside the variform XML stored in database-backed variform records. upgradeTask first fetches
 * only the primary keys of all DbVariformFileDefinition records in one transaction, then handles
 * each record in its own transaction, so a failure on one record is logged and the loop moves on
 * to the next. Records whose XML mentions the old DTD are only logged; the others are parsed with
 * JDOM, matched by the static XPath, given ids from constructUserActionId, re-serialized and
 * revalidated. Valid XML is set on the loaded entity, while XML that fails validation is written
 * with a direct JDBC UPDATE after the entity is evicted from the session.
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
import com.talbero.framework.util.xml.XmlFactory;

import java.io.Serializable;
import java.io.StringReader;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

public class FrameworkUpgradeAction510022 extends AbstractUpgradeAction {

	// -----------------------------------------------------------------------------
	// AbstractUpgradeAction methods
	// -----------------------------------------------------------------------------
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	/**
	 * Updates DB-Backed variforms menu custom elements *without* user action ids, by adding generated user action ids.
	 * @return Error collector, or empty if process succeeded.
	 */
	@SuppressWarnings("ConstantConditions")
	public MessageCollector upgradeTask() {
		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " begin: ");
		// Built once over the same data source and used only by the fallback UPDATE, which writes
		// the row outside the Hibernate entity.
		final JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
                MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
                    @SuppressWarnings("ConstantConditions")
					protected void doInTransaction() {
	                    DomainQuery dq = QueryUtils.createDomainQuery("DbVariformFileDefinition");

                        // Only keys are read here; each entity is loaded later in its own
                        // callback, so one bad record cannot stop the others.
                        Serializable[] keys = getHibernateApi().findPrimaryKeysByDomainQuery(dq);
                        setResult(keys);
                    }
                });
                // If the key lookup fails, its collector is returned at once and no record is
                // touched.
                if(mc.hasError()) {
                    return mc;
                }
                // The callback's setResult value; when it is null the loop is skipped and the
                // empty lookup collector is returned.
                final Serializable[] result = (Serializable[])pt.getResult();
                if(result != null) {
                    for(Serializable id : result) {
                        // Captured by the callback below, both to load the entity and as the bind
                        // value of the fallback UPDATE.
                        final Serializable gkey = id;
                        MessageCollector tempMc = pt.invoke(new CarinaPersistenceCallback() {
                            protected void doInTransaction() {
								DbVariformFileDefinition dbForm = getHibernateApi().load(DbVariformFileDefinition.class, gkey);

                                final String xmlDefinition = dbForm.getCfgvarVariformXml();
                                // Null or empty XML is skipped without any log entry.
                                if (StringUtils.isNotEmpty(xmlDefinition)) {
                                    // A plain substring test on the raw text, so the marker counts
                                    // wherever it appears in the document.
                                    final boolean isDTDDefinition = xmlDefinition.contains(DTD_SCHEMA_DEFINITION);
                                    if (isDTDDefinition) {
                                        LOGGER.error("[REQUIRES IMMEDIATE MANUAL ATTENTION: db-backed variform record '" +
                                                dbForm.getCfgvarName() +
                                                "' needs to be converted to use new schema 'Variforms.xsd'. " +
                                                "Please correct problem once the application starts.");
                                    } else {
                                    /*
                                    Check that all menu custom elements have user action ids.
                                    */
                                    try {
                                        boolean needsUpdate = false;
                                        final SAXBuilder saxBuilder = XmlFactory.createBuilder();
                                        final Document xmlDoc = saxBuilder.build(new StringReader(xmlDefinition));
                                        final Element root = xmlDoc.getRootElement();
                                        // Selects menuItem children of menu elements at any depth
                                        // that have no userActionId attribute; an item whose
                                        // attribute is present, even with an empty value, is left
                                        // alone.
                                        final List<Element> menuItemsWithoutUserActionIds = X_ELEM_WITHOUT_USER_ACTION_ID.selectNodes(root);
                                        if (!menuItemsWithoutUserActionIds.isEmpty()) {
                                            for (Element menuItemElement : menuItemsWithoutUserActionIds) {
                                                // Get label and build user action using it as prefix (if label does not exist, this operation won't fail)
                                                final String label = menuItemElement.getAttributeValue("label");
                                                // For example, label "Edit Row" gives
                                                // CUSTOM_USER_ACTION_EDIT_ROW, and a missing label
                                                // gives CUSTOM_USER_ACTION_0, then _1, and so on.
                                                final String userActionId = constructUserActionId(label);
                                                menuItemElement.setAttribute(new Attribute("userActionId", userActionId));
                                                needsUpdate = true;
                                            }
                                            if (needsUpdate) {
                                                // The whole document is rewritten in pretty format,
                                                // so the stored text changes layout everywhere, not
                                                // only where attributes were added.
                                                final XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());
                                                final String modifiedXml = xmlOut.outputString(xmlDoc);
                                                /*
                                                 * Persist changes if these can pass revalidation, otherwise perform the update manually using an SQL statement
                                                 */
                                                if (validateXMLChanges(dbForm.getCfgvarName(), modifiedXml)) {
                                                    // The loaded entity is changed in place; no explicit
                                                    // save call is made here.
                                                    dbForm.setCfgvarVariformXml(modifiedXml);
                                                } else {
                                                    /*
                                                     * Evict the variform entity from the hibernate session.
                                                     */
                                                    getHibernateApi().evict(dbForm);
                                                    /*
                                                     * Update entity manually.
                                                     */
                                                    final String queryStr = "UPDATE config_variform set cfgvar_variform_xml = ?" +
                                                                            " where cfgvar_gkey = ?";

                                                    // The bind values are the rewritten XML and the
                                                    // record's key, which is matched against
                                                    // cfgvar_gkey.
                                                    jt.update(queryStr, modifiedXml, gkey);
                                                }
                                            }
                                        }
                                    } catch (Exception exc) {
                                            // Parse, XPath, validation and update exceptions end
                                            // here and are not rethrown, so tempMc does not report
                                            // them and the record keeps its old XML.
                                            LOGGER.error("[REQUIRES IMMEDIATE MANUAL ATTENTION: db-backed variform record '" +
                                                         dbForm.getCfgvarName() + "'. Validation exception: " + exc.getMessage() +
                                                         "]. Please correct problem once the application starts.");
                                    }
                                }
								}
                            }
                        });
                        // Only errors that reach the collector, such as a failed load, are
                        // reported here; the loop still goes on to the next key.
                        if(tempMc.hasError()) {
                            LOGGER.error("[REQUIRES IMMEDIATE MANUAL ATTENTION: could not update db-backed variform with gkey[" + gkey +
                                    "]. Please review table.");
                        }
                    }
                }
		
		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " end: ");
		// Holds only the key-lookup result, so per-record problems show up in the log alone.
		return mc;
	}

	// -----------------------------------------------------------------------------
	// Support methods
	// -----------------------------------------------------------------------------
    /**
     * Validates the modified variform definition.
     * @param inConfigName Name of the variform.
     * @param inModifiedXML Text containing variform definition.
     * @return True if the XML passes validation, false otherwise.
     */
	private static boolean validateXMLChanges(String inConfigName, String inModifiedXML) {
		boolean success = false;
        // Looked up by bean name from the portal application context on every call.
        final IVariformValidator validator = (IVariformValidator)PortalApplicationContext.getBean("variformValidator");
        try {
			// A BizViolation marks the XML as invalid; any other exception propagates to the
			// caller's catch block.
			validator.validateXML(inModifiedXML);
			success = true;
		} catch (BizViolation bv) {
			LOGGER.error("[REQUIRES IMMEDIATE MANUAL ATTENTION: validation failed for db-backed variform record '" +
					inConfigName + "'. Validation exception: " + bv.getLocalizedMessage() +
					"]. Please correct problem once the application starts.");
		}
		return success;
	}

	/**
     * Generates an artificial user action id for a menu element without one.
     * @param inLabel Label of the menu element. If no label is provided, a generic label is used and an index is incremented to avoid ambiguity.
     * @return User action identifier.
     */
    @NotNull
    private static String constructUserActionId(@Nullable String inLabel) {
        // The counter is static and never reset, so generated indexes keep rising across all
        // records in the same class load.
        if (inLabel == null) {
            final String indexAsString = String.valueOf(USER_ACTION_INDEX);
            USER_ACTION_INDEX++;
            return USER_ACTION_ID_PREFIX.concat("_").concat(indexAsString);
        }
        // Only spaces are replaced and case is folded with the default locale; two items with the
        // same label get the same id.
        final String label = inLabel.toUpperCase().replace(' ', '_');
        return USER_ACTION_ID_PREFIX.concat("_").concat(label);
    }

	// -----------------------------------------------------------------------------
	// Static members
	// -----------------------------------------------------------------------------
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction510022.class);
	private static final Integer BUILD_NUMBER = 510022;
	/**
	 * Used as a substring marker for records still tied to the DTD.
	 */
	private static final String DTD_SCHEMA_DEFINITION = "Variforms.dtd";

	// -----------------------------------------------------------------------------
	// XPath variables
	// -----------------------------------------------------------------------------
    //Retrieves all menu items *without* user action ids
    private static XPath X_ELEM_WITHOUT_USER_ACTION_ID;

    // Predefined constants used to generate unique user action ids when not present
    private static final String USER_ACTION_ID_PREFIX = "CUSTOM_USER_ACTION";
    private static int USER_ACTION_INDEX = 0;

	static {
		try {
			// If compilation fails, only an error is logged and the field stays null.
			X_ELEM_WITHOUT_USER_ACTION_ID = XPath.newInstance("//menu/menuItem[not(@userActionId)]");

		} catch (JDOMException ignore) {
			LOGGER.error("Could not initialize XPath variables!");
		}
	}
}
