/*
 * Shows user debug events through a finder query, ordered ascending by event sequence. On each
 * createQuery the manager registers itself with its source UserDebugFormController. It also passes
 * any keys set on it as the PARM_PRIMARY_KEYS query parameter.
 */
package com.talbero.carina.diagnostic.presentation.view;

import com.talbero.carina.diagnostic.presentation.controller.UserDebugFormController;
import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.view.FinderQuerySharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;

import java.io.Serializable;
import java.util.List;

public class UserDebugEventsSharedUiTableManager extends FinderQuerySharedUiTableManager {
	
	public SortSequence getMergedOrderings() {
		// The sequence ordering is set on every call before merging, so the inherited merge always
		// starts from it.
		setOrderings(new SortSequence(Ordering.asc(DiagnosticBizMetafield.DEVENT_SEQUENCE)));
		return super.getMergedOrderings();
	}


	public DataQuery createQuery() {
		final Object sourceForm = getAttribute("sourceFormController");
		// Registering as the child lets the parent form controller reach this table manager.
		if (sourceForm != null && sourceForm instanceof UserDebugFormController) {
			((UserDebugFormController)sourceForm).setChildUiManager(this);
		}
		final FinderQuery query = (FinderQuery)super.createQuery();
		// With no keys set, the parameter is left off the query.
		if(_keys != null){
			// The list object must itself be Serializable at runtime, as ArrayList is, or the cast
			// throws.
			query.setQueryParameter("PARM_PRIMARY_KEYS", (Serializable) _keys);
		}
		return query;
	}


	public List<Serializable> getKeys() {
		return _keys;
	}

	public void setKeys(List<Serializable> inKeys) {
		_keys = inKeys;
	}

	/**
	 * Package-private and set only through setKeys in this class. A later createQuery call picks
	 * up the new keys.
	 */
	List<Serializable> _keys;


}
