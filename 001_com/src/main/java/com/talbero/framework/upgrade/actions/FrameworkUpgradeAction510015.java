/*
 * Lower-cases the destination attributes in database-backed variform XML. A first transaction
 * collects the primary keys of all variform records. Each key is then loaded and processed in its
 * own transaction, so a failure on one record does not roll back the others. Records still based
 * on the DTD are only logged for manual migration. For the others, destinations under menu items
 * and table commands are lower-cased, and the XML is re-serialized. If the result passes
 * validation, it is saved through the entity. Otherwise it is written directly with a JDBC update.
 * The collector returned is the one from the key lookup, so per-record failures appear only in the
 * log.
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
import org.springframework.jdbc.core.JdbcTemplate;

public class FrameworkUpgradeAction510015 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {

		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " begin: ");
		// A plain JDBC template on the same data source; it is used only for the fallback write
		// when the modified XML fails validation.
		final JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
		final PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

		// Select ids from config_variform
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				DomainQuery dq = QueryUtils.createDomainQuery("DbVariformFileDefinition");
				Serializable keys[] = getHibernateApi().findPrimaryKeysByDomainQuery(dq);
				setResult(keys);
			}
		});
		// If the keys could not be read, there is nothing to iterate, so the lookup's errors are
		// returned immediately.
		if (mc.hasError()) {
			return mc;
		}
		// The keys come back through the shared template's result slot, so this read must follow
		// the invoke above, before the template is reused in the loop.
		Serializable[] result = (Serializable[]) pt.getResult();
		if (result != null) {
			for (Serializable id : result) {
				final Serializable gkey = id;
				// A new callback and transaction for each record keeps every update separate from
				// the rest.
				MessageCollector tempMc = pt.invoke(new CarinaPersistenceCallback() {
					protected void doInTransaction() {
						DbVariformFileDefinition dbForm = getHibernateApi().load(DbVariformFileDefinition.class, gkey);
						String xmlDefinition = dbForm.getCfgvarVariformXml();
						// Records with null or empty XML are skipped without any log entry.
						if (StringUtils.isNotEmpty(xmlDefinition)) {
							//DTD-based definitions require manual migration to the new schema.
							boolean isDTDDefinition = xmlDefinition.contains(DTD_SCHEMA_DEFINITION);
							if (isDTDDefinition) {
								LOGGER.error("[REQUIRES IMMEDIATE MANUAL ATTENTION: db-backed variform record '" + dbForm.getCfgvarName()
										+ "' needs to be converted to use new schema 'Variforms.xsd'. Please correct problem once the application starts.");
							} else {
								//Nothing to do if there are no destination defined.
								if (xmlDefinition.contains("destination")) {
									// Any parse, XPath or write failure for this record is caught
									// below and logged, and the loop moves on to the next key.
									try {
										boolean needsUpdate = false;
										SAXBuilder saxBuilder = XmlFactory.createBuilder();
										Document xmlDoc = saxBuilder.build(new StringReader(xmlDefinition));
										Element root = xmlDoc.getRootElement();
										// The compiled XPath returns the destination attribute
										// nodes themselves, so setValue edits the parsed document
										// in place.
										List<Attribute> elemWithDestList = X_ELEM_WITH_DESTINATION.selectNodes(root);
										if (!elemWithDestList.isEmpty()) {
											for (Attribute elemDest : elemWithDestList) {
												String destValue = elemDest.getValue();
												// Only mixed- or upper-case values are changed; for
												// example, "Main.Home" becomes "main.home". A
												// document whose destinations are already lower case
												// is not rewritten.
												if (!destValue.equals(destValue.toLowerCase())) {
													elemDest.setValue(elemDest.getValue().toLowerCase());
													needsUpdate = true;
												}
											}
											if (needsUpdate) {

												// Pretty-printing re-serializes the whole document,
												// so its layout can differ from the stored original
												// even outside the changed attributes.
												XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());
												String modifiedXml = xmlOut.outputString(xmlDoc);
												if (validateXMLChanges(dbForm.getCfgvarName(), modifiedXml)) {
													//Passed: commit changes.
													dbForm.setCfgvarVariformXml(modifiedXml);
												} else {
													//Failed: evict the entity and write the XML directly via JDBC.
													getHibernateApi().evict(dbForm);
													// The entity is evicted first, so the session stops
													// tracking it and the stored XML comes only from
													// this statement, keyed by the record's primary key.
													String queryStr = "UPDATE config_variform set cfgvar_variform_xml = ? where cfgvar_gkey = ?";
													jt.update(queryStr, modifiedXml, gkey);
												}
											}
										}
									} catch (Exception exc) {
										LOGGER.error("[REQUIRES IMMEDIATE MANUAL ATTENTION: db-backed variform record '" + dbForm.getCfgvarName() + "'. " +
												"Validation exception: " + exc.getMessage() + "]. Please correct problem once the application starts.");
									}
								}
							}
						}
					}
				});
				// This record's errors are logged but not merged into the returned collector, and
				// processing continues with the next key.
				if (tempMc.hasError()) {
					LOGGER.error("[REQUIRES IMMEDIATE MANUAL ATTENTION: could not update db-backed variform with gkey[" + gkey + "]. Please review table.");
				}
			}
		}

		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " end: ");
		return mc;
	}

	/**
	 * Returns true only if the validator accepts the XML without throwing a BizViolation; the IDs
	 * it returns are ignored here.
	 */
	private static boolean validateXMLChanges(String inConfigName, String inModifiedXML) {

		boolean success = false;
		IVariformValidator validator = (IVariformValidator) PortalApplicationContext.getBean("variformValidator");
		try {
			validator.validateXML(inModifiedXML);
			success = true;
		} catch (BizViolation violation) {
			LOGGER.error("[REQUIRES IMMEDIATE MANUAL ATTENTION: validation failed for db-backed variform record '" + inConfigName
					+ "'. Validation exception: " + violation.getLocalizedMessage()
					+ "]. Please correct problem once the application starts.");

		}

		return success;
	}

	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction510015.class);
	private static final Integer BUILD_NUMBER = 510015;
	/**
	 * Any XML that contains this text is treated as DTD-based and is only reported, never
	 * modified.
	 */
	private static final String DTD_SCHEMA_DEFINITION = "Variforms.dtd";


	/**
	 * The expression is compiled once when the class loads and then shared by every record.
	 */
	private static XPath X_ELEM_WITH_DESTINATION;

	static {
		try {
			// A union of three paths, so a single selectNodes call collects the destinations of
			// menu items, CRUD commands and double-click commands.
			X_ELEM_WITH_DESTINATION = XPath.newInstance("//menu/menuItem/@destination|//table/crudCommand/@destination|//table/doubleClickCommand/@destination");
		} catch (JDOMException ignore) {
			LOGGER.error("Could not initialize XPath variables!");
		}
	}
}
