/*
 * Runs a test TPC server on its own thread: run opens a listening socket and, one connection at a
 * time, reads a single Message, answers message id 20002 with a select-equipment reply and then
 * closes the connection. The other create methods build fixed Bento replies (result 0 for success,
 * -1 for failure) that callers can send or inspect. The write methods push such a reply onto the
 * stream of whatever connection is open at that moment. Position replies for yard control requests
 * come from the bin hierarchy unless a one-shot preset has been armed, and that preset lives in
 * static fields shared by every instance.
 */
package com.talbero.argo.business.xps;

import com.talbero.argo.business.model.LocPosition;
import com.talbero.argo.business.model.Yard;
import com.talbero.community.bento.BentoNode;
import com.talbero.community.message.IMessageIdMapper;
import com.talbero.community.message.Message;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.LogUtils;
import com.talbero.spatial.business.atoms.BinNameTypeEnum;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.BinContext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.util.StringUtils;

/**
 * Every Message send and receive in this class is given this object as its id mapper.
 */
public class TestXpsTpcServer extends Thread implements IMessageIdMapper {

	@NotNull
	public String messageIdToString(int inMessageId) {
		// Ids are shown as plain decimal text, so 20002 becomes "20002".
		return Integer.toString(inMessageId);
	}

	/**
	 * The listening socket is not opened here; it is opened when run executes on the started
	 * thread.
	 */
	public TestXpsTpcServer (int inPortNumber, String inTestEqId, Yard inYard, String inTestPosId)
	{
		_portNumber = inPortNumber;
		_testEqId = inTestEqId;
		_testPosId = inTestPosId;
	}

    public void stopRunning() {
        // _keepRunning is volatile, so a call from another thread is seen by the run loop, which
        // checks it after each accept attempt; with the 2000 ms accept timeout an idle loop exits
        // within about that long.
        _keepRunning = false;
    }
	
	@Override
	public void run() {
		
		try {
			// If creating or configuring the listener fails, stopRunning clears the flag and the
			// loop is skipped; the listener is closed at the end only if it was created.
			_listenerSocket = new ServerSocket(_portNumber);
			// The accept timeout makes accept throw SocketTimeoutException every 2000 ms while no
			// client connects, which gives the loop a chance to see stopRunning.
			_listenerSocket.setSoTimeout(TEST_SERVER_TIMEOUT_MS);
			_listenerSocket.setReceiveBufferSize(TEST_SERVER_BUFFER_SIZE);
		} catch (IOException ie) {
			LOGGER.error("run caught exception creating listener", ie);
            stopRunning();
		}
		
		// Each pass serves exactly one connection and one request message, and the finally block
		// closes the connection even when reading or replying fails.
		while (_keepRunning) {
			try {
				// SocketTimeoutException is caught before IOException because it is a subclass; a
				// timeout only means no client arrived, while any other I/O failure stops the
				// server.
				waitForConnection();
				try {
					getStreams();			
					processConnection();
				} finally {
					closeConnection();
				}
			} catch (SocketTimeoutException ste) {
			// ignore				
			} catch (IOException ie) {
				LOGGER.error("run caught exception in run loop", ie);
                stopRunning();
			}
		}
		
		// Null when the ServerSocket constructor itself threw.
		if (_listenerSocket != null) {
			try {
				_listenerSocket.close();
			} catch (IOException ie) {
				LOGGER.error("run caught exception closing listener", ie);
			}
		}
	}
		
	private void waitForConnection() throws IOException {
		// Blocks until a client connects or the accept timeout expires; the new socket replaces
		// _connection, so only one client is served at a time.
		_connection = _listenerSocket.accept();
		_connection.setReceiveBufferSize(TEST_SERVER_BUFFER_SIZE);
		_connection.setSendBufferSize(TEST_SERVER_BUFFER_SIZE);
	}

	private void getStreams() throws IOException {
		_outputStream = new DataOutputStream(_connection.getOutputStream());
		_outputStream.flush();
		_inputStream = new DataInputStream(_connection.getInputStream());
	}
	
