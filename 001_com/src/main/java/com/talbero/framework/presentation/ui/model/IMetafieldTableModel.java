/*
 * Declares a table model whose columns are MetafieldIds and whose rows are addressed either by int
 * index or by a Serializable primary key, with getRowIndex mapping a key to its index. Rows are
 * read as ValueHolder in two forms, values and complete values, and single cells through
 * getValueAt. The model is told of created, updated and deleted rows by arrays of keys, and holds
 * the displayed columns, the sort orderings and an IValueConverter.
 */
package com.talbero.framework.presentation.ui.model;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

/**
 * Table model whose columns are metafields and whose rows are entities known by their primary keys.
 */
public interface IMetafieldTableModel {

	ValueHolder getCompleteValues(int inRowIndex);

	Serializable getPrimaryKey(int inRowIndex);

	ValueHolder getValues(int inRowIndex);

	int getRowIndex(Serializable inPrimaryKey);

	MetafieldId getColumn(int inColumnIndex);

	String getColumnName(int inColumnIndex);

	SortSequence getOrderings();

	void updated(Serializable[] inUpdatedKeys);

	void setDisplayedColumns(MetafieldIdList inDisplayedColumns);

	MetafieldIdList getColumns();

	void setOrderings(SortSequence inOrderings);

	void sortSecondColumn(Metafield inColumn, boolean inIsAscOrder);

	void created(Serializable[] inCreatedKeys);

	void deleted(Serializable[] inDeletedKeys);

	int getRowCount();

	int getColumnIndex(MetafieldId inMetafieldId);

	int getColumnCount();

	Object getValueAt(int inRowIndex, int inColumnIndex);

	ValueHolder getValues(Serializable inPrimaryKey);

	ValueHolder getCompleteValues(Serializable inPrimaryKey);

	IValueConverter getValueConverter();

	void setValueConverter(IValueConverter inConverter);
}
