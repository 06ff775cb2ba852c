/*
 * A ZK progress meter that holds the CarinaProgressBar passed to its constructor and returns it
 * through IAdapterProgressBar.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.ui.CarinaProgressBar;
import com.talbero.framework.presentation.ui.IAdapterProgressBar;

import org.zkoss.zul.Progressmeter;

public class ZProgressBar extends Progressmeter implements IAdapterProgressBar {

  private CarinaProgressBar _carinaProgressBar;

  public ZProgressBar(CarinaProgressBar inCarinaProgressBar) {
    _carinaProgressBar = inCarinaProgressBar;
  }

  @Override
  public CarinaProgressBar getParentCarinaProgressBar() {
    return _carinaProgressBar;
  }
}
