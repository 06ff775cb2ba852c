/*
 * Static helpers for the license screens. They refresh the cached licenses through a component
 * event and fetch the license query from the "dbLicensesManager" bean. They also turn Feature
 * objects into table rows of name and expiration, with a matching column list. Importing license
 * XML first tries without overwriting; only if the manager reports an existing copy is the user
 * asked whether to overwrite, and a second call is made when they agree.
 */
package com.talbero.carina.licenses;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.security.api.IDbLicenseManager;
import com.talbero.security.license.feature.Feature;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DbLicenseModelHelper {

	/**
	 * Only static members are declared, so the private constructor keeps the class from being
	 * instantiated.
	 */
	private DbLicenseModelHelper() {
	}

	/**
	 * Invalidates all the cached licenses, so that they will be refreshed from the
	 * persistence store upon the next access attempt.
	 */
	public static void refreshLicenseManager() {
		// Delegates using the user context of the current presentation request.
		refreshLicenseManager(FrameworkPresentationUtils.getUserContext());
	}

	/**
	 * Invalidates the cached licenses on the local node so that they are
	 * reloaded from the persistence store.
	 * @param inUserContext the user context
	 */
	public static void refreshLicenseManager(UserContext inUserContext) {
		// Passes true, the same value ResetLicenseCommand passes when the user picks LOCAL_NODE
		// propagation.
		ComponentEventMessageResponse resp = FrameworkComponentUtils.refreshLicenses(inUserContext, true);

		// Only a local-node failure is checked; it is logged, and nothing is thrown or returned to
		// the caller.
		if (!resp.isLocalNodeSuccess()) {
			LOGGER.error("Local node refresh event failed.");
		}
	}

	public static DataQuery getLicenseQuery() {
		// The manager bean is looked up by name on each call rather than held in a field.
		IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");

		// A fresh BizResponse is handed to the manager; this method returns only the query and
		// does not read the response afterwards.
		BizResponse response = new BizResponse();
		return dbLicenseMgr.getLicenseQueryForBroadestAllowedScope(FrameworkPresentationUtils.getUserContext(),
				response);
	}

	public static List<ValueHolder> getLicenseFeaturesVO(Serializable[] inFeatures) {
		List<ValueHolder> list = new ArrayList<ValueHolder>();

		// Each element is cast to Feature, so any other element type throws ClassCastException; an
		// empty array yields an empty list.
		for (Serializable feat : inFeatures) {
			// Each row is a ValueObject with two child value objects, name first and expiration
			// second, matching the column order in getFeatureFieldsForTable; two features give two
			// such rows.
			ValueObject row = new ValueObject(null);
			ValueObject name = new ValueObject(null);
			ValueObject expiration = new ValueObject(null);

			name.setFieldValue(FrameworkGuiMetafield.LIC_FEATURE_NAME,
					((Feature) feat).getName());

			expiration.setFieldValue(FrameworkGuiMetafield.LIC_FEATURE_EXPIRATION,
					((Feature) feat).getExpires());

			row.appendValueObject(name);
			row.appendValueObject(expiration);
			list.add(row);
		}

		return list;
	}

	/**
	 * Column ids in the same order as the children of each row built by getLicenseFeaturesVO.
	 */
	public static MetafieldIdList getFeatureFieldsForTable() {
		MetafieldIdList tbledsplyflds = new MetafieldIdList();
		tbledsplyflds.add(FrameworkGuiMetafield.LIC_FEATURE_NAME);
		tbledsplyflds.add(FrameworkGuiMetafield.LIC_FEATURE_EXPIRATION);

		return tbledsplyflds;
	}

	public static void createLicense(final String inXml) {
		// Both locals are final so the anonymous option command can use them when the user answers
		// later.
		final UserContext uc = FrameworkPresentationUtils.getUserContext();
		final IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		// The first attempt passes false for overwrite, so an existing copy of the license is
		// reported back instead of replaced.
		dbLicenseMgr.createDbLicense(uc, messageCollector, inXml, false);

		if (messageCollector.containsMessage(FrameworkPropertyKeys.PROMPT__OVERWRITE_EXISTING_LICENSE)) {
			//Another copy of the same license exists. Prompt user for overwrite.
			UserMessage userMsg = messageCollector.getMessages(MessageLevel.SEVERE).get(0);
			// The question text is built from the key and parameters of the first SEVERE message,
			// which is taken as the overwrite prompt.
			OptionDialog.showQuestion(
					PropertyKeyFactory.valueOf(userMsg.getMessageKey(), userMsg.getParms()),
					FrameworkLabelPropertyKeys.LABEL__OVERWRITE_LICENSE,
					ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
						@Override
						protected void safeExecute(ButtonType inOption) {
							// Any answer other than YES leaves the existing license in place and
							// shows no dialog.
							if (ButtonType.YES.equals(inOption)) {
								// A new collector is used so the prompt message from the first
								// attempt is not shown again with the retry result.
								MessageCollector mc = MessageCollectorFactory.createMessageCollector();
								dbLicenseMgr.createDbLicense(uc, mc, inXml, true);
								// The success label is passed only when the retry recorded no
								// error; otherwise null is passed and just the collected messages
								// are shown.
								MessageDialog.showMessageDialog(mc, null,
										mc.hasError() ? null : FrameworkLabelPropertyKeys.LABEL__LICENSE_IMPORT_SUCCESS);
							}
						}
					});
		} else {
			MessageDialog.showMessageDialog(messageCollector, null,
					messageCollector.hasError() ? null : FrameworkLabelPropertyKeys.LABEL__LICENSE_IMPORT_SUCCESS);
		}
	}

	/**
	 * The logger is declared at the end of the class; it is static, so it is available to the
	 * static methods above.
	 */
	private static final Logger LOGGER = Logger.getLogger(DbLicenseModelHelper.class);

}
