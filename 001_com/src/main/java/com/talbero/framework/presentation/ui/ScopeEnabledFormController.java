package com.talbero.framework.presentation.ui;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.IScopedEntityBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.factory.FrameworkLovFactory;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Base for forms that pair a scope level widget with a scope gkey widget. Subclasses supply both
 * metafield ids, and each change of level rebuilds the list offered for the gkey.
 */
@SuppressWarnings({"UnusedDeclaration"})
public abstract class ScopeEnabledFormController extends FormController {

	public ScopeEnabledFormController(final RequestContext inRequestContext, final IPresentationHelper inPresentationHelper) {
		super(inRequestContext, inPresentationHelper);
	}

	protected ScopeEnabledFormController() {
	}

	@Override
	public void configure() {
		super.configure();

		//given that the xml for forms is standardized, we can count on metafield "scopeLevel" being this widget.
		ICarinaLovWidget scopeLevelWidget = ((ICarinaLovWidget) getFormWidget(getScopeLevelMetafieldId()));
		// The widget may be absent from the form; addScopeLevelWidgetListener ignores a null
		// widget.
		addScopeLevelWidgetListener(scopeLevelWidget);
	}

	// With a null widget, nothing is attached. In VIEW mode the level list is switched to
	// VIEW_SCOPES before the listener goes on, so later level changes still refresh the gkey list.
	protected void addScopeLevelWidgetListener(final ICarinaLovWidget inScopeLevelWidget) {
		if (inScopeLevelWidget != null) {
			if (FormAction.VIEW == getFormAction()) {
				inScopeLevelWidget.setLovKey(FrameworkLovFactory.VIEW_SCOPES);
			}
			inScopeLevelWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(final CarinaFormValueEvent inEvent) {
					setScopeGkeyWidgetLov();
				}
			});
		}
	}

	/**
	 * When the value of the scope level changes, this function must be called to appropriately change the lovkey of
	 * the scopeGkey on the form.   Currently this is done with a ChildrenOnly domainquery.
	 */
	protected void setScopeGkeyWidgetLov() {
		ICarinaWidget scopeLevelWidget = getFormWidget(getScopeLevelMetafieldId());
		ICarinaWidget scopeGkeyWidget = getFormWidget(getScopeGkeyMetafieldId());
		if (scopeGkeyWidget != null) {
			Long level = ((Long) scopeLevelWidget.getValue());
			// A cleared level disables the gkey widget but leaves its current value in place.
			if (level == null) {
				scopeGkeyWidget.setEnabled(false);
			} else {
				if (ScopeCoordinates.GLOBAL_LEVEL.equals(level)) {//because we are using children only, we need to change this to having no scopeGkey and disabled.
					scopeGkeyWidget.setValue(null);
					scopeGkeyWidget.setEnabled(false);
				} else {
					// A non-global level gets a list of the children of that level. The Long is
					// narrowed with intValue() for the facade call.
					IScopedEntityBizFacade facade = (IScopedEntityBizFacade) PortalApplicationContext.getBean("scopedEntityBizFacade");

					MessageCollector collector = MessageCollectorFactory.createMessageCollector();
					RequestContext requestContext = PresentationContextUtils.getRequestContext();
					DomainQuery dq = facade.getScopeChildrenLovKeysQuery(requestContext.getUserContext(), collector, level.intValue());
					if (collector.hasError()) {
						throw new MessageCollectorWrapperException(collector);
					}
					((ICarinaLovWidget) scopeGkeyWidget).setLovKey(LovKeyFactory.valueOf(dq));
					// The gkey widget is enabled only once its new LOV key has been set.
					scopeGkeyWidget.setEnabled(true);
				}
			}
		}
	}

	/**
	 * @return The metafield id of the framework or user specific field that contains the scope gkey
	 */
	protected abstract MetafieldId getScopeGkeyMetafieldId();

	/**
	 * @return The metafield id of the framework or user specific field that contains the scope level
	 */
	protected abstract MetafieldId getScopeLevelMetafieldId();

	/**
	 * Sets the values of the form widgets from the given inValueObject
	 *
	 * @param inValueObject value holder to get values from
	 */
	protected void setWidgetValuesFromVao(ValueObject inValueObject) {

		// A null value object leaves every widget unchanged.
		if (inValueObject != null) {

			Map<MetafieldId, ICarinaWidget> metafieldIdWidgetMap = getMetafieldIdWidgetMap();

			//Iterate through each field in the ValueHolder & see if the corresponding widget is in the
			//metafield id to carinawidget map. Iterating this way means we don't care
			// about inconsistencies between the 2 containing the exact same metafields.
			Iterator<MetafieldId> idIterator = inValueObject.getMetafieldIdIterator();
			// Only fields present both in the value object and in the widget map are assigned. A
			// field holding null clears its widget, and widgets with no matching field keep their
			// values.
			if (idIterator != null) {
				while (idIterator.hasNext()) {
					MetafieldId metafieldId = idIterator.next();
					if (metafieldIdWidgetMap.containsKey(metafieldId)) {
						ICarinaWidget carinaWidget = metafieldIdWidgetMap.get(metafieldId);
						carinaWidget.setValue(inValueObject.getFieldValue(metafieldId));
					}
				}
			}
		}
	}

	/**
	 * Updates the LOV key of the extension widget so that it only lists the extensions of the given type
	 * applicable to the trigger's scope. Nothing is done unless the trigger is at global level or has a scope gkey.
	 *
	 * @param inExtensionType        Type of extensions to list
	 * @param inMetafieldId          MetafieldId of the widget
	 * @param inTriggerScopeLevel    Scope Level of the trigger
	 * @param inTriggerScopeGkey     Scope Gkey of the trigger
	 */
	protected void setExtensionWidgetLovKeyIfApplicable(final String inExtensionType, final MetafieldId inMetafieldId,
													   final Long inTriggerScopeLevel, Serializable inTriggerScopeGkey) {

		// A null level counts as non-global, so a trigger with neither global level nor a gkey
		// leaves the widget's list as it was.
		if (ScopeCoordinates.GLOBAL_LEVEL.equals(inTriggerScopeLevel)|| inTriggerScopeGkey != null) {
			//Create Domainquery for the extensions to be shown.
			DomainQuery dq = getDomainQueryForExtensionWidget(inExtensionType, inTriggerScopeLevel, inTriggerScopeGkey);
			IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
			ICarinaWidget extensionWidget = getFormWidget(inMetafieldId);
			// If the widget is missing or is not a LOV widget, the query built above is discarded.
			if (extensionWidget instanceof ICarinaLovWidget) {
				((ICarinaLovWidget) extensionWidget).setLovKey(lovKey);
			}
		}
	}

	/**
	 * Get the Domain Query to apply extension values to the selected trigger
	 *
	 * @param inExtensionType  Extension Class Name of the Type of extensions to return
	 * @param inTriggerScopeLevel Trigger Scope Level
	 * @param inTriggerScopeGkey  Trigger Scope Gkey
	 *
	 * @return Scoped Domain Query configured to obtain all extensions for the selected trigger
	 */
	@NotNull
	protected DomainQuery getDomainQueryForExtensionWidget(final String inExtensionType, final Long inTriggerScopeLevel,
														  Serializable inTriggerScopeGkey) {
		IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
		MessageCollector collector = MessageCollectorFactory.createMessageCollector();
		// inTriggerScopeLevel must not be null here, since it is unboxed with intValue().
		DomainQuery dq = facade.getScopedQueryExtensionsForScopedTrigger(FrameworkPresentationUtils.getUserContext(), collector, inTriggerScopeLevel.intValue(),
				inTriggerScopeGkey, inExtensionType);
		//errors reported while building the query are raised to the caller.
		if (collector.hasError()) {
			throw new MessageCollectorWrapperException(collector);
		}

		// The name field is added only after the error check passes, so the list can show
		// extension names.
		dq.addDqField(ExtensionField.EXT_NAME);
		return dq;
	}

}
