/*
 * Base for model-extension ULC context tests: after the inherited teardown it removes or disables
 * all schema extensions and restarts the system, so later tests start without leftover extensions.
 */
package com.talbero.extension.model.ulc;

import com.talbero.extension.model.SchemaExtensionTestUtils;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

public abstract class AbstractModelExtensionUlcContextTest extends UlcContextSaTestBase {

    protected AbstractModelExtensionUlcContextTest(String inName) {
        super(inName);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        SchemaExtensionTestUtils.removeOrDisableAllExtensionsAndRestartSystem();
    }
}
