package com.talbero.framework.ulc.client.extension;

/**
 * A {@link UICarinaComboBox} whose basic combo box uses the "FormComboBoxUI" UI class.
 */
public class UICarinaFormComboBox extends UICarinaComboBox {

    @Override
    protected Object createBasicObject(Object[] args) {
        return new BasicFormCarinaComboBox();
    }

    /**
     * Implementation of a carina combo box that overrides the UI class ID.
     */
    protected class BasicFormCarinaComboBox extends BasicCarinaComboBox {

        protected BasicFormCarinaComboBox() {
            super();
        }

        /**
         * UIManager resolves the UI delegate by this key, so the installed look and feel needs an
         * entry for "FormComboBoxUI".
         */
        public String getUIClassID() {
            return "FormComboBoxUI";
        }

    }


}
