/*
 * Shows statistics for one report definition in a text dialog. The text is fetched from the
 * reportManager bean using the current user's request context.
 */
package com.talbero.argo.ulc.server.application.controller;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Obtains report statistical information.
 *
 */

public class ReportAnalyzerCommand extends AbstractUiEntityCommand {
   public ReportAnalyzerCommand() {
      super(ArgoPropertyKeys.REP_ANALYZE, null, null, true);
   }

   /**
    * Only the first primary key is used. The dialog gets its text through getTextString, which
    * runs the statistics lookup.
    */
   @Override
   public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
      new AbstractTextDialogCommand() {
         @Override
         @NotNull
         protected PropertyKey getDialogTitle() {
            return ArgoPropertyKeys.REP_ANALYZE;
         }

         @NotNull
         @Override
         protected String getTextString() {
            return getReportStatistics(inPrimaryKeys[0]);
         }
      }.execute();
   }

   /**
    * If the lookup throws, its messages are shown to the user and an empty string is returned, so
    * the dialog receives blank text rather than an exception.
    */
   private static String getReportStatistics(Serializable inReportDefinitionGkey) {
      try {
         IReportManager repMngr = (IReportManager) PortalApplicationContext.getBean("reportManager");
         return repMngr.getReportStatistics(UlcRequestContextFactory.currentUlcRequestContext().getUserContext(), inReportDefinitionGkey);
      } catch (Exception e) {
         MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
         messageCollector.registerExceptions(e);
         ViewHelper.displayMessagesIfNeeded(messageCollector, MessageLevel.INFO, null, ArgoPropertyKeys.REPORT_CREATION_FAILED);
      }
      return "";
   }
}
