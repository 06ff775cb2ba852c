/*
 * Fills the extension type table from a list rather than a query: createCustomModel sets the sort
 * and then fetches every extension value object the type manager returns for the current user.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.type.IExtensionTypeManager;
import com.talbero.framework.ExtensionBizMetafield;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.ValueObject;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ExtensionTypeSharedUiTableManager extends AbstractSharedUiTableManager {
	private static final Logger LOGGER = Logger.getLogger(ExtensionTypeSharedUiTableManager.class);

	@Override
	@Nullable
	public List<ValueObject> createCustomModel(@Nullable Map inArgs) {
		// Sets an ascending ordering on the type id as the table's sort before loading; the
		// argument map is not read.
		setOrderings(new SortSequence(new Ordering[]{new Ordering(Ordering.asc(ExtensionBizMetafield.EXTTYPE_ID))}));
		IExtensionTypeManager typeManager = ExtensionBeanUtils.getExtensionTypeManager();
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		return typeManager.getAllExtensionVAOs(userContext);
	}
}
