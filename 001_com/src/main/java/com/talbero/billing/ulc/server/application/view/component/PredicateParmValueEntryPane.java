package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.application.view.form.widget.CSVListFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ListFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.finder.IFormWidgetFactoryFinder;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * PredicateParameterEntryPane
 * Pane used to display and allow user to edit predicate parms and values.
 */
public class PredicateParmValueEntryPane extends ULCBoxPane {

   /**
    * Constructor
    *
    */
   public PredicateParmValueEntryPane(Iterator inParameterFieldsVaoItr) {
      // Three columns per row: label, spacer, widget. initComponent adds exactly three cells per
      // parameter, so rows stay aligned.
      super(3, 0);
      // Both collections must exist before initComponent fills them from the constructor.
      _parameterWidgets = new HashMap();
      _formWidgets = new ArrayList();
      initComponent(inParameterFieldsVaoItr);
   }

   public void setParameterFields() {
   }


   /**
    * SetIsVerboseLabel - states whether the label component will include the description
    * @param inIsVerboseLabel
    */
   public void setIsVerboseLabel(boolean inIsVerboseLabel) {

      _isVerboseLabel = inIsVerboseLabel;
      for (Iterator it = _labelRows.iterator(); it.hasNext();) {
         Object[] row = (Object[]) it.next();
         String text = buildLabel((String) row[2], (String) row[3], (Boolean) row[4]);
         ((ULCLabel) row[0]).setText(text);
         ((IFormWidget) row[1]).getLabel().setText(text);
      }
   }

   private String buildLabel(String inParmLabel, String inWidgetLabel, boolean inRequiresEntry) {
      StringBuffer label = new StringBuffer();
      label.append(inParmLabel);

      // sets component to "verbose" mode - i.e. include description
      if (_isVerboseLabel) {
         // remove "(*)" from internal label before appending label and description

         String origLabel = inWidgetLabel;
         // Only the trailing required marker is stripped, e.g. "Weight (*)" becomes
         // "Weight". With parm label "Max Weight" and required set, the result is "Max
         // Weight (Weight) (*)".
         int internalRequiredIndex = origLabel.lastIndexOf(" (*)");
         if (internalRequiredIndex > -1) {
            origLabel = origLabel.substring(0, internalRequiredIndex);
         }
         label.append(" (");
         label.append(origLabel);
         label.append(')');
      }

      // The marker is appended last, after any description, so it always ends the label
      // text.
      if (inRequiresEntry) {
         label.append(" (*)");
      }
      return label.toString();
   }


   /**
    * initComponent
    * Will display all parameter fields.
    * First, it will create a widget for the field
    * Second, will add widget to pane
    * Third, update the label with ' (*)' if the field is required.
    * @param inParameterFieldsVaoItr Iterator of parameter fields.
    */
   public void initComponent(Iterator inParameterFieldsVaoItr) {

      // The widget factory finder comes from the current request context, so this must run on a
      // thread that has one.
      RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
      IFormWidgetFactoryFinder finder = (IFormWidgetFactoryFinder) requestContext.getBean("formWidgetFactoryFinder");
      // A null iterator yields a pane holding only the trailing filler.
      if (inParameterFieldsVaoItr != null) {
         while (inParameterFieldsVaoItr.hasNext()) {
            ValueHolder vh = (ValueHolder) inParameterFieldsVaoItr.next();
            IFormWidget widget = createDefaultWidget(vh, finder);
            // A parameter with no widget gets no row, no map entry and no list entry.
            if (widget != null) {
               String internalName = (String) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
               boolean requiresEntry = Boolean.TRUE.equals(vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
               Object defaultValue = vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE);
               // An empty-string default counts as no default, so the widget keeps its own initial
               // value.
               if (defaultValue != null && !"".equals(defaultValue)) {
                  widget.setValue(defaultValue);
               }

               String parmLabel = (String) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
               String widgetLabel = widget.getLabel().getText();
               String label = buildLabel(parmLabel, widgetLabel, requiresEntry);

               ULCLabel paneLabel = new ULCLabel(label);
               add(ULCBoxPane.BOX_LEFT_CENTER, paneLabel);
               add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(30, 0));
               add(ULCBoxPane.BOX_EXPAND_CENTER, widget.getComponent());
               // The widget's own label is overwritten so it matches the visible label.
               widget.getLabel().setText(label);

               // On a duplicate internal name the later widget replaces the earlier one here,
               // while _formWidgets keeps both.
               _parameterWidgets.put(internalName, widget);
               _formWidgets.add(widget);
               // Kept so that setIsVerboseLabel can rebuild the label texts later.
               _labelRows.add(new Object[]{paneLabel, widget, parmLabel, widgetLabel, requiresEntry});
            }
         }
      }
      // A filler spanning all three columns takes up the leftover space, so the parameter rows
      // stay at their natural height.
      add(3, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

   }

