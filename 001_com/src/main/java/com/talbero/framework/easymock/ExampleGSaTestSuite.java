/*
 * Prices two portfolios with separate nice mocks created through EasyMockSupport, so one replayAll
 * and one verifyAll cover both. No fields are annotated for injection, so the mocks are wired by
 * setters before each test. Nice mocks return a default value for calls nobody expected instead of
 * failing. That is why the second service's serviceUsed call, which has no expectation, passes.
 */
package com.talbero.framework.easymock;

import java.util.ArrayList;
import java.util.List;

import org.easymock.EasyMock;
import org.easymock.EasyMockRunner;
import org.easymock.EasyMockSupport;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EasyMockRunner.class)
public class ExampleGSaTestSuite extends EasyMockSupport {

	private Portfolio _portfolio1 = new Portfolio();
	private Portfolio _portfolio2 = new Portfolio();

	private StockService _stockService1;
	private StockService _stockService2;

	@Before
	public void runBeforeTestMethod() {
		_stockService1 = createNiceMock(StockService.class);
		_stockService2 = createNiceMock(StockService.class);

		_portfolio1.setStockService(_stockService1);
		_portfolio2.setStockService(_stockService2);
	}

	@Test
	public void testMocks() {

		List<Stock> stocks = new ArrayList<Stock>();
		Stock googleStock = new Stock("1", "Google", 10);
		Stock microsoftStock = new Stock("2", "Microsoft", 100);
		stocks.add(googleStock);
		stocks.add(microsoftStock);
		_portfolio1.setStocks(stocks);
		EasyMock.expect(_stockService1.getPrice(googleStock)).andReturn(50.00);
		EasyMock.expect(_stockService1.getPrice(microsoftStock)).andReturn(100.00);
		_stockService1.serviceUsed();
		EasyMock.expectLastCall().times(1);

		// Both portfolios share the same list instance, so the same two Stock objects match the
		// expectations on both mocks.
		_portfolio2.setStocks(stocks);
		EasyMock.expect(_stockService2.getPrice(googleStock)).andReturn(100.00);
		EasyMock.expect(_stockService2.getPrice(microsoftStock)).andReturn(200.00);

		replayAll();

		double marketValue1 = _portfolio1.getMarketValueAndRegisterCall();
		double marketValue2 = _portfolio2.getMarketValueAndRegisterCall();

		// 50 × 10 + 100 × 100 = 10500, and for the second portfolio 100 × 10 + 200 × 100 = 21000.
		Assert.assertEquals(10500.00, marketValue1, 0.0);
		Assert.assertEquals(21000.00, marketValue2, 0.0);

		verifyAll();
	}

}
