package com.talbero.framework.presentation.ui.model;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.ValueHolder;
import java.io.Serializable;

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
}
