/*
 * Replaces the XML column layout stored on dashboards with explicit gadget window positions and
 * default sizes. upgradeTask does work only while some frm_dashboard row still has a layout. It
 * first fills missing gadget widths and heights through JDBC, then in one persistence transaction
 * loads each dashboard with a layout, lets updateDashboard place its gadgets, and nulls the
 * layout. Only when that transaction reports no error is layout_type_enum cleared for every
 * dashboard with a plain UPDATE.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.DashboardField;
import com.talbero.framework.configuration.dashboard.Dashboard;
import com.talbero.framework.configuration.dashboard.Gadget;
import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.Serializable;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.springframework.jdbc.core.JdbcTemplate;

public class FrameworkUpgradeAction600001 extends AbstractUpgradeAction {

    // -----------------------------------------------------------------------------
    // AbstractUpgradeAction methods
    // -----------------------------------------------------------------------------
    /**
     * Returns the build number for this action.
     * @return
     */
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    /**
     * Converts the stored dashboard layouts into gadget window positions and clears the layout data.
     * Any failure is collected into the returned MessageCollector.
     *
     * @return An instance of a MessageCollector object.
     */
    public MessageCollector upgradeTask() {
        LOGGER.info(" :Upgrade " + BUILD_NUMBER + " begin: ");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        final JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

        try {
            String queryStr = "SELECT count(layout) FROM frm_dashboard WHERE layout IS NOT NULL";
            Integer unchangedDashboardCount = _dbHelper.queryForObject(queryStr, Integer.class);
            // Zero means all layouts are already converted, so a rerun does nothing; a null count
            // is treated as work to do.
            if (unchangedDashboardCount == null || unchangedDashboardCount > 0) {

                //Default to prev layout -> if gadget width not set
                queryStr = "UPDATE frm_gadget set gadget_wnd_width = " + GADGET_DEFAULT_WIDTH + " WHERE gadget_wnd_width IS NULL";
                // Sizes are filled before positions are computed, giving every gadget the same 450
                // by 350 window the grid below assumes.
                jt.update(queryStr);

                //Default to prev layout -> if gadget height not set
                queryStr = "UPDATE frm_gadget set gadget_wnd_height = " + GADGET_DEFAULT_HEIGHT + " WHERE gadget_wnd_height IS NULL";
                jt.update(queryStr);

                // The collector created above is replaced by the transaction's result.
                mc = pt.invoke(new CarinaPersistenceCallback() {
                    @SuppressWarnings("ConstantConditions")
                    protected void doInTransaction() {
                        DomainQuery dq = QueryUtils.createDomainQuery("Dashboard");
                        dq.addDqPredicate(PredicateFactory.isNotNull(DashboardField.DASHBOARD_LAYOUT));
                        List<Dashboard> dashboards = (List<Dashboard>)getHibernateApi().findEntitiesByDomainQuery(dq);
                        if (!dashboards.isEmpty()) {
                            LOGGER.info("Found " + dashboards.size() + " dashboard(s).");
                            for (Dashboard dashboard : dashboards) {
                                MessageCollector tmpMc = MessageCollectorFactory.createMessageCollector();
                                // The first dashboard whose layout cannot be processed stops the
                                // loop; its collector is handed back with setResult and later
                                // dashboards are not processed.
                                if (!updateDashboard(tmpMc, dashboard)) {
                                    setResult(tmpMc);
                                    return;
                                }
                                // The layout is nulled only after a successful conversion, so the
                                // dashboard no longer matches the query on a later run.
                                dashboard.setDashboardLayout(null);
                            }
                        }
                    }
                });

                if (!mc.hasError()) {
                    //Clear the dashboard layout type
                    queryStr = "UPDATE " + DASHBOARD_TABLE_NAME + " SET " + DASHBOARD_LAYOUT_TYPE_COLUMN_NAME + " = null";
                    // Updates every row in the table, not only the dashboards converted here.
                    jt.update(queryStr);
                }
            }
        } catch (Throwable thrw) {
            // Errors from the count and the JDBC updates also end here, wrapped as a BizFailure.
            mc.appendMessage(BizFailure.wrap(thrw));
        }
		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " end: ");
        return mc;
    }

    // -----------------------------------------------------------------------------
    // Support methods
    // -----------------------------------------------------------------------------
    private static boolean updateDashboard(MessageCollector inOutMc, Dashboard inDashboard) {
        boolean hasSucceeded = false;
        try {
            String layout = inDashboard.getDashboardLayout();
            final SAXBuilder saxBuilder = XmlFactory.createBuilder();
            final Document xmlDoc = saxBuilder.build(new StringReader(layout));
            final Element rootElem = xmlDoc.getRootElement();
            // Selects the column elements directly under any dashboard element.
            final List<Element> columns = X_DASHBOARD_COLUMNS.selectNodes(rootElem);
            final Set<Gadget> gadgetSet = inDashboard.getDashboardGadgetList();

            // With no columns or no gadgets nothing is positioned, yet the method still reports
            // success and the caller clears the layout.
            if (!columns.isEmpty() && gadgetSet != null && !gadgetSet.isEmpty()) {
                final Map<Serializable, Gadget> gadgets = new HashMap<>(gadgetSet.size());
                for (Gadget gadget : gadgetSet) {
                    // Keyed by gadget gkey; the lookup below uses a Long parsed from the XML, so a
                    // gadget is found only when its gkey equals that Long.
                    gadgets.put(gadget.getGadgetGkey(), gadget);
                }
                int rowIdx = 0;
                final Map<Integer, Integer> colRows = new HashMap<>();
                for (Element column : columns) {
                    // A missing or non-numeric index throws, which fails the whole dashboard
                    // through the catch block below.
                    Integer columnIdx = Integer.parseInt(column.getAttributeValue("index"));
                    if (columnIdx != null) {
                        // Even column indexes map to x = 0 and odd ones to x = 455. Rows restart
                        // only for columns 0 and 1. For example, column 0 with two gadgets gives y
                        // = 0 and 355, and column 2 then continues from wherever column 0 left
                        // off.
                        int colIdx = columnIdx % 2;
                        // For example, if column 1 holds three gadgets and column 3 follows,
                        // column 3 starts at row 3, so its first gadget gets y = 3 * 355 = 1065.
                        rowIdx = columnIdx < 2 || !colRows.containsKey(colIdx) ? 0 : colRows.get(colIdx);
                        List<Element> configGadgets = column.getChildren("gadget");
                        for (Element gadgetElem : configGadgets) {
                            final String gadgetGkeyStr = gadgetElem.getAttributeValue("gkey");
                            // A gadget element without gkey is skipped but still uses up a row,
                            // leaving an empty slot.
                            if (gadgetGkeyStr != null) {
                                final Long gadgetGkey = Long.parseLong(gadgetGkeyStr.trim());
                                Gadget gadget = gadgets.get(gadgetGkey);
                                if (gadget != null) {
                                    GadgetWndView wndView = gadget.getGadgetWndProperties();
                                    // The 5-pixel gap gives a step of 455 across and 355 down; for
                                    // example, the gadget in row 2 of column 1 is placed at (455,
                                    // 710).
                                    wndView.setWndPosX(colIdx * (GADGET_DEFAULT_WIDTH + 5));
                                    wndView.setWndPosY(rowIdx * (GADGET_DEFAULT_HEIGHT + 5));
                                } else {
                                    // An unknown gkey is only logged, and its row slot is still
                                    // used up.
                                    LOGGER.warn("Could not find gadget with gkey = " + gadgetGkey + " for dashboard " + inDashboard.getDashboardName() + '.');
                                }
                            }
                            rowIdx++;
                        }
                        // Remembers where this column stopped, so the next column of the same
                        // parity continues below it.
                        colRows.put(colIdx, rowIdx);
                    }
                }
            }
            hasSucceeded = true;
        } catch (Throwable thrw) {
            // The failure is logged and added to the caller's collector; returning false makes the
            // caller stop.
            LOGGER.error("Could not parse dashboard [" + inDashboard.getDashboardName() + "] layout. Exception: " + thrw.getMessage());
            inOutMc.appendMessage(BizFailure.wrap(thrw));
        }
        return hasSucceeded;
    }

    // -----------------------------------------------------------------------------
    // Static members
    // -----------------------------------------------------------------------------
    private final static Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction600001.class);
    private final static Integer BUILD_NUMBER = 600001;

    // -----------------------------------------------------------------------------
    // Gadget related predefined constants
    // -----------------------------------------------------------------------------
    private static final int GADGET_DEFAULT_WIDTH = 450;
    private static final int GADGET_DEFAULT_HEIGHT = 350;

    // -----------------------------------------------------------------------------
    // XPath variables
    // -----------------------------------------------------------------------------
    private static XPath X_DASHBOARD_COLUMNS;
    private static final String DASHBOARD_TABLE_NAME = "frm_dashboard";
    private static final String DASHBOARD_LAYOUT_TYPE_COLUMN_NAME = "layout_type_enum";

    static {
        try {
            // If compilation fails, only an error is logged and the field stays null.
            X_DASHBOARD_COLUMNS = XPath.newInstance("//dashboard/column");

        } catch (JDOMException ignore) {
            LOGGER.error("Could not initialize XPath variables!");
        }
    }
}
