/*
 * Adds a Next button to a form shown inside a route widget, which it takes from the form's
 * "parent" attribute. The button and the transit duration field appear only when the call transit
 * time metafield exists, is a custom field and has an importance other than NOT_USED. Pressing
 * Next hides this form and moves the route widget to its next port. Disposing the form resets the
 * route widget's node value object before the base disposal runs.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.presentation.ui.IRouteWidget;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.view.FrameworkIcons;

import java.util.Objects;

public class NextNodeAwareFormController extends FormController {

   @Override
   public void dispose() {
      getRouteWidget().resetNodeVao();
      super.dispose();
   }

   public IRouteWidget getRouteWidget() {
      return (IRouteWidget) getAttribute("parent");
   }

   @Override
   protected void configureButtonPane() {
      super.configureButtonPane();

      if (transitTimeFieldUsed()) {
         configureNextButton();
      }
   }

   @Override
   protected boolean includeField(FieldUsage inFieldUsage) {
      //Include the transit duration field only when the transit time field is in use.
      if (Objects.requireNonNull(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS).equals(inFieldUsage.getMetafieldId())) {
         // The duration field follows the same metafield check as the Next button, so the two
         // appear or disappear together.
         return transitTimeFieldUsed();
      }
      return super.includeField(inFieldUsage);
   }

   protected void configureNextButton() {
      CarinaButton nextButton = PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_NEXT, FrameworkIcons.OK_16x16_NORMAL);

      nextButton.addListener(new AbstractCarinaEventListener() {
         @Override
         protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
            // The window is hidden before setNextPort, so this form is closed before the route
            // widget moves on.
            getFormUiProcessor().hideWindow(NextNodeAwareFormController.this);
            getRouteWidget().setNextPort();
         }
      });

      // On the last node the button is still added, but disabled, so it cannot advance past the
      // end.
      if (getRouteWidget().isLastNode()) {
         nextButton.setEnabled(false);
      }

      getFormButtonView().addButton(Objects.requireNonNull(FrameworkUserActions.SELECT_ACTION), nextButton);
   }

   private boolean transitTimeFieldUsed() {
      IMetafieldDictionary mfd = getRequestContext().getIMetafieldDictionary();
      Metafield transitTimeField = mfd.findMetafield(ArgoRefField.CALL_TRANSIT_TIME_MIN);
      // A missing metafield counts as not used, and a non-custom field is treated as not used
      // whatever its importance.
      boolean isCustomField = transitTimeField != null && transitTimeField.isCustomField();
      boolean isTransitFieldUsed =
            isCustomField && !FieldImportanceEnum.NOT_USED.equals(transitTimeField.getImportance());
      return isTransitFieldUsed;
   }

}