	private void closeConnection() throws IOException {
		_outputStream.close();
		_inputStream.close();
		_connection.close();
	}
	
	private void processConnection() throws IOException {
		// Reads one request and answers it; no second request is read from the same connection,
		// because run closes it afterwards.
		Message inputMsg = readMessage();
		writeResponse(inputMsg);
	}
	
	private Message readMessage() throws IOException {
		Message msg = new Message();	
		msg.receive(_inputStream, this);
		return msg;
	}
	
	private void writeResponse(Message inMsg) {
		
		int msgId = inMsg.getMessageID();
		// Only id 20002 gets a reply; for any other id nothing is written, and the client just
		// sees the connection closed after the log line.
		switch (msgId) {
		
			case 20002: {
				writeSelectEquipmentResponseMessage();
			} break;
			
			default: {
				LOGGER.info("Unknown msgId=" + msgId);
			} break;
			
		}
	}

    /**
     * Writes to _outputStream of the connection being served, so it only has effect between
     * getStreams and closeConnection; an I/O error is logged, not thrown.
     */
    public void writeSelectEquipmentResponseMessage() {
        try {
            Message response = createSelectEquipmentResponseMessage();
            response.send(_outputStream, this);

        } catch (IOException ie) {
            LOGGER.error("writeSelectEquipmentResponseMessage caught exception", ie);
        }
    }

	public Message createSelectEquipmentResponseMessage() {
		// Fields go in this order: result 0, eqPosId, optional exchangeAreaId, eqId,
		// missionStatement, empty chsId. missionStatement is the exchange area id when it is set
		// and non-empty, otherwise the position id: exchange area "EX1" with position "P1" gives
		// "EX1", and exchange area null or "" gives "P1".
		BentoNode node = new BentoNode();
		node.addInteger("result", 0);
		node.addString("eqPosId", _testPosId);
        addExchangeAreaId(node);
		node.addString("eqId", _testEqId);
		node.addString("missionStatement", getMission());
		node.addString("chsId", "");
		LOGGER.info("createSelectEquipmentResponseMessage: " + node.writeToBentoTextString());
		// Unlike the other create methods, this reply carries message id 20002, the id of the
		// request it answers.
		Message response = new Message(20002);
		// A write failure is only logged, and the Message is returned anyway.
		try {
			node.writeToStream(response);
		} catch (IOException ie) {
			LOGGER.error("createSelectEquipmentResponseMessage caught exception", ie);
		}
		return response;
	}

    /**
     * Like the select-equipment writer, this needs an open connection for _outputStream to be
     * valid.
     */
    public void writePlanDeliveryResponseMessage() {
        try {
            Message response = createPlanDeliveryResponseMessage();
            response.send(_outputStream, this);

        } catch (IOException ie) {
            LOGGER.error("writePlanDeliveryResponseMessage caught exception", ie);
        }
    }

    /**
     * Same fields as the select-equipment reply without chsId, wrapped in a Message created
     * without an id.
     */
    public Message createPlanDeliveryResponseMessage() {
        BentoNode node = new BentoNode();
        node.addInteger("result", 0);
        node.addString("eqPosId", _testPosId);
        addExchangeAreaId(node);
        node.addString("eqId", _testEqId);
        node.addString("missionStatement", getMission());
        LOGGER.info("createPlanDeliveryResponseMessage: " + node.writeToBentoTextString());
        Message response = new Message();
        try {
            node.writeToStream(response);
        } catch (IOException ie) {
            LOGGER.error("createPlanDeliveryResponseMessage caught exception", ie);
        }
        return response;
    }
    /**
     * Success replies like this one carry only result 0; the Bento text is built for the log only
     * when info logging is on.
     */
    public Message createHatchclerkSuccessMessage() {
        BentoNode node = new BentoNode();
        node.addInteger("result", 0);
        if ( LOGGER.isInfoEnabled() )
        {
            LOGGER.info("createHatchclerkSuccessMessage: " + node.writeToBentoTextString());

        }
        Message response = new Message();
        try {
            node.writeToStream(response);
        } catch (IOException ie) {
            LOGGER.error("createHatchclerkSuccessMessage caught exception", ie);
        }
        return response;
    }

