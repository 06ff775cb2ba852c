/*
 * Reports QuartzJobDetail as the framework's only cached class, under the title for all other
 * framework usages; its UID comes from getClassVo.
 */
package com.talbero.carina.diagnostic.cache;

import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.ValueObject;

import java.util.List;

public class FrameworkCachedClassProvider extends AbstractCachedClassProvider {

	@Override
	protected void addCachedClasses(List<ValueObject> inClasses) {
		inClasses.add(getClassVo(QuartzJobDetail.class));
	}

	@Override
	public String getDescriptiveTitle() {
		return "All other framework usages";
	}
}
