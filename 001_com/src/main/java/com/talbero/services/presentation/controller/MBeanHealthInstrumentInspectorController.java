/*
 * Inspector controller that passes the selected record's key on to the request context before the
 * inspector component is built. It takes the first entry of the "source" attribute list, stores it
 * under the AHI_GKEY field id, and then lets the base controller create the component.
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

public class MBeanHealthInstrumentInspectorController extends DefaultArgoInspectorController {
	// ======================================================
	@Nullable
	@Override
	public Object createComponent(@NotNull String inVariformId, @Nullable Map<String, Object> inArguments) {
		final List<Serializable> gkeys = (List<Serializable>) getAttribute("source");
		// Only the first selected key is used; a missing or empty selection stores null.
		final Serializable inGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
        final String inEntityName = inArguments != null ? (String)inArguments.get("entityname") : null;
        FrameworkPresentationUtils.getUserContext();    
        // Set before the base call, so the key is already in the request context while the
        // component is created.
        PresentationContextUtils.getRequestContext().setAttribute(ServicesField.AHI_GKEY.getFieldId(), inGkey);
       	final Object component = super.createComponent(inVariformId, inArguments);
        return component;
	}
	// ======================================================
    private static final Logger LOGGER = Logger.getLogger(MBeanHealthInstrumentInspectorController.class);
}