    public Message createRailInspSuccessMessage() {
        BentoNode node = new BentoNode();
        node.addInteger("result", 0);
        if ( LOGGER.isInfoEnabled() )
        {
            LOGGER.info("createRailInspSuccessMessage: " + node.writeToBentoTextString());
        }
        Message response = new Message();
        try {
            node.writeToStream(response);
        } catch (IOException ie) {
            LOGGER.error("createRailInspSuccessMessage caught exception", ie);
        }
        return response;
    }

    public Message createNotifyEquipmentDeliverySuccessMessage() {
        BentoNode node = new BentoNode();
        node.addInteger("result", 0);
        if ( LOGGER.isInfoEnabled() )
        {
            LOGGER.info("outgate: " + node.writeToBentoTextString());
        }
        Message response = new Message();
        try {
            node.writeToStream(response);
        } catch (IOException ie) {
            LOGGER.error("createNotifyEquipmentDeliverySuccessMessage caught exception", ie);
        }
        return response;
    }

    /**
     * Failure reply: result -1 plus an ec.alarm child node that holds a fixed description, user
     * name and CHE id.
     */
    public Message createHatchclerkFailureMessage() {
        BentoNode node = new BentoNode();
        node.addInteger("result", -1);
        BentoNode ecAlarm = node.addNewChildNode("ec.alarm");
        ecAlarm.addString("description", "Invalid position");
        ecAlarm.addString("userName", "admin");
        ecAlarm.addString("cheId", "TESTCHE");
        if ( LOGGER.isInfoEnabled() )
        {
            LOGGER.info("createHatchclerkFailureMessage: " + node.writeToBentoTextString());

        }
        Message response = new Message();
        try {
            node.writeToStream(response);
        } catch (IOException ie) {
            LOGGER.error("createHatchclerkFailureMessage caught exception", ie);
        }
        return response;
    }
    
    
	/**
	 * Sends the assign-position reply on the current connection's stream and logs any I/O error
	 * instead of throwing it.
	 */
	public void writeAssignPositionResponseMessage() {
        try {
            Message response = createAssignPositionResponseMessage();
            response.send(_outputStream, this);

        } catch (IOException ie) {
            LOGGER.error("writeAssignPositionResponseMessage caught exception", ie);
        }
	}

	/**
	 * Carries result, eqPosId, missionStatement and the optional exchangeAreaId in that order, but
	 * no eqId.
	 */
	public Message createAssignPositionResponseMessage() {
		BentoNode node = new BentoNode();
		node.addInteger("result", 0);
		node.addString("eqPosId", _testPosId);
		node.addString("missionStatement", getMission());
        addExchangeAreaId(node);
		LOGGER.info("createAssignPositionResponseMessage: " + node.writeToBentoTextString());			
		Message response = new Message();
		try {
			node.writeToStream(response);
		} catch (IOException ie) {
			LOGGER.error("createAssignPositionResponseMessage caught exception", ie);
		}
		return response;
	}

