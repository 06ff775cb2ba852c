/*
 * Keeps a map from inbound message type key to type, filled both by deletes from this table and by
 * the group form's listener after creates and updates. Its delete command asks for confirmation,
 * records the types of the selected rows, then runs the delete. Callers read the map through an
 * unmodifiable view and reset it with clearUpdatedMessageProcessingTypes.
 */
package com.talbero.framework.configuration.presentation;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public class MessageProcessingGroupTableSharedUiTableManager extends AbstractSharedUiTableManager {
  /**
   * Adding a type under a key already present replaces the earlier value.
   */
  private Map<String, Serializable> _updatedMessageProcessingGroupTypes = new ConcurrentHashMap<>();

  @Override
  protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
    ShowDeleteFormCommand deleteFormCommand = new ShowDeleteFormCommand(inFormId) {
      @Override
      protected void show(final Form inForm, final Serializable[] inPrimaryKeys) {
        OptionDialog.showQuestion(getPromptMessage(inPrimaryKeys), getTitleMessage(), ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
          @Override
          protected void safeExecute(ButtonType inOption) {
            // Any answer other than YES shows the cancel message and deletes nothing.
            if (!ButtonType.YES.equals(inOption)) {
              final PropertyKey message = getCancelMessage();
              FrameworkPresentationUtils.setStatusBarMessage(message);
              return;
            }
            List<ValueHolder> currentSelection = getCurrentSelection();
            // Rows without a message type are left out. If two selected rows share a type key,
            // Collectors.toMap throws IllegalStateException before anything is recorded or
            // deleted.
            final Map<String, Serializable> rowsToDelete =
                currentSelection
                    .stream()
                    .filter(
                        inVh -> Objects.nonNull(inVh.<InboundMessageTypeEnum>getFieldValue(SystemField.MSGPROCGRP_MESSAGE_TYPE)))
                    .collect(Collectors.toMap(inVh -> ((InboundMessageTypeEnum) Objects.requireNonNull(inVh.getFieldValue(SystemField.MSGPROCGRP_MESSAGE_TYPE))).getKey(),
                        inVhVal -> (Serializable) Objects.requireNonNull(inVhVal.getFieldValue(SystemField.MSGPROCGRP_MESSAGE_TYPE))));

            // Types are recorded before the delete runs, so they stay recorded even if the delete
            // then throws.
            addUpdatedMessageProcessingTypes(rowsToDelete);
            EntityId entity = inForm.getEntityId();
            // A form without an entity id passes a null entity name to the delete.
            String entityName = entity == null ? null : entity.getEntityName();
            _deleteCommand.execute(entityName, inPrimaryKeys);
          }
        });
      }
    };

    deleteFormCommand.setPromptMessage(FrameworkPropertyKeys.MESSAGE_PROCESSING_GROUP_DELETE_MESSAGE);
    return deleteFormCommand;
  }

  public Map<String, Serializable> getUpdatedMessageProcessingGroupTypes() {
    // The view wraps whichever map is held at call time. After a clear swaps in a new map, a view
    // taken earlier still shows the old entries.
    return Collections.unmodifiableMap(_updatedMessageProcessingGroupTypes);
  }

  public void addUpdatedMessageProcessingTypes(@NotNull Map<String, Serializable> inUpdatedMessageTypes) {
    _updatedMessageProcessingGroupTypes.putAll(inUpdatedMessageTypes);
  }

  public void clearUpdatedMessageProcessingTypes() {
    _updatedMessageProcessingGroupTypes = new ConcurrentHashMap<>();
  }
}
