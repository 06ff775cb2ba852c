package com.talbero.community.ulc.server.application.view;

import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCLinkLabel;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.util.Font;

import java.text.DecimalFormat;

import org.jetbrains.annotations.Nullable;

/*
* Class for creating a simple name-value pair panel.
*/

public class SimpleInspectorPaneBuilder extends AbstractLazyPanel {

    /**
     * Fixed layout: two columns, label then value. Cells fill left to right, so every row must put
     * exactly one cell in each column. A missing filler shifts every later field into the wrong
     * column.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_APPEND = 1;
    public static final int STYLE_CENTER_NOLABEL = 2;
    private final ULCBoxPane _pane;
    private final Font _fontForLabels;
    private final Font _fontForValues;
    private final boolean _includeFrame;
    private String _title;

    /**
     * Constructor
     * @param inTitle - string
     * @param inIncludeFrame - should the entity be drawn inside a lovely outline
     */
    public SimpleInspectorPaneBuilder(final String inTitle, final boolean inIncludeFrame) {
        super();

        _includeFrame = inIncludeFrame;
        _title = inTitle;

        // set up the common fonts
        _fontForLabels = new Font("SansSerif", Font.PLAIN, 10);
        _fontForValues = new Font("SansSerif", Font.BOLD, 11);

        //Now separate the first row in two columns (label:value)
        _pane = new ULCBoxPane(2, 0, 10, 2);
    }

    /**
     * The title is read here, so a setTitle call made after this runs does not change the frame
     * that was already built.
     */
    @Override
    protected void prepareComponent() {
        if (_includeFrame) {
            _component = ViewHelper.createTitledBorderPane(_pane, _title);
        } else {
            _component = _pane;
        }
    }

    public void setTitle(final PropertyKey inPropertyKey) {
        _title = ViewHelper.getTranslation(inPropertyKey);
    }

    /**
     * Shorthand for adding a field with a normal, left-justified label
     *
     * @param inMetafield           metafield
     * @param inValues              field values
     * @return Returns null if field is invalid or is hidden.
     */
    @Nullable
    public ULCLabel addFieldToPane(final MetafieldId inMetafield, final ValueHolder inValues) {
        return addFieldToPane(inMetafield, inValues, true);
    }

    /**
     * The traditional for adding a field to the pane, which adds both a label and a value.
     *
     * @param inMetafield           metafield
     * @param inValues              field values
     * @param inShowFieldLabel      add a label for the field  - if not, the label spot is empty (a ULCFiller instead)
     * @return Returns null if field is invalid or is hidden.
     */
    @Nullable
    public ULCLabel addFieldToPane(final MetafieldId inMetafield,
                                   final ValueHolder inValues,
                                   final boolean inShowFieldLabel) {
            return addFieldToPane(inMetafield, inValues, inShowFieldLabel, true);
    }
    
    /**
     * The traditional for adding a field to the pane, which adds both a label and a value.
     *
     * @param inMetafield           metafield
     * @param inValues              field values
     * @param inShowFieldLabel      add a label for the field  - if not, the label spot is empty (a ULCFiller instead)
     * @param inShowNullValues      is it legal to show nullValues?  false means that we do not create a null field for them
     * @return Returns null if field is invalid, has a null value or is hidden.
     */
    @Nullable
    public ULCLabel addFieldToPane(final MetafieldId inMetafield,
                                   final ValueHolder inValues,
                                   final boolean inShowFieldLabel,
                                   final boolean inShowNullValues) {
        // A null metafield adds nothing. inValues is not checked, so it must be non-null.
        if (inMetafield == null) {
            return null;
        }

        Object fieldValue = inValues.getFieldValue(inMetafield);

        return addFieldToPane(inMetafield, fieldValue, inShowFieldLabel, inShowNullValues);
    }

