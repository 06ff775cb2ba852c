package com.talbero.platform.util.type;

/**
 * Registry of the type-aware managers, keyed by type id.
 */
public interface ITypeManagerRegistry<M extends ITypeAware> {

	/**
	 * @return the manager of the type, or null if none is registered
	 */
	M getTypeManager(String inType);

	/**
	 * Registers the manager of the type, replacing any earlier one.
	 */
	Boolean setTypeManager(String inType, M inManager);

	String getDetailedDiagnostics();
}
