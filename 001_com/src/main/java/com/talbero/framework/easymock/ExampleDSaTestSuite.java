package com.talbero.framework.easymock;

import java.util.ArrayList;
import java.util.List;

import org.easymock.EasyMock;
import org.easymock.EasyMockRunner;
import org.easymock.Mock;
import org.easymock.TestSubject;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Same as the C example, but also expects the void serviceUsed call.
 */
@RunWith(EasyMockRunner.class)
public class ExampleDSaTestSuite {

	@TestSubject
	private Portfolio _portfolio = new Portfolio();

	@Mock
	private StockService _stockService;

	@Test
	public void testMocks() {
		List<Stock> stocks = new ArrayList<Stock>();
		Stock googleStock = new Stock("1", "Google", 10);
		Stock microsoftStock = new Stock("2", "Microsoft", 100);
		stocks.add(googleStock);
		stocks.add(microsoftStock);
		_portfolio.setStocks(stocks);
		//        2.  Specify the expectation, pass one method and specify the arguments
		EasyMock.expect(_stockService.getPrice(googleStock)).andReturn(50.00);
		EasyMock.expect(_stockService.getPrice(microsoftStock)).andReturn(1000.00);
		// Calling a void method on a mock in record state records it. expectLastCall then sets the
		// count. getMarketValueAndRegisterCall makes this call once, before any pricing.
		_stockService.serviceUsed();
		EasyMock.expectLastCall().times(1);
		//        3.  Place the mock in replay mode.  Now the EasyMock will start recording any interactions
		//        4.  Main test case execution. when this call is executed then EasyMock will track the number of calls as set above.
		EasyMock.replay(_stockService);

		// Same prices and quantities as before: 500 + 100000 = 100500.
		double marketValue = _portfolio.getMarketValueAndRegisterCall();
		//        5.  Specify the assertions. JUnit assertions
		Assert.assertEquals(100500.00, marketValue, 0.0);
		//        6.  Verify your test expectations. At this point your mocks will assert that all expectations are met. If any expectation fails EasyMock will throw that assertion without waiting further.
		EasyMock.verify(_stockService);
	}
}
