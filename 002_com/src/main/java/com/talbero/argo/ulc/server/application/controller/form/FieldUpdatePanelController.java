package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ulc.server.application.view.form.FieldUpdatePanel;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.util.Dimension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Controller for the dynamic update fields panel
 */
public class FieldUpdatePanelController extends AbstractPanelController implements IFieldUpdateController {

  /**
   * Create a dynamic FieldUpdatePanelController based upon the passed in effects.
   *
   * @param inUpdateFields - an array of value holders to create the widgets from
   */
  public FieldUpdatePanelController(ValueHolder[] inUpdateFields) {
    // The widgets are built here, before any panel exists, and the panel picks them up on first
    // getPanel.
    _updateFieldWidgets = createWidgets(inUpdateFields);
  }
  
  public FieldUpdatePanelController(ValueHolder[] inUpdateFields, Dimension inPanelDimension) {
    this(inUpdateFields);
    // The dimension is read only when the view is created, so it has effect only if set before the
    // first getPanel.
    _dimension = inPanelDimension;
  }


  /**
   * Create the panel itself
   */
  private void createView() {
    _view = new FieldUpdatePanel(_updateFieldWidgets, _dimension);
  }

  /**
   * Return the panel
   *
   * @return IPanel containing the resident panel
   */
  public final IPanel getPanel() {
    initIfNeeded();
    return _view;
  }

  /**
   * The view is created once on first use; later calls reuse it.
   */
  protected final void initIfNeeded() {
    if (_view == null) {
      createView();
    }
  }

  /**
   * Reset the current model with the new one
   *
   * @param inUpdateFields - an array of value holders to create the widgets from
   */
  public void resetUpdateFieldWidgets(ValueHolder[] inUpdateFields) {
    // The view must already exist. createWidgets resets the shared enabler, so changes made in the
    // old widgets no longer count as changed.
    _updateFieldWidgets = createWidgets(inUpdateFields);
    _view.resetUpdateFields(_updateFieldWidgets);
  }

  /**
   * Accessor to get the update fields
   *
   * @return a map of field values
   */

  @Nullable
  public Map getUpdateFields() {
    // This reads the view's list, not _updateFieldWidgets. It returns null when the view has no
    // list, and values may be null, keyed by metafield id.
    List updateFieldWidgets = _view.getUpdateFieldWidgets();
    Map updatedFields = null;
    if (updateFieldWidgets != null) {
      updatedFields = new HashMap();
      Iterator widgets = updateFieldWidgets.iterator();
      while (widgets.hasNext()) {
        IFormWidget widget = (IFormWidget) widgets.next();
        updatedFields.put(widget.getMetafieldId(), widget.getValue());
      }
    }
    return updatedFields;
  }

  /**
   * Validate all the widgets attached to the current panel.
   *
   * @throws BizViolation
   */
  public void validateUpdateFields() throws BizViolation {
    if (_updateFieldWidgets != null) {
      BizViolation validationErrors = null;
      // Every widget is validated even after a failure, and all violations are chained and thrown
      // together.
      for (int i=0;i< _updateFieldWidgets.size(); i++) {
        IFormWidget widget = (IFormWidget) _updateFieldWidgets.get(i);
        try {
          widget.validate();
        } catch (BizViolation inBizViolation) {
          validationErrors=inBizViolation.appendToChain(validationErrors);
        }
      }
      if (validationErrors != null) {
        throw validationErrors;
      }
    }
  }

  /**
   * Return a set of form widgets based on the valueHolders passed in
   *
   * @param inValueHolders - the set of fields for which we have value holders
   * @return List - a list of widgets that should be displayed on the dynamic panel
   */
  @Nullable
  private List createWidgets(ValueHolder[] inValueHolders) {
    // This stays null for a null or empty input, so callers get null rather than an empty list.
    List widgets = null;

    // Reset the hasChangedEnabler, so that the widgets we create have the correct starting value.
    _hasChangedEnabler.reset();

    if (inValueHolders != null && inValueHolders.length > 0) {
      widgets = new ArrayList();
      RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
      for (int i = 0; i < inValueHolders.length; i++) {
        ValueHolder valueHolder = inValueHolders[i];
        IFormWidget widget = null;
        // Each holder must carry a MetafieldId; the widget type and LOV key come from the
        // metafield dictionary.
        MetafieldId metafieldId = (MetafieldId) valueHolder.getFieldValue(ArgoBizMetafield.EVENT_EFFECT_METAFIELD_ID);
        IMetafieldDictionary mfd = requestContext.getIMetafieldDictionary();
        FormFieldItem ffi = new FormFieldItem(metafieldId, mfd, DisplayMode.EDITABLE);
        boolean isRequired = false;
        // A missing required flag means the field is optional.
        Boolean eventEffectIsRequired = (Boolean) valueHolder.getFieldValue(ArgoBizMetafield.EVENT_EFFECT_IS_REQUIRED);
        if (eventEffectIsRequired != null) {
          isRequired = eventEffectIsRequired;
        }
        if (isRequired) {
          ffi.setRequired(true);
        }

        // Only LOV fields that have an LOV key get the NONE extra entry.
        if (GuiWidgetType.LOV.equals(ffi.getWidgetType())) {
          if (ffi.getLovKey() != null) {
            ffi.setLovExtraEntry(LovExtraEntry.EXTRA_ENTRY_NONE);
          }
        }

        widget = ViewHelper.createDefaultWidget(ffi);

        Object defaultValue = valueHolder.getFieldValue(ArgoBizMetafield.EVENT_EFFECT_VALUE);
        // Null and empty-string defaults are skipped, so the widget keeps its own initial value.
        if (defaultValue != null && !"".equals(defaultValue)) {
          if (widget != null) {
            widget.setValue(defaultValue);
          }
        }
        // A field with no widget is left out; the others keep their input order.
        if (widget != null) {
          widgets.add(widget);
          // This will bind two or more compositeFormWidget's "hasChanged" enablers, so they produce the same "has-changed" event.
          widget.attachHasChangedSource(_hasChangedEnabler);
        }
      }
    }
    return widgets;
  }

  /**
   * Accessor to get our ULCHasChangedEnabler, which is attached to all associated composite form widgets
   *
   * @return - the ULCHasChangedEnabler
   */

  public ULCHasChangedEnabler getHasChangedEnabler() {
    // The same instance is kept across resets, so listeners attached to it stay valid.
    return _hasChangedEnabler;
  }

  // ----------------------------------------------------------------------------
  //  Private Data
  // ----------------------------------------------------------------------------

  /**
   * We need to share this across all associated composite form widgets so that they can share the same "has-changed" event.
   */
  private ULCHasChangedEnabler _hasChangedEnabler = new ULCHasChangedEnabler();

  private FieldUpdatePanel _view;
  private List _updateFieldWidgets;
  
  private Dimension _dimension;
}
