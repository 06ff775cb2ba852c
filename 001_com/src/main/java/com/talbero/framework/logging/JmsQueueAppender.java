/*
 * Sends log4j events to a JMS queue on a log server through ActiveMQ. Once start finds a log
 * server URL in the ESB configuration, the single instance attaches itself to the root logger.
 * append formats each event and puts it on a static in-memory FIFO. A background worker thread
 * takes messages from that FIFO and sends them over one connection, session and producer,
 * rebuilding them after a failure. The FIFO is bounded by dropping its oldest entry, and close
 * detaches the appender, stops the worker and discards whatever is still queued.
 */
package com.talbero.framework.logging;

import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.LogUtils;

import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQMessage;
import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

public class JmsQueueAppender extends AppenderSkeleton
{
	public final static String LOG_QUEUE_NAME = "logQueue";


	private String _providerURL;
	private Connection _connection;
	private Session _session;
	private MessageProducer _producer;
	private int _expiration;
	private final String _logConversionPattern = System.getProperty("navis.logj4.jms.appender.ConversionPattern", DEFAULT_LOG_PATTERN);
	/**
	 * The appender formats with its own layout rather than one set through log4j configuration,
	 * which is why requiresLayout returns false.
	 */
	private final PatternLayout _layout = new PatternLayout(_logConversionPattern);
	private String _nodeName = ClusterNodeUtils.getUniqueNodeName();
	private String _nodeType;

	/**
	 * Static and shared by logging threads and the worker; appends, polls, head reinsertions and
	 * clear all synchronize on this queue.
	 */
	private static final Queue<TextMessage> FIFOQUEUE = new LinkedList<TextMessage>();
	private static int _maxNumOfCharPerLogEntry;
	private int _maxFifoQueueSize;
	private boolean _started = false;
	/**
	 * Counts oversized entries and evicted oldest entries; a message whose setText fails is not
	 * counted here.
	 */
	private long _droppedMessagsCount;
	private static JmsAppenderWorkerThread _thread;

	private static class SingletonHolder
	{
		/**
		 * Built on the first getInstance call through class initialization, giving one instance
		 * per class loader.
		 */
		private static final JmsQueueAppender INSTANCE = new JmsQueueAppender();
	}

	private JmsQueueAppender()
	{
		// Both rate baselines start at construction, so the first getRate and getProducerSendRate
		// calls measure from then.
		_lastAppendDate = new Date();
		_lastSentDate = new Date();
	}

	public static JmsQueueAppender getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	public void start()
	{
		ESBActiveMQConfigGenerator config = new ESBActiveMQConfigGenerator();
		// Without a non-empty log server URL nothing is attached and no worker starts, so events
		// never reach this appender.
		if(config.getLogServerUrl() != null && StringUtils.isNotEmpty(config.getLogServerUrl()))
		{
			LogUtils.forceLogAtInfo(LOGGER, "JmsQueueAppender is plugged in.");
			_expiration = config.getLogExpirationInMinutes();
			_maxFifoQueueSize = config.getMaxLocalLogBufferSize();
			_maxNumOfCharPerLogEntry = config.getMaxLogEntrySize();

			setProviderURL(config.getLogServerUrl());

			setName(LOG_QUEUE_NAME);
			Logger.getRootLogger().addAppender(this);
			// _started must be true before the thread starts, otherwise the worker loop would exit
			// at once.
			_started = true;
			_thread = new JmsAppenderWorkerThread();
			_thread.setName("JmsAppenderWorkerThread");
			_thread.start();
		}
	}

	public void stop()
	{
		close();
	}

	public String getUniqueName()
	{
		// Builds the JMS client ID: parentheses, at signs, slashes, spaces and dots become
		// underscores and -log-client is appended, so a node name "a.b (x)" gives
		// "a_b__x_-log-client".
		return ClusterNodeUtils.getUniqueNodeName().replace('(', '_').replace(')', '_').replace('@', '_').replace('/', '_').replace(' ', '_').replace('.', '_') + "-" + "log-client";
	}

