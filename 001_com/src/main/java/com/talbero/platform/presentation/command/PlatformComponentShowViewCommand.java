package com.talbero.platform.presentation.command;

import com.talbero.extension.model.presentation.command.AbstractSubclassShowEditCommand;
import com.talbero.framework.PlatformBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.platform.business.IPlatformComponent;
import com.talbero.platform.presentation.types.IPlatformComponentUIAttributes;
import com.talbero.platform.presentation.types.IUiPlatformComponentTypeRegistry;
import com.talbero.platform.util.IPlatformComponentKey;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Show/edit command for platform components. It opens the registered controller or variform for
 * the key's type and falls back to the superclass edit view otherwise.
 */
public class PlatformComponentShowViewCommand extends AbstractSubclassShowEditCommand {
  /**
   * Create the command for the given variform.
   *
   * @param inVariformId the variform id
   */
  public PlatformComponentShowViewCommand(@NotNull String inVariformId) {
    // Starts with an empty argument map.
    super(inVariformId, new HashMap<String, String>());
  }

  /**
   * Get the meta-field id to use to look up subclass types from the registry.
   *
   * @return the metafield
   */
  @Override
  protected MetafieldId getSubclassTypeFieldId() {
    return PlatformBizMetafield.PLATCOMP_TYPE;
  }


  /**
   * Rewrites the first key in place. With inUseBusinessGkey the key must also implement
   * IPlatformComponent, or the cast fails.
   */
  protected void postProcessGkey(Serializable[] inPrimaryKeys, boolean inUseBusinessGkey) {

    //Convert the component key to the business key or the entity primary key
    IPlatformComponentKey componentKey = getComponentKey(inPrimaryKeys);
    if (componentKey != null) {
      //Get the business name
      if (inUseBusinessGkey) {
        inPrimaryKeys[0] = ((IPlatformComponent) componentKey).getComponentBusinessName();
      } else {
        inPrimaryKeys[0] = componentKey.getPrimaryKey();
      }
    }
  }

  /**
   * Returns null when the first key is not a component key, and callers must handle that.
   */
  private IPlatformComponentKey getComponentKey(Serializable[] inPrimaryKeys) {
    Object component = inPrimaryKeys[0];
    if (component instanceof IPlatformComponentKey) {
      return (IPlatformComponentKey) component;
    } else {
      return null;
    }
  }

  @Override
  protected String getTypeForEntity(String inEntityName, Serializable inPrimaryKey) {
    if(inPrimaryKey instanceof IPlatformComponentKey){
      IPlatformComponentKey component = (IPlatformComponentKey)inPrimaryKey;
      return component.getTypeId();
    }else {
      // Only component keys carry a type, so any other key is treated as a programming error.
      throw BizFailure.createProgrammingFailure("Passed in key was not of IPlatformComponentKey "+  inPrimaryKey);
    }
  }


  protected boolean executePlatformComponent(@Nullable Map<String, Object> inArguments, IPlatformComponentKey inComponentKey, Serializable[] inPrimarykeys) {
    boolean executed = false;
    IEntityCommand command = null;

    //get the type from the key
    String customizationType = inComponentKey.getTypeId();

    RequestContext requestContext = getRequestContext();

    //lookup the registry from the spring context
    IUiPlatformComponentTypeRegistry registry = (IUiPlatformComponentTypeRegistry) requestContext.getBean(
            "uiPlatformComponentTypeRegistry");

    //Default implementation launches edit view
    IPlatformComponentUIAttributes attributes = registry.getAttributes(customizationType);
    if (attributes != null) {
      // A controller bean name takes priority over a variform id. The controller is given the
      // entity name and the rewritten keys.
      if (StringUtils.isNotEmpty(attributes.getFormControllerBeanName())) {
        //bean controller has priority over VarId and uses the passed in
        // gkey fields to instantiate the controller state class
        command = (IEntityCommand) requestContext.getBean(attributes.getFormControllerBeanName());
        postProcessGkey(inPrimarykeys, attributes.useBusinessKeyForUIKey());
        executed = true;
        command.execute(inComponentKey.getEntityName(), inPrimarykeys);
      } else if (StringUtils.isNotEmpty(attributes.getFormVariformId())) {
        //the varform takes the entity holder as the default first argument.
        postProcessGkey(inPrimarykeys, attributes.useBusinessKeyForUIKey());
        executed = true;
        VariformUiCommand vcommand = new VariformUiCommand(attributes.getFormVariformId());
        if (inArguments == null) {
          // Created here so the variform always receives a source list.
          inArguments = new HashMap<String, Object>();
        }
        // Arrays.asList is backed by the array, so it reflects the key rewritten by
        // postProcessGkey.
        inArguments.put("source", Arrays.asList(inPrimarykeys));

        //FIXME pass along the field id when a metafield override is edited
        if ("FORM_METAFIELD_OVERRIDE".equals(attributes.getFormVariformId())) {
          // For the metafield override form the first key, after rewriting, is also passed as the
          // metafield id.
          inArguments.put("MetafieldId", inPrimarykeys[0]);
        }
        vcommand.execute(inArguments);
        return true;
      }
    }
    // Returns false only when no attributes, controller or variform are registered, which lets
    // execute fall back to the superclass.
    return executed;
  }

  /**
   * Override the execute to run the defined node or execute the launch type.
   *
   * @param inArguments
   * @return
   */
  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
    List<Serializable> source = getSource();

    // The key array is copied from the source so that postProcessGkey can replace its first entry.
    Serializable[] primaryKeys = source.toArray(new Serializable[source.size()]);

    IPlatformComponentKey componentKey = getComponentKey(primaryKeys);
    boolean handled = componentKey != null && executePlatformComponent(inArguments, componentKey, primaryKeys);
    if (!handled) {
      return super.execute(inArguments);
    } else {
      return null;
    }
  }

}
