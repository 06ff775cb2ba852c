/*
 * Loads the current values of one platform component for a form. The key must implement
 * IPlatformComponentKey. The component is then fetched through the platform component business
 * facade, using the current request's user context. Any error gathered in the message collector
 * during the fetch is thrown as a BizViolation, so no value is returned.
 */
package com.talbero.platform.presentation.forms;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.platform.portal.IPlatformComponentBizFacade;
import com.talbero.platform.portal.PlatformComponentUtils;
import com.talbero.platform.util.IPlatformComponentKey;

import java.io.Serializable;

public class PlatformComponentFormController extends FormController {

    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
        if (inEntityGkey instanceof  IPlatformComponentKey) {
            IPlatformComponentBizFacade facade = PlatformComponentUtils.getPlatformComponentBizFacade();
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            ValueHolder component = facade.getComponent(PresentationContextUtils.getRequestContext().getUserContext(), mc,(IPlatformComponentKey)inEntityGkey);
            if (mc.hasError()) {
                throw CarinaUtils.convertToBizViolation(mc);
            }
        return component;
        } else {
            // Any other key type is a programming failure rather than a user error, so the
            // offending key is appended to the failure message.
            throw BizFailure.createProgrammingFailure("All platform keys should be of type IPlatformComponentKey" + inEntityGkey );
        }

    }

}