	private void createProducer()
	{
		try
		{
			ConnectionFactory factory = new ActiveMQConnectionFactory(getProviderURL());
			((ActiveMQConnectionFactory)factory).setDispatchAsync(true);
			_connection = factory.createConnection();
			// JMS requires the client ID to be set before the connection is otherwise used, so it
			// comes right after creation.
			_connection.setClientID(getUniqueName());
			((ActiveMQConnection)_connection).setUseAsyncSend(true);
			_connection.start();
			_session = _connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			_producer = _session.createProducer(_session.createQueue(LOG_QUEUE_NAME));
			// Time-to-live in milliseconds: 30 minutes gives 30 × 60 × 1000 = 1,800,000, and the
			// long literals keep the product out of int arithmetic.
			_producer.setTimeToLive(_expiration * 60L * 1000L);
		}
		catch (JMSException x)
		{
			// A failure at any step tears down what was built and leaves _producer null, so the
			// worker tries again on its next pass.
			destroyProducer();
			_producer = null;
		}

	}

	//Closes JMS resources.
	private void destroyProducer()
	{
		// Each resource is closed on its own, so a failure closing one does not stop the others; a
		// field whose close throws keeps its reference.
		if (_producer != null)
		{
			try
			{
				_producer.close();
				_producer = null;
			}
			catch (JMSException ignore)
			{
				//Nothing can be done.
			}
		}
		if (_session != null)
		{
			try
			{
				_session.close();
				_session = null;
			}
			catch (JMSException ignore)
			{
				//Nothing can be done.
			}
		}
		if (_connection != null)
		{
			try
			{
				_connection.stop();
				_connection.close();
				_connection = null;
			}
			catch (JMSException ignore)
			{
				//Nothing can be done.
			}
		}
	}

	@Override
	protected void append(LoggingEvent inEvent)
	{
		// Puts node name and type on the event so the layout's nodeName and nodeType fields are
		// filled.
		inEvent.setProperty("nodeName", getNodeName());
		inEvent.setProperty("nodeType", getNodeType());
		String formatedEntry = _layout.format(inEvent);
		// Oversized entries are rejected before the FIFO is touched; with a limit of 4000, a
		// 4001-character entry is dropped and counted.
		if (formatedEntry.length() >_maxNumOfCharPerLogEntry )
		{
			LOGGER.warn("Dropping the huge message of " + formatedEntry.length() + " characters");
			_droppedMessagsCount++;
			return;
		}
		synchronized (FIFOQUEUE)
		{
			//it could possibly throw JMSException, we would like to catch and ignore the message.
			ActiveMQTextMessage message = new ActiveMQTextMessage();
			try
			{
				// Eviction happens only when the size already exceeds the limit, so with a limit
				// of 100 the queue can hold 101 entries. Each append that finds 101 removes the
				// head first.
				if (FIFOQUEUE.size() > _maxFifoQueueSize)
				{
					TextMessage oldest = FIFOQUEUE.poll();
					LOGGER.warn("Dropping the oldest message: " + StringUtils.left(oldest.getText(), 23));
					_droppedMessagsCount++;
				}
				message.setText(formatedEntry);
				FIFOQUEUE.add(message);
				// Counts successful enqueues only; getRate reads this total.
				_totalAppendCount++;
			}
			catch (JMSException e)
			{
				LOGGER.warn("Dropping the message: " + StringUtils.left(formatedEntry, 23), e);
			}
		}
	}

	public String getProviderURL()
	{
		return _providerURL;
	}

	public void setProviderURL(String inProviderURL)
	{
		_providerURL = inProviderURL;
	}

	public String getNodeType()
	{
		return _nodeType;
	}

	public void setNodeType(String inNodeType)
	{
		_nodeType = inNodeType;
	}

	public String getNodeName()
	{
		return _nodeName;
	}

	public void setNodeName(String inNodeName)
	{
		_nodeName = inNodeName;
	}

