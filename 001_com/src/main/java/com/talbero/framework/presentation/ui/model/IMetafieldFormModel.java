/*
 * Declares a form model holding FieldUsage entries, read by index or as a list, added, removed or
 * replaced from an array, together with form model listeners to which fireFormModelChanged passes
 * an event.
 */
package com.talbero.framework.presentation.ui.model;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.event.CarinaFormModelEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormModelListener;

import java.util.List;

/**
 * The field usages of a form and the listeners told when they change.
 */
public interface IMetafieldFormModel {

	void addFieldUsage(FieldUsage inFieldUsage);

	void removeFieldUsage(FieldUsage inFieldUsage);

	void setFieldUsages(FieldUsage[] inFields);

	List<FieldUsage> getFieldUsages();

	int getFieldCount();

	FieldUsage getFieldUsage(int inRow);

	void removeFormModelListener(ICarinaFormModelListener inListener);

	void addFormModelListener(ICarinaFormModelListener inListener);

	void fireFormModelChanged(CarinaFormModelEvent inEvent);
}
