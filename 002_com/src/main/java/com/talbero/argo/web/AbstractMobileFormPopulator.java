/*
 * Fills the FieldChanges stored for one variform in the program data from a ValueHolder.
 * populateFormFields walks the form's create-action field ids and asks getFieldValue for each
 * value. It converts each value it finds and writes it as a change, keeping any prior value
 * already recorded. getFieldValue maps each mobile field to a data field through the subclass's
 * getMetafieldId. When the direct lookup is empty, it falls back to an element of a ValueHolder
 * array held on the parent node.
 */
package com.talbero.argo.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractMobileFormPopulator {

	/**
	 * Every non-null value passes through this convertor before it is written.
	 */
	private  IMobileValueConvertor _mobileValueConvertor = new DefaultMobileValueConvertor();

	protected void populateFormFields(WebRequestContext inContext, String inVariformId, Map<String, FieldChanges> inProgramData, ValueHolder inVao) {
		FormProvider aFormProvider = inContext.getFormProvider();
		Form form =  aFormProvider.findForm(inContext, inVariformId, aFormProvider);
		FieldChanges fieldChanges = N4MobileUtil.getFieldChangesFromVarifom(inProgramData, inVariformId, true);
		// A missing form or missing changes means there is nothing to fill, and the program data
		// is left as it was.
		if(form == null || fieldChanges == null) {
			return;
		}
		MetafieldIdList fields = form.getMetafieldIdList(FormAction.CREATE);
		Iterator<MetafieldId> itr = fields.iterator();
		while (itr.hasNext()) {
	 		MetafieldId mobileFieldId = itr.next();
	 		FieldChange existing = fieldChanges.getFieldChange(mobileFieldId);
	 		Object value = getFieldValue(mobileFieldId, inVao);
	 		// Fields with no value are skipped, so any change already recorded for them stays
	 		// untouched.
	 		if(value == null){
				continue;
			}
			value = _mobileValueConvertor.convertValue(inContext, mobileFieldId, value);
	 		// Keeping the existing prior value means only the new value is replaced, and the
	 		// original baseline is preserved.
	 		if (existing != null) {
				fieldChanges.setFieldChange(mobileFieldId, existing.getPriorValue(), value);
			} else {
				if(value != null) {
					fieldChanges.setFieldChange(mobileFieldId, value);
				} else {
					// Reached only when the convertor turns a non-null value into null; in that
					// case the field's change is dropped.
					fieldChanges.removeFieldChange(mobileFieldId);
				}
        	}
	 		// The same FieldChanges object is put back on each pass, so the repeated puts leave
	 		// the map unchanged after the first one.
	 		inProgramData.put(inVariformId, fieldChanges);
		}
	}

	/**
     * Resolves the value for a mobile field; the trailing digits in the field id select
     * the (1-based) entry of a ValueHolder array.
     */
    @Nullable
    private Object getFieldValue(MetafieldId inMobileFieldId, ValueHolder inVao) {
	    // The subclass returns null for mobile fields that have no backing data field, and those
	    // fields are skipped.
	    MetafieldId metafieldId = getMetafieldId(inMobileFieldId);
		if(metafieldId == null) {
			return null;
		}
		Object value = inVao.getFieldValue(metafieldId);
		if(value != null) {
			return value;
		}
		// Fallback path: the id minus its right-most node is read, and if that holds a ValueHolder
		// array, the mobile id's trailing digits choose the element, from which the right-most
		// node is read. For example, a mobile id ending in "3" with a 5-element array reads
		// vaos[2]; an index of 0 or 6 gives null.
		if (metafieldId.getMfidExcludeRightMostNode() != null) {
			value = inVao.getFieldValue(metafieldId.getMfidExcludeRightMostNode());
			if (value instanceof ValueHolder[]) {
				ValueHolder[] vaos = (ValueHolder[]) value;
				try {
					// All trailing digits count, so "field12" reads entry 12, vaos[11].
					String fieldId = inMobileFieldId.getFieldId();
					int digitStart = fieldId.length();
					while (digitStart > 0 && Character.isDigit(fieldId.charAt(digitStart - 1))) {
						digitStart--;
					}
					// With no trailing digits the substring is empty, and a digit run too large
					// for an int also fails to parse; both throw NumberFormatException, which
					// yields null.
					int vaoIndex = Integer.parseInt(fieldId.substring(digitStart));
					if (vaoIndex >= 1 && vaoIndex <= vaos.length) {
						ValueHolder vao = vaos[vaoIndex - 1];
						value = vao.getFieldValue(metafieldId.getMfidRightMostNode());
					} else {
						value = null;
					}
				} catch (NumberFormatException e) {
					value = null;
				}
			}
		}
	    return value;
    }

	/**
	 * Maps a mobile form field id to the field id to read from the ValueHolder; returning null
	 * skips the field.
	 */
	protected abstract MetafieldId getMetafieldId(MetafieldId inMobileFieldId);
}