   /**
    * returns a list of all the widgets added to this pane
    * @return List containing widgets representing the parameter fields.
    */
   public List getWidgets() {

      // Returns a copy in insertion order; changing it does not affect the pane.
      List widgets = new ArrayList();
      widgets.addAll(_formWidgets);
      return widgets;
   }


   /**
    * Returns the parameter widgets as a map, keyed by parameter internal name.
    * @return Map holding the parameter widgets
    */
   public Map<String, IFormWidget> getParameterWidgets() {

      // Returns the map itself, so changes made by a caller are seen by this pane.
      return _parameterWidgets;
   }


   /**
    * createDefaultWidget
    * Creates the IFormWidget that will be used to present the field value to the user.
    * @param inParmValueHolder ValueHolder containing all the field attributes, including
    * the metafieldid, as stored in the searchbean request object.
    * @param inWidgetFactFinder IFormWidgetFactoryFinder supplied by the request context.
         @return IFormWidget that will allow the user to edit the field value.
    */
   private static IFormWidget createDefaultWidget(ValueHolder inParmValueHolder,
                                                  IFormWidgetFactoryFinder inWidgetFactFinder) {

      // A null holder gives null, and initComponent then skips the parameter.
      if (inParmValueHolder == null) {
         return null;
      }
      RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
      MetafieldId metafieldId = (MetafieldId) inParmValueHolder.getFieldValue(
            FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
      FieldUsageImp fieldUsage = new FieldUsageImp(metafieldId, requestContext);
      boolean isRequired = Boolean.TRUE.equals(inParmValueHolder.getFieldValue(
            FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
      fieldUsage.setRequired(isRequired);

      IFormWidgetFactory factory = inWidgetFactFinder.findFactory(fieldUsage);
      IFormWidget widget;
      // A missing multi-valued flag counts as false.
      boolean isMultiValued = Boolean.TRUE.equals(inParmValueHolder.getFieldValue(
            FrameworkBizMetafield.PREDICATE_PARM_IS_MULTI_VALUED));
      // Multi-valued parameters bypass the factory and always get a list-style widget.
      if (isMultiValued) {
         widget = createInWidget(fieldUsage);
      }
      else {
         widget = factory.createFormWidget(fieldUsage);
      }
      return widget;
   }

   private static IFormWidget createInWidget(FieldUsage inFu) {

      IFormWidget formWidget;
      // The casts rely on inFu being a FieldUsageImp; the only caller always passes one. Text
      // fields get a comma-separated list editor 60 wide and 2 high.
      if (GuiWidgetType.TEXT == inFu.getWidgetType()) {
         ((FieldUsageImp) inFu).setWidth(60);
         ((FieldUsageImp) inFu).setHeight(2);
         formWidget = new CSVListFormWidget(inFu);
      }
      else {
         formWidget = new ListFormWidget(inFu, 2);
      }
      return formWidget;
   }

   private boolean _isVerboseLabel = false;
   private List _labelRows = new ArrayList();
   private List _formWidgets;

   private Map _parameterWidgets;


}
