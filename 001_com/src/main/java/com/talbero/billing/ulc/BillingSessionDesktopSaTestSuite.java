/*
 * Runs one desktop session with testing mode off: sends a message broadcast and looks for it in
 * the main frame, then saves a filter above the customer table and exits through File > Exit.
 * After that it checks the stored preference and starts a second session. FILTER carries the
 * current time, so savedFilter finds only this run's filter, and lastUsedFilters finds the
 * preference rows that point at it. afterStop deletes those rows before the filter they reference.
 */
package com.talbero.billing.ulc;

import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.ulc.server.application.menu.FrameworkMenuNodes;
import com.talbero.framework.ulc.server.application.navigation.FrameworkNavigationNodes;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.development.DevelopmentRunner;
import com.solvozo.testframework.operator.AWTContainerOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCMenuBarOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;

/**
 * The listeners of a desktop session, in the desktop shell as the billing launcher starts it behind the
 * licence check: a message broadcast shows in the status bar, and File > Exit stores the saved filter
 * chosen above a table, which the next session chooses again. Needs a display.
 */
public class BillingSessionDesktopSaTestSuite extends BillingDesktopSaTestCase {

  /**
   * The time suffix makes the name differ on each run, so a filter left from an earlier run cannot
   * match savedFilter.
   */
  private static final String FILTER = "Session filter" + System.currentTimeMillis();
  private static final String BROADCAST = "Gate closes at six";

  public BillingSessionDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void afterStop() {
    // Deletes each matching filter's last-used preference rows first, then the filter, since those
    // rows hold its gkey.
    new PersistenceTemplate(_yardUser).invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        for (Object filter : HibernateApi.getInstance().findEntitiesByDomainQuery(savedFilter())) {
          for (Object prefs : lastUsedFilters(filter)) {
            HibernateApi.getInstance().delete(prefs);
          }
          HibernateApi.getInstance().delete(filter);
        }
      }
    });
  }

  public void testBroadcastShowsAndExitKeepsLastUsedFilter() {
    // outside testing, as the listeners keep the user's choices only then
    UlcEnvironment.setTestingMode(false);
    ULCFrameOperator mainFrame = loginAsAdminAt(FrameworkNavigationNodes.NODE_CARINA_MSG_BROADCAST);
    sleep(3000L);
    JTextField message = null;
    // Any showing window may hold the broadcast field; the first one found by its component name
    // is kept, and later windows leave it unchanged.
    for (Window window : Window.getWindows()) {
      message = window.isShowing() && message == null ? (JTextField) find(window, c -> "messageBroadcastTextField".equals(c.getName())) : message;
    }
    assertNotNull("Message Broadcast shows", message);
    setText(new ULCTextFieldOperator(new JTextFieldOperator(message)), BROADCAST);
    // The save button is looked up inside the window that holds the message field, not in the main
    // frame.
    clickButton(findButton(new AWTContainerOperator(new ContainerOperator(SwingUtilities.getWindowAncestor(message))), "LABEL_ACTION_SAVE"));
    sleep(5000L);
    // Any JLabel in the main frame whose trimmed text equals BROADCAST counts; String.valueOf
    // turns a null text into "null", so the comparison does not throw.
    assertNotNull("the status bar shows the message", find((Container) mainFrame.getSource(),
        c -> c instanceof JLabel && BROADCAST.equals(String.valueOf(((JLabel) c).getText()).trim())));

    gotoPanelWithId(mainFrame, BillingNavigationNodes.CUSTOMER);
    // Choosing the save-view entry in the saved-queries combo must open a dialog whose title
    // contains "Saved Filters", where the filter is named FILTER.
    selectValue(findComboBox(mainFrame, FrameworkGuiMetafield.USER_SAVED_QUERIES.getFieldId()),
        getTranslation(FrameworkUiPropertyKeys.LABEL__SAVE_TABLE_VIEW_AS_FILTER));
    ULCDialogOperator form = findDialog(mainFrame, ".*Saved Filters.*");
    setTextField(form, SimpleSavedQueryField.QUERY_NAME, FILTER);
    clickSaveButton(form);
    sleep(2000L);
    ULCMenuBarOperator menuBar = findMenuBar(mainFrame, "mainMenuBar");
    clickButton(findMenu(menuBar, FrameworkMenuNodes.MENU_NODE_FILE.getName()));
    clickButton(findMenuItem(findMenu(menuBar, FrameworkMenuNodes.MENU_NODE_FILE.getName()).getPopupMenu(), FrameworkMenuNodes.MENU_NODE_EXIT.getName()));
    sleep(2000L);
    // After the exit, exactly one filter with this name must exist, and exactly one preference row
    // must name it as the last used filter.
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        List filters = HibernateApi.getInstance().findEntitiesByDomainQuery(savedFilter());
        assertEquals("the filter is saved", 1, filters.size());
        assertEquals("the end of the session stores it as the table's last used filter", 1, lastUsedFilters(filters.get(0)).size());
      }
    });

    // Starts a new session in the same JVM; the combo above the customer table must already show
    // FILTER selected, with no choice made in this session.
    DevelopmentRunner.main(new String[0]);
    mainFrame = loginAsAdminAt(BillingNavigationNodes.CUSTOMER);
    assertEquals("the next session chooses it", FILTER,
        String.valueOf(((JComboBox) findComboBox(mainFrame, FrameworkGuiMetafield.USER_SAVED_QUERIES.getFieldId()).getSource()).getSelectedItem()));
  }

  /**
   * A query for saved filters named FILTER: none before the save, one after it.
   */
  private static DomainQuery savedFilter() {
    return QueryUtils.createDomainQuery("SimpleSavedQuery").addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_NAME, FILTER));
  }

  /**
   * Preference rows whose last-used filter is the given saved filter's gkey; the argument must be
   * a SimpleSavedQuery or the cast fails.
   */
  private static List lastUsedFilters(Object inFilter) {
    DomainQuery dq = QueryUtils.createDomainQuery("UserOptionFormFilterPrefs")
        .addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.USRFILT_LAST_USED_FILTER, ((SimpleSavedQuery) inFilter).getGkey()));
    return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
  }

  /**
   * Depth-first search for the first component, in component order, that the predicate accepts, or
   * null; an accepted container is returned without looking inside it.
   */
  private static Component find(Container inContainer, Predicate<Component> inMatch) {
    for (Component c : inContainer.getComponents()) {
      Component found = inMatch.test(c) ? c : c instanceof Container ? find((Container) c, inMatch) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
