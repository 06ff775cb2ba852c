/*
 * ULC GUI test that builds one value object for the notice request form and runs only the create
 * check through its navigation node. The value object names the entity class and the natural id
 * the notice applies to, along with the two event types and a description.
 */
package com.talbero.services.ulc;

import com.talbero.argo.ulc.DefaultArgoULCTestCase;
import com.talbero.framework.util.ValueObject;
import com.talbero.services.ulc.server.application.navigation.ServicesNavigationNodes;
import com.talbero.services.web.ServicesGuiMetafield;

import java.awt.AWTException;

public class NoticeRequestTestSuite extends DefaultArgoULCTestCase {
	
	public NoticeRequestTestSuite(final String inTitle) throws AWTException {
		  super(inTitle);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	public void testNoticeRequestCRUD() {
		ValueObject vao = new ValueObject("SRV014");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_CTR_EVENT_TYPE,"CARGO_DAMAGE");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_APPLIED_TO_CLASS,"Unit");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_DESCRIPTION,"Test");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_EVENT_TYPE,"APPT_CANCEL");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_APPLIED_TO_NATURAL_ID,"MHRU1684101");
		// Unlike the container notice test, no update check or endHibernate call follows the
		// create.
		checkULCCreate(ServicesNavigationNodes.NoticeRequest, "Notice Request", vao);
	}
}
