/*
 * Decides whether authentication fields are enabled: true for INTERNAL users, or for DEFAULT users
 * when the configured default method is INTERNAL for the current request's user context.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.presentation.context.PresentationContextUtils;

public class SecurityPresentationUtils {

  public static boolean enableAuthFields(UserAuthenticationMethodEnum inUserAuthMethod) {
    // Because && binds tighter than ||, the configuration lookup runs only for DEFAULT users.
    return inUserAuthMethod == UserAuthenticationMethodEnum.INTERNAL ||
        inUserAuthMethod == UserAuthenticationMethodEnum.DEFAULT &&
            FrameworkConfig.USER_AUTHENTICATION_METHOD_DEFAULT.isSetTo("INTERNAL",
                PresentationContextUtils.getRequestContext().getUserContext());
  }
}
