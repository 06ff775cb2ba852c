/*
 * Default submit step that saves field changes either through a named API or directly to the
 * database. It returns the resulting BizResponse as produced by the chosen utility.
 */
package com.talbero.framework.presentation.ui.command;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkFormSubmissionUtils;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DefaultSubmitCommand implements IDoSubmitCommand {

	/**
	 * @see IDoSubmitCommand#execute(Map, String, Serializable, FieldChanges)
	 */
	@Override
	public BizResponse execute(Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		BizResponse bizResponse;
		String submitApiName = AttributeUtils.getAttributeAsString(inAttrs.get("submitApiName"));
		// A blank submitApiName, such as null, empty or only spaces, falls back to the database
		// submit. Any other value names the API that receives the entity name, gkey and changes.
		if(StringUtils.isNotBlank(submitApiName)) {
			bizResponse = FrameworkFormSubmissionUtils.submitThroughApi(submitApiName, inEntityName, inEntityGkey, inOutFieldChanges);
		}else {
			bizResponse = FrameworkFormSubmissionUtils.submitToDatabase(inEntityName, inEntityGkey, inOutFieldChanges);
		}
		return bizResponse;
	}

	/**
	 * @see IDoSubmitCommand#dispose()
	 */
	@Override
	public void dispose() {
		//do nothing
	}

	public static final String BEAN_ID = "defaultSubmitCommand";
	
 	private static final Logger LOGGER = Logger.getLogger(DefaultSubmitCommand.class);

}
