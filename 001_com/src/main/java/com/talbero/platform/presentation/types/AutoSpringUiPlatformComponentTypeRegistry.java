package com.talbero.platform.presentation.types;

import com.talbero.framework.PlatformBizMetafield;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.platform.util.type.AbstractAutoSpringTypeManager;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Registry of UI attributes for platform component types, auto-discovered from spring-wired beans.
 */
public class AutoSpringUiPlatformComponentTypeRegistry extends AbstractAutoSpringTypeManager<PlatformComponentUIAttributes> implements IUiPlatformComponentTypeRegistry, IDetailedDiagnostics {

	public AutoSpringUiPlatformComponentTypeRegistry() {
		super();
	}
	/**
	 * Gets the list of bean names for the type, when auto-discovering the map at runtime from the bean factory.
	 *
	 * @return Bean names, never null.
	 */
	@Override
	protected String[] getBeanNamesForType() {
		// Ancestor factories are searched too, so attribute beans defined in a parent context are
		// also discovered.
		return BeanFactoryUtil.beanNamesIncludingAncestors(getBeanFactory(), IPlatformComponentUIAttributes.class);
	}
	/**
	 * Get the attributes of the registered type.
	 *
	 * @param inComponentType Registered type key.
	 * @return null if the type isn't registered.
	 */
	@Override
	public IPlatformComponentUIAttributes getAttributes(String inComponentType) {
		// Null when no attribute bean is registered for this type.
		return getTypeManager(inComponentType);
	}

	@Override
	/**
	 * method to add UI attributes to a list of passed ValueHolders
	 */
	public void addUIAttributeFields(List<ValueHolder> inOutComponents) {
		for (ValueHolder item : inOutComponents) {
			// The primary key is cast to String as the component type. A key of any other class
			// throws ClassCastException.
			IPlatformComponentUIAttributes attributes = getAttributes((String) item.getEntityPrimaryKey());
			if (item instanceof ValueObject) {
				String menuLabel = null;
				String uiDiagnostics = null;
				ValueObject vo = (ValueObject) item;
				// Unregistered types still get both fields written as null, so earlier values on
				// the row are overwritten.
				if (attributes != null) {
					uiDiagnostics = attributes.toString();
					INavigation navigation = NavigationUtils.convertNodeIdToNode(NavigationId.getInstance(attributes.getNodeId()));
					// A node id that resolves to no navigation entry leaves the menu label null
					// while diagnostics are still set.
					if (navigation != null) {
						menuLabel = navigation.getText();
					}
				}
				vo.setFieldValue(PlatformBizMetafield.PLATCOMP_TYPE_MENU_ITEM,menuLabel);
				vo.setFieldValue(PlatformBizMetafield.PLATCOMP_TYPE_U_I_DIAGNOSTICS,uiDiagnostics);
			} else {
				// Items that are not ValueObjects are logged and left unchanged. The loop
				// continues with the next item.
				LOGGER.error("item is NOT of  ValueObject " + item);
			}
		}
	}

	@Override
	protected String getDiagnosticEventType() {
		return "PLATFORM_COMPONENT_UI_REGISTRY";
	}

	private static final Logger LOGGER = Logger.getLogger(AutoSpringUiPlatformComponentTypeRegistry.class);

}