	/**
	 * Chooses the slot or slots for a yard control request. A preset armed by
	 * setReplyPositionForNextRequest takes priority over the request type; otherwise the request
	 * type decides how csBinSlot, and for twin discharge also csTwinBinSlot, is derived from
	 * inPosition.
	 */
	public Message createXdRequestResponseMessage(String inContainerId, String inYardControlRequestType, LocPosition inPosition, boolean inShouldDeckAsTwin, boolean inShouldDeckToDiffBlocks) {
        String csBinSlot = null;
        String csTwinBinSlot = null;

        if (_usePresetPosNameForNextRequest)
        {
            LogUtils.forceLogAtInfo(LOGGER, "createXdRequestResponseMessage is using the preset positions for " + inYardControlRequestType + ": " + _posNameForNextRequest + ", " + _twinPosNameForNextRequest);
            csBinSlot = _posNameForNextRequest;
            csTwinBinSlot = _twinPosNameForNextRequest;
            // Clearing the preset here makes it one-shot, so the next request goes back to the
            // type-based choice.
            resetReplyPositionForNextRequest();
        }
        else
        {
            // A switch on a String throws NullPointerException when the type is null; any type not
            // listed falls to default and echoes the position slot.
            switch (inYardControlRequestType)
            {
                case YC_REQUEST_FIND_POS_FOR_VESSEL_DISCHARGE_NAME:
                {
                    // Starts as the given slot and stays that way unless twin decking is
                    // requested.
                    csBinSlot = inPosition.getPosSlot();

                    if (inShouldDeckAsTwin)
                    {

                        if (inShouldDeckToDiffBlocks)
                        {
                            // Twin decking to different blocks uses these two fixed slot names
                            // instead of the hierarchy lookup.
                            csBinSlot = "020153.1";
                            csTwinBinSlot = "010153.1";
                        }
                        else
                        {
                            // Picks a slot in the same section other than the given bin, named at
                            // tier 1, then takes as the twin the first slot other than that new
                            // one; because the twin search excludes only the new slot, it can
                            // return the original bin.
                            AbstractBin newPosBin = getFirstAvailableSlotInHierarchy(inPosition.getPosBin(), true);
                            // assert runs only when assertions are enabled; otherwise a null bin
                            // fails with NullPointerException on the next line.
                            assert(newPosBin != null);
                            csBinSlot = newPosBin.getBinNameWithTier(BinNameTypeEnum.STANDARD, newPosBin.getTierName(1L));
                            AbstractBin newTwinPosBin = getFirstAvailableSlotInHierarchy(newPosBin, true);
                            assert(newTwinPosBin != null);
                            csTwinBinSlot = newTwinPosBin.getBinNameWithTier(BinNameTypeEnum.STANDARD, newTwinPosBin.getTierName(1L));
                        }
                    }
                    break;
                }
                case YC_REQUEST_REFINE_PLANNED_POS_NAME:
                {
                    // Refinement moves to the first other slot in the same section, named at tier
                    // 1.
                    AbstractBin newPosBin = getFirstAvailableSlotInHierarchy(inPosition.getPosBin(), true);
                    assert(newPosBin != null);
                    csBinSlot = newPosBin.getBinNameWithTier(BinNameTypeEnum.STANDARD, newPosBin.getTierName(1L));
                    break;
                }
                case YC_REQUEST_FLOATING_POS_NAME:
                {
                    // Keeps the text before the first dot and forces tier 1: "ABC.3" becomes
                    // "ABC.1", and "ABC" with no dot also becomes "ABC.1".
                    String pos = inPosition.getPosSlot().split("\\.")[0];
                    csBinSlot = pos + ".1";
                    break;
                }

                case YC_REQUEST_FIND_POS_FOR_YARD_SHIFT_NAME:
                {
                    csBinSlot = inPosition.getPosSlot();
                    break;
                }
                default :
                {
                    csBinSlot = inPosition.getPosSlot();
                    break;
                }
            }
        }
		BentoNode node = new BentoNode();
		node.addInteger("result", 0);
		node.addString("csBinSlot", csBinSlot);
		// The twin slot is added only when twin decking was requested and a twin was chosen; a
		// preset twin of "" still passes, since only null is excluded.
		if (inShouldDeckAsTwin && csTwinBinSlot != null)
        {
            node.addString("csTwinBinSlot", csTwinBinSlot);
        }
		LogUtils.forceLogAtInfo(LOGGER, "createXdRequestResponseMessage: " + node.writeToBentoTextString());
		Message response = new Message();
		try {
			node.writeToStream(response);
		} catch (IOException ie) {
			LOGGER.error("createXdRequestResponseMessage caught exception", ie);
		}
		return response;
 	}

	
	/**
	 * Reports _testPosId as the slot whatever the request was.
	 */
	public Message createXdAdviseUnitResponseMessage() {
		BentoNode node = new BentoNode();
		node.addInteger("result", 0);
		node.addString("csBinSlot", _testPosId);
		LOGGER.info("createXdAdviseUnitResponseMessage: " + node.writeToBentoTextString());			
		Message response = new Message();
		try {
			node.writeToStream(response);
		} catch (IOException ie) {
			LOGGER.error("createAssignPositionResponseMessage caught exception", ie);
		}
		return response;
 	}

