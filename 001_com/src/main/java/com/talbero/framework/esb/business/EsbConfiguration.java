/*
 * Concrete ESB configuration entity whose constructor gives each new object the CUSTOM
 * configuration type and the enabled value TRUE. Those defaults are set before any other setter
 * can run. The setEsbConfigXml override only delegates, so the XML still goes through the
 * field-handler path of the base class.
 */
package com.talbero.framework.esb.business;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.util.scope.IGlobalScope;

import org.apache.log4j.Logger;
import org.hibernate.bytecode.javassist.FieldHandled;

public class EsbConfiguration extends EsbConfigurationHbr
  implements IGlobalScope, IDataModelNotExtensible, FieldHandled {

  /**
   * Contruct new EsbConfiguration object.
   */
  public EsbConfiguration() {
    setEsbConfigType(EsbConfigurationTypeEnum.CUSTOM);
    setEsbEnabled(BooleanEnum.TRUE);
  }

  @Override
  public void setEsbConfigXml(String inLicXml) {
    // Delegates unchanged, so a field handler, when set, still sees the write.
    super.setEsbConfigXml(inLicXml);
  }


  /**
   * Constant to hold this classes logger.
   */
  private static final Logger LOGGER =
      Logger.getLogger(EsbConfiguration.class);
}