	public void close()
	{
		// Detaches first so no new events are queued during shutdown.
		Logger.getRootLogger().removeAppender(this);
		_started = false;
		if(_thread != null)
		{
			// The interrupt wakes a sleeping worker so it rechecks _started and leaves its loop.
			_thread.interrupt();
			_thread = null;
		}
		destroyProducer();
		synchronized (FIFOQUEUE)
		{
			// Unsent messages are discarded, not flushed.
			FIFOQUEUE.clear();
		}
	}

	private class JmsAppenderWorkerThread extends Thread
	{
		@Override
		public void run() {
			// Runs until close clears _started; each pass sends at most one message.
			while (_started)
			{
				if(_producer == null)
				{
					createProducer();
				}
				// With nothing queued the worker sleeps 10 seconds, so a newly queued message can
				// wait up to that long.
				if (JmsQueueAppender.FIFOQUEUE.peek() == null)
				{
					try
					{
						Thread.sleep(10000);
					}
					catch (InterruptedException iex)
					{
						continue;
					}
					continue;
				}
				TextMessage messageText = null;
				// The lock covers only the poll, so logging threads are not blocked while the send
				// does network I/O.
				synchronized (JmsQueueAppender.FIFOQUEUE)
				{
					messageText = JmsQueueAppender.FIFOQUEUE.poll();
				}
				try
				{
					((ActiveMQMessage)messageText).setConnection((ActiveMQConnection)_connection);
					// If _producer is still null, the send throws and falls into the same retry
					// path as a failed send.
					_producer.send(messageText);
					_totalSent++;
				}
				catch (Exception ex)
				{
						// The failed message goes back to the head, so it is retried before
						// anything queued after it.
						synchronized (FIFOQUEUE)
						{
							((LinkedList<TextMessage>) JmsQueueAppender.FIFOQUEUE).add(0, messageText);
						}
						// Skipped after close so that shutdown does not rebuild the connection.
						if (_started)
						{
							LOGGER.warn("Recreate the producer",ex);
							destroyProducer();
							createProducer();
							// A rebuild that failed again waits 10 seconds before the next attempt
							// instead of looping at once.
							if (_producer == null)
							{
								try
								{
									Thread.sleep(10000);
								}
								catch (InterruptedException iex)
								{
									// Loop rechecks _started.
								}
							}
						}
				}
			}
		}
	}

	public int getFIFOQueueLength()
	{
		return FIFOQUEUE.size();
	}

	public long getNumberOfDroppedMessages()
	{
		return this._droppedMessagsCount;
	}

	public long getRate()
	{
		Date now = new Date();
		// Appends per second since the previous call, then the baseline resets. Elapsed time is
		// cut to whole seconds, with a minimum of 1: 600 appends over 120.9 s give 600 / 120 = 5,
		// and a call less than a second after the last divides by 1.
		long ratePerSecond = (_totalAppendCount - _lastAppendCount)/Math.max(1L, (now.getTime() - _lastAppendDate.getTime())/1000);
		_lastAppendDate = now;
		_lastAppendCount = _totalAppendCount;
		return ratePerSecond;
	}

	public long getProducerSendRate()
	{
		Date now = new Date();
		// Same calculation, over messages the worker has actually sent.
		long ratePerSecond = (_totalSent - _lastSentCount)/Math.max(1L, (now.getTime() - _lastSentDate.getTime())/1000);
		_lastSentDate = now;
		_lastSentCount = _totalSent;
		return ratePerSecond;
	}

	@Override
	public boolean requiresLayout()
	{
		return false;
	}

	private static final Logger LOGGER = Logger.getLogger(JmsQueueAppender.class);

	private Date _lastAppendDate;
	private long _totalAppendCount;
	private long _lastAppendCount;

	private Date _lastSentDate;
	private long _totalSent;
	private long _lastSentCount;

	/**
	 * The %X fields are read from the event's MDC values, where append places nodeName and
	 * nodeType.
	 */
	private static final String DEFAULT_LOG_PATTERN = "%d %-6p [%-35t] [%c{1}:%L] (%3X{ulcSessionId}) %m%n [%3X{nodeName}] [%3X{nodeType}]";
}
