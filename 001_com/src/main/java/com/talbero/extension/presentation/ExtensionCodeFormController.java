package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.ExtensionBizMetafield;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ScopeEnabledFormController;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.ExtensionGuiMetafield;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Form controller for an extension. It makes the form read-only when the extension cannot be
 * modified, and rejects scope changes that conflict with the extension's active triggers.
 */
public class ExtensionCodeFormController extends ScopeEnabledFormController {
	
	private EditStatus _editable;

	/**
	 * Instantiates a new extension code form controller.
	 */
	public ExtensionCodeFormController() {
		super();
	}

	/**
	 * Instantiates a new extension code form controller.
	 * @param inRequestContext
	 *            the in request context
	 * @param inPresentationHelper
	 *            the in presentation helper
	 */
	public ExtensionCodeFormController(RequestContext inRequestContext, IPresentationHelper inPresentationHelper) {
		super(inRequestContext, inPresentationHelper);
	}

	/**
	 *  When the extension type combox value is changed, the extension dependency lookup
	 * is refreshed with the new type and the extension gkey.
	 * @param inExtDependencyWidget
	 * @param inExtTypeWidget
	 * @param inGkey 
	 */
	private static void handleExtensionTypeChanged(ICarinaWidget inExtDependencyWidget, ICarinaWidget inExtTypeWidget, @Nullable Serializable inGkey) {
		if (inExtDependencyWidget == null || inExtTypeWidget == null) {
			return;
		}
		Object type = inExtTypeWidget.getValue();
		LovKey lovKey = ((ICarinaLovWidget) inExtDependencyWidget).getLovKey();
		// The parameter map is cleared first so that no parameter from an earlier type is left
		// behind. The key is then given back to the widget so that the lookup picks up the new
		// type and gkey.
		lovKey.getParameterMap().clear();
		lovKey.getParameterMap().put(ExtensionField.EXT_TYPE, type);
		lovKey.getParameterMap().put(ExtensionField.EXT_GKEY, inGkey);
		((ICarinaLovWidget) inExtDependencyWidget).setLovKey(lovKey);
	}

	/**
	 *  Set up the value listener on the extension type widget.
	 *
	 */
	@Override
	public void configure() {
		super.configure();
		createExtensionTypeListener();
	}

	protected void createExtensionTypeListener() {
		ICarinaWidget extTypeWidget = getFormWidget(ExtensionField.EXT_TYPE);
		final ICarinaWidget extDependencyWidget = getFormWidget(ExtensionField.EXT_DEPENDENCY);
		// The gkey is read once, when the form is configured. Every later type change passes this
		// same value, which may be null.
		final Serializable entityGkey = getEntityGkey();

		if (extDependencyWidget != null && extTypeWidget != null) {
			extTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					handleExtensionTypeChanged(extDependencyWidget, extTypeWidget, entityGkey);
				}
			});
		}
	}
	
	@Override
	public boolean initForm() {
		// Only an existing entity is checked; a new one stays editable. Passing false suppresses
		// the warning dialogs, and the title shows the reason instead.
		if (getEntityGkey() != null) {
			_editable = ExtensionCodeHelper.checkIfScopedExtensionIsModifiable(getEntityName(), getEntityGkey(), false);
			// Both VIEWABLE_ONLY and NON_EDITABLE make the form read-only and switch it to the
			// VIEW action.
			setReadOnly(_editable != EditStatus.EDITABLE);
			if (isReadOnly()) {
				setFormAction(FormAction.VIEW);
			}
		}
		return super.initForm();
	}

	/**
	 *  Override title for when the user does not have edit permission for this extension
	 *
	 */
	@Override
	public String createFormViewTitle() {
		String title = super.createFormViewTitle();
		
		if (isReadOnly() && title != null) {
			// The translated Edit label in the title becomes View. The reason is then appended:
			// system seeded for VIEWABLE_ONLY, out of scope otherwise.
			title = title.replace(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_EDIT), FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_VIEW));
			title = title + " " + 
					(_editable == EditStatus.VIEWABLE_ONLY ? 
							FrameworkPresentationUtils.getTranslation(ExtensionPropertyKeys.INFO__EXTENSION_IS_SYS_SEEDED) : 
							FrameworkPresentationUtils.getTranslation(ExtensionPropertyKeys.INFO__EXTENSION_OUT_OF_SCOPE));
		}
		return title;
	}

	/**
	 * Gets the field changes.
	 *
	 * @param inValidate the in validate
	 * @return the field changes
	 * @throws BizViolation the biz violation
	 */
	@Override
	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
		// A violation from the base class is held rather than thrown, so that a scope conflict can
		// be chained onto it and both are raised together.
		BizViolation biz = null;
		FieldChanges changes = null;
		try {
			changes = super.getFieldChanges(inValidate);
		} catch (BizViolation bViol) {
			biz = bViol.appendToChain(biz);
		}

		// If the base class threw, changes is null and the trigger check is skipped. The check
		// runs only for an update that changes scope level or scope gkey.
		if (FormAction.UPDATE == getFormAction() && changes != null &&
				(changes.hasFieldChange(ExtensionBizMetafield.EXT_SCOPE_LEVEL) || changes.hasFieldChange(ExtensionBizMetafield.EXT_SCOPE_GKEY))) {

			ValueHolder values = getCurrentValuesFromFormWidgets();

			// Make sure our scope is still coherent with the active triggers. Otherwise warn and fail the command.
			IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
			UserContext userContext = FrameworkPresentationUtils.getUserContext();
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			// The scope level value must be a Long here; a null value would throw a
			// NullPointerException.
			Boolean areTriggersValid = facade.validateExtensionTriggers(userContext,
					mc, getEntityGkey(),
					((Long) values.getFieldValue(ExtensionBizMetafield.EXT_SCOPE_LEVEL)).intValue(),
					(Serializable) values.getFieldValue(ExtensionBizMetafield.EXT_SCOPE_GKEY));

			// A conflict is reported when the collector holds an error or the result is not
			// TRUE, so a null result also counts as a conflict.
			if (mc.hasError() || !Boolean.TRUE.equals(areTriggersValid)) {
				String extensionName;
				// The name comes from the form widgets when present there, otherwise from the
				// values the form was loaded with.
				if (values.isFieldPresent(ExtensionField.EXT_NAME)) {
					extensionName = (String) values.getFieldValue(ExtensionGuiMetafield.EXT_NAME);
				} else {
					extensionName = (String) getValues().getFieldValue(ExtensionGuiMetafield.EXT_NAME);
				}
				biz = BizViolation.create(ExtensionPropertyKeys.ERROR__EXTENSION_SCOPE_CONFLICT, null, extensionName).appendToChain(biz);
			}

		}
		if (biz != null) {
			throw biz;
		}
		return changes;
	}

	@Override
	protected MetafieldId getScopeGkeyMetafieldId() {
		return ExtensionBizMetafield.EXT_SCOPE_GKEY;
	}

	@Override
	protected MetafieldId getScopeLevelMetafieldId() {
		return ExtensionBizMetafield.EXT_SCOPE_LEVEL;
	}

	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		// On create, the default scope values are applied after the base class has assigned its
		// values, replacing them.
		if (FormAction.CREATE == getFormAction()) {
			Object vao = ExtensionCodeHelper.fetchDefaultValues();
			setWidgetValuesFromVao((ValueObject)vao);
		}
	}
}
