/*
 * Test helpers for the event bus Mule context. They wait for the context to start, fetch the
 * MuleTestComponent bean "eventBusTestComponent", and switch event distribution on or off. Turning
 * distribution off activates the component with a callback that empties the recipient list;
 * turning it on deactivates the component and removes the callback.
 */
package com.talbero.framework.esb.eventbus;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.test.MuleTestComponent;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.mule.api.MuleEventContext;
import org.mule.tck.functional.EventCallback;

/**
 * EventBusTestUtils
 *
 */
public class EventBusTestUtils {

    private static final String TEST_COMPONENT_BEAN_REF = "eventBusTestComponent";

    @NotNull
    public static MuleTestComponent getTestComponent() {
        // Waits for the event bus context to start, passing 5000L as the limit, before looking up
        // the bean.
        ESBServerHelper.awaitESBContextStartup(EsbConfigurationTypeEnum.EVENT_BUS, 5000L);
        MuleTestComponent component = (MuleTestComponent) ESBServerHelper.getBean(EsbConfigurationTypeEnum.EVENT_BUS, TEST_COMPONENT_BEAN_REF);
        // Checked only when assertions are enabled; otherwise a missing bean is returned as null
        // despite @NotNull.
        assert(component != null);
        return component;
    }

    public static void setEventDistribution(boolean inIsEnabled) {
        MuleTestComponent component = EventBusTestUtils.getTestComponent();
        // The logic is inverted: disabling distribution means activating the test component so its
        // callback runs on each event.
        if (!inIsEnabled) {
            component.setActive(true);
            component.setEventCallback(EventBusTestUtils.getSuppressEventDistributionCallback());
        } else {
            // With the component inactive and no callback, messages pass through to their usual
            // recipients.
            component.setActive(false);
            component.setEventCallback(null);
        }
    }

    @NotNull
    public static EventCallback getSuppressEventDistributionCallback() {
        return new EventCallback() {
            @Override
            public void eventReceived(MuleEventContext inContext, Object inComponent) throws Exception {
                //We supress actual delivery to the recipients by specifying an empty recipient list
                inContext.getMessage().setOutboundProperty("recipients", Collections.emptyList());
            }
        };
    }

    /**
     * Private so the class is used only through its static helpers.
     */
    private EventBusTestUtils() {
    }
}