    /**
     * The traditional for adding a text block to the pane, which adds both a label and a value.
     *
     * @param inMetafield           metafield
     * @param inValues              field values
     * @param inShowFieldLabel      add a label for the field  - if not, the label spot is empty (a ULCFiller instead)
     * @param inShowNullValues      is it legal to show nullValues?  false means that we do not create a null field for them
     * @param inRows                size of the text block
     */
    public void addTextBlockFieldToPane(final MetafieldId inMetafield,
                                        final ValueHolder inValues,
                                        final boolean inShowFieldLabel,
                                        final boolean inShowNullValues,
                                        final int inRows) {
        // Returns early without touching the pane, so a skipped field takes no cells.
        if (inMetafield == null) {
            return;
        }

        Object fieldValue = inValues.getFieldValue(inMetafield);
        if (!inShowNullValues && fieldValue == null) {
            return;
        }

        if (inShowFieldLabel) {
            // Spans both columns, so the label takes its own row above the two-column block.
            _pane.add(2, ULCBoxPane.BOX_LEFT_TOP, getTitleLabel(inMetafield));
        } else {
            _pane.add(2, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(1, 1));
        }
        // The label flag doubles as the colon flag: ": value" beside a label, two spaces in front
        // of the value when there is none.
        String value = getValueString(inMetafield, fieldValue, inShowFieldLabel);
        addTextBlock(value, inRows, inMetafield);
    }

