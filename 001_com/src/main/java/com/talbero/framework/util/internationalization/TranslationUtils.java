package com.talbero.framework.util.internationalization;

import com.talbero.framework.portal.UserContext;
import java.util.Locale;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Gives translation contexts outside of user interface requests (jobs, integration, reports).
 */
public final class TranslationUtils {

  private TranslationUtils() {
  }

  /**
   * @param inUserContext the user whose locale, scope and time zone are used; null for the defaults
   * @return a translation context for the user
   */
  @NotNull
  public static ITranslationContext getTranslationContext(@Nullable UserContext inUserContext) {
    return new UserTranslationContext(inUserContext);
  }

  /**
   * A translation context given by a user context only.
   */
  private static final class UserTranslationContext extends AbstractTranslationContext {

    private final UserContext _userContext;

    private UserTranslationContext(UserContext inUserContext) {
      _userContext = inUserContext;
    }

    @Override
    public UserContext getUserContext() {
      return _userContext;
    }

    @Override
    public Locale getLocale() {
      return _userContext == null || _userContext.getUserLocale() == null ? Locale.getDefault() : _userContext.getUserLocale();
    }
  }
}
