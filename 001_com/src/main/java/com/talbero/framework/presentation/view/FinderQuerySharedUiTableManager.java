package com.talbero.framework.presentation.view;

import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.table.DefaultTableQueryFactory;
import com.talbero.framework.query.common.api.SortSequence;

import org.jetbrains.annotations.Nullable;

/**
 * This class is a type of Shared Ui Table Manager which creates a Finder Data Query
 */
public class FinderQuerySharedUiTableManager extends AbstractSharedUiTableManager
{
	public static final String BEAN_ID = "finderQuerySharedUiTableManager";

	@Override
	public DataQuery createQuery()
	{
		// This builds a fresh finder query on each call and keeps it, so getMergedOrderings can
		// read its orderings. Set the finder API before calling this.
		final DefaultTableQueryFactory query = new DefaultTableQueryFactory( );
		_query = query.createFinderQuery( getTable( ), _finderQueryApi, getTableDefinition() );
		return _query;
	}

	public String getFinderQueryApi()
	{
		return _finderQueryApi;
	}

	public void setFinderQueryApi( String inFinderQueryApi )
	{
		_finderQueryApi = inFinderQueryApi;
	}

	private String _finderQueryApi;

	@Override
	@Nullable
	public SortSequence getMergedOrderings()
	{
		// Preserve the sorting stored in _query as long as it was never overwritten from UI
		if ( ! _uiOrderUpdated && _sortOrder == null && _query != null && _query.getOrderings() != null )
		{
			// This seeds _sortOrder from the stored query only once. After that it is non-null and
			// later calls skip this step, leaving super to merge.
			_sortOrder = new SortSequence( (Ordering[]) _query.getOrderings().toArray( new Ordering[ _query.getOrderings().size() ] ) );
		}
		return super.getMergedOrderings();
	}

	private DataQuery _query         = null;
}
