/*
 * Forwards every factory lookup to a replaceable source finder, so the finder in use can be
 * swapped through setSource. The source must be set before findFactory is called.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.finder;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;

/**
 * Acts as a delegate to the factory finder.
 */
public class DelegatingFormWidgetFactoryFinder implements IFormWidgetFactoryFinder {

  private IFormWidgetFactoryFinder _source;

  public IFormWidgetFactoryFinder getSource() {
    return _source;
  }

  public void setSource(IFormWidgetFactoryFinder inSource) {
    this._source = inSource;
  }

  public IFormWidgetFactory findFactory(FieldUsage inFieldUsage) {
    return _source.findFactory(inFieldUsage);
  }
}
