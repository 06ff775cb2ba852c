/*
 * Controls the create, clone and edit form for extension triggers; scope level and scope gkey
 * fields are handled through ScopeEnabledFormController. initForm refuses an existing trigger
 * whose scope the user may not modify. configure wires value listeners so that changing the type,
 * scope level or scope gkey rebuilds the extension choice list. afterValuesAssigned fills in
 * server-side defaults when creating. The inherited scope level listener is suppressed, and this
 * class's own listener on that field takes its place.
 */
package com.talbero.extension.presentation;

import com.talbero.framework.ExtensionBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ScopeEnabledFormController;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.ExtensionGuiMetafield;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class ExtensionTriggerFormController extends ScopeEnabledFormController {

  /**
   * Initializes creates/clones and edit forms as long as the extension trigger being created/cloned/edited is within the user's broadest viewable.
   *
   * @return false if the user's broadest viewable does not allow for creation, cloning or editing.
   */
  @Override
  public boolean initForm() {
    // Only an existing trigger, one with a non-null gkey, is scope-checked; a new one initialises
    // unchecked, while a failed check returns false without initialising the form.
    if (getEntityGkey() != null) {
      if (ExtensionTriggerHelper.checkIfScopedExtensionTriggerIsModifiable(getEntityName(), getEntityGkey())) {
        return super.initForm();
      }
      return false;
    }
    return super.initForm();
  }

  @Override
  public void configure() {
    super.configure();

    setAttribute("selectRequiredLovsWithSingleChoice", Boolean.FALSE);

    ICarinaWidget scopeWidget = getFormWidget(ExtensionBizMetafield.EXTINJ_SCOPE_LEVEL);
    if (scopeWidget != null) {
      scopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        public void safeValueChanged(CarinaFormValueEvent inEvent) {
          // The scope gkey list is rebuilt for the new level before the extension list is
          // requeried, so the query sees the current scope choices.
          setScopeGkeyWidgetLov();
          createExtensionNameQuery();
        }
      });
    }

    ICarinaWidget scopeGkeyWidget = getFormWidget(ExtensionBizMetafield.EXTINJ_SCOPE_GKEY);
    if (scopeGkeyWidget != null) {
      scopeGkeyWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        public void safeValueChanged(CarinaFormValueEvent inEvent) {
          createExtensionNameQuery();
        }
      });
    }

    ICarinaWidget typeFormWidget = getFormWidget(ExtensionBizMetafield.EXTINJ_TYPE);
    if (typeFormWidget != null) {
      typeFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        protected void safeValueChanged(CarinaFormValueEvent inEvent) {
          createExtensionNameQuery();
        }
      });
    }

  }


  @Override
  protected MetafieldId getScopeGkeyMetafieldId() {
    return ExtensionBizMetafield.EXTINJ_SCOPE_GKEY;
  }


  @Override
  protected MetafieldId getScopeLevelMetafieldId() {
    return ExtensionBizMetafield.EXTINJ_SCOPE_LEVEL;
  }


  @Override
  protected void addScopeLevelWidgetListener(ICarinaLovWidget inScopeWidget) {
    //intentionally empty: the inherited scope level listener is not added
  }


  private void createExtensionNameQuery() {
    // Nothing is requeried until a type is chosen; scope level and gkey may still be null and are
    // passed on as they are.
    String type = (String) getFormWidget(ExtensionGuiMetafield.EXTINJ_TYPE).getValue();
    if (type != null) {
      Long triggerScopeLevel = (Long) getFormWidget(ExtensionGuiMetafield.EXTINJ_SCOPE_LEVEL).getValue();
      Serializable triggerScopeGkey = (Serializable) getFormWidget(ExtensionGuiMetafield.EXTINJ_SCOPE_GKEY).getValue();
      setExtensionWidgetLovKeyIfApplicable(type, ExtensionGuiMetafield.EXTINJ_EXTENSION, triggerScopeLevel,
          triggerScopeGkey);
    }
  }

  @Override
  protected void afterValuesAssigned() {
    super.afterValuesAssigned();
    // Defaults apply only on create. Each default whose field has a widget on this form is written
    // into it, and defaults for fields absent from the form are skipped.
    if (FormAction.CREATE == getFormAction()) {
      ValueObject vh = (ValueObject) ExtensionTriggerHelper.fetchDefaultValues();
      Map<MetafieldId, ICarinaWidget> metafieldIdWidgetMap = getMetafieldIdWidgetMap();
      Iterator iter = vh.getMetafieldIdIterator();
      while (iter.hasNext()) {
        MetafieldId fieldId = (MetafieldId) iter.next();
        if (metafieldIdWidgetMap.containsKey(fieldId)) {
          ICarinaWidget fWidget = metafieldIdWidgetMap.get(fieldId);
          fWidget.setValue(vh.getFieldValue(fieldId));
        }
      }
    }
  }
}
