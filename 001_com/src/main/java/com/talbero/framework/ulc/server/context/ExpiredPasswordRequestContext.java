/*
 * ULC request context used while the user's password has expired. It behaves like the default ULC
 * context, but refuses access to the navigation tree and takes its locale only from the client.
 */
package com.talbero.framework.ulc.server.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.authentication.context.IExpiredPassword;
import com.solvozo.base.application.ClientContext;

import java.util.Locale;

import org.springframework.beans.factory.ListableBeanFactory;

public class ExpiredPasswordRequestContext extends DefaultUlcRequestContext implements IExpiredPassword {

  public ExpiredPasswordRequestContext(ListableBeanFactory inTopmostBeanFactory, UserContext inUserContext) {
     super(inTopmostBeanFactory, inUserContext);
  }

  @Override
  public INavigationTreeProvider getNavigationTreeProvider() {
    throw BizFailure.createProgrammingFailure("Object not available before authentication.");
  }

  /** Always uses the client's locale. **/
  @Override
  public Locale getLocale() {
    // Unlike the parent, user details are not consulted here, so a locale stored for the user has
    // no effect.
    return ClientContext.getLocale();
  }
}
