package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;

/**
 * Abstract base security form factory class
 */
public abstract class AbstractSecurityFormViewFactory extends DefaultMetafieldFormViewFactory {

  public AbstractSecurityFormViewFactory(Form inForm, FormAction inFormAction) {
    super(inForm, inFormAction);
  }

  /**
   * Returns the parentRoleGkey, or null if there is none.
   *
   * @return parentRoleGkey
   */
  protected Long getParentRoleGkey() {
    return _parentRoleGkey;
  }

  /**
   * Set the layout strategy and the parentRoleGkey; the strategy is marked inherited when the parentRoleGkey is not null.
   *
   * @param inStrategy:        layout strategy to use
   * @param inParentRoleGkey:  parentRoleGkey
   * @param inIsDelegatedUser: whether the user is a delegated user
   */
  protected void setStrategy(AbstractSecurityLayoutStrategy inStrategy, Long inParentRoleGkey, boolean inIsDelegatedUser) {
    // The strategy is marked inherited only when a parent role gkey is given; null means not
    // inherited.
    _parentRoleGkey = inParentRoleGkey;
    _strategy = inStrategy;
    // The strategy must be non-null here.
    _strategy.setIsInherited(_parentRoleGkey != null);
    _strategy.setIsDelegatedUser(inIsDelegatedUser);
  }

  protected ILayoutStrategy createLayout() {
    // Returns null until setStrategy has been called.
    return _strategy;
  }

  private AbstractSecurityLayoutStrategy _strategy;
  private Long _parentRoleGkey;
}
