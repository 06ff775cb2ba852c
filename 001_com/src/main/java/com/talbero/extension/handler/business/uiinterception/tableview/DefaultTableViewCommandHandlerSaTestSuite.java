/*
 * Tests that DefaultTableViewCommandHandler hands the parameter map of a UIExtensionContext to the
 * command it runs. setUp installs a calling context before each test and tearDown clears it, so no
 * context carries over between tests. The single test builds a context with one parameter, runs an
 * anonymous command that copies whatever parameters it receives, and then checks that the value
 * arrived.
 */
package com.talbero.extension.handler.business.uiinterception.tableview;

import com.talbero.extension.handler.business.uiinterception.UIExtensionContext;
import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.external.framework.ui.AbstractTableViewCommand;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.call.DefaultCallingContext;
import com.talbero.framework.test.BaseTestCase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultTableViewCommandHandlerSaTestSuite extends BaseTestCase {

    public DefaultTableViewCommandHandlerSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // A UI round trip sets the calling context that the UI extension context fills.
        PortalBeanUtils.getCallingContextManager().setContext(new DefaultCallingContext(SessionTypeEnum.ULC));
    }

    @Override
    protected void tearDown() throws Exception {
        // Clears the context installed in setUp before the base class tears down, so later tests
        // do not see it.
        PortalBeanUtils.getCallingContextManager().clearContext();
        super.tearDown();
    }

    /**
     * The command gets the parameters the UI put in the context, such as the table controller.
     */
    public void testCommandReceivesContextParameters() {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("tableController", "TABLE_CONTROLLER");
        // Only the parameter map matters to this test; the other arguments are a null and an empty
        // gkey array.
        UIExtensionContext context = new UIExtensionContext(getTestUser(), "TABLE_COMMAND", null, new Serializable[0], parameters);
        // Filled inside execute, so the assertion can read it after safeInvoke returns.
        Map<String, Object> received = new HashMap<String, Object>();
        AbstractTableViewCommand command = new AbstractTableViewCommand() {
            @Override
            public void execute(EntityId inEntityId, List<Serializable> inGkeys, Map<String, Object> inParams) {
                received.putAll(inParams);
            }
        };

        new DefaultTableViewCommandHandler().safeInvoke(context, command, new UIExtensionResponse());

        // Fails if safeInvoke did not call execute or passed a map without this key and value.
        assertEquals("TABLE_CONTROLLER", received.get("tableController"));
    }
}
