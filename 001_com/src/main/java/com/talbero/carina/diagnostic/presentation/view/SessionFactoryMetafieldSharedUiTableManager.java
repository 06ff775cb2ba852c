/*
 * Lists the fields of the entity selected in a parent session-factory table. The entity name comes
 * from this manager's "sourceFormController" attribute, whose "sourceTableSharedUiManager"
 * attribute is the parent SessionFactorySharedUiTableManager. Field rows come from the Hibernate
 * diagnostics facade keyed by MetafieldId. They are copied into a list and sorted by MFDO_ID,
 * ignoring case.
 */
package com.talbero.carina.diagnostic.presentation.view;

import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.carina.metafields.presentation.MetafieldOverrideSharedUiTableManager;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class SessionFactoryMetafieldSharedUiTableManager extends MetafieldOverrideSharedUiTableManager {
	@SuppressWarnings("unchecked")
	@Nullable
	public List<ValueObject> createCustomModel(@Nullable Map inArgs) throws BizViolation {
		ITableDefinition tableDefinition = getTableDefinition( );
		tableDefinition.getViewableFields( getRequestContext() );
		List<ValueObject> entityStats = getEntityFieldVos();
		return  entityStats;
	}
	private List<ValueObject> getEntityFieldVos() {
		IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector( );
		Map<MetafieldId, ValueObject> valueObjects = facade.getEntityFields(getRequestContext(), mc, getEntityName());
		// Any error the facade put into the collector is thrown as
		// MessageCollectorWrapperException, so no partial list is returned.
		if (mc.hasError()) {
			throw new MessageCollectorWrapperException(mc);
		}
		// The map's values are copied into a new list so they can be sorted without touching the
		// facade's map.
		List<ValueObject> values = new ArrayList<ValueObject>(valueObjects.values());
		Collections.sort(values, new ValueObjectFieldIdComparator());
		return values;
	}

	public FormController getParentFormController(){
		return (FormController)getAttribute("sourceFormController");
	}

	public SessionFactorySharedUiTableManager getParentTableManager(){
		// Returns null when there is no source form controller. Otherwise the attribute must be a
		// SessionFactorySharedUiTableManager, or the cast fails.
		return getParentFormController() == null  ? null : (SessionFactorySharedUiTableManager)getParentFormController().getAttribute("sourceTableSharedUiManager");
	}

	public String getEntityName(){
		// The name is read again from the parent on every call, so it follows the parent's current
		// selection. The field only holds the last value read.
		_inEntityName = getParentTableManager().getEntityName();
		return _inEntityName;
	}
	private String _inEntityName;

	/**
	 * String.valueOf turns a missing id into the text "null", which is then sorted like any other
	 * id. For example, "Name" and "id" compare as "id" first.
	 */
	private static class ValueObjectFieldIdComparator implements Comparator<ValueObject> {


		public ValueObjectFieldIdComparator(){
		}

		@Override
		public int compare(ValueObject inVao1, ValueObject inVao2) {
			String vaoEntityName1 = String.valueOf(inVao1.getFieldValue(FrameworkGuiMetafield.MFDO_ID));
			String vaoEntityName2 = String.valueOf(inVao2.getFieldValue(FrameworkGuiMetafield.MFDO_ID));
			return vaoEntityName1.compareToIgnoreCase(vaoEntityName2);
		}
	}
}
