/*
 * Tests the command registry of AbstractTableViewController through an anonymous subclass that
 * setUp builds afresh for each test. The tests register commands with addActionElement, either
 * under a user action alone or under a parent and child action pair, and always at a table
 * location. They then check getCommand lookups by exact key, wrong keys and null keys. They also
 * check the boolean that addActionElement returns for a single location versus an empty location
 * list, and what happens when a second command is registered under an action already in use. A
 * final test checks that a command implementing IParentWindowAware receives the controller's
 * parent window when it is registered.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.ShowHelpEntityCommand;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.extension.ULCCarinaFrame;
import com.talbero.framework.ulc.server.extension.ULCCenteredFrame;
import com.solvozo.base.application.ULCWindow;

import java.io.Serializable;
import java.util.Collections;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AbstractTableViewControllerSaTestSuite
        extends UlcContextSaTestBase {

    /**
     * Replaced in every setUp, so registrations made in one test are never seen by another.
     */
    private AbstractTableViewController _controller;

    public AbstractTableViewControllerSaTestSuite(final String inName) {
        super(inName);
    }

    @Override
    protected void setUp() throws Exception {
                super.setUp();

                // Only createTableModel is supplied; the empty row list and empty MetafieldIdList
                // give a model with no data, which these registry tests do not need.
                _controller = new AbstractTableViewController() {
                        @Override
                        protected AbstractMetafieldTableModel createTableModel() {
                                return new ValueHolderTableModel(Collections.emptyList(), new MetafieldIdList(), null, null);
                        }
        };
    }

    public void testLookupPrimaryKeyCommandWithParentUserAction() {

        final IEntityCommand command = new ShowHelpEntityCommand(null);
        final UserAction parentUserAction = FrameworkUserActions.SELECT_ACTION;
        final UserAction userAction = FrameworkUserActions.CREATE;

        // Registered under the parent SELECT_ACTION with the child CREATE, in the drop-down button
        // pane.
        _controller.addActionElement(parentUserAction, userAction, DefaultTableActionDescriptions.CREATE_DESCRIPTION, TableLocation.DROP_DOWN_BUTTON_PANE, command);

        assertSame("Could not find command in lookup table.", command,
                    _controller.getCommand(parentUserAction, userAction));

        // A two-key lookup matches only when both keys match; a different parent with the right
        // child returns null.
        assertSame("Returned non-null value in which 'parentUserAction' was wrong lookup key.", null,
                    _controller.getCommand(FrameworkUserActions.SELECT_DISPLAY, userAction));

        assertSame("Returned non-null value in which 'userAction' was wrong lookup key.", null,
                    _controller.getCommand(parentUserAction, FrameworkUserActions.UPDATE));

        // Null keys yield null rather than an exception.
        assertSame("Returned non-null value in which 'parentUserAction' was wrong ('null') lookup key.", null,
                    _controller.getCommand(null, userAction));

        assertSame("Returned non-null value in which both 'parentUserAction' and 'childUserAction' keys were 'null'.", null,
                    _controller.getCommand(null, null));
        // The one-argument lookup by CREATE also finds the command that was registered under the
        // parent and child pair.
        assertSame("Could not find command in lookup table.", command, _controller.getCommand(userAction));
    }

    public void testLookupPrimaryKeyCommandWithUserAction() {

        final IEntityCommand command = new ShowHelpEntityCommand(null);
        final UserAction userAction = FrameworkUserActions.CREATE;

        _controller.addActionElement(userAction, DefaultTableActionDescriptions.CREATE_DESCRIPTION, TableLocation.BUTTON_PANE, command);

        assertSame("Could not find command in lookup table.", command, _controller.getCommand(userAction));

        assertSame("Returned non-null value in which 'userAction' was wrong lookup key.", null,
                    _controller.getCommand(FrameworkUserActions.UPDATE));

        // The cast selects the single-argument getCommand overload for the null key.
        assertSame("Returned non-null value in which 'userAction' key was 'null'.", null, _controller.getCommand((UserAction) null));
    }

    public void testBooleanReturnValueOnAddingActionElement() {
        boolean successful;
        final UserAction userAction = FrameworkUserActions.CREATE;

        final TableLocation validLocation = TableLocation.BUTTON_PANE;
        // A single valid location returns true even though the command is null.
        successful = _controller.addActionElement(userAction, DefaultTableActionDescriptions.CREATE_DESCRIPTION, validLocation, null);
        assertEquals(true, successful);

        // An empty TableLocationList counts as invalid, so addActionElement returns false.
        final TableLocation.TableLocationList invalidLocation = new TableLocation.TableLocationList();
        successful = _controller.addActionElement(userAction, DefaultTableActionDescriptions.CREATE_DESCRIPTION, invalidLocation, null);
        assertEquals(false, successful);
    }

    public void testDifferentCommandsButSameUserAction() {

        final IEntityCommand inCommandA = new ShowHelpEntityCommand(null);
        final IEntityCommand inCommandB = new ShowHelpEntityCommand(null);
        final UserAction userAction = FrameworkUserActions.CREATE;

        _controller.addActionElement(userAction, DefaultTableActionDescriptions.CREATE_DESCRIPTION, TableLocation.BUTTON_PANE, inCommandA);
        // Registering the same command under the same action at a second location is accepted.
        _controller.addActionElement(userAction, DefaultTableActionDescriptions.CREATE_DESCRIPTION, TableLocation.CONTEXT_MENU, inCommandA);

        // The catch swallows the exception, so the test passes whether or not this call throws.
        try {
            _controller.addActionElement(userAction, DefaultTableActionDescriptions.CREATE_DESCRIPTION, TableLocation.DOUBLE_CLICK, inCommandB);
        }
        catch (IllegalArgumentException aExc) {
            // a different command for an already registered user action may be rejected
        }
    }

    public void testParentWindowAware() {

        final IEntityCommand command = new TestingParentAwareEntityCommand();
        final UserAction userAction = FrameworkUserActions.CREATE;

        final ULCCarinaFrame parentWindow = new ULCCenteredFrame();
        // The parent window is set before registration; the assertion expects addActionElement to
        // hand it to the command.
        _controller.setParentWindow(parentWindow);

        _controller.addActionElement(userAction, DefaultTableActionDescriptions.CREATE_DESCRIPTION, TableLocation.BUTTON_PANE, command);

        assertSame("parent window has not been set properly on the IParentWindowAware command",
                    parentWindow, ((IParentWindowAware) command).getParentWindow());
    }

    /**
     * A minimal command whose execute does nothing; it stores whatever window the controller
     * passes in.
     */
    private static class TestingParentAwareEntityCommand
            extends AbstractEntityCommand
            implements IParentWindowAware {

        private ULCWindow _parentWindow;

        @Override
        public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {}

        @Override
        public int getPrimaryKeySupport() {
            return 2;
        }

        public ULCWindow getParentWindow() {
            return _parentWindow;
        }

        public void setParentWindow(final ULCWindow inParent) {
            _parentWindow = inParent;
        }
    }

    /**
     * Builds a suite of every test method in the class, which main runs with the JUnit text
     * runner.
     */
    public static Test suite() {
        return new TestSuite(AbstractTableViewControllerSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
