package com.talbero.framework.esb.presentation.ui;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.metafields.FieldChangesEvaluator;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

/**
 * Controller class for Esb Configuration forms.
 * <p>This controller class will handle one-xml edit
 * scenario where we are creating a new edit for an existing configuration.
 * <p>
 * <p>Class extends FormController to use its base utility methods.
 */
public class EsbConfigFormController extends FormController {

	/**
	 * Fetches entity field values. A Long gkey is loaded by the superclass, a ValueHolder key
	 * is resolved against the ESB configuration files on the classpath, and any other key
	 * yields defaults for a new custom configuration.
	 *
	 * @param inEntityGkey gkey of the entity
	 * @return Field values to be fetched
	 */
	public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
		ValueHolder vh = null;
		if (inEntityGkey instanceof Long) {
			vh = super.fetchCurrentValues(inEntityGkey);

		} else if (inEntityGkey != null && inEntityGkey instanceof ValueHolder) {
			ResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();
			try {
				// The name is appended verbatim to a pattern that searches every classpath root
				// under esb at any depth. For example, "feed.xml" matches esb/a/b/feed.xml in any
				// jar.
				Resource[] resources = resourcePatternResolver.getResources("classpath*:/esb/**/" + ((ValueHolder) inEntityGkey).getFieldValue(SystemField.ESB_CONFIG_NAME));
				// Only a single match is used. Zero or several matches leave vh null, so the
				// method returns null and the parse step below is skipped.
				if (resources.length == 1) {
					Resource rc = resources[0];

					StringWriter writer = new StringWriter();
					// The file is decoded into the writer using the platform default charset.
					InputStream in = rc.getURL().openStream();
					try {
						IOUtils.copy(in, writer);
					} finally {
						IOUtils.closeQuietly(in);
					}
					String originalXml = writer.toString();
					ValueObject vo = new ValueObject("EsbConfiguration");
					// The file name acts as both the primary key and the configuration name.
					vo.setEntityPrimaryKey(rc.getFilename());
					vo.setFieldValue(SystemField.ESB_CONFIG_NAME, rc.getFilename());
					vo.setFieldValue(SystemField.ESB_CONFIG_TYPE, ((ValueHolder) inEntityGkey).getFieldValue(SystemField.ESB_CONFIG_TYPE));
					vo.setFieldValue(SystemField.ESB_ENABLED, BooleanEnum.TRUE);
					vo.setFieldValue(SystemField.ESB_CONFIG_XML, originalXml);
					vo.setFieldValue(SystemField.ESB_CREATOR, "-System-");
					// An empty created value marks a configuration that has no stored override.
					// The delete command in the table manager refuses rows whose created value is
					// an empty string.
					vo.setFieldValue(SystemField.ESB_CREATED, "");
					vo.setFieldValue(SystemField.ESB_CHANGED, "");
					vo.setFieldValue(SystemField.ESB_CHANGER, "");
					vh = vo;
				}

			} catch (IOException e) {
				// The failure is reported to the user and vh stays null.
				MessageUtils.handleException(e);
			}
		} else {
			ValueObject vo = new ValueObject("EsbConfiguration");
			vo.setFieldValue(SystemField.ESB_CONFIG_TYPE, EsbConfigurationTypeEnum.CUSTOM);
			vo.setFieldValue(SystemField.ESB_ENABLED,BooleanEnum.TRUE);
			vh = vo;
		}

		// Only the parsed-configuration form replaces the XML with its parsed form. The cast
		// requires every branch, including the superclass one, to yield a ValueObject.
		if (vh != null && "FORM_ESB_PARSED_CONFIGURATION".equals(getVariform().getId())) {
			String xmlStr = (String) vh.getFieldValue(SystemField.ESB_CONFIG_XML);
			xmlStr = ESBServerHelper.parseConfigString(xmlStr);
			((ValueObject) vh).setFieldValue(FrameworkGuiMetafield.ESB_CONFIG_XML, xmlStr);
		}

		return vh;
	}

	/**
	 * Process primary key for submit request. A ValueObject key is replaced by null.
	 *
	 * @return entity primary key
	 */
	public Serializable processPrimaryKeyForSubmitRequest() {
		Serializable vo = super.processPrimaryKeyForSubmitRequest();
		// Any key that is not a ValueObject, including a Long gkey, passes through unchanged.
		if (vo != null && vo instanceof ValueObject) {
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
		String inXml = (String) currentValues.getFieldValue(FrameworkGuiMetafield.ESB_CONFIG_XML);
		// Empty or null XML is rejected before the name is checked.
		if (StringUtils.isEmpty(inXml)) {
			throw BizViolation.create(FrameworkPropertyKeys.FAILURE__EMPTY_ESB_CONFIGURATION, null);
		}
		if (FormAction.CREATE.equals(getFormAction())) {
			String inXmlName = (String) currentValues.getFieldValue(FrameworkGuiMetafield.ESB_CONFIG_NAME);
			// This check runs only on create. The test ignores case, so "Feed.XML" is rejected as
			// well.
			if (inXmlName != null && inXmlName.toLowerCase().endsWith(".xml")) {
				throw BizViolation.create(FrameworkPropertyKeys.FAILURE__ESB_CONFIGURATION_NAME, null);
			}
		}
		return FieldChangesEvaluator.getFieldChanges(currentValues, null);
	}
}
