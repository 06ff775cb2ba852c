/*
 * Exports Guarantee rows through the table exporter base class, then adds attributes to the
 * element it produces. The state and customer fields hold keys, so each is loaded through
 * HibernateApi and written as the state code or as the customer's id and role. The static skip
 * list names those two raw fields, and the map pairs the external country field with the country's
 * code.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.snx.AbstractSnxTableExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.reference.ReferenceField;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class SnxGuaranteeExporter extends AbstractSnxTableExporter {

	@Override
	public String getEntityName() {
		return "Guarantee";
	}


	@Override
	protected Element createOneEntityElement() {
		Element e = super.createOneEntityElement();
		// The property holds the state's key rather than the entity; when it is null, no state
		// attribute is added.
		Serializable stateGkey = (Serializable) getProperty(ArgoExtractField.GNTE_EXTERNAL_STATE);
		if (stateGkey != null) {
			RefState state = HibernateApi.getInstance().load(RefState.class, stateGkey);
			setOptionalAttribute(e, ArgoExtractField.GNTE_EXTERNAL_STATE.getFieldId(), state.getStateCode());
		}

		Serializable custGkey = (Serializable) getProperty(ArgoExtractField.GNTE_GUARANTEE_CUSTOMER);
		if (custGkey != null) {
			ScopedBizUnit cust = HibernateApi.getInstance().load(ScopedBizUnit.class, custGkey);
			setOptionalAttribute(e, ArgoExtractField.GNTE_GUARANTEE_CUSTOMER.getFieldId(), cust.getBzuId());
			// The role attribute's name is the string form of the customer field followed by
			// BizRole, not the field id used on the line above.
			setOptionalAttribute(e, ArgoExtractField.GNTE_GUARANTEE_CUSTOMER + "BizRole", cust.getBzuRole());
		}

		return e;
	}

	@Nullable
	@Override
	public Map<MetafieldId, MetafieldId> getMappedFields() {
		return GNTR_MAP_FIELDS;
	}

	@Nullable
	@Override
	public List<MetafieldId> getSkippedFields() {
		return GNTR_SKIP_FIELDS;
	}

	/**
	 * Filled once by the static block and returned by the getters, so every instance shares the
	 * same mutable collections.
	 */
	private static final List<MetafieldId> GNTR_SKIP_FIELDS = new ArrayList<MetafieldId>();
	private static final Map<MetafieldId, MetafieldId> GNTR_MAP_FIELDS = new HashMap<MetafieldId, MetafieldId>();
	private static final MetafieldId GNT_CNTR_CODE = MetafieldIdFactory.getCompoundMetafieldId(ArgoExtractField.GNTE_EXTERNAL_COUNTRY, ReferenceField.CNTRY_CODE);


	static {
		GNTR_SKIP_FIELDS.add(ArgoExtractField.GNTE_EXTERNAL_STATE);
		GNTR_SKIP_FIELDS.add(ArgoExtractField.GNTE_GUARANTEE_CUSTOMER);

		GNTR_MAP_FIELDS.put(ArgoExtractField.GNTE_EXTERNAL_COUNTRY, GNT_CNTR_CODE);
	}

}
