/*
 * A submit-form command whose submit override passes the entity name, gkey and field changes
 * straight to SubmitFormCommand and returns its response unchanged. Its behaviour is the same as
 * the parent's.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class EdiOutboundExtractSubmitFormCommand extends SubmitFormCommand {

  @NotNull
  @Override
  public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
    return super.submit(inEntityName, inEntityGkey, inOutFieldChanges);
  }

}
