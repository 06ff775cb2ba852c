package com.talbero.argo.portal.reports;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.ValueObject;

/**
 * An advanced reportable field... This oject model an additional attribute
 * on the existing MetaField. Titel, descrption and description is only meanigfull to get builtin metafields but custom fields
 * should also be represented.
 */
public interface IReportableField {
    /**
     * Returns if the field can be used in the Report Design Editor.
     * @return true - can be used in the Report Design Editor, else false
     */
    boolean getCanUseInReportDesign();

    /**
     * Returns true if the field can be used for a filter.
     * @return true - can be used for a filter, else false
     */
    boolean getCanUseInFilter();

    /**
     * Returns true if the field can be used for sorting.
     * @return true - can be used for sorting, else false
     */
    boolean getCanUseInSorting();

    /**
     * Read by the entity's isUseDescriptiveVersion. A tag with no registered field counts as
     * false.
     */
    boolean getUseDescriptiveVersion();

    /**
     * Returns the MetafieldId which is used to fetch the field's value from the database.
     * @return MetafielfId of the field
     */
    MetafieldId getMetafieldId();

    /**
     * Returns the field name which is used outside the portal. If a MetafieldId is too long we can define the shortest name on the
     * portal and map that to the longer MetafieldId.
     * @return field name used to communicate with the client
     */
    String getExternalTag();

    String getClassType();

     /**
     * Returns a meaningfull description of a field
     * (used for pick list)
     * @return description
     */
    String getDescription();

    /**
     * Returns true if the field can be used for updating.
     * @return true - can be used for updating, else false
     */
    boolean getCanUseForUpdating();

    String getFinderMethod();

    String getUpdateMethod();

    /**
     * Only built-in fields are returned by the entity's getConfigReportableFields and turned into
     * value objects by its extractVao.
     */
    boolean isBuiltIn();

    boolean isEnabled();

    ValueObject extractVao();

    /**
     * When non-null, the entity turns this string into a LovKey that replaces the field's
     * hard-coded autocomplete list.
     */
    String getOverrideableLovKey();
}
