/*
 * Three ready-made factories, each an anonymous subclass, that build a different kind of query
 * table model from the same arguments. PRIMARY_KEY passes the viewable and initial fields to the
 * model and then sets the mandatory query fields on it. EAGER and IN_MEMORY_SORT pass only the
 * query, the viewable fields, the table definition and possibly a custom row provider, so initial
 * and mandatory fields have no effect on them. For PRIMARY_KEY and EAGER, the five-argument create
 * calls the six-argument one with a null custom row data provider, while IN_MEMORY_SORT uses a
 * separate constructor that takes no provider.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.IQueryTableModelFactory;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.util.ValueHolder;

import java.util.List;
import java.util.function.Function;

public abstract class AbstractQueryTableModelFactory implements IQueryTableModelFactory
{
	/**
	 * Factory that creates PrimaryKeyQueryTableModel tables.
	 */
	public static final IQueryTableModelFactory PRIMARY_KEY = new AbstractQueryTableModelFactory()
	{
		@Override
		public IQueryTableModel create(DataQuery inQuery, MetafieldIdList inViewableFields, MetafieldIdList inInitialFields,
			MetafieldIdList inMandatoryQueryFields, ITableDefinition inTableDefinition)
		{
			return create(inQuery, inViewableFields, inInitialFields, inMandatoryQueryFields, inTableDefinition, null);
		}

		@Override
		public IQueryTableModel create(DataQuery inQuery,
									   MetafieldIdList inViewableFields,
									   MetafieldIdList inInitialFields,
									   MetafieldIdList inMandatoryQueryFields,
									   ITableDefinition inTableDefinition,
									   Function<DomainQuery, List<ValueHolder>> inCustomRowDataProvider)
		{
			PrimaryKeyQueryTableModel tableModel = new PrimaryKeyQueryTableModel(inQuery, inViewableFields, inInitialFields,
				inTableDefinition, inCustomRowDataProvider);
			// Mandatory fields are set after construction; this is the only factory that uses
			// them.
			tableModel.setMandatoryQueryFields(inMandatoryQueryFields);
			return tableModel;
		}
	};

	/**
	 * Factory that creates EagerQueryTableModel tables.
	 */
	public static final IQueryTableModelFactory EAGER = new AbstractQueryTableModelFactory()
	{
		@Override
		public IQueryTableModel create(DataQuery inQuery, MetafieldIdList inViewableFields, MetafieldIdList inInitialFields,
			MetafieldIdList inMandatoryQueryFields, ITableDefinition inTableDefinition)
		{
			return create(inQuery, inViewableFields, inInitialFields, inMandatoryQueryFields, inTableDefinition, null);
		}

		@Override
		public IQueryTableModel create(DataQuery inQuery,
									   MetafieldIdList inViewableFields,
									   MetafieldIdList inInitialFields,
									   MetafieldIdList inMandatoryQueryFields,
									   ITableDefinition inTableDefinition,
									   Function<DomainQuery, List<ValueHolder>> inCustomRowDataProvider)
		{
			// The initial and mandatory field lists are not passed on for eager models.
			return new EagerQueryTableModel(inQuery, inViewableFields, inTableDefinition, inCustomRowDataProvider);
		}
	};

	/**
	 * Factory that creates InMemorySortQueryTableModel tables.
	 */
	public static final IQueryTableModelFactory IN_MEMORY_SORT = new AbstractQueryTableModelFactory()
	{
		@Override
		public IQueryTableModel create(DataQuery inQuery, MetafieldIdList inViewableFields, MetafieldIdList inInitialFields,
			MetafieldIdList inMandatoryQueryFields, ITableDefinition inTableDefinition)
		{
			// This constructor takes no custom row data provider, instead of receiving null as the
			// other two factories do.
			return new InMemorySortQueryTableModel(inQuery, inViewableFields, inTableDefinition);
		}

		@Override
		public IQueryTableModel create(DataQuery inQuery,
									   MetafieldIdList inViewableFields,
									   MetafieldIdList inInitialFields,
									   MetafieldIdList inMandatoryQueryFields,
									   ITableDefinition inTableDefinition,
									   Function<DomainQuery, List<ValueHolder>> inCustomRowDataProvider)
		{
			return new InMemorySortQueryTableModel(inQuery, inViewableFields, inTableDefinition, inCustomRowDataProvider);
		}
	};
}
