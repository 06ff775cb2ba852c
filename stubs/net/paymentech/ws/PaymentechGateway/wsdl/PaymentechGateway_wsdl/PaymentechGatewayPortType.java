// Stand-in for the Chase Paymentech gateway SOAP client (not served by any registry): the gateway's service interface.
package net.paymentech.ws.PaymentechGateway.wsdl.PaymentechGateway_wsdl;

import java.rmi.RemoteException;

import net.paymentech.ws.MFCElement;
import net.paymentech.ws.MFCResponseElement;
import net.paymentech.ws.NewOrderRequestElement;
import net.paymentech.ws.NewOrderResponseElement;
import net.paymentech.ws.ProfileAddElement;
import net.paymentech.ws.ProfileChangeElement;
import net.paymentech.ws.ProfileDeleteElement;
import net.paymentech.ws.ProfileFetchElement;
import net.paymentech.ws.ProfileResponseElement;
import net.paymentech.ws.ReversalElement;
import net.paymentech.ws.ReversalResponseElement;

/**
 * The gateway operations. A fault of the gateway is thrown as a RemoteException (an AxisFault).
 */
public interface PaymentechGatewayPortType extends java.rmi.Remote {

    NewOrderResponseElement newOrder(NewOrderRequestElement inNewOrderRequest) throws RemoteException;

    MFCResponseElement MFC(MFCElement inMfcRequest) throws RemoteException;

    ReversalResponseElement reversal(ReversalElement inReversalRequest) throws RemoteException;

    ProfileResponseElement profileAdd(ProfileAddElement inProfileAddRequest) throws RemoteException;

    ProfileResponseElement profileChange(ProfileChangeElement inProfileChangeRequest) throws RemoteException;

    ProfileResponseElement profileDelete(ProfileDeleteElement inProfileDeleteRequest) throws RemoteException;

    ProfileResponseElement profileFetch(ProfileFetchElement inProfileFetchRequest) throws RemoteException;
}
