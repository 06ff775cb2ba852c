/*
 * Runs a socket server that stands in for a card swipe device and serves one client per run call.
 * Each call opens a ServerSocket on the static port, accepts one client and reads a single chunk
 * of text. It checks that text against SWIPE_CARD_PATTERN, writes back an XML success or failure
 * response, then closes the writer, reader and server socket. main repeats run forever on one
 * instance, so a new socket is bound for every client. The writer for the current connection is
 * kept in the _out field that sendMessage writes to, so _out must be set before any sendMessage
 * call.
 */
package com.talbero.payment.emulators;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * This class emulates behavior of gate device server for swiping a credit card
 * <p/>
 * When request message:
 * 1) Sleep for 10 seconds
 * 2) Randomly generate success (3 of 4 times) or failure (1 of 4 times)
 * 3) Generate six-digit authorization code
 * <p/>
 * (provide system property -Ddevport=####) - On which port device is expected to connect
 *
 */
public class MaherSwipeCardDeviceServerEmulator implements Runnable {

    /**
     * Result of checkReceivedMsg; only OK can lead to a success response, while BAD and NO_AMOUNT
     * both get FAIL_RESPONSE.
     */
    private enum MSGSTATUS {
        BAD,
        OK,
        NO_AMOUNT
    }

    public MaherSwipeCardDeviceServerEmulator() {
        _rand = new Random();
    }

    public void run() {
        try {
            final ServerSocket providerSocket;
            // Backlog of 10 pending connections; the socket is closed in the finally below, so the
            // port is free again before main calls run once more.
            providerSocket = new ServerSocket(_port, 10);
            try {
                Socket connection;
                providerSocket.setSoTimeout(0);
                LOGGER.info("Waiting for connection...");
                connection = providerSocket.accept();
                LOGGER.info("Connection received from " + connection.getInetAddress().getHostName());
                // 1) Initialize message input
                final BufferedReader in;
                String message;
                in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                try {
                    // 2) Read message
                    final char[] inChars = new char[1024];
                    // A single read of up to 1024 chars; only what this one call returns is
                    // checked, so a request split across reads or longer than the buffer is judged
                    // on its first part alone.
                    final int inCount = in.read(inChars);
                    // read returns -1 when the client closed the stream without sending anything,
                    // which falls to the else branch and still answers with FAIL_RESPONSE.
                    if (inCount > 0) {
                        message = new String(inChars, 0, inCount);
                        LOGGER.info("client("+PPS_SDF.format(System.currentTimeMillis())+")>" + message);
                        // 3) Initialize message output
                        _out = new OutputStreamWriter(connection.getOutputStream());
                        try {
                            // 4) Validate & Send authorization
                            final MSGSTATUS status = checkReceivedMsg(message);
                            switch (status) {
                                case OK:
                                    // Sleep for 10 seconds
                                    Thread.sleep(SLEEP_MS);
                                    // Randomly generate success 3 of 4 times
                                    if (_rand.nextInt(4) > 0) {
                                        // Generate six-digit authorization code
                                        final String authCode = _numberFmt.format(_rand.nextInt(999999));
                                        // nextInt(4) above gives 0 to 3, so 1, 2 and 3 mean
                                        // success, three times in four. nextInt(999999) yields 0
                                        // to 999998, and the 000000 pattern pads it to six digits,
                                        // e.g. 42 becomes 000042, which replaces the (code)
                                        // placeholder in TEST_RESPONSE.
                                        final String response = TEST_RESPONSE.replace("(code)", authCode);
                                        sendMessage(response);
                                    } else {
                                        LOGGER.info("Randomly generated authorization failure!");
                                        sendMessage(FAIL_RESPONSE);
                                    }
                                    break;
                                case NO_AMOUNT:
                                case BAD:
                                    sendMessage(FAIL_RESPONSE);
                                    break;
                            }
                        } catch (Exception e) {
                            // A failure while validating, sleeping or sending is printed here, and
                            // the finally block still closes the writer.
                            e.printStackTrace();
                        } finally {
                            // 5) Close the writer
                            _out.close();
                        }
                    } else {
                        _out = new OutputStreamWriter(connection.getOutputStream());
                        try {
                            sendMessage(FAIL_RESPONSE);
                        } finally {
                            _out.close();
                        }
                    }
                } catch (Exception e) {
                    LOGGER.error("Error: " + e.getMessage());
                } finally {
                    // 6) Close the reader
                    in.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
            } finally {
                providerSocket.close();

            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /**
     * Barebones check.  Just check that it meets schema.
     * You should do more common sense stuff like ensuring amount > 0.00
     */
    private MSGSTATUS checkReceivedMsg(final String inMsg) {
        // matches requires the whole message to fit the pattern; the groupCount check always
        // holds, since the pattern has exactly four capturing groups.
        final Matcher matcher = SWIPE_CARD_PATTERN.matcher(inMsg);
        MSGSTATUS status = MSGSTATUS.BAD;
        if (matcher.matches() && matcher.groupCount() == 4) {
            // Group 4 is the optional amount element, which needs digits, a dot and exactly two
            // decimals, such as <amount>12.50</amount>; a request that fits the pattern without it
            // is NO_AMOUNT.
            if (matcher.group(4) == null) {
                status = MSGSTATUS.NO_AMOUNT;
            } else {
                status = MSGSTATUS.OK;
            }
        }
        return status;
    }

    private void sendMessage(final String inMsg) {
        try {
            final StringBuilder buf = new StringBuilder(inMsg.length() + 1);
            buf.append(inMsg);
            final char[] chars = buf.toString().toCharArray();
            _out.write(chars);
            _out.flush();
            LOGGER.info("server>" + inMsg);
            LOGGER.info("server> charCount = " + inMsg.length());
        } catch (IOException ioException) {
            // A write failure is only printed, so callers cannot tell whether the response reached
            // the client.
            ioException.printStackTrace();
        }
    }

    public static void main(String args[]) {
        final String portStr = System.getProperty("devport");
        final MaherSwipeCardDeviceServerEmulator server;
        if (portStr != null) {
            try {
                // An unparsable devport keeps the default 4444, which the error message reports.
                _port = Integer.parseInt(portStr);
            } catch (NumberFormatException nfe) {
                LOGGER.error("Invalid parameter 'devport'. Using default port " + _port + ".");
            }
        }
        server = new MaherSwipeCardDeviceServerEmulator();

        // Each pass serves one client; the instance, and with it its Random and _out field, is
        // reused across passes.
        while(true) {
            server.run();
        }
    }
    /**
     * Delay in milliseconds, 10 seconds, applied only to requests judged OK.
     */
    private static final int SLEEP_MS = 10000;

    private static final String TEST_RESPONSE =
            "<interface>" +
                    "<response>" +
                    "<success>1</success>" +
                    "<authorization>(code)</authorization>" +
                    "</response>" +
                    "</interface>";

    private static final String FAIL_RESPONSE =
            "<interface>" +
                    "<response>" +
                    "<success>0</success>" +
                    "<authorization></authorization>" +
                    "</response>" +
                    "</interface>";

    /**
     * The leading (?:.)* lets any text come before <interface>, though . does not match line
     * breaks by default; every element inside request is optional, and \\s* allows whitespace
     * between them.
     */
    private static final String SWIPE_CARD_REGEX =
            "(?:.)*" +                                  // arbitrary # chars
                    "<interface>" + "\\s*" +
                    "<request>" + "\\s*" +
                    "(<visitId>.+</visitId>)?" + "\\s*" +
                    "(<container>.+</container>)?" + "\\s*" +
                    "(<timestamp>.+</timestamp>)?" + "\\s*" +
                    "(<amount>\\d+\\.\\d{2}</amount>)?" + "\\s*" +
                    "</request>" + "\\s*" +
                    "</interface>" + "\\s*";

    private static final Pattern SWIPE_CARD_PATTERN = Pattern.compile(SWIPE_CARD_REGEX);

    private static final DateFormat PPS_SDF = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
    private static int _port = 4444;
    private final Random _rand;
    private final NumberFormat _numberFmt = new DecimalFormat("000000");
    private OutputStreamWriter _out;
    private static final Logger LOGGER = Logger.getLogger(MaherSwipeCardDeviceServerEmulator.class);

}
