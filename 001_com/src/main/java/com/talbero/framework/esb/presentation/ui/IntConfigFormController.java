/*
 * Loads and validates the values behind the integration configuration form. fetchCurrentValues
 * picks its source by key type: a Long gkey goes to the stored entity through FormController, a
 * ValueHolder naming a file and type is read through the spring integration lifecycle service, and
 * anything else gives a blank, enabled CUSTOM configuration. processPrimaryKeyForSubmitRequest
 * drops ValueObject keys on submit, and getFieldChanges checks the XML and name typed into the
 * widgets before turning them into field changes.
 */
package com.talbero.framework.esb.presentation.ui;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.IntegrationContextLoadingException;
import com.talbero.framework.metafields.FieldChangesEvaluator;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Controller class for IntegrationConfig forms.
 * <p/>
 * Class extends FormController to use its base utility methods.
 */
public class IntConfigFormController extends FormController {

    /**
     * Used only to record a failure to load a configuration resource.
     */
    private static final Logger LOGGER = Logger.getLogger(IntConfigFormController.class);

    /**
     * Fetches entity field values. A Long gkey is loaded by the superclass, a ValueHolder key
     * is resolved through the spring integration lifecycle service, and any other key
     * yields defaults for a new custom configuration.
     *
     * @param inEntityGkey gkey of the entity
     * @return Field values to be fetched
     */
    @Nullable
    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
        ValueHolder vh = null;
        if (inEntityGkey instanceof Long) {
            vh = super.fetchCurrentValues(inEntityGkey);

        } else if (inEntityGkey instanceof ValueHolder) {
            String configFileName = (String) ((ValueHolder) inEntityGkey).getFieldValue(SystemField.INT_CONFIG_NAME);
            EsbConfigurationTypeEnum configType = (EsbConfigurationTypeEnum) ((ValueHolder) inEntityGkey).getFieldValue(SystemField.INT_CONFIG_TYPE);
            // A ValueHolder key must carry both file name and type; if either is missing it is
            // reported as a programming error through a BizViolation.
            if (configFileName == null || configType == null) {
                throw BizViolation.create(BizFailure.create("Programming Error.  ConfigFile:" + configFileName + " Type:" + configType));
            }

            SpringIntegrationLifecycleService service = (SpringIntegrationLifecycleService) PortalApplicationContext.getBean("springIntegrationLifecycleService");
            try {
                // The XML text comes from the lifecycle service for this type and file name; if
                // loading fails, the exception is logged and the method returns null.
                String resource = service.getEnhancedResource(configType, configFileName);
                ValueObject vo = new ValueObject("IntegrationConfiguration");
                // The file name serves as both primary key and name; the creator is the fixed
                // marker -System- and created, changed and changer are empty strings.
                vo.setEntityPrimaryKey(configFileName);
                vo.setFieldValue(SystemField.INT_CONFIG_NAME, configFileName);
                vo.setFieldValue(SystemField.INT_CONFIG_TYPE, ((ValueHolder) inEntityGkey).getFieldValue(SystemField.INT_CONFIG_TYPE));
                vo.setFieldValue(SystemField.INT_ENABLED, BooleanEnum.TRUE);
                vo.setFieldValue(SystemField.INT_CONFIG_XML, resource);
                vo.setFieldValue(SystemField.INT_CREATOR, "-System-");
                vo.setFieldValue(SystemField.INT_CREATED, "");
                vo.setFieldValue(SystemField.INT_CHANGED, "");
                vo.setFieldValue(SystemField.INT_CHANGER, "");
                vh = vo;
            } catch (IntegrationContextLoadingException inE) {
                LOGGER.error(inE);
            }

        } else {
            // A new configuration starts enabled and typed CUSTOM, with no name, XML or key set.
            ValueObject vo = new ValueObject("IntegrationConfiguration");
            vo.setFieldValue(SystemField.INT_CONFIG_TYPE, EsbConfigurationTypeEnum.CUSTOM);
            vo.setFieldValue(SystemField.INT_ENABLED, BooleanEnum.TRUE);
            vh = vo;
        }

        return vh;
    }

    /**
     * Process primary key for submit request. A ValueObject key is replaced by null.
     *
     * @return entity primary key
     */
    @Nullable
    public Serializable processPrimaryKeyForSubmitRequest() {
        Serializable vo = super.processPrimaryKeyForSubmitRequest();
        // A ValueObject key is returned as null; a Long or any other key, including null, is
        // returned unchanged.
        if (vo instanceof ValueObject) {
            return null;
        }
        return vo;
    }

    /**
     * @inheritDoc
     */
    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        ValueHolder currentValues = getCurrentValuesFromFormWidgets();
        String inXml = (String) currentValues.getFieldValue(FrameworkGuiMetafield.INT_CONFIG_XML);
        // Null or empty XML is rejected with the empty-configuration violation before any other
        // check, whatever the form action.
        if (StringUtils.isEmpty(inXml)) {
            throw BizViolation.create(FrameworkPropertyKeys.FAILURE__EMPTY_ESB_CONFIGURATION, null);
        }
        if (FormAction.CREATE.equals(getFormAction())) {
            String inXmlName = (String) currentValues.getFieldValue(FrameworkGuiMetafield.INT_CONFIG_NAME);
            // Only on CREATE, a name ending in .xml in any letter case is refused; for example
            // "Orders.XML" lowercases to "orders.xml" and fails, while "orders" or a null name
            // passes.
            if (inXmlName != null && inXmlName.toLowerCase().endsWith(".xml")) {
                throw BizViolation.create(FrameworkPropertyKeys.FAILURE__ESB_CONFIGURATION_NAME, null);
            }
        }
        return FieldChangesEvaluator.getFieldChanges(currentValues, null);
    }
}
