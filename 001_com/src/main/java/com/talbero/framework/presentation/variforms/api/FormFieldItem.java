/*
 * Represents one field entry in a form's contents: a field usage resolved through a metafield
 * dictionary that starts with a given display mode. It stores the item's place text as given and
 * turns it into a column placement only when asked. Its list-of-values key is rebuilt around its
 * own metafield id, and it never reports a change handler.
 */
package com.talbero.framework.presentation.variforms.api;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.util.DisplayMode;

import org.jetbrains.annotations.Nullable;

/**
 * A literal field item in the list of form contents, with an optional column placement.
 */
public class FormFieldItem extends FieldUsageImp implements FormItem, HorizontallyAlignable {

    /**
     * Raw text of the place attribute; stays null unless setColumnPlacement is called.
     */
    private String _place;

    public FormFieldItem(String inFieldId, IMetafieldDictionary inMFD, DisplayMode inDefaultDisplayMode) {
        super(inFieldId, inMFD);
        setDisplayMode(inDefaultDisplayMode);
    }

    public FormFieldItem(MetafieldId inFieldId, IMetafieldDictionary inMFD, DisplayMode inDefaultDisplayMode) {
        super(inFieldId, inMFD);
        setDisplayMode(inDefaultDisplayMode);
    }

    @Override
    public LovKey getLovKey() {
        LovKey lovKey = super.getLovKey();
        // A null inherited key gives null, with no new key built.
        if (lovKey != null) {
            // Rebind the key to this item's metafield
            LovKey metafieldLovKey = LovKeyFactory.valueOf(lovKey.getKey(), getMetafieldId());
            return metafieldLovKey;
        }
        return null;
    }

    @Override
    public ColumnPlacementEnum getColumnPlacement() {
        // Converted on every call; null or unknown text, such as "top", gives null rather than an
        // exception.
        ColumnPlacementEnum cpe = ColumnPlacementEnum.getEnum(_place);
        return  cpe;
    }

    public void setColumnPlacement(String inPlace) {
        _place = inPlace;
    }

    /**
     * Not supported for field items.
     *
     * @return always null
     */
    @Override
    @Nullable
    public String getOnChange() {
        return null;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
