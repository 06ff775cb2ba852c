package com.talbero.carina.logging.presentation;

import com.talbero.framework.business.atoms.LoggingLevelEnum;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumLov;

/**
 * Supplies the list of values for the LOGGING_LEVELS key, built from LoggingLevelEnum.
 */
public class LoggingLevelLovFactory implements LovFactory {

  /**
   * Fetches the LOV for a given {@link com.talbero.framework.presentation.context.RequestContext}
   *
   * @param inLovKey          LovKey to define which LOV
   * @param inRequestContext  The current context
   * @return  The LOV instance
   */
  @Override
  public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext)
  {
    // Only LOGGING_LEVELS is served here, and any other key yields null.
    if (inLovKey.equals(LOGGING_LEVELS))
    {
      // A new list is built on every call.
      return new AtomizedEnumLov(LoggingLevelEnum.class);
    }

    // Unknown key
    return null;
  }

  /**
   * LOV Key
   */
  public static final LovKey LOGGING_LEVELS = LovKeyFactory.valueOf("carinaLov.loggingLevels");
}
