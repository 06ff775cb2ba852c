/*
 * Saves a menu item added or edited in the table customization form into the user's custom
 * variform configuration. submit sends updates straight to validateAndSubmitChanges, while new
 * items are first checked against the existing entries for a duplicate key.
 * validateAndSubmitChanges resolves the custom config name, creating one if none exists, then
 * either builds a new custom variform from a DOM snippet or modifies the stored DOM, validating
 * the XML before saving. Each step reports into the same BizResponse, and any error stops the
 * chain and returns that response.
 */
package com.talbero.framework.presentation.command;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.variform.ScopedVariformQueryUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class CustomizeTableSubmitFormCommand extends SubmitFormCommand {

	@Override
	@NotNull
	public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		// Read before either branch because validateAndSubmitChanges uses _targetVariform.
		_targetVariform = (TableVariform) getAttribute("TARGET_VARIFORM");
		// Updates skip the duplicate check; the entity gkey is passed on as the key of the item
		// being replaced.
		if (FormAction.UPDATE == getFormAction()) {
			return validateAndSubmitChanges(inEntityGkey, inOutFieldChanges);
		}
		List<ValueHolder> vhList = (List<ValueHolder>) getAttribute("valueHolderlist");
		String menuCategory = (String) inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.OVRCFGVARTAB_MENU_CATEGORY).getNewValue();
		// The key joins menu category and action id with a colon, e.g. category "Tools" and action
		// id "export" give "Tools:export", and is compared to each value holder's entity primary
		// key.
		String primaryKey = String.format("%s:%s", menuCategory, inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_ID).getNewValue());

		boolean itemExists = false;
		for (ValueHolder vh : vhList) {
			if (primaryKey.equals(vh.getEntityPrimaryKey())) {
				itemExists = true;
			}
		}
		if (!itemExists) {
			// A new item passes a null current key, so no existing entry is targeted for
			// modification.
			return validateAndSubmitChanges(null, inOutFieldChanges);
		}
		BizResponse resp = new BizResponse();
		// A duplicate produces a SEVERE message naming "userActionId" and the category, and
		// nothing is saved.
		resp.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.ERROR__XML_VARIFORM_MENU_DUPLICATE_ATTRIBUTE, null, new Object[]{"userActionId", menuCategory});
		return resp;
	}


	protected BizResponse validateAndSubmitChanges(Serializable inCurrentKey, FieldChanges inChanges) {
		BizResponse response = new BizResponse();
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		IDbBackedVariformFormHelper variformHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");

		IDbBackedVariformDelegate variformDelegate = (IDbBackedVariformDelegate) PortalApplicationContext.getBean("dbBackedVariformDelegate");
		ValueHolder newItem = variformHelper.createMenuItemVao(inChanges, true);
		String variformID = _targetVariform.getVariformId();
		String currentConfigName = variformDelegate.getCustomVariformConfigName(requestContext, response, variformID);
		/**
		 * Exiting because we alredy have error reported in the response by delegate function
		 */
		if (response.containsMessageLevel(MessageLevel.WARNING)) {
			return response;
		}
		// A null name with no warning means the variform has no custom configuration yet, so one
		// is created here.
		if (currentConfigName == null) {
			currentConfigName = variformDelegate.createCustomVariformConfigName(requestContext, response, variformID);
		}
		if (!response.hasError()) {
			Element sourceRoot = variformDelegate.getCustomVariformDOMRoot(requestContext, response, currentConfigName);
			if (!response.hasError()) {
				// A null root means no custom XML is stored for the configuration yet, so a whole
				// new custom variform is created at the user's default customization scope level.
				if (sourceRoot == null) {
					Document domSnippet = variformHelper.createDOMSnippet(_targetVariform, newItem);
					variformDelegate.validateXMLChanges(requestContext, response, domSnippet);
					if (!response.hasError()) {
						ScopeCoordinates loginCoords = requestContext.getUserContext().getScopeCoordinate();
						// scopeLevel is unboxed below without a null check, so this branch
						// requires a non-null default customization level.
						Long scopeLevel = ScopedVariformQueryUtils.getDefaultCustomizedVariformScopeLevel(requestContext.getUserContext());
						// The response is replaced by the one returned from the create call, so
						// messages gathered in the earlier response are not kept.
						response = variformDelegate.createCustomVariform(requestContext, scopeLevel, loginCoords.getScopeLevelCoord(scopeLevel.intValue()), currentConfigName, variformID,
								variformHelper.convertDOMToXML(domSnippet));
					}
				} else {
					// The current key is cast to String, so update submits need a String gkey; a
					// null key is passed through for new items.
					Document domSnippet = variformHelper.createModifiedDOMSnippet(sourceRoot, variformID, (String) inCurrentKey, newItem);
					variformDelegate.validateXMLChanges(requestContext, response, domSnippet);
					if (!response.hasError()) {
						response = variformDelegate.updateCustomVariform(requestContext, currentConfigName,
								variformHelper.convertDOMToXML(domSnippet));
					}
				}
			}
		}
		return response;
	}

	private TableVariform _targetVariform;
}
