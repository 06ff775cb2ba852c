/*
 * Adds no behaviour; every member is inherited from SecuredNodeManager.
 */
package com.talbero.framework.navigation.security;

import com.talbero.framework.ulc.server.security.SecuredNodeManager;

public class SecuredCustomNodeManager extends SecuredNodeManager {

}
