package com.talbero.extension.model.schema;

import com.talbero.framework.util.message.MessageCollector;
import java.io.Serializable;
import java.util.Collection;

/**
 * The executable schema extension.
 */
public interface IExecutableSchemaExtension {

	SchemalExtensionPreExecutionStatus getPreExecutionStatus();

	Collection<IHibernateMappingExtension> getMappings();

	MessageCollector getPreExecutionMessageCollector();

	/**
	 * @return the key of the model extension snapshot the extension was built from
	 */
	Serializable getPrimaryKey();
}
