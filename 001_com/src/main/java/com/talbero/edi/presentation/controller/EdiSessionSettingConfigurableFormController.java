/*
 * Form controller for one setting of an EDI session. The user picks a config id, and the form
 * shows a value widget whose type fits that config. On submit, the widget value is turned back
 * into the string stored as EdiField.EDISTNG_VALUE. initForm records the parent session's gkey and
 * the config provider. configure builds a label-to-Config map and the config-id LOV. The LOV
 * listener and afterValuesAssigned call reconfigureConfigValueWidget, which builds the widget
 * through getConfigWidgetValue and repaints the dynamic panel. getFieldChanges relies on the
 * widget and metafield left by that path, and submission calls EdiDelegate to create or update the
 * setting.
 */
package com.talbero.edi.presentation.controller;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.presentation.controller.DefaultConfigurableFormController;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.presentation.EdiLovFactory;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class EdiSessionSettingConfigurableFormController extends DefaultConfigurableFormController {

    public EdiSessionSettingConfigurableFormController() {
    }

    /*
    * set required classes initialization
     */
    @Override
    public boolean initForm() {
        // reconfigureConfigValueWidget and getFieldChanges both use _configProvider, so initForm
        // must have run before them.
        _configProvider = (ConfigProvider) Roastery.getBean("configProvider");
        // The masterRefFieldValue attribute holds the parent EDI session's gkey. It is stored
        // before the superclass init so getMasterPrimaryKey is set when configure asks for the
        // session's configs.
        Serializable sessionGkey = (Serializable) getAttribute("masterRefFieldValue");
        setMasterPrimaryKey(sessionGkey);
        return super.initForm();
    }

    /*
    * This method create a new SubmitFormCommand and over ride the submit() method, which is
     * responsible for creating and saving the Object.
    * */
    @Override
    protected SubmitFormCommand createSubmitFormCommand() {
        // The anonymous command routes saving to EdiDelegate instead of a generic entity save.
        return new SubmitFormCommand(this, createSubmitFormListener()) {
            @Override
            @NotNull
            public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
                BizResponse result;
                // CREATE builds a new setting from the field changes; any other form action
                // updates the entity whose gkey this outer controller holds.
                if (FormAction.CREATE.equals(getFormAction())) {
                    result = EdiDelegate.createEdiSetting(FrameworkPresentationUtils.getUserContext(), inOutFieldChanges);
                } else {
                    result = EdiDelegate.updateEdiSetting(FrameworkPresentationUtils.getUserContext(),
                            EdiSessionSettingConfigurableFormController.this.getEntityGkey(), inOutFieldChanges);
                }
                return result;
            }
        };
    }

    @Override
    protected void configure() {
        super.configure();

        // Only configs that EdiDelegate deems appropriate for this session are offered.
        List<Config> appropriateConfigs =
                EdiDelegate.getAppropriateConfigsForEdiSession(FrameworkPresentationUtils.getUserContext(),
                        getMasterPrimaryKey());
        // When the list is null or empty, _configMap is left as it was, and
        // reconfigureConfigValueWidget falls back to looking configs up by id.
        if (appropriateConfigs != null && !appropriateConfigs.isEmpty()) {
            _configMap = new HashMap<String, Config>(appropriateConfigs.size());
            for (Config config : appropriateConfigs) {
                PropertyKey descriptionKey = config.getDescriptionKey();
                // The key is "<configId>: <translated description>". For example, id X with
                // description Y gives "X: Y". Lookups in reconfigureConfigValueWidget use the LOV
                // widget's displayed label as the key.
                String translation = config.getConfigId() + ": " + FrameworkPresentationUtils.getTranslation(descriptionKey);
                _configMap.put(translation, config);
            }
        }

        // The type-specific value fields are excluded from the form's own handling; the one in use
        // is shown through the dynamic widget instead.
        setFieldsToIgnore(new MetafieldIdList(EdiBizMetafield.EDISTNG_CODE,
                EdiBizMetafield.EDISTNG_CODE_SET,
                EdiBizMetafield.EDISTNG_BOOLEAN,
                EdiBizMetafield.EDISTNG_NUMERIC, EdiBizMetafield.EDISTNG_XML,
                EdiBizMetafield.EDISTNG_PASSWORD, EdiBizMetafield.EDISTNG_TEXT));

        ICarinaLovWidget configWidget = (ICarinaLovWidget) getFormWidget(EdiField.EDISTNG_CONFIG_ID);
        LovKey configLovKey = null;
        //Update LOV for Config ID field in form override
        if (FormAction.CREATE.equals(getFormAction())) {
            Serializable sessionGkey = (Serializable) getAttribute("masterRefFieldValue");
            configLovKey = new ParentDependentLovKey(EdiLovFactory.EDI_SETTING_CONFIG.getKey(), sessionGkey);
        } else {
            String configId = (String) FrameworkPresentationUtils.getEntityFieldValue(
                    getEntityName(), getEntityGkey(), EdiField.EDISTNG_CONFIG_ID);
            LinkedHashMap cfgLinkMap = new LinkedHashMap();
            cfgLinkMap.put(configId, configId);
            configLovKey = new DynamicLovKey(EdiLovFactory.EDI_SETTING_CONFIG.getKey(), cfgLinkMap);
        }
        // Every change of config id rebuilds the value widget so its type follows the selected
        // config.
        if (configWidget != null) {
            configWidget.setLovKey(configLovKey);
            // rebuild the config value widget whenever the config id changes
            configWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    reconfigureConfigValueWidget();
                }
            });
        }
    }

    @Override
    protected void afterValuesAssigned() {
        getFormWidget(EdiField.EDISTNG_CONFIG_ID);
        // Once the stored values are loaded, builds the value widget for the current config id so
        // an edit form shows the saved value.
        reconfigureConfigValueWidget();
    }

    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        // Needs _edistngValueWidget to have been built by reconfigureConfigValueWidget before
        // submission.
        Object widgetValue = _edistngValueWidget.getValue();     // object of carina Widget

        //get all field change from form controller
        FieldChanges fcs = super.getFieldChanges(inValidate);

        // Converts only when the last built widget used one of the seven generic value fields.
        // Permission, line-operator and facility widgets keep their raw widget value.
        if (EdiBizMetafield.EDISTNG_CODE.equals(_edistngConfigFieldValue) ||
                EdiBizMetafield.EDISTNG_CODE_SET.equals(_edistngConfigFieldValue) ||
                EdiBizMetafield.EDISTNG_BOOLEAN.equals(_edistngConfigFieldValue) ||
                EdiBizMetafield.EDISTNG_NUMERIC.equals(_edistngConfigFieldValue) ||
                EdiBizMetafield.EDISTNG_XML.equals(_edistngConfigFieldValue) ||
                EdiBizMetafield.EDISTNG_PASSWORD.equals(_edistngConfigFieldValue) ||
                EdiBizMetafield.EDISTNG_TEXT.equals(_edistngConfigFieldValue)) {
            String configId = (String) getFormWidget(EdiField.EDISTNG_CONFIG_ID).getValue();
            Config config = _configProvider.findConfigById(configId);
            // Code-set values arrive as an array and are joined with commas, e.g. {A, B, C}
            // becomes "A,B,C". A null or empty array is passed on unchanged.
            if (ConfigClassEnum.CODESET.equals(config.getConfigClass())) {
                Serializable[] ediType = (Serializable[]) widgetValue;
                if (ediType != null && ediType.length > 0) {
                    StringBuilder commaSeparatedStr = new StringBuilder();
                    for (int i = 0; i < ediType.length; i++) {
                        if (i != 0) {
                            commaSeparatedStr.append(COMMA);
                        }
                        commaSeparatedStr.append(ediType[i]);
                    }
                    widgetValue = commaSeparatedStr.toString();
                }
            } else {
                // Every other config class uses the config's own value2Str conversion.
                widgetValue = config.value2Str(widgetValue);
            }
        }

        // Whatever value results replaces any EDISTNG_VALUE change the superclass produced.
        FieldChange fieldChange = new FieldChange(EdiField.EDISTNG_VALUE, widgetValue);
        fcs.setFieldChange(fieldChange);
        return fcs;
    }

    /**
     * Picks the Config for the selected id, builds a matching value widget, pre-fills it with the
     * stored value and repaints the panel.
     */
    private void reconfigureConfigValueWidget() {
        String configId = null;
        String configValue = null;
        String selectedLabel = null;

        ICarinaLovWidget configWidget = (ICarinaLovWidget) getFormWidget(EdiField.EDISTNG_CONFIG_ID);

        // Fetch Setting value from entity if it is edit form
        if (getEntityGkey() != null) {
            configValue = (String) FrameworkPresentationUtils.getEntityFieldValue(
                    "EdiSetting", getEntityGkey(), EdiField.EDISTNG_VALUE);
        }

        if (configWidget != null) {
            configId = (String) configWidget.getValue();
            selectedLabel = configWidget.getUiValue();

            // get configuration object associated with the selected config id
            Config selectedConfig = _configMap != null ? _configMap.get(selectedLabel) : null;
            if (selectedConfig == null) {
                selectedConfig = _configProvider.findConfigById(configId);
            }
            if (selectedConfig != null) {
                _edistngValueWidget = getConfigWidgetValue(selectedConfig);

                // Configured Setting value set to widget if it is not null
                if (_edistngValueWidget != null &&
                        _edistngValueWidget.getValue() == null && configValue != null) {
                    _edistngValueWidget.setValue(configValue);
                }
                repaintDynamicFieldPanel(_edistngValueWidget);
            } else {
                // With no matching config, the previous widget, or none, is put back on the panel
                // unchanged.
                repaintDynamicFieldPanel(_edistngValueWidget);
            }
        }
    }

    public Serializable getMasterPrimaryKey() {
        return _masterPrimaryKey;
    }

    public void setMasterPrimaryKey(Serializable inMasterPrimaryKey) {
        _masterPrimaryKey = inMasterPrimaryKey;
    }

    /**
     * This method creates widget depending on configClass
     *
     * @param inSelectedConfig
     * @return ICarinaWidget
     */
    private ICarinaWidget getConfigWidgetValue(Config inSelectedConfig) {

        // Chooses the metafield for the value widget from the session's message class and the
        // config. It converts the stored string into the widget's value, then creates the widget
        // and records it in _edistngValueWidget.
        String inConfigId = inSelectedConfig.getConfigId();
        String[] IDsAsArray = null;

        Serializable sessionGkey = (Serializable) getAttribute("masterRefFieldValue");
        // The parent session's message class decides which special cases below apply.
        EdiMessageClassEnum msgClass = (EdiMessageClassEnum) FrameworkPresentationUtils.getEntityFieldValue(
                "EdiSession", sessionGkey, EdiField.EDISESS_MESSAGE_CLASS);

        // Fetch Setting value from entity if it is edit form
        String configValue = null;
        Object widgetVal = null;
        if (getEntityGkey() != null) {
            configValue = (String) FrameworkPresentationUtils.getEntityFieldValue(
                    "EdiSetting", getEntityGkey(), EdiField.EDISTNG_VALUE);
        }
        // Post-permission configs for load and discharge lists store a comma-separated id list.
        // For example, "A,B" is split into two ids and turned into flag-type gkeys by EdiDelegate.
        if ((EdiMessageClassEnum.LOADLIST.equals(msgClass) && ArgoConfig.POST_PERMISSIONS_LOAD.getConfigId().equals(inConfigId))
                || (EdiMessageClassEnum.DISCHLIST.equals(msgClass) && ArgoConfig.POST_PERMISSIONS_DISCH.getConfigId().equals(inConfigId))) {

            _edistngValueField = EdiBizMetafield.EDI_SESS_SETTING_PERMISSION;
            if (configValue != null && !configValue.isEmpty()) {
                IDsAsArray = configValue.split(COMMA);
                BizResponse result = EdiDelegate.getFlagTypeGkeys(FrameworkPresentationUtils.getUserContext(), IDsAsArray);
                widgetVal = result.getReturnValue();
            }
        } else if ((ArgoConfig.VESSEL_VISIT_OPERATOR.getConfigId().equals(inConfigId)) &&
                (EdiMessageClassEnum.VESSELACTIVITY.equals(msgClass) || EdiMessageClassEnum.VESSELACTIVITY_BY_CV.equals(msgClass))) {
            _edistngValueField = EdiBizMetafield.EDI_SESS_SETTING_LINE_OPERATOR;
            if (configValue != null && !configValue.isEmpty()) {
                widgetVal = FrameworkPresentationUtils.getEntityPrimaryKey("ScopedBizUnit", configValue, ArgoRefField.BZU_ID);
            }
        } else if (isIftFacilitySetting(inConfigId)) {
            _edistngValueField = EdiBizMetafield.EDI_SESS_SETTING_FACILITY;
            if (configValue != null && !configValue.isEmpty()) {
                IDsAsArray = configValue.split(COMMA);
                BizResponse result = EdiDelegate.getFacilityGkeys(FrameworkPresentationUtils.getUserContext(), IDsAsArray);
                widgetVal = result.getReturnValue();
            }
        } else {     // other than permission selected

            // Generic case: the stored string is parsed by the config's str2Value. If the class
            // matches none of the branches below, the metafield from the previous call is kept.
            ConfigClassEnum configClass = inSelectedConfig.getConfigClass();

            if (configValue != null && !configValue.isEmpty()) {
                widgetVal = inSelectedConfig.str2Value(configValue);
            }

            // Code widgets take the raw stored string instead of the parsed value.
            if (ConfigClassEnum.CODE.equals(configClass)) {
                _edistngValueField = EdiBizMetafield.EDISTNG_CODE;
                // Setting value set to code widget from entity.
                widgetVal = configValue;
            } else if (ConfigClassEnum.CODESET.equals(configClass)) {
                _edistngValueField = EdiBizMetafield.EDISTNG_CODE_SET;
            } else if (ConfigClassEnum.BOOLEAN.equals(configClass)) {
                _edistngValueField = EdiBizMetafield.EDISTNG_BOOLEAN;

            } else if (ConfigClassEnum.NUMERIC.equals(configClass)) {
                _edistngValueField = EdiBizMetafield.EDISTNG_NUMERIC;
            } else if (ConfigClassEnum.XML.equals(configClass)) {
                _edistngValueField = EdiBizMetafield.EDISTNG_XML;
            } else if (ConfigClassEnum.FREETEXT.equals(configClass)) {
                // Free-text configs are cast to StringConfig; a password config gets the password
                // field instead of plain text.
                if (((StringConfig) inSelectedConfig).isPassword()) {
                    _edistngValueField = EdiBizMetafield.EDISTNG_PASSWORD;
                } else {
                    _edistngValueField = EdiBizMetafield.EDISTNG_TEXT;
                }
            }
        }
        // The widget is created as an editable default widget for the chosen metafield.
        // _edistngConfigFieldValue records that metafield so getFieldChanges knows how to convert
        // the value.
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        IMetafieldDictionary mfd = requestContext.getIMetafieldDictionary();
        FormFieldItem ffi = new FormFieldItem(_edistngValueField, mfd, DisplayMode.EDITABLE);
        _edistngConfigFieldValue = _edistngValueField;
        _edistngValueWidget = PresentationViewHelper.createDefaultWidget(ffi);
        _edistngValueWidget.setValue(widgetVal);

        return _edistngValueWidget;
    }

    /**
     * Replaces the dynamic field of the previous selection with the value widget of the selected
     * setting and redraws the form. A null widget only drops the previous one.
     */
    protected void repaintDynamicFieldPanel(ICarinaWidget inValueWidget) {
        // Field usages of the widgets added earlier are removed from the model first, so only one
        // value field is present at a time.
        for (ICarinaWidget widget : _updateFieldWidgets) {
            if (widget != null) {
                getModel().removeFieldUsage(widget.getFieldUsage());
            }
        }
        _updateFieldWidgets = new ArrayList<ICarinaWidget>();
        if (inValueWidget != null) {
            _updateFieldWidgets.add(inValueWidget);
            repaintCustomController();
        }
    }

    /**
     * True only for the five "use unit in facilities" config ids.
     */
    private static boolean isIftFacilitySetting(String inConfigId) {
        return (ArgoConfig.MFT_USE_UNIT_IN_FACILITIES.getConfigId().equals(inConfigId)) ||
                (ArgoConfig.BKG_USE_UNIT_IN_FACILITIES.getConfigId().equals(inConfigId)) ||
                (ArgoConfig.SP_USE_UNIT_IN_FACILITIES.getConfigId().equals(inConfigId)) ||
                (ArgoConfig.RC_USE_UNIT_IN_FACILITIES.getConfigId().equals(inConfigId)) ||
                (ArgoConfig.WAYBILL_USE_UNIT_IN_FACILITIES.getConfigId().equals(inConfigId));
    }

    /**
     * Metafield of the current value widget; starts as EDISTNG_VALUE and is replaced on each
     * widget build.
     */
    private MetafieldId _edistngValueField = EdiField.EDISTNG_VALUE;
    /**
     * Current value widget, shared by the rebuild path and getFieldChanges.
     */
    ICarinaWidget _edistngValueWidget;

    /**
     * Maps the "<configId>: <description>" label to its Config; filled in configure.
     */
    private Map<String, Config> _configMap;
    private ConfigProvider _configProvider;

    private Serializable _masterPrimaryKey;

    /**
     * Copy of _edistngValueField made each time a widget is built, and read by getFieldChanges.
     */
    private MetafieldId _edistngConfigFieldValue = EdiField.EDISTNG_VALUE;     // added for EDI Config

    /**
     * Separator used both to split stored id lists and to join code-set values.
     */
    private static final String COMMA = ",";
}
