/*
 * Supplies two lists of values chosen by LOV key: the coded options of a custom metafield, and the
 * names of persistent resource bundles. fetchLov returns null for any other key. It also returns
 * null for the custom-metafield key when the key carries no metafield id, or when the metafield is
 * not a custom field with a GUI widget.
 */
package com.talbero.carina.configuration.presentation;

import com.talbero.framework.LocalizationField;
import com.talbero.framework.configuration.customfields.metafields.ICustomMetafield;
import com.talbero.framework.configuration.customfields.presentation.CustomCodesLov;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.key.MetafieldIdLovKey;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LocalizationLovFactory implements LovFactory {

    public LocalizationLovFactory() {
    }

    /**
     * The bundle key is registered under a short name, while the custom-metafield key uses a
     * class-qualified name. fetchLov matches incoming keys against these strings with represents.
     */
    private final static String CONFIG_LOV_RESOURCE_BUNDLES = "configLovResourceBundles";
    public final static LovKey CONFIG_USER_BUNDLES = LovKeyFactory.valueOf(CONFIG_LOV_RESOURCE_BUNDLES);

    private final static String CONFIG_LOV_CUSTOM_METAFIELD_OPTIONS = "LocalizationLovFactory.CONFIG_LOV_CUSTOM_METAFIELD_OPTIONS";
    public final static LovKey CONFIG_CUSTOM_METAFIELD_OPTIONS =
            LovKeyFactory.valueOf(CONFIG_LOV_CUSTOM_METAFIELD_OPTIONS);

    @Override
    @Nullable
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
        Lov lov = null;
        // The custom-metafield key works only in its MetafieldIdLovKey form, which carries the id
        // of the metafield whose coded values are listed.
        if (inLovKey.represents(CONFIG_LOV_CUSTOM_METAFIELD_OPTIONS)) {
            if (inLovKey instanceof MetafieldIdLovKey) {
                MetafieldId metafieldId = ((MetafieldIdLovKey) inLovKey).getMetafieldId();
                Metafield mf = inRequestContext.getIMetafieldDictionary().findMetafield(metafieldId);
                // The cast to ICustomMetafield is reached only after isCustomField has returned
                // true, and only when the field also has a GUI widget.
                if (mf.isCustomField() && mf.getGuiWidget() != null) {
                    List<ValueSource> codedvalues = ((ICustomMetafield) mf).getCodedValues();
                    lov = new CustomCodesLov(codedvalues);
                }
            }
        } else if (inLovKey.represents(CONFIG_LOV_RESOURCE_BUNDLES)) {
                // Queries PersistentResourceBundle entities for their name field only, and shows
                // the results as a label-only list.
                DomainQuery dq = QueryUtils.createDomainQuery("PersistentResourceBundle");
                dq.addDqField(LocalizationField.CFGBUND_NAME);
                lov = new DomainQueryLov(dq, Style.LABEL_ONLY);
            }
        return lov;
    }

}
