/*
 * Opens a variform chosen from the subclass type of the first selected entity. The type is read
 * from the field that the subclass names, turned into a string key and looked up in the
 * constructor's map. When the key has no entry, the default variform id is used. A fresh
 * VariformUiCommand then runs with the chosen form, the same source keys and the original
 * arguments.
 */
package com.talbero.extension.model.presentation.command;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows a variform chosen by the subclass type of the selected entity, falling back to the default variform.
 */
public abstract class AbstractSubclassShowEditCommand extends VariformUiCommand {

  /**
   * Maps a subclass type key, either an AtomizedEnum key or a String field value, to a variform
   * id; it is held as passed to the constructor.
   */
  Map<String, String> _variforms;

  public AbstractSubclassShowEditCommand(@NotNull String inVariformId, @NotNull Map<String, String> inVariforms) {
    super(inVariformId);
    _variforms = inVariforms;
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public Object execute(@Nullable Map<String,Object> inArguments) {

    // Null arguments give a null entity name, which is then passed on to the entity field lookup.
    String entityName = inArguments == null ? null : (String) inArguments.get("entityname");
    List<Serializable> source = getSource();
    // Only the first key decides the form, so the source must hold at least one key or
    // inPrimaryKeys[0] fails.
    Serializable[] sourceArray = source.toArray(new Serializable[source.size()]);
    String form = getVariformForType(entityName, sourceArray);

    // A new command is used so the chosen form id applies while the same selection and arguments
    // are passed through.
    VariformUiCommand command = new VariformUiCommand(form);
    command.setSource(Arrays.asList(sourceArray));
    return command.execute(inArguments);
  }

  protected abstract MetafieldId getSubclassTypeFieldId();

  protected Map<String, String> getVariforms() {
    return _variforms;
  }

  /**
   * Returns null when the map has no entry for the type; subclasses may override this lookup.
   */
  protected String resolveVariformForType(String inType) {
    return _variforms.get(inType);
  }

  protected String getVariformForType(String inEntityName, Serializable[] inPrimaryKeys) {

    String type = getTypeForEntity(inEntityName, inPrimaryKeys[0]);
    String formId = resolveVariformForType(type);
    // For example, type "X" with no map entry falls back to the id given to the constructor.
    if (formId == null)
      return getVariformId();

    return formId;
  }

  /**
   * An AtomizedEnum yields its key and a String is used as is; any other value, including null,
   * raises a programming failure.
   */
  protected String getTypeForEntity(String inEntityName, Serializable inPrimaryKey) {
    Object type = FrameworkPresentationUtils.getEntityFieldValue(inEntityName, inPrimaryKey, getSubclassTypeFieldId());

    if (type instanceof AtomizedEnum) {
      return  (((AtomizedEnum)type).getKey());
    } else if (type instanceof String) {
      return (String) type;
    } else {
      throw BizFailure.createProgrammingFailure("type not supported for" + inPrimaryKey);
    }

  }
}
