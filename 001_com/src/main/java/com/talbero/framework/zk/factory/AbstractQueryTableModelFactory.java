/*
 * Supplies three ready-made table-model factories as constants, each an anonymous subclass whose
 * create method turns a data query and a table definition into a ZK table model in its own way.
 * PRIMARY_KEY fetches rows by primary key through a domain query and the CRUD delegate. EAGER
 * hands the query straight to an eager model. IN_MEMORY_SORT builds an in-memory sorting model.
 * PRIMARY_KEY and EAGER first make an enhanceable clone of the query and log and return null when
 * that clone or the table definition's variform id is null. IN_MEMORY_SORT makes no such check.
 */
package com.talbero.framework.zk.factory;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;
import com.talbero.framework.portal.query.NullDataQuery;
import com.talbero.framework.portal.query.NullDomainQuery;
import com.talbero.framework.presentation.table.IZQueryTableModelFactory;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProvider;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.model.ZEagerQueryTableModel;
import com.talbero.framework.zk.model.ZInMemorySortQueryTableModel;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractQueryTableModelFactory implements IZQueryTableModelFactory {

	private static final Logger LOGGER = Logger.getLogger( AbstractQueryTableModelFactory.class );

    /**
     * Builds a domain query, wraps it in a row provider backed by the "crudBizDelegate" bean from
     * the current ZK request context, and gives both to a primary-key table model.
     */
    public static final IZQueryTableModelFactory PRIMARY_KEY = new AbstractQueryTableModelFactory() {
        @Override
        @Nullable
        public ZTableModel< ? extends ValueHolder> create(
                @NotNull	DataQuery			inQuery,
                @NotNull	MetafieldIdList		inViewableFields,
                @NotNull	MetafieldIdList		inInitialFields,
                @NotNull	MetafieldIdList		inMandatoryQueryFields,
                @NotNull	TableVariform		inTableDefinition,
                @NotNull	ISharedUiTableManager	inUiManager) {

            // The clone is what gets prepared into the domain query, so changes made while
            // preparing it do not touch the caller's query.
            DataQuery dqClone = inQuery.createEnhanceableClone();
            if ( inTableDefinition.getVariformId() == null || dqClone == null) {
                LOGGER.error( "PRIMARY_KEY table model creation failure.  VariformId=" + inTableDefinition.getVariformId() +
                              " dq=" + dqClone);
                return null;
            }
            DomainQuery domainQuery;
            // A NullDataQuery skips preparation and gets a NullDomainQuery around a fresh
            // DomainQueryImpl for the same entity name. Any other query's clone is cast to
            // DomainQuery, and the cast throws ClassCastException if it is not one.
            if(inQuery instanceof NullDataQuery){
                domainQuery= new NullDomainQuery(new DomainQueryImpl(inQuery.getQueryEntityName()));
            }else{
               domainQuery = ZTableModelFactory.prepareDomainQuery(inUiManager, (DomainQuery)dqClone, null, null, null);
            }

            // The request context is looked up twice, once to fetch the delegate bean and once as
            // a constructor argument. The UI manager's custom row data provider is attached before
            // the model is built.
            PrimaryKeyQueryRowProvider primaryKeyQueryRowProvider = (PrimaryKeyQueryRowProvider)new PrimaryKeyQueryRowProvider(domainQuery, (CrudBizDelegate) ZkRequestContextFactory.currentZkRequestContext().
                    getBean("crudBizDelegate"), ZkRequestContextFactory.currentZkRequestContext()).
                    withCustomRowDataProvider(inUiManager.customRowDataProvider());

            // The model and the row provider share the same domainQuery instance.
            return new ZPrimaryKeyQueryTableModel<>( inTableDefinition, inTableDefinition.getVariformId(), domainQuery,
                    primaryKeyQueryRowProvider, inUiManager);
        }

    };

	/**
	 * The clone here serves only the null check; the model receives the original inQuery and the
	 * initial fields.
	 */
	public static final IZQueryTableModelFactory EAGER = new AbstractQueryTableModelFactory() {
		@Override
		@Nullable
		public ZTableModel< ? extends ValueHolder> create(
				@NotNull	DataQuery			inQuery,
                @NotNull	MetafieldIdList		inViewableFields,
				@NotNull	MetafieldIdList		inInitialFields,
				@NotNull	MetafieldIdList		inMandatoryQueryFields,
				@NotNull	TableVariform		inTableDefinition,
				@NotNull	ISharedUiTableManager	inUiManager) {

			DataQuery dqClone = inQuery.createEnhanceableClone();
			if ( inTableDefinition.getVariformId() == null || dqClone == null) {
				LOGGER.error( "EAGER table model creation failure.  VariformId=" + inTableDefinition.getVariformId() +
				              " dq=" + dqClone);
				return null;
			}
            return new ZEagerQueryTableModel<>( inQuery, inTableDefinition, inTableDefinition.getVariformId(),
                    inInitialFields, inUiManager);
        }
    };

	/**
	 * Has no null checks, so unlike the other two factories it never returns null.
	 */
	public static final IZQueryTableModelFactory IN_MEMORY_SORT = new AbstractQueryTableModelFactory() {
		@Override
		@Nullable
		public ZTableModel< ? extends ValueHolder> create(
				@NotNull	DataQuery			inQuery,
                @NotNull	MetafieldIdList		inViewableFields,
				@NotNull	MetafieldIdList		inInitialFields,
				@NotNull	MetafieldIdList		inMandatoryQueryFields,
				@NotNull	TableVariform		inTableDefinition,
				@NotNull	ISharedUiTableManager	inUiManager) {

            return new ZInMemorySortQueryTableModel<>( inQuery, inInitialFields, inTableDefinition, inUiManager);
        }

	};

	/**
	 * The private constructor leaves the three constants as the only instances.
	 */
	private AbstractQueryTableModelFactory() {
	}

}