    private boolean shouldFailToDeck(String inContainer)
    {
        // True only for a non-null id that contains "FDEC".
        return inContainer != null && inContainer.contains("FDEC");
    }

    /**
     * Returns the first slot among the descendants of the section that holds inPositionBin, or null if there is none.
     * If inExceptCurrent == true will return a slot that is not inPositionBin.
     */
    @SuppressWarnings("unchecked")
    private static AbstractBin getFirstAvailableSlotInHierarchy(@NotNull AbstractBin inPositionBin, boolean inExceptCurrent)
    {
        AbstractBin sectionBin = null;
        // Level 2 takes its first owned bin in the STOWAGE_CONTAINERS context as the section,
        // level 3 is the section itself, and level 4 uses its level-3 ancestor. Any other level
        // leaves sectionBin null. At level 2, an empty owned-bin list makes get(0) throw
        // IndexOutOfBoundsException.
        if(inPositionBin.getBinLevel() == 2L)
        {
            List<AbstractBin> sectionBins = inPositionBin.findOwnedBins(BinContext.findBinContext("STOWAGE_CONTAINERS"), true);
            sectionBin = sectionBins.get(0);
        }
        if(inPositionBin.getBinLevel() == 3L)
        {
            sectionBin = inPositionBin;
        }
        if(inPositionBin.getBinLevel() == 4L)
        {
            sectionBin = inPositionBin.findAncestorBinAtLevel(3L);
        }

        assert(sectionBin != null);
        DomainQuery dq = sectionBin.getAllDescendantBinsDq(BinContext.findBinContext("STOWAGE_CONTAINERS"), false);

        // Only primary keys are fetched, and a bin is loaded only for the key that is returned;
        // "first" means first in the order the query yields the keys.
        Serializable[] binGkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);

