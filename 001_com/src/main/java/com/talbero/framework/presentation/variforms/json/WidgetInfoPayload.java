/*
 * Describes one widget in a variform grid: the metafield id it shows, its labels, help text,
 * widget type and validation rules. Gson serializes it under the keys given in the annotations.
 * Only the id is set by the constructor. Every other field is filled through package-private
 * setters, so only code in this package can complete it, while code elsewhere reads it through the
 * public getters.
 */
package com.talbero.framework.presentation.variforms.json;

import com.google.gson.annotations.SerializedName;
import com.talbero.framework.data.exchange.json.IJsonContent;

/**
 * Metadata about individual widgets
 * <p/>
 */
public class WidgetInfoPayload implements IJsonContent {

    /**
     * These constants hold the same strings as the SerializedName keys below; a key renamed in one
     * place has to be renamed in the other to keep the two aligned.
     */
    private static final String FIELD_ID = "fieldId";
    private static final String LONG_LABEL = "longLabel";
    private static final String SHORT_LABEL = "shortLabel";
    private static final String HELP_TEXT = "helpText";
    private static final String TYPE = "type";
    private static final String VALIDATION = "validation";

    public WidgetInfoPayload(String inMetafieldId) {
        _metafieldId = inMetafieldId;
    }

    /**
     * Written to JSON as fieldId, the same attribute name the XML form definition uses for its
     * items.
     */
    @SerializedName("fieldId")
    private String _metafieldId;

    @SerializedName("longLabel")
    private String _longLabel;

    @SerializedName("shortLabel")
    private String _shortLabel;

    @SerializedName("helpText")
    private String _helpText;

    /**
     * Nested object written under the key type.
     */
    @SerializedName("type")
    private WidgetTypePayload _widgetTypePayload;

    /**
     * Nested object written under the key validation.
     */
    @SerializedName("validation")
    private ValidationPayload _validationPayload;


    public String getMetafieldId() {
        return _metafieldId;
    }

    public String getLongLabel() {
        return _longLabel;
    }

    /**
     * Package-private, like every setter in this class, unlike the public setters of
     * WidgetTypePayload.
     */
    void setLongLabel(String inLongLabel) {
        _longLabel = inLongLabel;
    }

    public String getShortLabel() {
        return _shortLabel;
    }

    void setShortLabel(String inShortLabel) {
        _shortLabel = inShortLabel;
    }

    public String getHelpText() {
        return _helpText;
    }

    void setHelpText(String inHelpText) {
        _helpText = inHelpText;
    }

    public WidgetTypePayload getWidgetTypePayload() {
        return _widgetTypePayload;
    }

    void setWidgetTypePayload(WidgetTypePayload inWidgetTypePayload) {
        _widgetTypePayload = inWidgetTypePayload;
    }

    public ValidationPayload getValidationPayload() {
        return _validationPayload;
    }

    void setValidationPayload(ValidationPayload inValidationPayload) {
        _validationPayload = inValidationPayload;
    }
}
