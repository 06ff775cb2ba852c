/*
 * JUnit 3 test that registers a factory producing a no-op command under the action "TEST", fetches
 * it twice and checks that the two results are different objects. This shows that the registry
 * calls the factory on each lookup. main runs the suite with the text runner.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class UiEntityCommandRegistrySaTestSuite  extends UlcContextSaTestBase {

    public UiEntityCommandRegistrySaTestSuite(String inName) {
        super(inName);
    }

    public void testAddingCommandFactory() {
        IUiEntityCommandFactory commandFactory = new IUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand element = new AbstractUiEntityCommand(null, null, null, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                    }
                };
                return element;
            }
        };

        UiEntityCommandRegistry registry = new UiEntityCommandRegistry();
        UserAction userAction = UserAction.valueOf("TEST");
        registry.put(userAction, commandFactory);

        IUiEntityCommand element1 = registry.get(userAction);
        IUiEntityCommand element2 = registry.get(userAction);
        // assertNotSame compares references, so two equal but separate commands pass.
        assertNotSame("Returned elements from registry are the same. They should be different.", element1, element2);
    }

    /**
     * TestSuite collects the public test* methods of the class by reflection.
     */
    public static Test suite() {
        return new TestSuite(UiEntityCommandRegistrySaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

}
