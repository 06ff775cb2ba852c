/*
 * Declares the URL, user id, password, scope and handler fields and the export-XSD button that an
 * implementing screen provides, plus default helpers for translation lookup and null-safe
 * trimming. getCurrentScopeCoordinateIds resolves four scope ids from the user context and an
 * operator key, and getScopeCoordinateIdString joins such an array into one slash-separated
 * string.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;

public interface IArgoServiceTesterDetailsHelper {
  ICarinaWidget getUrlTextWidet();

  ICarinaWidget getUserIdTextField();

  ICarinaWidget getPasswordTextField();

  ICarinaWidget getScopeTextField();

  ICarinaWidget getHandlerTextField();

  CarinaButton getExportXSDFileButton();


  default String getTranslation(PropertyKey inKey) {
    return FrameworkPresentationUtils.getTranslation(inKey);

  }

  default String trim(String inText) {
    return inText != null? inText.trim(): "";
  }

  /**
   * Needs an array of at least four slots. Null slots become empty, so {"A", null, "C", "D"} gives
   * "A//C/D" and an all-null array gives "///".
   */
  default String getScopeCoordinateIdString(String[] inScopeCoordinates) {
    String scopeCoordinatesStr = (inScopeCoordinates[0] != null ? inScopeCoordinates[0] : "")
            + '/' + (inScopeCoordinates[1] != null ? inScopeCoordinates[1] : "")
            + '/' + (inScopeCoordinates[2] != null ? inScopeCoordinates[2] : "")
            + '/' + (inScopeCoordinates[3] != null ? inScopeCoordinates[3] : "");
    return scopeCoordinatesStr;
  }

  /**
   * Fills slots in the fixed order operator, complex, facility, yard, each with that entity's id
   * field. A slot stays null when its key is absent, and getScopeCoordinateIdString turns such
   * gaps into empty segments.
   */
  default String[] getCurrentScopeCoordinateIds(UserContext inUserContext, Serializable inOperatorKey) {
    String[] scopeCoordinates = new String[4];
    if (inOperatorKey != null) {
      scopeCoordinates[0] = (String) FrameworkPresentationUtils.getEntityFieldValue("Operator", inOperatorKey, ArgoField.OPR_ID);
    }
    Serializable complexGkey = ContextHelper.getComplexKey(inUserContext);
    if (complexGkey != null) {
      scopeCoordinates[1] = (String) FrameworkPresentationUtils.getEntityFieldValue("Complex", complexGkey,
              ArgoField.CPX_ID);
    }

    Serializable facilityGkey = ContextHelper.getFacilityKey(inUserContext);
    if (facilityGkey != null) {
      scopeCoordinates[2] = (String) FrameworkPresentationUtils.getEntityFieldValue("Facility", facilityGkey, ArgoField.FCY_ID);
    }
    Serializable yardGkey = ContextHelper.getYardKey(inUserContext);
    if (yardGkey != null) {
      scopeCoordinates[3] = (String) FrameworkPresentationUtils.getEntityFieldValue("Yard", yardGkey, ArgoField.YRD_ID);
    }
    return scopeCoordinates;

  }
}
