/*
 * Finds Swing components for jfcUnit tests by matching their tooltip text against a pattern. The
 * pattern matcher is rebuilt whenever the text or the case setting changes, so matching always
 * uses the current pair.
 */
package com.talbero.framework.test.ulc;

import java.awt.Component;

import javax.swing.JComponent;

import junit.extensions.jfcunit.finder.Finder;

/**
 * Finder that matches components by their tooltip text.
 */
public class TooltipFinder extends Finder {
  private String _text;

  public TooltipFinder(String tooltipText) {
    this(tooltipText, false);
  }

  public TooltipFinder(String tooltipText, boolean caseIndependent) {
    _text = tooltipText;
    // The case flag is stored before the matcher is built, so the matcher reflects the chosen case
    // setting.
    super.setCaseIndependent(caseIndependent);
    createPatternMatcher(tooltipText, caseIndependent);
  }

  public String getText() {
    return _text;
  }

  public void setText(String tooltipText) {
    _text = tooltipText;
    createPatternMatcher(getText(), isCaseIndependent());
  }

  @Override
  public boolean isCaseIndependent() {
    return super.isCaseIndependent();
  }

  @Override
  public void setCaseIndependent(boolean caseIndependent) {
    super.setCaseIndependent(caseIndependent);
    // Rebuilds with the current text so a later case change takes effect without resetting the
    // text.
    createPatternMatcher(getText(), isCaseIndependent());
  }

  /**
   * Null and non-JComponent components never match. Others are compared through Finder's evaluate,
   * using their tooltip and the stored text.
   */
  public boolean testComponent(Component inComponent) {
    if (inComponent == null) {
      return false;
    }

    // Components with tooltips are JComponents
    return isValidForProcessing(inComponent, JComponent.class)
        && evaluate(((JComponent)inComponent).getToolTipText(), _text);
  }

}
