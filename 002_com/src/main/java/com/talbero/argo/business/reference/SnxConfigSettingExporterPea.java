package com.talbero.argo.business.reference;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;

import java.io.Serializable;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Export config setting entities to SNX XML.
 *
 */
public final class SnxConfigSettingExporterPea extends AbstractScopeAwareSnxExporter implements SnxConfigSettingBase {

    /**
     * Default constructor.
     */
    public SnxConfigSettingExporterPea() {
        super(null, null);
    }

    /**
     * Class constructor
     *
     * @param inTranslations contains xml element to field map
     * @param inNamespace    XML namespace
     */
    protected SnxConfigSettingExporterPea(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    /**
     * Creates the scalar query for the export.
     *
     * @return The corresponding domain scalar query.
     */
    @Override
    protected DomainQuery createScalarQuery() {
        DomainQuery dq = QueryUtils.createDomainQuery("ConfigSetting")
                .addDqField(ConfigSettingField.CNFIG_ID)
                .addDqField(ConfigSettingField.CNFIG_VALUE)
                .addDqField(ConfigSettingField.CNFIG_LARGE_TEXT_VALUE)
                .addDqField(ConfigSettingField.CNFIG_SCOPE)
                .addDqField(ConfigSettingField.CNFIG_SCOPE_GKEY);

        return dq;
    }

    /**
     * This method is used to set the primary keys.
     *
     * @param inPrimaryKeys Config setting keys.
     */
    @Override
    public void setPrimaryKeys(Serializable[] inPrimaryKeys) {
        // Create the predicate based on the primary keys.
        PredicateIntf cnfigIds = PredicateFactory.createPredicate(ContextHelper.getThreadUserContext(),
                ConfigSettingField.CNFIG_ID,
                PredicateVerbEnum.IN,
                inPrimaryKeys);
        // The keys are matched with IN against CNFIG_ID, so callers pass config ids, not entity
        // keys.
        setPrimaryKeysViaFilter(cnfigIds);
    }

    /**
     * Create an XML element corresponding to one config setting.
     *
     * <config-setting id="$ID" string-value="$VALUE" large-string-value="$VALUE" scope-id="$SCOPE"/>
     *
     * @return XML element corresponding to one config setting .
     */
    @Override
    protected Element createOneEntityElement() {
        Element cnfigSettingElement = createElement("config-setting");

        // The id is the only required attribute. The string value and large string value may each
        // be absent.
        setAttributeFromField(cnfigSettingElement, "id", ConfigSettingField.CNFIG_ID);
        setOptionalAttributeFromField(cnfigSettingElement, "string-value", ConfigSettingField.CNFIG_VALUE);
        setOptionalAttributeFromField(cnfigSettingElement, "large-string-value", ConfigSettingField.CNFIG_LARGE_TEXT_VALUE);

        // The scope gkey is read as a String and parsed, so "12" becomes 12L. A non-numeric value
        // throws NumberFormatException, and a null value gives a null gkey.
        Long scopeGkey = (getProperty(ConfigSettingField.CNFIG_SCOPE_GKEY) == null) ? null :
                            new Long((String)getProperty(ConfigSettingField.CNFIG_SCOPE_GKEY));
        // The scope level is cast directly to Long, so the field must hold a Long or be null.
        Long scopeLevel = (Long) getProperty(ConfigSettingField.CNFIG_SCOPE);

        // The gkey and level pair is turned into a scope path name, which is written through the
        // optional setter.
        String scopePathName = getScopePathName(scopeGkey, scopeLevel);
        setOptionalAttribute(cnfigSettingElement, "scope-id", scopePathName);

        return cnfigSettingElement;
    }
}
