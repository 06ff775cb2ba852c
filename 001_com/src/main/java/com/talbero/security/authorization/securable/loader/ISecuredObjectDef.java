/*
 * Contract for a securable object bound to a privilege, with a settable flag that marks it
 * subtractive.
 */
package com.talbero.security.authorization.securable.loader;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.ISecurableObject;

public interface ISecuredObjectDef extends ISecurableObject {

  IPrivilege getPrivId();

  boolean isSubtractive();

  void setSubtractiveFlag(boolean inSubtractive);

}
