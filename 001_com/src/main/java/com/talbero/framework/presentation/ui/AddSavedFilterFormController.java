/*
 * Customizes the form used to save a filter in two places. When the query role field is
 * configured, its value list is emptied if the savePrivateFilterOnlyPriv attribute is true. On
 * submit, a null predicate change is added when none was sent.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.lovs.factory.FrameworkLovFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.OverriddenFieldUsage;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class AddSavedFilterFormController extends FormController{

	@Override
	public FieldUsage configureField(FieldUsage inFieldUsage) {
		MetafieldId fieldId = inFieldUsage.getMetafieldId();
		if(FrameworkGuiMetafield.QUERY_ROLE_GKEY.equals(fieldId)) {
			// The override wraps the incoming usage, so the field keeps its other settings and
			// only the list key can change. A missing or false attribute leaves the list as is.
			OverriddenFieldUsage override = new OverriddenFieldUsage(inFieldUsage);
			Boolean savePrivateFilterOnlyPriv = (Boolean) getAttribute("savePrivateFilterOnlyPriv");
			if(Boolean.TRUE.equals(savePrivateFilterOnlyPriv)) {
				override.setLovKey(FrameworkLovFactory.EMPTY);
			}
			return override;
		} else {
			return super.configureField(inFieldUsage);
		}
	}

	@Override
	protected SubmitFormCommand createSubmitFormCommand()
	{
		return new SubmitFormCommand(this,createSubmitFormListener()){
			@Override
			@NotNull
			public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				// Makes sure the submitted changes carry the predicate field, with null as its
				// value when the form supplied none, before the standard submit runs.
				if(!inOutFieldChanges.hasFieldChange(FrameworkBizMetafield.QUERY_PREDICATE_VAO)) {
					inOutFieldChanges.setFieldChange(new FieldChange(FrameworkBizMetafield.QUERY_PREDICATE_VAO, null));
				}
				return super.submit(inEntityName, inEntityGkey, inOutFieldChanges);
			}
		};
	}

}
