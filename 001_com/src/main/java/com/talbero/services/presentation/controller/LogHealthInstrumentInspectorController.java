/*
 * Inspector controller that takes the first entry of its 'source' attribute list as the entity
 * key. It stores that key on the request context under the AHI_GKEY field id and then lets the
 * parent build the component, so code that runs during creation can read it.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.presentation.ui.inspector.DefaultArgoInspectorController;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.services.ServicesField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Inspector controller that sets the AHI_GKEY attribute on the request context before the component is created.
 */
public class LogHealthInstrumentInspectorController extends DefaultArgoInspectorController {


    @Override
    @Nullable
    public Object createComponent(@NotNull String inVariformId, @Nullable Map<String, Object> inArguments) {
        List<Serializable> gkeys = (List<Serializable>)getAttribute("source");
        // Only the first entry is used. For example, for keys [42, 57] the attribute is set to 42.
        // A null or empty list stores null.
        Serializable inGkey =  gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
        String inEntityName = inArguments != null ? (String) inArguments.get("entityname") : null;
        FrameworkPresentationUtils.getUserContext();
        // Set before super.createComponent, so the key is already on the request context while the
        // component is being created.
        PresentationContextUtils.getRequestContext().setAttribute(ServicesField.AHI_GKEY.getFieldId(), inGkey);

        Object component = super.createComponent(inVariformId, inArguments);

        return component;
    }
    private static final Logger LOGGER = Logger.getLogger(LogHealthInstrumentInspectorController.class);
}