        for (Serializable binGkey : binGkeys)
        {
            // With inExceptCurrent false the first key is returned; otherwise the key equal to
            // inPositionBin's own gkey is skipped, so keys [A, B] with current bin A return B.
            if(!inExceptCurrent)
            {
                return (AbstractBin) HibernateApi.getInstance().get(AbstractBin.class, binGkey); //This can be quite inefficient
            }
            else if(!binGkey.equals(inPositionBin.getAbnGkey()))
            {
                //In this use case return the first one that is not self
                return (AbstractBin) HibernateApi.getInstance().get(AbstractBin.class, binGkey);
            }
        }
        // Reached when the section has no descendants, or only the current bin and that bin is
        // excluded.
        return null;
    }

    /**
     * Wraps a node built by the caller as it is, so the caller sets every field, result included.
     */
    public Message createLoadPositionRequestResponse(BentoNode inNode)  {
        Message response = new Message();
        try {
            inNode.writeToStream(response);
        } catch (IOException ie) {
            LOGGER.error("createLoadPositionRequestResponse caught exception", ie);
        }
        return response;
    }
    public Message createStartCraneActivitySuccessMessage()
    {
        BentoNode node = new BentoNode();
        node.addInteger("result", 0);
        if ( LOGGER.isInfoEnabled() )
        {
            LOGGER.info("createStartCraneActivityMessage: " + node.writeToBentoTextString());

        }
        Message response = new Message();
        try {
            node.writeToStream(response);
        } catch (IOException ie) {
            LOGGER.error("createStartCraneActivityMessage caught exception", ie);
        }
        return response;
    }
    /**
     * Same shape as the success message, but with result -1 and no alarm child.
     */
    public Message createStartCraneActivityFailureMessage()
    {
        BentoNode node = new BentoNode();
        node.addInteger("result", -1);
        if ( LOGGER.isInfoEnabled() )
        {
            LOGGER.info("createStartCraneActivityMessage: " + node.writeToBentoTextString());

        }
        Message response = new Message();
        try {
            node.writeToStream(response);
        } catch (IOException ie) {
            LOGGER.error("createStartCraneActivityMessage caught exception", ie);
        }
        return response;
    }
    private void addExchangeAreaId(BentoNode inBentoNode)
    {
        // Null leaves the field out, but an empty string is still added, whereas getMission treats
        // null and empty the same way.
        if ( _testExchangeAreaId != null )
        {
            inBentoNode.addString("exchangeAreaId", _testExchangeAreaId);
        }
    }

    /**
     * Arms a one-shot reply for the next createXdRequestResponseMessage call on any instance,
     * because these fields are static.
     */
    public static void setReplyPositionForNextRequest(String inPosNameForNextRefinement, String inTwinPosNameForNextRefinement)
    {
        _posNameForNextRequest = inPosNameForNextRefinement;
        _twinPosNameForNextRequest = inTwinPosNameForNextRefinement;
        _usePresetPosNameForNextRequest = true;
    }

    public static void resetReplyPositionForNextRequest()
    {
        // Resets to empty strings rather than null; the flag alone decides whether the values are
        // used.
        _posNameForNextRequest = "";
        _twinPosNameForNextRequest = "";
        _usePresetPosNameForNextRequest = false;
    }

    public void setTestExchangeAreaId(String inTestExchangeAreaId)
    {
        // Affects both the exchangeAreaId field and the missionStatement of later replies.
        _testExchangeAreaId = inTestExchangeAreaId;
    }

    private String getMission()
    {
        return StringUtils.hasLength(_testExchangeAreaId) ? _testExchangeAreaId : _testPosId;
    }

    private ServerSocket _listenerSocket;
	private Socket _connection;
	private DataOutputStream _outputStream;
	private DataInputStream _inputStream;
    /**
     * Written by stopRunning from any thread and read by the run loop.
     */
    private volatile boolean _keepRunning = true;
	private final String _testEqId;
	private final String _testPosId;
    private String _testExchangeAreaId;
    /**
     * Static, so shared by every server instance in the process.
     */
    private static String _posNameForNextRequest;
    private static String _twinPosNameForNextRequest;
    private static boolean _usePresetPosNameForNextRequest;
	private final int _portNumber;
	private static final Logger LOGGER = Logger.getLogger(TestXpsTpcServer.class);

    /**
     * Accept timeout, which bounds how long an idle loop takes to notice stopRunning.
     */
    private static final int TEST_SERVER_TIMEOUT_MS = 2000;
	/**
	 * Used for the listener's receive buffer and for each connection's send and receive buffers.
	 */
	private static final int TEST_SERVER_BUFFER_SIZE = 5000;

    /**
     * Request-type names matched by the switch in createXdRequestResponseMessage.
     */
    static final String YC_REQUEST_FIND_POS_FOR_VESSEL_DISCHARGE_NAME = "FindPositionForVesselDischarge";
    static final String YC_REQUEST_REFINE_PLANNED_POS_NAME = "RefinePlannedPosition";
    static final  String YARD_CONTROL_REQUEST_AVOID_STACK ="avoidStack";
    static final String YC_REQUEST_FLOATING_POS_NAME = "DropFloatingPosition";
    static final String YC_REQUEST_FIND_POS_FOR_YARD_SHIFT_NAME = "FindPositionForYardShift";
    static final String YARD_CONTROL_REQUEST_NAME = "requestName";
}
