package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.panel.IChildPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import java.io.Serializable;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

//#############################################################################

/**
 * A form widget that represents a child panel for a nested
 * {@link com.talbero.framework.presentation.ui.IFormController} structure.
 *
 */
public final class ChildFormWidget extends AbstractFormWidget implements IParentWindowAware, com.talbero.framework.presentation.ui.IParentWindowAware {

  /**
   * Creates a new child form widget.
   */
  public ChildFormWidget(FieldUsage inFieldUsage, IChildPanelController inController) {
    super(inFieldUsage);
    _childPanelController = inController;
    // The parent window starts as the main frame. createComponent hands whatever window is current
    // at that moment to the controller, so a setParentWindow call made afterwards does not reach
    // an already built panel.
    _parentWindow = ControllerHelper.getMainFrame();
  }

  /*
   * Propagates the parent form to the child panel controller.
   */
  public void setParentForm(IMetafieldForm inForm) {
    super.setParentForm(inForm);
    // Only controllers implementing IParentMetafieldFormAware receive the parent form; other
    // controllers never learn of it.
    if (_childPanelController instanceof IParentMetafieldFormAware) {
      ((IParentMetafieldFormAware)_childPanelController).setParentForm(inForm);
    }
  }

  /*
   * Publishes the parent form controller to the child panel's shared table manager.
   */
  public void setParentFormController(IFormController inFormController) {
    super.setParentFormController(inFormController);

    // The form controller is published under the "sourceFormController" attribute. Nothing is
    // published when the controller is not ISharedUiTableManagerAware or has no shared table
    // manager.
    if (_childPanelController instanceof ISharedUiTableManagerAware) {
      ISharedUiTableManager sharedUiTableManager = ((ISharedUiTableManagerAware) _childPanelController).getSharedUiTableManager();
      if (sharedUiTableManager != null) {
        sharedUiTableManager.setAttribute("sourceFormController", inFormController);
      }
    }
  }

  /*
   * @see {@link AbstractFormWidget#getSupportedValueClasses()}.
   */
  public Class[] getSupportedValueClasses() {
    return new Class[] { Long.class, String.class };
  }

  /*
   * @see {@link AbstractFormWidget#getLayoutHints()}.
   */
  public LayoutHints getLayoutHints() {
    return new LayoutHints(true, true);
  }

  /*
   * @see {@link AbstractFormWidget#createComponent()}.
   */
  protected ULCComponent createComponent() {

    // The child controller gets the parent window before its panel is fetched, so the panel can be
    // built against that window.
    if (_childPanelController instanceof IParentWindowAware) {
      ((IParentWindowAware) _childPanelController).setParentWindow(_parentWindow);
    }
    // The widget's component is the child panel's own component, not a wrapper around it.
    return _childPanelController.getPanel().getComponent();
  }

  /*
   * @see {@link AbstractFormWidget#internalSetValue(Object)}.
   */
  protected void internalSetValue(Object inValue) {
    // Any Serializable value becomes the master primary key, not only the Long and String classes
    // declared as supported.
    if (inValue instanceof Serializable) {
      Serializable masterPrimaryKey = (Serializable)inValue;
      _childPanelController.setMasterPrimaryKey(masterPrimaryKey);
      // in view-only mode the child table view is disabled
      DisplayMode mode = getFieldUsage().getDisplayMode();
      // The view-only check runs after every key assignment, so the table view is disabled again
      // whenever a new master key arrives.
      if (mode == DisplayMode.VIEW_ONLY && 
          (_childPanelController instanceof DefaultVariformChildTableViewController)) {
    	  ((DefaultVariformChildTableViewController)_childPanelController).getTableView().setEnabled(false);
      }
    }
    else {
      // Null clears the key without logging. Any other non-Serializable value is logged as an
      // error and then also clears the key.
      if (inValue != null) { // warn, ignore any other value
        LOGGER.log(Level.ERROR, "child form widget value must be of type Serializable: " + inValue.getClass());
      }
      _childPanelController.setMasterPrimaryKey(null);
    }

    // Listeners are notified on every call, including when the key was cleared or the value was
    // rejected.
    notifyListeners(new FormValueEvent(this));
  }

  /*
   * @see {@link AbstractFormWidget#internalGetValue()}.
   */
  protected Object internalGetValue() {
    // The value is read back from the controller, so after a rejected value it reads as null, not
    // the value passed in.
    return _childPanelController.getMasterPrimaryKey();
  }

  /*
   * @see {@link IFormWidgetVisitor}.
   */
  public void accept(IFormWidgetVisitor inVisitor) {
    inVisitor.visit(this);
  }

  /*
   * Empty - as this widget does not know of its children anything about whether they have changed.
   */
  public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
    //empty
  }

  /*
   * Empty - no listeners to add yet
   */
  protected void addListenerSupportIfNeeded() {
    //empty
  }

  /*
   * Empty - no listeners to remove yet
   */
  protected void removeListenerSupportIfNeeded() {
    //empty
  }

  /**
   * Returns the child panel controller associated with this form widget.
   *
   * @return the child panel controller.
   */
  public IChildPanelController getChildPanelController() {
    return _childPanelController;
  }

  /**
   * {@inheritDoc}
   */
  public ULCWindow getParentWindow() {
    return _parentWindow;
  }

  /**
   * {@inheritDoc}
   */

  public void setParentWindow(ULCWindow inParent) {
    _parentWindow = inParent;
  }

  /**
   * {@inheritDoc}
   */
  public void dispose() {
    if (_childPanelController != null) {
      // Nulling the controller makes a repeated dispose skip it. Later calls that dereference the
      // controller directly, such as internalSetValue, would fail.
      _childPanelController.dispose();
      _childPanelController = null;
    }
    super.dispose();
  }

  /**
   * {@inheritDoc}
   */
  public void setEnabled(boolean inEnable) {
    // the child table view follows the enabled state of the widget

    if (_childPanelController instanceof DefaultVariformChildTableViewController) {
      if(inEnable){
    	  ((DefaultVariformChildTableViewController)_childPanelController).getTableView().setEnabled(true);
      }else{
    	  ((DefaultVariformChildTableViewController)_childPanelController).getTableView().setEnabled(false);
      }
    }

   	// The label always follows the enabled state. For controllers other than
   	// DefaultVariformChildTableViewController, only the label changes.
   	ViewHelper.setEnabled(getLabel(), inEnable);

  }


  /**
   * {@inheritDoc}
   */

  public void setParentWindow(Object inParent) {
    // A non-null argument that is not a ULCWindow throws ClassCastException here; null is accepted
    // and clears the window.
    _parentWindow = (ULCWindow) inParent;
  }

  //--------------------------------------------------------------------------
  // Private Members
  //--------------------------------------------------------------------------

  private IChildPanelController _childPanelController;
  private ULCWindow _parentWindow;

  private static final Logger LOGGER = Logger.getLogger(ChildFormWidget.class);
}

//#############################################################################
