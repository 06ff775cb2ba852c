package com.talbero.platform.presentation.command;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.command.BaseCommandNavigationNodeWrapper;
import com.talbero.framework.util.BizFailure;
import com.talbero.platform.presentation.types.IPlatformComponentUIAttributes;
import com.talbero.platform.presentation.types.IUiPlatformComponentTypeRegistry;
import com.talbero.platform.util.IPlatformComponentKey;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Opens the navigation node registered for the type of the first selected key. Any further keys
 * are ignored.
 */
public class PlatformComponentLaunchNodeCommand extends AbstractNoUiCommand {

  /**
   * Launch the navigation node defined for the customization type of the selected key.
   *
   * @param inArguments
   * @return response from the execution.
   */
  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
      //Get the gkey used to lookup the customization type
    Serializable key = getSourceAsArray()[0];
    // If the key is neither a String nor an IPlatformComponentKey, the type stays null and is
    // passed on as is.
    String customizationType = null;

    if (key instanceof String) {
      customizationType = (String) key;
    } else if (key instanceof IPlatformComponentKey) {
      customizationType = ((IPlatformComponentKey)key).getTypeId();
    }


    //Get the command node from the metadata if it is defined
    //lookup the registry from the spring context
    IUiPlatformComponentTypeRegistry registry = (IUiPlatformComponentTypeRegistry) getRequestContext().getBean(
            "uiPlatformComponentTypeRegistry");

    //Default implementation launches the node for the attribute defined
    IPlatformComponentUIAttributes attributes = registry.getAttributes(customizationType);

    //Else clause should throw a BizFailure that the action is not supported
    if (attributes != null && StringUtils.isNotEmpty(attributes.getNodeId())) {
      //get the nodeId and execute the command
      String nodeId = attributes.getNodeId();
      BaseCommandNavigationNodeWrapper command = new BaseCommandNavigationNodeWrapper(nodeId);
      command.execute();
    } else {
      // The exception message names the type that could not be resolved to a node.
      throw BizFailure.create(ExtensionPropertyKeys.ERROR_ACTION_UNSUPPORTED_TYPE, null, customizationType);
    }




    return null;
  }
}
