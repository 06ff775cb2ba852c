package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UILabel;

import java.awt.Component;

import javax.swing.JList;

/**
 * ULC client label used as a ComboBox cell renderer which abbreviates String values
 * at a delimiter character.
 *
 */
public class UIAbbreviationComboBoxCellRenderer extends UILabel {
    /**
     * Creates the basic object that will be wrapped by this renderer class.
     *
     * @param inArgs : arguments
     * @return Object : new MyBasicListCellRenderer instance
     */
    protected Object createBasicObject(Object[] inArgs) {
        // Abbreviation starts enabled with no delimiter, so values show unchanged until
        // setDelimiter is given a non-empty string.
        return new MyBasicListCellRenderer();
    }

    /**
     * Sets the desired String delimiter to abbreviate by
     *
     * @param inDelimiterString : String delimiter
     */
    public void setDelimiter(String inDelimiterString) {
        // Only the first character is used; null or an empty string clears the delimiter, which
        // stops abbreviation.
        Character delimiter = (inDelimiterString != null && inDelimiterString.length() > 0) ? Character.valueOf(
                inDelimiterString.charAt(0)) : null;
        this.getBasicListCellRenderer().setDelimiter(delimiter);
    }

    /**
     * Returns the renderer component for a list cell, abbreviating String values at the delimiter
     *
     * @param inList       : JList
     * @param inValue      : value
     * @param inIndex      : index
     * @param inIsSelected : is selected?
     * @param inHasFocus   : has focus?
     * @return Component : MyBasicListCellRenderer instance
     */
    public Component getListCellRendererComponent(JList inList, Object inValue, int inIndex, boolean inIsSelected,
                                                  boolean inHasFocus) {
        final MyBasicListCellRenderer listCellRenderer = this.getBasicListCellRenderer();

        // Only String values are cut; other types, or rendering with no delimiter or with
        // abbreviation off, pass through unchanged.
        if (listCellRenderer.getDelimiter() != null && listCellRenderer.isAbbreviate() && (inValue instanceof String)) {
            // We must truncate the String from the delimiter character to end of String
            final String stringValue = (String) inValue;
            final char delimiter = listCellRenderer.getDelimiter();
            // Keeps the trimmed text before the first delimiter. With '-', "ABC - Alpha" renders
            // as "ABC". A value starting with the delimiter renders as empty, and one without it
            // stays whole.
            final int delimiterIndex = stringValue.indexOf(delimiter);
            if (delimiterIndex > -1) {
                inValue = stringValue.substring(0, delimiterIndex).trim();
            }
        }

        this.setValue(inValue);

        return listCellRenderer;
    }

    /**
     * Helper method that fetches the basic object of this renderer
     *
     * @return MyBasicListCellRenderer
     */
    protected MyBasicListCellRenderer getBasicListCellRenderer() {
        return (MyBasicListCellRenderer) this.getBasicObject();
    }
    

    /**
     * Basic label which holds the abbreviation flag and the delimiter
     *
     */
    protected class MyBasicListCellRenderer extends UILabel.BasicLabel {
        /**
         * Abbreviation is on by default but has no effect until a delimiter is set.
         */
        private boolean _abbreviate = true;
        private Character _delimiter;

        /**
         * Default constructor without a delimiter
         */
        public MyBasicListCellRenderer() {
            this(null);
        }

        /**
         * Constructor that accepts the static String delimiter
         *
         * @param inDelimiter : dilimiter
         */
        public MyBasicListCellRenderer(Character inDelimiter) {
            super(UIAbbreviationComboBoxCellRenderer.this);
            _delimiter = inDelimiter;
        }

        /**
         * Whether or not to abbreviate value
         *
         * @return boolean
         */
        public boolean isAbbreviate() {
            return _abbreviate;
        }

        /**
         * Set boolean flag whether or not abbreviation is desired
         *
         * @param inAbbreviate : boolean flag indicates whether to abbreviate ComboBox values on renderer
         */
        public void setAbbreviate(boolean inAbbreviate) {
            _abbreviate = inAbbreviate;
        }

        /**
         * Gets the delimiter instance
         *
         * @return Character delimiter
         */
        public Character getDelimiter() {
            return _delimiter;
        }

        /**
         * Sets the delimiter variable
         *
         * @param inDelimiter : delimiter
         */
        public void setDelimiter(Character inDelimiter) {
            _delimiter = inDelimiter;
        }
    }
}
