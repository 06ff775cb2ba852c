/*
 * Computes two derived boolean values on request from a metafield id and the row's value source.
 * The snapshot check asks the schema extension loader for the last executed schema extension and
 * compares its primary key with the row's gkey. The JVM check compares the current JVM execution
 * sequence with the sequence stored on the row. Any other metafield id yields null.
 */
package com.talbero.extension.model.persistence.synthesizer;

import com.talbero.extension.model.ExtensionModelUtils;
import com.talbero.extension.model.schema.IExecutedSchemaExtension;
import com.talbero.extension.model.schema.ISchemaExtensionLoader;
import com.talbero.extension.model.schema.SchemaExtensionExecutionStatus;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.ExtensionModelBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.util.synthesizer.AbstractFieldSynthesizer;

import java.io.Serializable;

public class ModelExtensionFieldSynthesizer extends AbstractFieldSynthesizer {

  @Override
  public Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource inValueSource) {

    // A snapshot counts as current only if the last executed extension exists, finished with
    // SUCCESS status and has a non-null primary key equal to this row's gkey; every other case
    // leaves the default false.
    if (ExtensionModelBizMetafield.MEXTSS_IS_CURRENT_LOADED_SNAPSHOT.equals(inMetafieldId)) {
      // Starts false so that a missing extension, a failed or unfinished run, or a null key all
      // report not current.
      Boolean isCurrentOnNode = false;

      ISchemaExtensionLoader loader = ExtensionModelUtils.getSchemaExtensionLoader();
      IExecutedSchemaExtension extension = loader.getLastExecutedSchemaExtension();

      if (extension != null && SchemaExtensionExecutionStatus.SUCCESS == extension.getExecutionStatus()) {
        Serializable loadedGkey = extension.getExecutableSchemaExtension().getPrimaryKey();
        if (loadedGkey != null) {
          // The snapshot is current when its gkey matches the last successfully loaded one
          isCurrentOnNode = loadedGkey.equals(inValueSource.getFieldValue(ExtensionDataModelField.MEXTSS_GKEY));
        }
      }

      return isCurrentOnNode;
    }

    // True only when the row's stored JVM sequence equals this JVM's execution sequence; equals
    // returns false when the stored value is null or different, e.g. stored 41 against current 42.
    if (ExtensionModelBizMetafield.PEREV_APPLIES_TO_CURRENT_JVM.equals(inMetafieldId)) {
      Long jvmExecutionSequence = PersistenceUtils.getJvmExecutionSequence();
      return jvmExecutionSequence.equals(inValueSource.getFieldValue(ExtensionModelBizMetafield.PEREV_JVM_SEQUENCE));
    }

    // Null means this synthesizer has no value for the requested metafield.
    return null;
  }
}
