/*
 * A Log4j appender that counts logged events whose message is a String matching a given pattern;
 * getExprCount reads the running total. The total is kept in a LongAdder, so concurrent appends
 * can increment it without a lock.
 */
package com.talbero.framework.util;

import java.util.concurrent.atomic.LongAdder;
import java.util.regex.Pattern;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExprCountingAppender extends AppenderSkeleton {

	public ExprCountingAppender(@NotNull Pattern inPattern) {
		_pattern = inPattern;
	}

	public long getExprCount() {
		return _exprCount.longValue();
	}

	@Override
	public void close() {

	}

	@Override
	public boolean requiresLayout() {
		return false;
	}

	@Override
	protected void append(@Nullable LoggingEvent inEvent) {
		if (inEvent == null) {
			return;
		}
		@SuppressWarnings("TypeMayBeWeakened")
		Object messageObject = inEvent.getMessage();
		if (!(messageObject instanceof String)) {
			return;
		}
		// matches() needs the whole message to match, not just part of it; null events and
		// non-String messages were already skipped above.
		if (_pattern.matcher((String) messageObject).matches()) {
			_exprCount.increment();
		}
	}

	@NotNull
	private final Pattern _pattern;
	@NotNull
	private final LongAdder _exprCount = new LongAdder();
}
