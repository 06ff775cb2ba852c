package com.talbero.external.argo;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.util.Map;

/**
 * Code extension run for custom actions of a mobile form.
 */
public interface EMobileFormCustomActionHandler extends EExtensionCallback {

	void postProcessSuccess(String inPageId, String inButtonId, Map<String, FieldChanges> inFormData) throws BizViolation;
}
