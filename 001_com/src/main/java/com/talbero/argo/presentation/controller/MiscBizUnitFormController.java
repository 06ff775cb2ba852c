/*
 * Keeps two widgets of a business-unit form in step. When the misc role widget changes, its
 * listener rebuilds the unit widget's list of values from a MasterBizUnit query. That query is
 * limited to active units with the chosen role. When the unit widget changes, its listener reads
 * that unit's role and writes it into the role widget. Both listeners are attached in configure,
 * after the base configuration has created the form widgets.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

import java.io.Serializable;

public class MiscBizUnitFormController extends FormController {

	@Override
	protected void configure () {
		super.configure();

		final ICarinaWidget roleWidget = getFormWidget(ArgoGuiMetafield.BZU_BIZ_ROLE_MISC);
		roleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			protected void safeValueChanged(CarinaFormValueEvent inEvent) {
				ICarinaLovWidget bizuWidget = (ICarinaLovWidget) getFormWidget(ArgoRefField.BZU_BIZU);
				// The query returns the id and name of each MasterBizUnit whose life-cycle state
				// is ACTIVE and whose role equals the role widget's current value, so choosing a
				// role narrows the units offered.
				DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit").addDqField(ArgoRefField.BIZU_ID)
						.addDqField(ArgoRefField.BIZU_NAME)
						.addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
						.addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_ROLE, roleWidget.getValue()));

				IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
				bizuWidget.setLovKey(lovKey);
			}
		});

		final ICarinaWidget bizuWidget = getFormWidget(ArgoRefField.BZU_BIZU);
		bizuWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			protected void safeValueChanged(CarinaFormValueEvent inEvent) {
				Serializable bizuGkey = (Serializable) bizuWidget.getValue();

				// A cleared unit selection leaves the role widget as it is; only a chosen unit
				// triggers the role lookup by its gkey.
				if (bizuGkey != null) {
					BizRoleEnum roleEnum = (BizRoleEnum)FrameworkPresentationUtils.getEntityFieldValue("MasterBizUnit", bizuGkey, ArgoRefField.BIZU_ROLE);
					ICarinaLovWidget role = (ICarinaLovWidget)getFormWidget(ArgoGuiMetafield.BZU_BIZ_ROLE_MISC);
					role.setValue(roleEnum ,true);
				}
			}
		});
	}

}
