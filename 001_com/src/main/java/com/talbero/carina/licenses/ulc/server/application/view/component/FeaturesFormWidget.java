/*
 * A ULC form widget that shows license features as a two-column table of name and expiration
 * inside a scroll pane. createComponent builds the table with an empty model, and internalSetValue
 * later replaces that model's rows from an array of Feature objects. internalGetValue returns
 * null, so the widget displays values but gives none back. The listener hooks are empty, so value
 * changes raise no notifications from here.
 */
package com.talbero.carina.licenses.ulc.server.application.view.component;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.model.table.MutableValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.security.license.feature.Feature;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class FeaturesFormWidget extends AbstractFormWidget {

  protected FeaturesFormWidget(FieldUsage inFieldUsage) {
    super(inFieldUsage);
  }

  /**
   * Assigned in createComponent. internalSetValue dereferences it, so createComponent must run
   * before any value is set.
   */
  private ULCMetafieldTable _table;

  /**
   * Builds a new list on each call with the same order, name then expiration. It serves both for
   * the initial model and for every setValues call, so the columns stay consistent.
   */
  private MetafieldIdList getDisplayFieldsForTable() {
    MetafieldIdList tbledsplyflds = new MetafieldIdList();
    tbledsplyflds.add(FrameworkGuiMetafield.LIC_FEATURE_NAME);
    tbledsplyflds.add(FrameworkGuiMetafield.LIC_FEATURE_EXPIRATION);
    return tbledsplyflds;
  }

  @Override
  @Nullable
  protected Object internalGetValue() throws BizViolation {
   return null;
  }

  @Override
  protected ULCComponent createComponent() {
    _table = new ULCMetafieldTable();

    _table.setName("Features");
    _table.setShowVerticalLines(false);
    _table.setShowHorizontalLines(true);
    _table.setSelectionMode(1);
    _table.setAutoResizeMode(1);
    ULCScrollPane scrollPane = new ULCScrollPane(_table);
    // The scroll pane, not the table, is returned as the widget's component, with a preferred size
    // of 400 by 200.
    scrollPane.setPreferredSize(new Dimension(400, 200));
    // Starts with no rows. "FEATURES" matches the entity name given to each row built in
    // internalSetValue.
    _table.setMetafieldTableModel(new MutableValueHolderTableModel(new ArrayList(), getDisplayFieldsForTable(), "FEATURES", null));
    ViewHelper.identifyColumnsByMetafields(_table);
    return scrollPane;
  }

  @Override
  protected void internalSetValue(Object inValue) throws BizViolation {
    // Input that is not an array throws ClassCastException here.
    Serializable[] features = (Serializable[])inValue;
    // Null or empty input clears any rows already shown and returns early.
    if(features == null || features.length == 0) {
      ((MutableValueHolderTableModel)_table.getMetafieldTableModel()).setValues(new ArrayList<ValueHolder>(), getDisplayFieldsForTable());
      _table.repaint();
      return;
    }
    List<ValueHolder> list = new ArrayList<ValueHolder>();
    // Every element must be a Feature, or the cast below fails. The feature name doubles as the
    // row's primary key, so two features with the same name get the same key.
    for(Serializable feat : features) {
      ValueObject row = new ValueObject("FEATURES");
      row.setEntityPrimaryKey(((Feature)feat).getName());
      row.setFieldValue(FrameworkGuiMetafield.LIC_FEATURE_NAME, ((Feature)feat).getName());
      row.setFieldValue(FrameworkGuiMetafield.LIC_FEATURE_EXPIRATION, ((Feature)feat).getExpires());
      list.add(row);
    }
    ((MutableValueHolderTableModel)_table.getMetafieldTableModel()).setValues(list, getDisplayFieldsForTable());
    _table.repaint();
  }

  @Override
  protected void addListenerSupportIfNeeded() {
  }

  @Override
  protected void removeListenerSupportIfNeeded() {
  }

  @Override
  public void accept(IFormWidgetVisitor inVisitor) {
    inVisitor.visit(this);
  }

  @Override
  public Class[] getSupportedValueClasses() {
     // Serializable is the declared value class; internalSetValue expects an array whose elements
     // are Feature objects.
     return new Class[] {Serializable.class};
  }

  private static final Logger LOGGER = Logger.getLogger(FeaturesFormWidget.class);
}
