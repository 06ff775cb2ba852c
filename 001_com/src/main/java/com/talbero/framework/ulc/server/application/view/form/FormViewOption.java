/*
 * Defines view options as constants compared by identity, plus FormViewOptionList, a composite
 * that lets one value carry several flags. The list overrides contains and replicate. A list
 * contains an option when any member does, recursing through nested lists. Replicating a list
 * yields a fresh list of replicated members, while a plain constant replicates to itself.
 */
package com.talbero.framework.ulc.server.application.view.form;

import java.util.ArrayList;
import java.util.List;

public class FormViewOption {
    public static final FormViewOption SHOW_MARGIN = new FormViewOption("showMargin");
    public static final FormViewOption SHOW_BORDER_LINE = new FormViewOption("showBorderLine");
    public static final FormViewOption LEADING = new FormViewOption("leading");
    public static final FormViewOption LEFT = new FormViewOption("left");
    public static final FormViewOption RIGHT = new FormViewOption("right");
    public static final FormViewOption TRAILING = new FormViewOption("trailing");

    /**
     * NULL stands for no options: it contains only itself, so a check for any real option returns
     * false.
     */
    public static final FormViewOption NULL = new FormViewOption("null");

    public static final class FormViewOptionList
            extends FormViewOption {
        public FormViewOptionList() {
            super("form view option composite");
            _options = new ArrayList();
        }

        public FormViewOptionList add(FormViewOption inOption) {
            _options.add(inOption);
            return this;
        }

        /**
         * Example: a list holding SHOW_BORDER_LINE and SHOW_MARGIN answers true for
         * SHOW_BORDER_LINE and false for LEADING; an empty list answers false for every option.
         */
        public boolean contains(FormViewOption inOption) {
            for (int i = 0; i < _options.size(); i++) {
                FormViewOption option = (FormViewOption) _options.get(i);
                if (option.contains(inOption)) {
                    return true;
                }
            }
            return false;
        }

        public FormViewOption replicate() {
            FormViewOptionList options = new FormViewOptionList();
            for (int i = 0; i < _options.size(); i++) {
                FormViewOption option = (FormViewOption) _options.get(i);
                FormViewOption replicate = option.replicate();
                options.add(replicate);
            }
            return options;
        }

        public String toString() {
            return _options.toString();
        }

        private final List _options;
    }

    protected FormViewOption(String inName) {
        _name = inName;
    }

    public boolean contains(FormViewOption inOption) {
        // The comparison is by identity, so the name plays no part and two options with equal
        // names still differ.
        return this == inOption;
    }

    public FormViewOption replicate() {
        return this;
    }

    public String toString() {
        return _name;
    }

    private final String _name;
}
