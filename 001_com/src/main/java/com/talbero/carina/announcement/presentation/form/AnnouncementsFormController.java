/*
 * Validates the announcement form and names the widgets that carry scope for the scope-enabled
 * base controller. The base checks run first and their violation is kept. A date-order rule is
 * then added, and every collected violation is thrown together as one chain.
 */
package com.talbero.carina.announcement.presentation.form;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ScopeEnabledFormController;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.Date;

public class AnnouncementsFormController extends ScopeEnabledFormController {
	
	public AnnouncementsFormController() {
		super();
    }

	@Override
	public void validate() throws BizViolation {
		BizViolation bizViolation = null;
		
		try {
			// The superclass violation is caught instead of propagated, so date errors are
			// reported alongside it in one throw.
			super.validate();
		} catch(BizViolation bViol) {
            bizViolation = bViol.appendToChain(bizViolation);
        }
    
		ICarinaWidget startDate = getFormWidget(FrameworkGuiMetafield.ANNCMNT_START_DATE);
		ICarinaWidget endDate = getFormWidget(FrameworkGuiMetafield.ANNCMNT_END_DATE);
		
		// The widget values are cast directly, so they must be Date or null.
		Date currentStartDate = (Date)startDate.getValue();
		Date currentEndDate = (Date)endDate.getValue();
		
		// Applies only when both dates are set, and equal dates fail. For example, start and end
		// both 10:00 gives a violation, and the error is attached to the start-date widget.
		if(currentEndDate != null && currentStartDate != null && !currentEndDate.after(currentStartDate)) {
			BizViolation startDateViolation = BizViolation.create(FrameworkUiPropertyKeys.ANNCMNT_START_DATE_LESS_THAN_END_DATE, null, startDate);
	        bizViolation = startDateViolation.appendToChain(bizViolation);
		}
		
		if (bizViolation  != null) {
            throw bizViolation;
        }
	}
	   
	
	@Override
	protected MetafieldId getScopeGkeyMetafieldId() {
		return FrameworkGuiMetafield.ANNCMNT_SCOPE_GKEY;
	}
	
	@Override
	protected MetafieldId getScopeLevelMetafieldId() {
		return FrameworkGuiMetafield.ANNCMNT_SCOPE_LEVEL;
	}
		 
    
}
