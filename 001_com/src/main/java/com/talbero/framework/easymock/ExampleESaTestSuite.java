/*
 * Tests getMarketValueAndRegisterCall against a StockService mock that EasyMockRunner injects into
 * the Portfolio. The test shows argument capture, an answer computed from the call's own
 * arguments, and an answer for a void method. Each expectation is for one call, and verify checks
 * that all of them were used.
 */
package com.talbero.framework.easymock;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.easymock.Capture;
import org.easymock.EasyMock;
import org.easymock.EasyMockRunner;
import org.easymock.Mock;
import org.easymock.TestSubject;
import org.jetbrains.annotations.NotNull;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EasyMockRunner.class)
public class ExampleESaTestSuite {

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

		@NotNull Capture<Stock> stockCapture = new Capture<>();
		// The capture matcher accepts any stock. Google is priced first and uses up this once-only
		// expectation, so Google is what gets captured, as the second assertion checks.
		EasyMock.expect(_stockService.getPrice(EasyMock.capture(stockCapture))).andReturn(50.00).once();
		// With no count given the expectation is for one call. The answer reads the actual Stock
		// argument, logs it, and returns 1000.
		EasyMock.expect(_stockService.getPrice(microsoftStock)).andAnswer(() -> {
			Object[] currentArguments = EasyMock.getCurrentArguments();
			Stock stock = (Stock) currentArguments[0];
			LOGGER.info("Ticker name: " + stock.getTicker());
			LOGGER.info("Quantity: " + stock.getQuantity());
			LOGGER.info("My mock getPrice method called");
			return 1000.00;
		});
		_stockService.serviceUsed();
		// A void method's answer must still return a value, so it returns null.
		EasyMock.expectLastCall().andAnswer(() -> {
			LOGGER.info("My mock void method called");
			return null;
		}).once();

		EasyMock.replay(_stockService);

		double marketValue = _portfolio.getMarketValueAndRegisterCall();

		// 50 × 10 for Google plus 1000 × 100 for Microsoft gives 500 + 100000 = 100500.
		Assert.assertEquals(100500.00, marketValue, 0.0);
		Assert.assertEquals("Stock name not captured as expected", "Google", stockCapture.getValue().getTicker());
		EasyMock.verify(_stockService);
	}

	private static final Logger LOGGER = Logger.getLogger(ExampleESaTestSuite.class);
}
