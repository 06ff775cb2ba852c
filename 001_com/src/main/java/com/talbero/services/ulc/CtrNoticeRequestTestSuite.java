/*
 * ULC GUI test for the container notice request form. It fills a value object with event type,
 * container id, description and email address, then runs the create check through the navigation
 * node. It then runs an update check and finally calls endHibernate.
 */
package com.talbero.services.ulc;

import com.talbero.argo.ulc.DefaultArgoULCTestCase;
import com.talbero.framework.util.ValueObject;
import com.talbero.services.ulc.server.application.navigation.ServicesNavigationNodes;
import com.talbero.services.web.ServicesGuiMetafield;

import java.awt.AWTException;

public class CtrNoticeRequestTestSuite extends DefaultArgoULCTestCase {

	public CtrNoticeRequestTestSuite(final String inTitle) throws AWTException {
		super(inTitle);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	public void testCtrNoticeRequestCRUD() {
		ValueObject vao = new ValueObject("SRV016");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_CTR_EVENT_TYPE, "CARGO_DAMAGE");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_CONTAINER_ID, "MHRU1684101");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_DESCRIPTION, "Test");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_EMAIL_ADDRESS, "a@b.com");
		checkULCCreate(ServicesNavigationNodes.CtrNoticeRequest, "Container Notice", vao);

		// A fresh value object is built rather than reusing the first one. Only the email address
		// differs, so the update carries exactly one changed field.
		vao = new ValueObject("SRV016");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_CTR_EVENT_TYPE, "CARGO_DAMAGE");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_CONTAINER_ID, "MHRU1684101");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_DESCRIPTION, "Test");
		vao.setFieldValue(ServicesGuiMetafield.NOTICE_EMAIL_ADDRESS, "b@c.com");
		checkULCUpdate("SRV015", "Container Notice", vao);
		endHibernate();
	}
}
