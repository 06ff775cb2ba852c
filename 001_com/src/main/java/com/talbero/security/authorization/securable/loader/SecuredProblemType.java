/*
 * Defines a secured validation problem type whose securable name is the problem type string, which
 * is also kept in its own field.
 */
package com.talbero.security.authorization.securable.loader;

import com.talbero.security.authorization.IPrivilege;

public class SecuredProblemType extends AbstractSecuredObjectDef {

  final String _problemType; //validation problem type

  public SecuredProblemType(IPrivilege inPrivId, String inProblemType) {
    super(inPrivId, inProblemType);
    _problemType = inProblemType;
  }

  public String getProblemType() {
    return _problemType;
  }
}
