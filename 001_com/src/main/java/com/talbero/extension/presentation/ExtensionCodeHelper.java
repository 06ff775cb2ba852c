/*
 * Decides whether the current user may edit a stored extension, and fetches the default scope
 * values for a new one. For the edit check it reads three fields of the record: the name, the
 * scope level and the system-seeded flag. A seeded extension yields VIEWABLE_ONLY. Otherwise the
 * result is EDITABLE or NON_EDITABLE, found by comparing the extension's scope level with the
 * user's broadest allowed scope. Both methods are static, hold no state and reach the request
 * context and the admin facade themselves, so they can be called from any form code.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.ExtensionGuiMetafield;

import java.io.Serializable;

public class ExtensionCodeHelper {

	private ExtensionCodeHelper(){
	   //Utility Class so private Constructor
	}
	/**
	 * Asks the admin facade for the default values of only the scope level and scope gkey fields,
	 * for the current user.
	 */
	public static ValueHolder fetchDefaultValues() {
		IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
		MessageCollector collector = MessageCollectorFactory.createMessageCollector();
		return facade.getExtensionDefaultValues(FrameworkPresentationUtils.getUserContext(), collector, ExtensionGuiMetafield.EXT_SCOPE_LEVEL, ExtensionGuiMetafield.EXT_SCOPE_GKEY);
	}
	
	/**
	 * This method checks if the extension is system seeded or out of scope of the current user's scope.
	 * @param inEntityName
	 * @param inGkey
	 * @param inShowMsgForViewable
	 * @return
	 */
	public static EditStatus checkIfScopedExtensionIsModifiable(String inEntityName, Serializable inGkey, boolean inShowMsgForViewable) {
		boolean success = false;
		final MetafieldIdList metafieldIdList = new MetafieldIdList(ExtensionField.EXT_NAME, ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SYS_SEEDED);
		// Only the name, scope level and seeded flag are fetched, because the checks below need
		// nothing else.
		ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(getRequestContext(), inEntityName, inGkey, metafieldIdList);
		if (valueObject != null) {
			// Boolean.TRUE.equals treats a null flag the same as false, so a missing flag counts
			// as not seeded.
			if (Boolean.TRUE.equals(valueObject.getFieldValue(ExtensionField.EXT_SYS_SEEDED))) {
				if (inShowMsgForViewable) {
					OptionDialog.showWarning(ExtensionPropertyKeys.ERROR__EXTENSION_IS_SYS_SEEDED,
							new Object[]{valueObject.getFieldAsString(ExtensionField.EXT_NAME)},
							ExtensionPropertyKeys.DIALOG__EXTENSION_ERROR);
				}
				// Returning here skips the scope test, so a seeded extension can never be EDITABLE
				// whatever the user's scope.
				return EditStatus.VIEWABLE_ONLY;
			} else {
				Long extScopeLevel = valueObject.getFieldLong(ExtensionField.EXT_SCOPE_LEVEL);
				// The user may edit when their most specific allowed level is no greater than the
				// extension's level. For example, user level 2 with extension level 3 gives 2 <=
				// 3, so EDITABLE; extension level 1 gives NON_EDITABLE.
				success = (getRequestContext().getUserContext().getBroadestAllowedScope().getMostSpecificScopeLevel() <= extScopeLevel.intValue());
				if (!success && inShowMsgForViewable) {
					OptionDialog.showWarning(ExtensionPropertyKeys.ERROR__EXTENSION_OUT_OF_SCOPE, new Object[]{valueObject.getFieldAsString(ExtensionField.EXT_NAME)}, ExtensionPropertyKeys.DIALOG__EXTENSION_ERROR);
				}
			}
		} else if (inGkey != null) {
			// A key was given but no record was found, so the record is reported as already
			// deleted and the caller must refresh. With a null key and no record, the method
			// instead falls through and returns NON_EDITABLE.
			BizViolation bizViolation = BizViolation.create(FrameworkPropertyKeys.FAILURE__OBJECT_ALREADY_DELETED_DO_REFRESH, null);
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			mc.appendMessage(bizViolation);
			throw new MessageCollectorWrapperException(mc);
		}
		return success ? EditStatus.EDITABLE : EditStatus.NON_EDITABLE;
	}

	private static RequestContext getRequestContext() {
		return PresentationContextUtils.getRequestContext();
	}
}
