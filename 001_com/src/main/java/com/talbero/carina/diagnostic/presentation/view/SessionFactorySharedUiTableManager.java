/*
 * Lists Hibernate statistics per entity in a shared UI table, sorted by entity name ignoring case.
 * A selection change stores the first selected key as the entity name, which the metafield table
 * manager reads through getEntityName. The recompute flag set by callers is passed to the
 * diagnostics facade when rows are built. Disposing the manager turns Hibernate statistics off
 * before the inherited cleanup runs.
 */
package com.talbero.carina.diagnostic.presentation.view;

import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class SessionFactorySharedUiTableManager extends DefaultSharedUiTableManager {
	/**
	 * A null or empty selection keeps the previous entity name. Only the first key is used, and it
	 * must be a String.
	 */
	public void onSelectionChanged(List<Serializable> inSerializableList) {
		if(inSerializableList != null && !inSerializableList.isEmpty()){
			_inEntityName = (String)inSerializableList.get(0);
		}
	}
	@Nullable
	public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
		ITableDefinition tableDefinition = getTableDefinition( );
		tableDefinition.getViewableFields( getRequestContext() );
		// The rows reflect whatever the recompute flag holds at the moment the model is built.
		List<ValueObject> entityStats = getEntityStats(isRecomputeEntityCounts());
		Collections.sort(entityStats, new ValueObjectEntityNameComparator());
		return  entityStats;
	}

	@Override
	public void dispose() {
		// Statistics are disabled first, so they are off even though the inherited dispose runs
		// afterwards.
		HibernateStatisticsUtil.enableStatistics(false);
		super.dispose();
	}

	/**
	 * Fetches the rows through the facade using the current user context and a new message
	 * collector.
	 */
	protected List getEntityStats(final boolean inRecomputeEntityCounts) {
		IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector( );
		List entityStats = facade.getEntityStats(getUserContext(), mc, inRecomputeEntityCounts);
        return entityStats;
	}

    @Nullable
    protected static UserContext getUserContext() {
        return FrameworkPresentationUtils.getUserContext();
    }

	private static class ValueObjectEntityNameComparator implements Comparator<ValueObject> {
		@Override
		public int compare(ValueObject inVao1, ValueObject inVao2) {
			// String.valueOf turns a missing name into "null", which is then compared like any
			// other name ignoring case.
			String vaoEntityName1 = String.valueOf(inVao1.getFieldValue(FrameworkGuiMetafield.ENTITY_NAME));
			String vaoEntityName2 = String.valueOf(inVao2.getFieldValue(FrameworkGuiMetafield.ENTITY_NAME));
			return vaoEntityName1.compareToIgnoreCase(vaoEntityName2);
		}
	}


	public String getEntityName(){
		return _inEntityName;
	}

	private String _inEntityName;

	public boolean isRecomputeEntityCounts(){
		return _recomputeEntityCounts;
	}

	public void setRecomputeEntityCounts(boolean inRecomputeEntityCounts){
		_recomputeEntityCounts = inRecomputeEntityCounts;
	}

	/**
	 * Starts false, so counts are not recomputed until setRecomputeEntityCounts(true) is called.
	 */
	private boolean _recomputeEntityCounts;
}
