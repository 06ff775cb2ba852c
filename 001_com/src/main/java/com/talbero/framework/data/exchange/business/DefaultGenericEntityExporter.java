package com.talbero.framework.data.exchange.business;

/**
 * Exports an entity for which no exporter of its own is registered, field by field from its mapping.
 */
public class DefaultGenericEntityExporter extends AbstractEntityExporter {

	/**
	 * A null supported class matches no entity, so the finder reaches this exporter only as the
	 * fallback by bean name.
	 */
	@Override
	public String getSupportedEntityClass() {
		return null;
	}
}
