/*
 * Checks that ZDecimalbox.getConvertedValue turns the box's BigDecimal into a Double for a field
 * whose metafield is the gadget chart lower bound. The anonymous subclass stubs getAttribute to
 * return a mock FieldUsage for any name, and getValue to return a fixed BigDecimal, so no real
 * component state is needed.
 */
package com.talbero.framework.zk.form.widget;

import com.talbero.framework.presentation.context.PresentationContextSaTestBase;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.view.ZDecimalbox;

import java.math.BigDecimal;

import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.WrongValueException;

public class ZDecimalboxSaTestSuite extends PresentationContextSaTestBase {
	public ZDecimalboxSaTestSuite(final String inName) {
		super(inName);
		PresentationContextUtils.getRequestContextManager().setContext(createRequestContext());
	}

	public void testGetConvertedValue() throws BizViolation {

		final Double testValue = 2.2;
		ZDecimalbox decimalbox = new ZDecimalbox() {
			public Object getAttribute(final String inName) {
				// A new strict mock is built on every getAttribute call; andStubReturn lets
				// getMetafieldId be called any number of times without failing verification.
				@NotNull FieldUsage mockFieldUsage = EasyMock.createStrictMock(FieldUsage.class);
				EasyMock.expect(mockFieldUsage.getMetafieldId()).andStubReturn(FrameworkGuiMetafield.GADGET_CHART_LOWER_BOUND);
				EasyMock.replay(mockFieldUsage);
				return mockFieldUsage;
			}

			@Override
			public BigDecimal getValue() throws WrongValueException {
				// new BigDecimal(double) keeps the exact binary value nearest 2.2, not the decimal
				// 2.2, so the equals check below passes only if the conversion lands on that same
				// double.
				return new BigDecimal(testValue);
			}
		};
		Object retObject = decimalbox.getConvertedValue();
		assertTrue(retObject instanceof Double);
		assertTrue(retObject.equals(testValue));
	}
}
