package com.talbero.external.framework;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Map;

/**
 *
 * abstract extension for all general x4 extension points.
 * 
 */
public class AbstractGeneralN4CodeExtension extends AbstractExtensionCallback implements EGeneralN4CodeExtension {

  /**
   * Subclass must override this method. By default it will return null. 
   * @param inParams
   * @return
   */
   @Override
  public Object executeInternal(Map<String, Object> inParams) {
    return null;
  }

   @Override
   protected PropertyKey getErrorKey() {
     // Code extensions use the general generated-error key. Entity lifecycle interceptors override
     // this with a validation key.
     return ExtensionPropertyKeys.ERROR_CODE_EXTENSION_GENERATED_ERROR;
   }

   /**
    * API method - to register warning message, that can be consumed an used later
    *
    * @param inWarningMessage - message to add to MessageCollectors warning list
    */
   public void registerWarning(String inWarningMessage) {
     // With no collector the warning is dropped without any error.
     MessageCollector ms = getMessageCollector();
     if ( ms != null){
       // The text becomes the single message parameter of the warning key.
       String[] stringArray = {inWarningMessage};
       ms.appendMessage(MessageLevel.WARNING,
                        FrameworkPropertyKeys.CODE_EXTENSION_EXECUTION_WARN,
                        null,
                        stringArray
       );
     }
   }
}
