/*
 * Base for ZK form panels that are built from a variform definition and driven by a form
 * controller. The container calls afterCompose, which runs the subclass hooks in a fixed order:
 * doPreCompose, then initialize, and then populateAndRenderData and doPostCompose only if
 * initialize returned true. Any failure in that sequence is rethrown as a ZkWrapperException tied
 * to the owning window. Widget validation errors are first turned into a field-level violation.
 * The form id, controller, action, layout strategy and layout flags live in fields set through the
 * setters. getDetailedDiagnostics reads those fields back into a text report.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.IVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.zk.view.message.ZkWrapperException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Window;

abstract class AbstractZForm extends AbstractZkFormPanel implements AfterCompose, IDetailedDiagnostics {
  protected String _variformId;
  protected boolean _customLayout;

  /**
   * Returns the execution arguments, falling back to the "argMap" session attribute when there are none.
   */
  public Map getArgMap() {
    // The execution arguments win whenever they are non-empty. The session attribute is used only
    // if it is present and non-empty; otherwise the empty execution map itself is returned.
    Map argMap = Executions.getCurrent().getArg();
    if (argMap.isEmpty()) {
      Map argMapInSession = (Map) ((HttpServletRequest) Executions.getCurrent().getNativeRequest()).getSession().getAttribute("argMap");
      if (argMapInSession != null && !argMapInSession.isEmpty()) {
        argMap = argMapInSession;
      }
    }
    return argMap;
  }

  protected boolean _showButtons = true;

  protected boolean _createLabels = true;

  protected boolean _fixedGridLayout = false;

  /* Actual MVC structures used by the form */
  private Form _variform;
  private FormAction _formAction;
  protected ValueObject _formData;

  protected static final String ROW_ID = "_Rows";


  protected IFormController _formController;

  /**
   * Used to set a specific IVariformUiCommandLayoutStrategy for some form (if needed)
   */
  protected IVariformUiCommandLayoutStrategy _layoutStrategy;

  /**
   * Runs the compose sequence: pre-compose, initialize, then populate/render and post-compose if initialization
   * allows it. Failures are wrapped in a ZkWrapperException for the owning window.
   */
  @Override
  public final void afterCompose() {
    try {
      // The superclass composition finishes before any form hook runs, so the hooks see a fully
      // composed panel.
      super.afterCompose();
      doPreCompose();
      boolean proceed = initialize();
      //Check for errors while initializing
      if (proceed) {
        populateAndRenderData();
        doPostCompose();
      } else {
        // When initialize returns false, nothing is rendered and doPostCompose is skipped. The
        // current execution is marked with stopExecution=true instead.
        Executions.getCurrent().setAttribute("stopExecution", true);
      }
    } catch (WrongValueException wve) {
      // The field name is chosen in this order: the metafield field id of the adapter's parent
      // widget, then the component id, then "unknown" when the exception carries no component.
      String field = "unknown";
      if (wve.getComponent() instanceof IAdapterWidget && ((IAdapterWidget) wve.getComponent()).getParentCarinaWidget() != null) {
        field = ((IAdapterWidget) wve.getComponent()).getParentCarinaWidget().getMetafieldId().getFieldId();
      } else if (wve.getComponent() != null) {
        field = wve.getComponent().getId();
      }
      // The widget message is kept as the violation detail, under the generic field-validation
      // key.
      BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.ERROR_FIELD_VALIDATION, null, field, wve.getMessage());
      Window window = (Window)getSpaceOwner();
      throw ZkWrapperException.create(bv, window);
    } catch (Throwable th) {
      Window window = (Window)getSpaceOwner();
      throw ZkWrapperException.create(th, window);
    }

  }

  protected abstract void doPreCompose() throws BizViolation;

  /**
   * Any initialization that MUST happen before we can proceed with form rendering.
   *
   * @return if should proceed with rendering
   */
  protected abstract boolean initialize();

  /**
   * Called only after initialize has returned true.
   */
  public abstract void populateAndRenderData() throws BizViolation;

  /**
   * Runs last in the compose sequence, after data has been populated and rendered.
   */
  protected abstract void doPostCompose() throws BizViolation;

  public String getVariformId() {

    return _variformId;
  }

  public void setVariformId(String inVariformId) {
    _variformId = inVariformId;
  }

  public abstract void setStyleClass(String inStyleClass);


  public boolean getCustomLayout() {
    return _customLayout;
  }

  public void setCustomLayout(boolean inCustomLayout) {
    _customLayout = inCustomLayout;
  }

  public boolean getShowButtons() {
    return _showButtons;
  }

  public void setShowButtons(boolean inShowButtons) {
    _showButtons = inShowButtons;
  }

  public boolean getCreateLabels() {
    return _createLabels;
  }

  public void setCreateLabels(boolean inCreateLabels) {
    _createLabels = inCreateLabels;
  }

  public boolean getFixedGridLayout() {
    return _fixedGridLayout;
  }

  public void setFixedGridLayout(boolean inFixedGridLayout) {
    _fixedGridLayout = inFixedGridLayout;
  }

  public Form getVariform() {
    return _variform;
  }

  public void setVariform(Form inVariform) {
    _variform = inVariform;
  }

  public FormAction getFormAction() {
    return _formAction;
  }

  public void setFormAction(FormAction inFormAction) {
    _formAction = inFormAction;
  }

  public void setLayoutStrategy(IVariformUiCommandLayoutStrategy inLayoutStrategy) {
    _layoutStrategy = inLayoutStrategy;
  }

  public IFormController getFormController() {
    return _formController;
  }

  public void setFormController(IFormController inFormController) {
    _formController = inFormController;
  }

  /**
   * A null name leaves the current controller untouched. The named class needs a public
   * no-argument constructor and must implement IFormController. Lookup, instantiation and cast
   * failures all propagate to the caller.
   */
  public void setFormController(String inFormController) throws Exception {
    if (inFormController != null) {
      _formController = (IFormController) Class.forName(inFormController).newInstance();
    }
  }

  @Override
  public String getDetailedDiagnostics() {
    // If the form lookup or any later call throws, the text gathered so far is logged and still
    // returned. A failure on the first form access yields an empty string.
    StringBuilder buf = new StringBuilder();
    //noinspection OverlyBroadCatchBlock
    try {
      Form form = FrameworkPresentationUtils.findForm(_variformId);
      String formDefinitionSource = form.getDefinitionSource();
      buf.append("\n NOTE: This form view supports form submission code extension");
      buf.append("\n\nForm Id: ").append(_variformId).append("\n");
      buf.append("Form Source: ").append(formDefinitionSource).append("\n\n");
      buf.append("Form Controller Class: ").append(_formController != null ? _formController.toString() : "No Controller").append("\n");
      buf.append("Form native UI Class: ").append(this.getClass().getCanonicalName()).append("@").append(this.hashCode()).append("\n");
      buf.append("Form Layout Strategy: ").append(_layoutStrategy != null ? _layoutStrategy.toString() : "No Layout Strategy").append("\n\n");
      // Entity lines are written only when the controller reports an entity name. The form action
      // is read from the controller here, not from the _formAction field.
      if (_formController != null && _formController.getEntityName() != null) {
        buf.append("Entity Id: ").append(_formController.getEntityName()).append("\n");
        buf.append("Entity Key: ").append(_formController.getEntityGkey()).append("\n");
        buf.append("Form Action: ").append(_formController.getFormAction().getName()).append("\n");
      }
      buf.append("\n\n").append(DiagnosticUtils.getDiagnosticDetails(form, false));
      buf.append("\n\n" + DiagnosticUtils.getDiagnosticDetails(_formController, false));
    } catch (Throwable e) {
      LOGGER.error("toString produced error for " + buf + "due to: \n" + e);
    }
    return buf.toString();
  }


  /**
   * Shared by every instance; used only to log failures while building diagnostics.
   */
  private static final Logger LOGGER = Logger.getLogger(AbstractZForm.class);


}
