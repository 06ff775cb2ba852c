/*
 * Named caching strategies, each tied to a table model factory from AbstractQueryTableModelFactory
 * and built on the commons-lang Enum base, which registers each constant by its name. Lookups go
 * by name, from either a string or a CachingStrategyEnum's name, and return null when no constant
 * of that name exists.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.zk.factory.AbstractQueryTableModelFactory;

/**
 * In case we need to add a new cache policy we should add it as a caching strategy
 * here and in the AbstractQueryTableModelFactory
 */
public final class ZCachingStrategyEnum extends org.apache.commons.lang.enums.Enum {

	private ZCachingStrategyEnum(String inStrategy, IZQueryTableModelFactory inTableModelFactory) {
		super(inStrategy);
		_tableModelFactory = inTableModelFactory;
	}

	public IZQueryTableModelFactory getTableModelFactory() {
		return _tableModelFactory;
	}

	public static ZCachingStrategyEnum valueOf(String inStrategy) {
		return (ZCachingStrategyEnum) getEnum(ZCachingStrategyEnum.class, inStrategy);
	}

	public static ZCachingStrategyEnum valueOf(CachingStrategyEnum inStrategy) {
		// Succeeds only for strategies whose name matches a constant declared here.
		return (ZCachingStrategyEnum) getEnum(ZCachingStrategyEnum.class, inStrategy.getName());
	}


	public static final ZCachingStrategyEnum PRIMARY_KEY = new ZCachingStrategyEnum("primaryKey", AbstractQueryTableModelFactory.PRIMARY_KEY);
	public static final ZCachingStrategyEnum EAGER = new ZCachingStrategyEnum("eager", AbstractQueryTableModelFactory.EAGER);
	public static final ZCachingStrategyEnum IN_MEMORY_SORT = new ZCachingStrategyEnum("inMemorySort", AbstractQueryTableModelFactory.IN_MEMORY_SORT);
	private final IZQueryTableModelFactory _tableModelFactory;

}
