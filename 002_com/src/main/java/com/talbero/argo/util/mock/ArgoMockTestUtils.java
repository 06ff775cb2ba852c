/*
 * Sets up PowerMock so that one call to ContextHelper.getThreadUserContext returns a fixed test
 * UserContext, with id 1 and user name testUser.
 */
package com.talbero.argo.util.mock;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.portal.UserContext;

import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.powermock.api.easymock.PowerMock;

public class ArgoMockTestUtils {

    @NotNull
    public static UserContext mockContextHelper() {
        UserContext mockUserContext = createMockUserContext();
        PowerMock.mockStatic(ContextHelper.class);
        // once() allows a single call after replay; EasyMock fails any further call.
        EasyMock.expect(ContextHelper.getThreadUserContext()).andReturn(mockUserContext).once();
        PowerMock.replay(ContextHelper.class);
        return mockUserContext;
    }

    public static UserContext createMockUserContext() {
        return new UserContext(1L, "testUser");
    }
}
