/*
 * Checks that an exception thrown by the mocked price lookup passes out of
 * getMarketValueAndRegisterCall unchanged. The test passes only when a RuntimeException leaves the
 * test method.
 */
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

@RunWith(EasyMockRunner.class)
public class ExampleFSaTestSuite {

	@TestSubject
	private Portfolio _portfolio = new Portfolio();

	@Mock
	private StockService _stockService;

	@Test(expected = RuntimeException.class)
	public void testMocks() {
		List<Stock> stocks = new ArrayList<Stock>();
		Stock googleStock = new Stock("1", "Google", 10);
		Stock microsoftStock = new Stock("2", "Microsoft", 100);
		stocks.add(googleStock);
		stocks.add(microsoftStock);

		_portfolio.setStocks(stocks);

		EasyMock.expect(_stockService.getPrice(googleStock)).andReturn(50.00);
		// The second stock's lookup throws, so the call below ends with the exception. The
		// assertion and verify after it never run.
		EasyMock.expect(_stockService.getPrice(microsoftStock)).andThrow(new RuntimeException("Bad call"));
		_stockService.serviceUsed();
		EasyMock.expectLastCall().times(1);

		EasyMock.replay(_stockService);

		double marketValue = _portfolio.getMarketValueAndRegisterCall();

		Assert.assertEquals(marketValue, 100500.00);
		EasyMock.verify(_stockService);
	}
}