    /**
     * Add a field to the pane
     *
     * @param inMetafield           metafield
     * @param inFieldValue          field values
     * @param inShowFieldLabel      add a label for the field  - if not, the label spot is empty (a ULCFiller instead)
     * @param inShowNullValues      is it OK to show a field if it has a null value?
     * @return Returns null if field has a null value or is hidden.
     */
    @Nullable
    public ULCLabel addFieldToPane(final MetafieldId inMetafield, final Object inFieldValue, boolean inShowFieldLabel, final boolean inShowNullValues) {

        // Both early returns come before any add call, so a null or hidden field leaves the column
        // order intact.
        if (!inShowNullValues && inFieldValue == null) {
            return null;
        }

        if (VisibilityUtils.isFieldHidden(UlcRequestContextFactory.currentUlcRequestContext(), inMetafield)) {
            return null;
        }

        // When the label is hidden the value gets two leading spaces instead of ": " so values
        // still line up. For example ": 42" versus "  42".
        ULCLabel label = getValueLabel(inMetafield, inFieldValue, inShowFieldLabel);
        if (inShowFieldLabel) {
            _pane.add(ULCBoxPane.BOX_LEFT_CENTER, getTitleLabel(inMetafield));
        } else {
            _pane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(1, 1));
        }
        _pane.add(ULCBoxPane.BOX_EXPAND_CENTER, label);
        return label;
    }

    /**
     * Add a field of any length to the pane using a text area.
     *
     * @param inMetafield           metafield
     * @param inFieldValue          field value
     * @param inShowTextLabel       add a label for the field  - if not, the label spot is empty (a ULCFiller instead)
     * @param inShowNullValues      is it OK to show a field if it has a null value?
     * @return  Returns null if field has a null value or is hidden. Otherwise, returns a textArea.
     */
    //TODO is this textArea useful? Maybe it's just a label in disguise?
    public ULCTextArea addTextAreaToPane(final MetafieldId inMetafield, final Object inFieldValue, boolean inShowTextLabel, final boolean inShowNullValues) {

        // Same checks as addFieldToPane, so a skipped field uses no cells.
        if (!inShowNullValues && inFieldValue == null) {
            return null;
        }

        if (VisibilityUtils.isFieldHidden(UlcRequestContextFactory.currentUlcRequestContext(), inMetafield)) {
            return null;
        }
        if(inShowTextLabel) {
            _pane.add(ULCBoxPane.BOX_LEFT_CENTER, getTitleLabel(inMetafield));
        } else {
            _pane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(1, 1));
        }

        String valueStr = getValueString(inMetafield, inFieldValue, inShowTextLabel);

        ULCTextArea textArea = new ULCTextArea(valueStr);
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setFont(_fontForValues);
        textArea.setOpaque(false);
        // Zero rows lets the height follow the wrapped text instead of a fixed row count.
        textArea.setRows(0);
        textArea.setName(inMetafield.getFieldId());

        // Spans one cell, the value column, next to the label or filler added above.
        _pane.add(1, ULCBoxPane.BOX_EXPAND_TOP, textArea);

        return textArea;
    }

    /**
     * Adds a labelled, right-aligned number formatted with the given format
     *
     * @param inMetafield metafield
     * @param inFieldValue field values
     * @param inFormat DecimalFormat
     * @param inShowNullValues is it OK to show this field if its null?  A null value is shown as 0
     * @return Returns null if field has a null value and null values are not shown.
     */
    @Nullable
    public ULCLabel addDecimalField(MetafieldId inMetafield, Double inFieldValue, DecimalFormat inFormat, boolean inShowNullValues) {
        // With nulls allowed a null prints as zero. For example, with pattern "0.00" it shows
        // "0.00". The title label is always added here, with no visibility check.
        if (!inShowNullValues && inFieldValue == null) {
            return null;
        }
        _pane.add(ULCBoxPane.BOX_LEFT_CENTER, getTitleLabel(inMetafield));

        // Unboxed only after the null test, so a null Double never throws here.
        double amount = inFieldValue == null ? 0 : inFieldValue.doubleValue();
        ULCLabel label = new ULCLabel(inFormat.format(amount), ULCLabel.RIGHT);
        label.setFont(_fontForValues);
        String qualifiedId = inMetafield.getQualifiedId();
        label.setName(qualifiedId);

        _pane.add(ULCBoxPane.BOX_EXPAND_CENTER, label);
        return label;
    }

    /**
     * Adds a centered string to the pane
     *
     * @param inString string to display
     */
    public void addCenteredString(final String inString) {
        ULCLabel label = new ULCLabel(inString);
        label.setFont(_fontForValues);
        label.setName(inString);
        // Spans both columns, so it takes a whole row on its own.
        _pane.add(2, ULCBoxPane.BOX_CENTER_CENTER, label);
    }

    /**
     * Adds a string in a text block to the pane
     *
     * @param inString block of text
     * @param inRowCount rows in the block of text
     */
    public void addTextBlock(String inString, int inRowCount) {
        // The text itself doubles as the component name.
        addTextBlock(inString, inRowCount, inString);
    }

    /**
     * Adds a string in a text block to the pane.
     *
     * @param inString block of text
     * @param inRowCount size of the text block
     * @param inMetafieldId metafieldId
     */
    public void addTextBlock(String inString, int inRowCount, MetafieldId inMetafieldId) {
        addTextBlock(inString, inRowCount, inMetafieldId.getFieldId());
    }

     /**
     * Adds a string in a text block to the pane.
     *
     * @param inString block of text
     * @param inRowCount size of the text block
     * @param inTextAreaName textAreaName
     */
    private void addTextBlock(String inString, int inRowCount, String inTextAreaName) {
        ULCTextArea textArea = new ULCTextArea(inString);
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setFont(_fontForValues);
        textArea.setOpaque(false);
        textArea.setRows(inRowCount);
        textArea.setName(inTextAreaName);

        // Spans both columns, so the block takes a full row.
        _pane.add(2, ULCBoxPane.BOX_EXPAND_TOP, textArea);
    }

    /**
     * Add an arbitrary component
     *
     * @param inCellSpan - number of columns to span
     * @param inAlignment - how to do positioning
     * @param inComponent - the component to add
     */
    public void addComponent(int inCellSpan, String inAlignment, ULCComponent inComponent) {
        // The caller must keep the two-column rule: a span of 1 fills one cell, 2 a whole row.
        _pane.add(inCellSpan, inAlignment, inComponent);
    }

    /**
     * Adds a field whose value is shown as a link label
     * @param inMetafield           metafield
     * @param inValues              field values
     * @param inShowFieldLabel      add a label for the field  - if not, the label spot is empty (a ULCFiller instead)
     * @param inShowNullValues      is it legal to show nullValues?  false means that we do not create a null field for them
     * @return Returns null if field is invalid or has a null value.  Otherwise, returns the link label.
     */
    //TODO does this link label serve anything useful?
    @Nullable
    public ULCLinkLabel addLinkedFieldToPane(final MetafieldId inMetafield, final ValueHolder inValues, boolean inShowFieldLabel, boolean inShowNullValues) {
        if (inMetafield == null) {
            return null;
        }

        Object fieldValue = inValues.getFieldValue(inMetafield);

        if (!inShowNullValues && fieldValue == null) {
            return null;
        }
        if (inShowFieldLabel) {
            _pane.add(ULCBoxPane.BOX_LEFT_CENTER, getTitleLabel(inMetafield));
        } else {
            _pane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(1, 1));
        }

        String valueStr = ViewHelper.getFieldValueAsString(inMetafield, fieldValue);

        ULCLinkLabel linkLabel = new ULCLinkLabel(valueStr);
        linkLabel.setFont(_fontForValues);
        String qualifiedId = inMetafield.getQualifiedId();
        linkLabel.setName(qualifiedId);

        // The colon is a separate plain label west of the link, so only the value text acts as the
        // link.
        ULCLabel colon = new ULCLabel(": ");
        colon.setFont(_fontForValues);
        colon.setName("colon");

        ULCBorderLayoutPane holder = new ULCBorderLayoutPane(0, 0);
        holder.add(colon, ULCBorderLayoutPane.WEST);
        holder.add(linkLabel, ULCBorderLayoutPane.CENTER);

        // Spans one cell, the value column, beside the label or filler added above.
        _pane.add(1, ULCBoxPane.BOX_LEFT_CENTER, holder);
        return linkLabel;
    }

    public void addFillerRow() {
        // Spans both columns and expands both ways, taking up spare space below the rows added so
        // far.
        _pane.add(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
    }

    public void addGap() {
       //TODO selectively fill the row height
        addGap(3);
    }

    private void addGap(int inGapHeight) {
        //TODO we should apply the row height using the gap for all of the columns in this row
        _pane.add(2, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(0, inGapHeight));
    }

    protected ULCLabel getValueLabel(MetafieldId inMetafield, Object inValue) {
        return getValueLabel(inMetafield, inValue, true);
    }


    protected ULCLabel getValueLabel(MetafieldId inMetafield, Object inValue, boolean inShowColon) {

        String labelText = getValueString(inMetafield, inValue, inShowColon);

        // A null metafield gives an unnamed label instead of throwing.
        String nameAttribute = inMetafield != null ? inMetafield.getQualifiedId() : null;
        ULCLabel label = new ULCLabel(labelText);
        label.setName(nameAttribute);
        label.setFont(_fontForValues);

        return label;
    }

    private String getValueString(MetafieldId inMetafield, Object inValue, boolean inShowColon) {
        String prefix = inShowColon ? ": " : "  ";
        String valueString = ViewHelper.getFieldValueAsString(inMetafield, inValue);

        // Prefix ": " or two spaces, then the formatted value. For example ": 12.5".
        String labelText = prefix + valueString;
        return labelText;
    }

    protected ULCLabel getTitleLabel(MetafieldId inField) {

        UlcRequestContext ctx = UlcRequestContextFactory.currentUlcRequestContext();
        String text = MetafieldPresentationUtils.getFieldShortName(ctx, inField);
        // The description becomes an HTML tooltip on the label, and the short name is its text.
        String toolTip = MetafieldPresentationUtils.getDescription(inField, ctx);
        ULCLabel label = new ULCLabel(text, ULCLabel.LEFT);
        label.setHorizontalAlignment(ULCLabel.LEFT);
        label.setHorizontalTextPosition(ULCLabel.RIGHT);
        label.setFont(_fontForLabels);
        label.setEnabled(true);
        String qualifiedId = inField.getQualifiedId();
        label.setName(qualifiedId);
        ViewHelper.setHTMLToolTipText(label, toolTip);
        return label;
    }

    /**
     * no checks, clears out all the components
     */
    public void removeAll() {
        // After clearing, the next add starts again at the first column.
        _pane.removeAll();
    }

}
