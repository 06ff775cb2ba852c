/*
 * Holds one questionnaire item: an id, a type, a title, a description, an image flag and three
 * string lists for answer choices and grid columns and rows. The constructor sets all of them, and
 * getters read them back, with no setters. The lists are exposed only as read-only views.
 */
package com.talbero.argo.business.api.questionnaire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class Question {
    private final String _id;
    private String _title;
    private String _description;
    private String _type;
    private boolean _usesImage;
    private List<String> _choices = new ArrayList<String>();
    private List<String> _columns = new ArrayList<>();
    private List<String> _rows = new ArrayList<>();

    public Question(@NotNull final String inId,
                    @NotNull final String inType,
                    @NotNull final String inTitle,
                    @NotNull final String inDescription,
                    final boolean inUsesImage,
                    @NotNull final List<String> inChoices,
                    @NotNull final List<String> inColumns,
                    @NotNull final List<String> inRows) {

        _id = inId;
        _type = inType;
        _title = inTitle;
        _description = inDescription;
        _usesImage = inUsesImage;
        // The lists are stored by reference, not copied, so later changes the caller makes to them
        // show up through getChoices, getColumns and getRows.
        _choices = inChoices;
        _columns = inColumns;
        _rows = inRows;
    }

    public String getId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    public String getDescription() {
        return _description;
    }

    public String getType() {
        return _type;
    }

    public boolean usesImage() {
        return _usesImage;
    }

    public List<String> getChoices() {
        // Returns a read-only view: add or set on it throws UnsupportedOperationException, but it
        // still reflects the stored list. A null list slipped past the annotations would make this
        // throw NullPointerException.
        return Collections.unmodifiableList(_choices);
    }

    public List<String> getColumns() {
        return Collections.unmodifiableList(_columns);
    }

    public List<String> getRows() {
        return Collections.unmodifiableList(_rows);
    }

}
