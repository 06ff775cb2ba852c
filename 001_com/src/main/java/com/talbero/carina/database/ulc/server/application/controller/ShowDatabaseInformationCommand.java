/*
 * Opens a dialog showing the database connection settings and the current time in three zones.
 * execute runs the finder query "getDatabaseMetaData" through the table form registered as
 * "TABLE_DB_META_DATA" and reads the first result row. createWidgets turns the seven database
 * values and four clock-derived values into label widgets keyed by metafield id. The panel
 * receives that map and then the same eleven ids in display order.
 */
package com.talbero.carina.database.ulc.server.application.controller;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LabelFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class ShowDatabaseInformationCommand implements ICommand {


	public void execute() {
		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		UserContext userContext = ulcRequestContext.getUserContext();


		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		TableVariform tableVariform = ViewHelper.findTable("TABLE_DB_META_DATA");

		// The default table definition is built from the same form that drives the query, so the
		// query uses the form's field lists.
		FinderQuery query = tableQueryFactory.createFinderQuery(tableVariform, "getDatabaseMetaData", new DefaultTableDefinition(tableVariform));

		BizResponse response = CrudDelegate.doFinderQuery(userContext, query);
		QueryResult queryResult = response.getQueryResult();
		// Only the first row of the result is read; any further rows are ignored.
		ValueHolder values = queryResult.getValueHolder(0);

		Map widgets = createWidgets(values);
		// Each id added below has a widget created under that id in createWidgets, and the order
		// of these calls sets the on-screen order.
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(widgets);
		panel.addFieldAndLabel(FrameworkBizMetafield.DB_PRODUCT_NAME);
		panel.addFieldAndLabel(FrameworkBizMetafield.DB_PRODUCT_VERSION);
		panel.addFieldAndLabel(FrameworkBizMetafield.DB_DRIVER_NAME);
		panel.addFieldAndLabel(FrameworkBizMetafield.DB_DRIVER_VERSION);
		panel.addFieldAndLabel(FrameworkBizMetafield.DB_URL);
		panel.addFieldAndLabel(FrameworkBizMetafield.DB_TRANSACTION_ISOLATION_LEVEL);
		panel.addFieldAndLabel(FrameworkBizMetafield.HIBERNATE_TRANSACTION_ISOLATION_LEVEL);
		panel.addFieldAndLabel(FrameworkBizMetafield.INFO_COMPLEX_TIMEZONE);
		panel.addFieldAndLabel(FrameworkBizMetafield.INFO_TIME_AT_COMPLEX);
		panel.addFieldAndLabel(FrameworkBizMetafield.INFO_TIME_IN_OAKLAND);
		panel.addFieldAndLabel(FrameworkBizMetafield.INFO_U_T_C);

		ULCDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(), panel.getComponent(),
				FrameworkUiPropertyKeys.DATABASE_CONFIGURATION, true);

		dialog.setVisible(true);
	}


	/**
	 * Collects the widgets in a map keyed by metafield id. The database values are read from the
	 * query row, and the zone name and three formatted times are computed here.
	 */
	private Map createWidgets(ValueHolder inValues) {
		Map widgets = new TreeMap();
		createFormWidget(FrameworkBizMetafield.DB_PRODUCT_NAME, inValues, widgets);
		createFormWidget(FrameworkBizMetafield.DB_PRODUCT_VERSION, inValues, widgets);
		createFormWidget(FrameworkBizMetafield.DB_DRIVER_NAME, inValues, widgets);
		createFormWidget(FrameworkBizMetafield.DB_DRIVER_VERSION, inValues, widgets);
		createFormWidget(FrameworkBizMetafield.DB_URL, inValues, widgets);
		createFormWidget(FrameworkBizMetafield.DB_TRANSACTION_ISOLATION_LEVEL, inValues, widgets);
		createFormWidget(FrameworkBizMetafield.HIBERNATE_TRANSACTION_ISOLATION_LEVEL, inValues, widgets);

		// One formatter formats the same Date three times, and its zone is switched before each
		// call. The three strings therefore show one instant, each in 24-hour time with hours and
		// minutes run together after the year, the abbreviated month and the day.
		TimeZone tzSite = getUlcRequestContext().getUserContext().getTimeZone();
		// The three-letter id "PST" is resolved by the JDK as an alias of a Pacific region zone,
		// so daylight saving applies rather than a fixed offset.
		TimeZone tzOak = TimeZone.getTimeZone("PST");
		TimeZone tzUtc = TimeZone.getTimeZone("UTC");
		// Sampling the clock once keeps the site, Pacific and UTC strings consistent with each
		// other.
		long timeNowMillis = System.currentTimeMillis();
		Date timeNow = new Date(timeNowMillis);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd HHmm");
		format.setTimeZone(tzSite);

		String timeSite = format.format(timeNow);
		format.setTimeZone(tzOak);

		String timeOak = format.format(timeNow);
		format.setTimeZone(tzUtc);

		String timeUtc = format.format(timeNow);

		// Shows the zone's display name, not a time, for the site entry.
		createFormWidget(FrameworkBizMetafield.INFO_COMPLEX_TIMEZONE, tzSite.getDisplayName(), widgets);
		createFormWidget(FrameworkBizMetafield.INFO_TIME_AT_COMPLEX, timeSite, widgets);
		createFormWidget(FrameworkBizMetafield.INFO_TIME_IN_OAKLAND, timeOak, widgets);
		createFormWidget(FrameworkBizMetafield.INFO_U_T_C, timeUtc, widgets);

		return widgets;
	}

	/**
	 * Overload for values computed locally; a String argument resolves here because it is not a
	 * ValueHolder.
	 */
	private void createFormWidget(MetafieldId inMetafieldId, Object inValue, Map inOutWidgets) {
		FieldUsage fieldUsage = new FieldUsageImp(inMetafieldId, getUlcRequestContext());
		IFormWidget widget = new LabelFormWidget(fieldUsage);
		widget.setValue(inValue);
		widget.setRequired(true);
		inOutWidgets.put(inMetafieldId, widget);
	}

	/**
	 * Overload chosen when a ValueHolder is passed, since it is more specific than Object. It
	 * reads the value for the same id from the query row.
	 */
	private void createFormWidget(MetafieldId inMetafieldId, ValueHolder inValues, Map inOutWidgets) {
		FieldUsageImp fieldUsage = new FieldUsageImp(inMetafieldId, getUlcRequestContext());
		LabelFormWidget widget = new LabelFormWidget(fieldUsage);
		widget.setValue(inValues.getFieldValue(inMetafieldId));
		widget.setRequired(true);
		inOutWidgets.put(inMetafieldId, widget);
	}

	/**
	 * Fetched again on each call rather than stored, so it reflects whichever request context is
	 * current.
	 */
	private UlcRequestContext getUlcRequestContext() {
		return UlcRequestContextFactory.currentUlcRequestContext();
	}
}
