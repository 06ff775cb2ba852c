/*
 * Supplies a fixed list of the days of a month as LongLovValue entries, built on the first
 * getCollection call and reused afterwards.
 */
package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.value.LongLovValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.LongStream;

public class DaysOfMonthLov  extends BasicLov{

	private Collection _daysOfMonth;

	public DaysOfMonthLov(){
		super();
	}

	public DaysOfMonthLov(Style inStyle){
		super(inStyle);
	}

	public Collection getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria){
		// The request context and search criteria are ignored, so every call gets the same
		// collection.
		return createCollectionIfNeeded();
	}

	private Collection createCollectionIfNeeded(){
		if(_daysOfMonth == null){
			_daysOfMonth =  new ArrayList();
			// LongStream.range excludes its upper bound, so this yields 1 through 31, which is 31
			// values.
			LongStream.range(1, 32).forEach(s -> _daysOfMonth.add(new LongLovValue(s)));
		}
		return _daysOfMonth;
	}
}
