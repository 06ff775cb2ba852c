/*
 * Edit form for a flag chosen in a source table. initForm takes the first selected row from the
 * shared table manager, binds the form to that flag's primary key and keeps its flag action.
 * setWidgetValue then fills the action, guardian path and guardians widgets from that row instead
 * of from fetched values, and configure puts the action field on the ignore list.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.List;

public class EditFlagFormController extends ArgoDefaultFormController {

	@Override
	protected void configure() {
		super.configure();
		// FLAG_ACTION is listed as a field to ignore, and its widget is filled from the selected
		// row in setWidgetValue.
		setFieldsToIgnore(new MetafieldIdList(new MetafieldId[]{(ArgoBizMetafield.FLAG_ACTION)}));
	}

	@Override
	public boolean initForm() {
		if (getAttribute("sourceTableSharedUiManager") != null) {
			ISharedUiTableManager sharedUiTableManager = (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
			List<ValueHolder> selectionList = sharedUiTableManager.getCurrentSelection();
			// Only the first selected row is used, and an empty or null selection gives null.
			_impedimentVao = (selectionList != null && !selectionList.isEmpty()) ? (ValueObject) selectionList.get(0) : null;
		}
		// Without a selected row that has a primary key, the form does not open; if the table
		// manager attribute is absent, a row kept from an earlier call is reused.
		if (_impedimentVao == null || _impedimentVao.getEntityPrimaryKey() == null) {
			return false;
		}
		if (_impedimentVao.getEntityPrimaryKey() != null) {
			Serializable flagGkey = _impedimentVao.getEntityPrimaryKey();
			// The gkey is set on the controller and also as the "entityGkey" and "entityname"
			// attributes before the parent's initForm runs, so the flag is known when the form
			// loads.
			setEntityGkey(flagGkey);
			setAttribute("entityGkey", flagGkey);
			setAttribute("entityname", "Flag");
		}
		_flagAction = (_impedimentVao == null) ? null : (FlagActionEnum) _impedimentVao.getFieldValue(ArgoBizMetafield.FLAG_ACTION);
		return super.initForm();
	}

	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_ACTION)) {
			inWidget.setValue(_flagAction);
		} else if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN)) {
			inWidget.setValue(getImpedimentFieldValue(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN));
		} else if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_GUARDIANS)) {
			inWidget.setValue(getImpedimentFieldValue(ArgoBizMetafield.FLAG_GUARDIANS));
		} else {
			super.setWidgetValue(inWidget, inValue);
		}
	}

	/**
	 * Reads straight from the selected row, and returns null when no row was kept.
	 */
	public Object getImpedimentFieldValue(MetafieldId inMetaId) {
		return (_impedimentVao == null) ? null : _impedimentVao.getFieldValue(inMetaId);
	}

	private ValueObject _impedimentVao;
	public FlagActionEnum _flagAction;
}
