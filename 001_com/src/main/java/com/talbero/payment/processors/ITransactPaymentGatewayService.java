/*
 * Sends card, bank-account (ACH) and address details to a payment gateway's REST API to get a
 * token, turns a token into a customer, and pre-authorizes, captures, voids and looks up
 * transactions. Each public operation builds a relative path, opens a connection through
 * createConnection, which appends that path to the configured base URL and adds an HMAC-based
 * Authorization header, then reads the body into the response's output. On a normal reply a
 * per-operation success builder maps that JSON onto a new response object with Gson; on an
 * IOException a failure builder reads the error stream and takes error.message instead. Instances
 * hold only the base URL and config params read in the constructor, and voiding first runs the
 * transaction lookup and refuses a transaction whose status is already voided.
 */
package com.talbero.payment.processors;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.talbero.framework.ConfigPropertyKeys;
import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.payment.AbstractPaymentService;
import com.talbero.payment.ITransactCapturePaymentServiceResponse;
import com.talbero.payment.ITransactCreateCustomerPaymentServiceResponse;
import com.talbero.payment.ITransactCreateTokenPaymentServiceResponse;
import com.talbero.payment.ITransactPaymentServiceRequest;
import com.talbero.payment.ITransactPaymentSoruceResponse;
import com.talbero.payment.ITransactPreAuthorizationPaymentServiceResponse;
import com.talbero.payment.ITransactVoidPaymentServiceResponse;
import com.talbero.payment.PPSInfo;
import com.sun.crypto.provider.SunJCE;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * ITransact Payment Gateway Service .
 *
 */

public class ITransactPaymentGatewayService extends AbstractPaymentService {

    private static final Map<Integer, String> ITRANSACT_ERROR_CODE = new HashMap<Integer, String>();

    private static final int RES_200 = 200;
    private static final int RES_201 = 201;
    private static final int RES_400 = 400;
    private static final int RES_401 = 401;
    private static final int RES_402 = 402;
    private static final int RES_500 = 500;
    private static final String RES_200_VALUE = "The request was successfully processed.";
    private static final String RES_201_VALUE = "The request was successfully processed and a resource was created.";
    private static final String RES_400_VALUE = "Request validation error.";
    private static final String RES_401_VALUE = "Authorization error or maintenance window is in progress.";
    private static final String RES_402_VALUE = "The processing network rejected the transaction due to some issue with the card.";
    private static final String RES_500_VALUE = "Internal error happened. This could be due to the unavailability of an internally used service or some other unexpected exception.";

    static {
        ITRANSACT_ERROR_CODE.put(RES_200,RES_200_VALUE);
        ITRANSACT_ERROR_CODE.put(RES_201,RES_201_VALUE);
        ITRANSACT_ERROR_CODE.put(RES_400,RES_400_VALUE);
        ITRANSACT_ERROR_CODE.put(RES_401,RES_401_VALUE);
        ITRANSACT_ERROR_CODE.put(RES_402,RES_402_VALUE);
        ITRANSACT_ERROR_CODE.put(RES_500,RES_500_VALUE);
    }

    /**
     * Key under which the constructor finds the gateway base URL in the processor's vendor
     * interface params.
     */
    private static final String URL = "URL";
    /**
     * Base URL that createConnection prefixes to every relative path by plain concatenation, so
     * the path constants supply the leading slash.
     */
    private final String _wsURL;
    private final String _token = "/tokens";
    private final String _customers = "/customers";
    private final String _transactions = "/transactions";
    /**
     * Query prefix for customer creation, giving paths like "/customers?token=abc".
     */
    private static final String TOKENS = "token=";
    /**
     * Ends with the start of the query string so the amount can be appended directly, giving
     * "/transactions/abc/capture?amount=500".
     */
    private static final String CAPTURE = "capture?amount=";
    private static final String VOID = "void";
    /**
     * Config params read on every request by getHmacSignature; it expects entries under apiKey and
     * base64APIUserName.
     */
    private final Map<String, String> _configParams;
    private static final String API_KEY = "apiKey";
    private static final String BASE_64_APIUSER_NAME = "base64APIUserName";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String CONTENT_TYPE_VALUE = "application/json";
    private static final String CONTENT_TYPE_ENCODED = "application/x-www-form-urlencoded";
    private static final String AUTHORIZATION = "Authorization";
    private static final String ACCEPT = "Accept";
    private static final String ACCEPT_VALUE = "application/json";
    private static final String POST = "POST";
    private static final String PATCH = "PATCH";
    private static final String GET = "GET";
    /**
     * Compared ignoring case with the status of a looked-up transaction, so "VOIDED" and "voided"
     * both block a second void.
     */
    private static final String VOIDED = "voided";
    /**
     * Charset names passed to getBytes and new String; Java accepts these as aliases of UTF-8 and
     * US-ASCII.
     */
    private static final String UTF8 = "UTF8";
    private static final String ASCII = "ASCII";
    private static final String HMAC_SHA_256 = "HmacSHA256";
    // Credit Card Entities
    private static final String CC_NAME = "name";
    /**
     * Card map keys read from the request (ccAccountNbr, expirationDate, cardVerificationNbr)
     * differ from the JSON field names sent (number, exp_year/exp_month, cvv); only the name key
     * is shared.
     */
    private static final String CC_ACCOUNT_NBR = "ccAccountNbr";
    private static final String CC_NUMBER = "number";
    private static final String EXPIRATION_DATE = "expirationDate";
    private static final String CARD_VERIFICATION_NBR = "cardVerificationNbr";
    private static final String CVV = "cvv";
    private static final String EXP_MONTH = "exp_month";
    private static final String EXP_YEAR = "exp_year";
    //Address
    private static final String STREET1 = "street1";
    /**
     * Address input keys street1, street2 and zipCode are sent as line1, line2 and postal_code,
     * while city and state keep their names.
     */
    private static final String STREET2 = "street2";
    private static final String LINE1 = "line1";
    private static final String LINE2 = "line2";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String ZIP_CODE = "zipCode";
    private static final String POSTAL_CODE = "postal_code";
    // ACH Entities
    private static final String ACH_NAME = "name";
    private static final String ACH_ACCOUNT_NUMBER = "account_number";
    private static final String ACH_ROUTING_NUMBER = "routing_number";
    private static final String ACH_PHONE_NUMBER = "phone_number";
    private static final String ACH_SEC_CODE = "sec_code";
    private static final String ACH_CHECK_NUMBER = "check_number";
    private static final String ACH_SAVING_ACCOUNT = "savings_account";

    private static final String CARD = "card";
    private static final String ACH = "ach";
    private static final String ADDRESS = "address";
    private static final Logger LOGGER = Logger.getLogger(ITransactPaymentGatewayService.class);
    private static final String TOKEN = "token";
    private static final String USED = "used";
    private static final String ID = "id";
    private static final String PAYMENT_SOURCE = "payment_source";
    private static final String ADDRESSES = "addresses";
    private static final String METADATA = "metadata";
    private static final String SUBSCRIPTIONS = "subscriptions";
    private static final String PAYMENT_SOURCES = "payment_sources";
    private static final String ERROR = "error";
    private static final String ERROR_MESSAGE = "message";
    /**
     * One Gson instance shared by all the static builders; Gson holds no per-call state, so
     * sharing it across requests is supported.
     */
    private static final Gson MAPPER = new Gson();
    /**
     * Names of pre-authorization query parameters. constructPreAuthUrl does not refer to them; it
     * writes whatever keys the details map holds.
     */
    public static final String AUTH_AMOUNT = "amount";
    public static final String AUTH_CUST_ID = "customer_id";
    public static final String AUTH_PMT_SRC_ID = "payment_source_id";
    public static final String AUTH_ADDRESS_CODE = "address_postal_code";
    public static final String AUTH_CAPTURE = "capture";
    public static final String AUTH_ORDER_NUM = "order_number";
    public static final String AUTH_MERCHANT_RECEIPT = "send_merchant_receipt";
    public static final String AUTH_CUSTOMER_RECEIPT = "send_customer_receipt";

    /**
     * Reads the base URL and config params once; both stay fixed for the instance's lifetime, so
     * config changes need a new instance.
     */
    public ITransactPaymentGatewayService(PPSInfo inPPSInfo) {
        super(inPPSInfo);
        _wsURL = _ppsInfo.getProcessorInfo().getVendorInterfaceParams().get(URL);
        _configParams = _ppsInfo.getCustomInfo().getConfigParams();
    }


    /**
     * Creates a customer by POSTing to "/customers?token=<id>" with no request body. A null
     * request skips the call and returns the empty response. Other exceptions, such as a
     * BizViolation from missing config, are logged, and the untouched response then goes to the
     * success builder, which returns it unchanged because its output is still null.
     */
    @Override
    public ITransactCreateCustomerPaymentServiceResponse iTransactCreateCustomer(ITransactPaymentServiceRequest inPmtSrvceReq, String inTokenId) {
        ITransactCreateCustomerPaymentServiceResponse response = new ITransactCreateCustomerPaymentServiceResponse();
        LOGGER.info("ITransact Payment Gateway_ Create Customer begin");
        // Declared outside the try so the failure builder can still read the status code and error
        // stream of a connection that got an error reply.
        HttpURLConnection connection = null;
        if (inPmtSrvceReq != null) {
            OutputStream os = null;
            BufferedReader br = null;
            String url = constructCreateCustomer(inTokenId);
            try {
                connection = createConnection(_wsURL, url, POST, CONTENT_TYPE_ENCODED, false);
                // getInputStream sends the request and, for an HTTP status of 400 or above, throws
                // an IOException, so gateway-level errors land in the IOException branch below.
                br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder output = new StringBuilder();
                String resultReader;
                // readLine strips line breaks, so a multi-line JSON reply is joined into one
                // string, which the JSON parser accepts.
                while ((resultReader = br.readLine()) != null) {
                    output.append(resultReader);
                }
                response.setOutput(output.toString());
            } catch (IOException inE) {
                LOGGER.error("ITransact Payment Gateway_ Create Customer failed: \n" + Arrays.toString(inE.getStackTrace()));
                // Returns at once so the success builder never runs on a reply that failed at the
                // HTTP level.
                return buildCustomerFailureResponse(response, connection);
            } catch (Exception inException) {
                LOGGER.error("ITransact Payment Gateway_ Create Customer failed: \n" + Arrays.toString(inException.getStackTrace()));
            } finally {
                IOUtils.closeQuietly(os);
                IOUtils.closeQuietly(br);
            }
        }
        return buildCustomerSuccessResponse(response, connection);
    }


    /**
     * Pre-authorizes by POSTing to "/transactions?..." with every parameter in the query string
     * and no body. The request must not be null, because its details map is read before any check.
     */
    @Override
    public ITransactPreAuthorizationPaymentServiceResponse iTransactPreAuthorization(ITransactPaymentServiceRequest inPmtSrvceReq) {
        ITransactPreAuthorizationPaymentServiceResponse authPmtSrvceRes = new ITransactPreAuthorizationPaymentServiceResponse();
        LOGGER.info("ITransact Payment Gateway_ Preauthorize Transaction begin");
        // Query parameters follow this map's iteration order; entries with null values are left
        // out by constructPreAuthUrl.
        Map<String, Object> preAuthDetails = inPmtSrvceReq.getPreAuthDetails();
        HttpURLConnection connection = null;
        OutputStream os = null;
        BufferedReader br = null;
        String url = constructPreAuthUrl(preAuthDetails);
        try {
            connection = createConnection(_wsURL, url, POST, CONTENT_TYPE_ENCODED, false);
            br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder output = new StringBuilder();
            String resultReader;
            while ((resultReader = br.readLine()) != null) {
                output.append(resultReader);
            }
            authPmtSrvceRes.setOutput(output.toString());
        } catch (IOException inE) {
            LOGGER.error("ITransact Payment Gateway_ Preauthorize Transaction failed: \n" + Arrays.toString(inE.getStackTrace()));
            return buildPreAuthFailureResponse(authPmtSrvceRes, connection);
        } catch (Exception inException) {
            LOGGER.error("ITransact Payment Gateway_ Preauthorize Transaction failed: \n" + Arrays.toString(inException.getStackTrace()));
        } finally {
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(br);
        }
        return buildPreAuthSuccessResponse(authPmtSrvceRes, connection);
    }

    /**
     * Turns the details map into a query path. For example, {amount=500, customer_id=null,
     * capture=false} gives "/transactions?amount=500&capture=false". Values are written with their
     * toString form as is, so callers must pass text that is already valid in a query string. An
     * empty map gives "", so the request goes to the bare base URL, and a map whose values are all
     * null gives "/transactions?".
     */
    private String constructPreAuthUrl(Map<String, Object> inPreAuthDetails) {
        LOGGER.info("ITransact Payment Gateway_ Preauthorize Transaction URL begin construct");
        StringBuilder url = new StringBuilder();
        // Cleared only after a value has been written, so skipped null entries never leave a
        // leading or doubled "&".
        boolean isFirst = true;
        if (!inPreAuthDetails.isEmpty()) {
            url.append(_transactions).append("?");
            for (Map.Entry<String, Object> entry : inPreAuthDetails.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null) {
                    if (!isFirst) {
                        url.append("&");
                    }
                    url.append(key);
                    url.append("=");
                    url.append(value);
                    isFirst = false;
                }
            }
        }
        LOGGER.info("ITransact Payment Gateway_ Preauthorize Transaction URL end construct");
        return url.toString();
    }

    /**
     * A token "abc" gives "/customers?token=abc". A null token gives "", so the request would go
     * to the bare base URL.
     */
    private String constructCreateCustomer(String inToken) {
        StringBuilder buildUrl = new StringBuilder();
        LOGGER.info("ITransact Payment Gateway_ Customer URL begin construct");
        if (inToken != null) {
            buildUrl.append(_customers);
            buildUrl.append("?");
            buildUrl.append(TOKENS);
            buildUrl.append(inToken);
        }
        LOGGER.info("ITransact Payment Gateway_ Customer URL end construct");
        return buildUrl.toString();
    }

    /**
     * Requests a token by POSTing a JSON body built by createToken to "/tokens"; null requests and
     * non-IO exceptions are handled the same way as in customer creation.
     */
    @Override
    public ITransactCreateTokenPaymentServiceResponse iTransactCreateToken(ITransactPaymentServiceRequest inPmtSrvceReq) {
        ITransactCreateTokenPaymentServiceResponse response = new ITransactCreateTokenPaymentServiceResponse();
        LOGGER.info("ITransact Payment Gateway_ Token request begin");
        HttpURLConnection connection = null;
        if (inPmtSrvceReq != null) {
            OutputStream os = null;
            BufferedReader br = null;
            try {
                // This is the only operation that sends a body, so it is the only one using the
                // JSON content type.
                connection = createConnection(_wsURL, _token, POST, CONTENT_TYPE_VALUE, false);
                // The body must be written before getInputStream is called, because reading the
                // reply commits and sends the request.
                os = connection.getOutputStream();
                // getBytes() without an argument encodes using the platform default charset.
                os.write(createToken(inPmtSrvceReq).toString().getBytes());
                os.flush();
                br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder output = new StringBuilder();
                String resultReader;
                while ((resultReader = br.readLine()) != null) {
                    output.append(resultReader);
                }
                response.setOutput(output.toString());
            } catch (IOException inE) {
                LOGGER.error("ITransact Payment Gateway_ failed: \n" + Arrays.toString(inE.getStackTrace()));
                return buildTokenFailureResponse(response, connection);
            } catch (Exception inException) {
                LOGGER.error("ITransact Payment Gateway_ failed: \n" + Arrays.toString(inException.getStackTrace()));
            } finally {
                IOUtils.closeQuietly(os);
                IOUtils.closeQuietly(br);
            }
        }
        return buildTokenSuccessResponse(response, connection);
    }


    /**
     * Parses the stored output and lets Gson build a new response object from it. The returned
     * object is that new one, not the one passed in, with the HTTP code, message and SUCCESS
     * status added. The parse itself sits outside the try, so a body that is not a JSON object
     * throws to the caller. A null output returns the input unchanged, and the caught IOException
     * comes from reading the code or message from the connection.
     */
    private static ITransactPreAuthorizationPaymentServiceResponse buildPreAuthSuccessResponse(ITransactPreAuthorizationPaymentServiceResponse inPmtSrvceRes, HttpURLConnection inConnection) {
        String preAuthPmtServiceResponse = inPmtSrvceRes.getOutput();
        LOGGER.info("ITransact Payment Gateway_ Preauthorize Transaction passed_ Response begin read");
        if (preAuthPmtServiceResponse != null) {
            JsonObject preAuthResJsonObject = new JsonParser().parse(preAuthPmtServiceResponse).getAsJsonObject();
            if (preAuthResJsonObject.isJsonObject()) {
                try {
                    inPmtSrvceRes = (MAPPER.fromJson(preAuthResJsonObject, ITransactPreAuthorizationPaymentServiceResponse.class));
                    inPmtSrvceRes.setResponseCode(inConnection.getResponseCode());
                    inPmtSrvceRes.setResponseMsg(inConnection.getResponseMessage());
                    inPmtSrvceRes.setTranStatus(PaymentServiceResponseStatusEnum.SUCCESS.getKey());
                } catch (JsonParseException | IOException inJsonParseExce) {
                    LOGGER.error("ITransact Payment Gateway_ Preauthorize Transaction failed : " + Arrays.toString(inJsonParseExce.getStackTrace()));
                }
            }
        }
        LOGGER.info("ITransact Payment Gateway_ Preauthorize Transaction passed_ Response end read");
        return inPmtSrvceRes;
    }

    /**
     * Maps a customer-creation reply the same way as the pre-authorization builder: a new
     * Gson-built object plus HTTP code, message and SUCCESS, or the input unchanged when there is
     * no output.
     */
    private static ITransactCreateCustomerPaymentServiceResponse buildCustomerSuccessResponse(ITransactCreateCustomerPaymentServiceResponse inPmtSrvceReq, HttpURLConnection inConnection) {
        LOGGER.info("ITransact Payment Gateway_ Create Customer passed_ Response begin read");
        String paymentServiceResponse = inPmtSrvceReq.getOutput();
        if (paymentServiceResponse != null) {
            JsonObject custResJsonObject = new JsonParser().parse(paymentServiceResponse).getAsJsonObject();
            if (custResJsonObject.isJsonObject()) {
                try {
                    inPmtSrvceReq = (MAPPER.fromJson(custResJsonObject, ITransactCreateCustomerPaymentServiceResponse.class));
                    inPmtSrvceReq.setResponseCode(inConnection.getResponseCode());
                    inPmtSrvceReq.setResponseMsg(inConnection.getResponseMessage());
                    inPmtSrvceReq.setTranStatus(PaymentServiceResponseStatusEnum.SUCCESS.getKey());
                } catch (JsonParseException | IOException inE) {
                    LOGGER.error("ITransact create customer response failed with exception: " + Arrays.toString(inE.getStackTrace()));
                }
            }
        }
        LOGGER.info("ITransact Payment Gateway_ Create Customer passed_ Response end read");
        return inPmtSrvceReq;
    }

    /**
     * Maps a token reply onto a new Gson-built object; unlike the other success builders it sets
     * SUCCESS before reading the HTTP code, so an IOException there leaves status set but code and
     * message unset.
     */
    private static ITransactCreateTokenPaymentServiceResponse buildTokenSuccessResponse(ITransactCreateTokenPaymentServiceResponse inPmtSrvceReqRes, HttpURLConnection inConnection) {
        LOGGER.info("ITransact Payment Gateway_ Token request passed_ Response begin read");
        String paymentServiceResponse = inPmtSrvceReqRes.getOutput();
        if (paymentServiceResponse != null) {
            JsonObject resJsonObject = new JsonParser().parse(paymentServiceResponse).getAsJsonObject();
            try {
                if (resJsonObject.isJsonObject()) {
                    inPmtSrvceReqRes = (MAPPER.fromJson(resJsonObject, ITransactCreateTokenPaymentServiceResponse.class));
                    inPmtSrvceReqRes.setTranStatus(PaymentServiceResponseStatusEnum.SUCCESS.getKey());
                    inPmtSrvceReqRes.setResponseCode(inConnection.getResponseCode());
                    inPmtSrvceReqRes.setResponseMsg(inConnection.getResponseMessage());
                }
            } catch (JsonParseException | IOException inE) {
                LOGGER.error("ITransact Payment Gateway_ Token failed: " + Arrays.toString(inE.getStackTrace()));
            }
        }
        LOGGER.info("ITransact Payment Gateway_ Token request passed_ Response end read");
        return inPmtSrvceReqRes;
    }

    @Nullable
    private static ITransactPaymentSoruceResponse getITransactPaymentSoruceResponseObject(JsonObject inResJsonObject) {
        LOGGER.info("ITransact gateway started to read the Payment source response using JSON Object mapper class");
        JsonObject psJsonObject = inResJsonObject.get(PAYMENT_SOURCE).getAsJsonObject();
        ITransactPaymentSoruceResponse paymentSoruceResponse = null;
        try {
            paymentSoruceResponse = MAPPER.fromJson(psJsonObject, ITransactPaymentSoruceResponse.class);
        } catch (JsonParseException inE) {
            LOGGER.error("ITransact payment source response failed with exception: " + Arrays.toString(inE.getStackTrace()));
        }
        LOGGER.info("ITransact gateway red the the Payment source response using JSON Object mapper class");
        return paymentSoruceResponse;
    }

    /**
     * Reads a JSON value as text and treats a missing element and an explicit JSON null alike. For
     * example, {"message":"Declined"} yields "Declined", a missing key yields null, and a number
     * yields its text form.
     */
    @Nullable
    private String getJsonElementValue(JsonElement inJsonElement) {
        if (inJsonElement == null) {
            return null;
        }
        if (inJsonElement.isJsonNull()) {
            return null;
        }
        return inJsonElement.getAsString();
    }

    /**
     * Builds a customer failure result from the error stream, expecting a body shaped like
     * {"error":{"message":"..."}}. TXN_ERROR is set before the body is read, so the status stays
     * an error even if parsing fails. When there is no error stream, as when the request never got
     * a reply, no field is set. The response code comes from the connection and the message from
     * error.message.
     */
    private ITransactCreateCustomerPaymentServiceResponse buildCustomerFailureResponse(ITransactCreateCustomerPaymentServiceResponse inResponse, HttpURLConnection inConnection) {
        LOGGER.info("ITransact Payment Gateway_ Create Customer failed_ Response begin read");
        try {
            if (inConnection.getErrorStream() != null) {
                inResponse.setTranStatus(PaymentServiceResponseStatusEnum.TXN_ERROR.getKey());
                // getErrorStream is called a second time here; after the null check above, it
                // returns the stream of the same error reply.
                BufferedReader br = new BufferedReader(new InputStreamReader(inConnection.getErrorStream()));
                StringBuilder errorOutput = new StringBuilder();
                String resultReader;
                while ((resultReader = br.readLine()) != null) {
                    errorOutput.append(resultReader);
                }
                IOUtils.closeQuietly(br);
                String errorResponse = errorOutput.toString();
                JsonObject resJsonObject = new JsonParser().parse(errorResponse).getAsJsonObject();
                if (resJsonObject.isJsonObject()) {
                    JsonObject psJsonObject = resJsonObject.get(ERROR).getAsJsonObject();
                    inResponse.setResponseCode(inConnection.getResponseCode());
                    inResponse.setResponseMsg(getJsonElementValue(psJsonObject.get(ERROR_MESSAGE)));
                }
            }
        } catch (JsonParseException | IOException inE) {
            LOGGER.error("ITransact Payment Gateway_ failed: \n" + Arrays.toString(inE.getStackTrace()));
        }
        LOGGER.info("ITransact Payment Gateway_ response code : " + inResponse.getResponseCode());
        LOGGER.info("ITransact Payment Gateway_ response message: " + inResponse.getResponseMsg());
        LOGGER.info("ITransact Payment Gateway_ Create Customer failed_ Response end read");
        return inResponse;
    }


    /**
     * Same error-stream handling as the customer failure builder, applied to a pre-authorization
     * reply.
     */
    private ITransactPreAuthorizationPaymentServiceResponse buildPreAuthFailureResponse(ITransactPreAuthorizationPaymentServiceResponse inResponse, HttpURLConnection inConnection) {
        LOGGER.info("ITransact Payment Gateway_ Preauthorize Transaction failed_ Response begin read");
        try {
            if (inConnection.getErrorStream() != null) {
                inResponse.setTranStatus(PaymentServiceResponseStatusEnum.TXN_ERROR.getKey());
                BufferedReader br = new BufferedReader(new InputStreamReader(inConnection.getErrorStream()));
                StringBuilder errorOutput = new StringBuilder();
                String resultReader;
                while ((resultReader = br.readLine()) != null) {
                    errorOutput.append(resultReader);
                }
                IOUtils.closeQuietly(br);
                String errorResponse = errorOutput.toString();
                JsonObject resJsonObject = new JsonParser().parse(errorResponse).getAsJsonObject();
                if (resJsonObject.isJsonObject()) {
                    JsonObject psJsonObject = resJsonObject.get(ERROR).getAsJsonObject();
                    inResponse.setResponseCode(inConnection.getResponseCode());
                    inResponse.setResponseMsg(getJsonElementValue(psJsonObject.get(ERROR_MESSAGE)));
                }
            }
        } catch (JsonParseException | IOException inParseExce) {
            LOGGER.error("ITransact Pre-Authorization fault response: \n" + Arrays.toString(inParseExce.getStackTrace()));
        }
        LOGGER.info("ITransact Payment Gateway_ response code : " + inResponse.getResponseCode());
        LOGGER.info("ITransact Payment Gateway_ response message: " + inResponse.getResponseMsg());
        LOGGER.info("ITransact Payment Gateway_ Preauthorize Transaction failed_ Response end read");
        return inResponse;
    }


    /**
     * Same error-stream handling as the customer failure builder, applied to a token request.
     */
    private ITransactCreateTokenPaymentServiceResponse buildTokenFailureResponse(ITransactCreateTokenPaymentServiceResponse inResponse, HttpURLConnection inConnection) {
        LOGGER.info("ITransact Payment Gateway_ Token request failed_ Response begin read");
        try {
            if (inConnection.getErrorStream() != null) {
                inResponse.setTranStatus(PaymentServiceResponseStatusEnum.TXN_ERROR.getKey());
                BufferedReader br = new BufferedReader(new InputStreamReader(inConnection.getErrorStream()));
                StringBuilder errorOutput = new StringBuilder();
                String resultReader;
                while ((resultReader = br.readLine()) != null) {
                    errorOutput.append(resultReader);
                }
                IOUtils.closeQuietly(br);
                String errorResponse = errorOutput.toString();
                JsonObject resJsonObject = new JsonParser().parse(errorResponse).getAsJsonObject();
                if (resJsonObject.isJsonObject()) {
                    JsonObject psJsonObject = resJsonObject.get(ERROR).getAsJsonObject();
                    inResponse.setResponseCode(inConnection.getResponseCode());
                    inResponse.setResponseMsg(getJsonElementValue(psJsonObject.get(ERROR_MESSAGE)));
                }
            }
        } catch (JsonParseException | IOException inE) {
            LOGGER.error("ITransact Payment Gateway_ Token failed: \n" + Arrays.toString(inE.getStackTrace()));
        }
        LOGGER.info("ITransact Payment Gateway_ Token response code : " + inResponse.getResponseCode());
        LOGGER.info("ITransact Payment Gateway_ Token response message: " + inResponse.getResponseMsg());
        LOGGER.info("ITransact Payment Gateway_ Token request failed_ Response end read");
        return inResponse;
    }


    //  Create Token for CreditCard, ACH and Address details in JSON format
    private JsonObject createToken(ITransactPaymentServiceRequest inPmtSrvceReq) {
        // Builds the token request body, for example {"card":{...},"address":{...}}. Card, ACH and
        // address maps are all read, so none of them may be null. Any value that is not a String
        // fails the cast with a ClassCastException, which the token method catches and logs as a
        // general exception.
        LOGGER.info("ITransact Payment Gateway_ Token request begin construct_ CC, ACH, Address, in JSON format");
        JsonObject createTokenJson = new JsonObject();
        Map<String, Object> cardDetails = inPmtSrvceReq.getCardDetails();
        JsonObject cardProperties = new JsonObject();
        cardProperties.addProperty(CC_NAME, (String) cardDetails.get(CC_NAME));
        cardProperties.addProperty(CC_NUMBER, (String) cardDetails.get(CC_ACCOUNT_NBR));
        cardProperties.addProperty(CVV, (String) cardDetails.get(CARD_VERIFICATION_NBR));
        // The expiration date is split only when card details are present, and then it must be
        // present and at least four characters long. It is read as year
        // then month, so "202612" gives year "2026" and month "12".
        String expiredDate = (String) cardDetails.get(EXPIRATION_DATE);
        if (!cardDetails.isEmpty()) {
            String month = getMonths(expiredDate);
            String year = getYears(expiredDate);
            cardProperties.addProperty(EXP_YEAR, year);
            cardProperties.addProperty(EXP_MONTH, month);
        }
        // ACH properties are built even when card details win below; they are then not added to
        // the body.
        Map<String, Object> achDetails = inPmtSrvceReq.getAchDetails();
        JsonObject achProperties = new JsonObject();
        achProperties.addProperty(ACH_NAME, (String) achDetails.get(ACH_NAME));
        achProperties.addProperty(ACH_ACCOUNT_NUMBER, (String) achDetails.get(ACH_ACCOUNT_NUMBER));
        achProperties.addProperty(ACH_ROUTING_NUMBER, (String) achDetails.get(ACH_ROUTING_NUMBER));
        achProperties.addProperty(ACH_PHONE_NUMBER, (String) achDetails.get(ACH_PHONE_NUMBER));
        achProperties.addProperty(ACH_SEC_CODE, (String) achDetails.get(ACH_SEC_CODE));
        achProperties.addProperty(ACH_CHECK_NUMBER, (String) achDetails.get(ACH_CHECK_NUMBER));
        achProperties.addProperty(ACH_SAVING_ACCOUNT, (String) achDetails.get(ACH_SAVING_ACCOUNT));
        Map<String, Object> addressDetails = inPmtSrvceReq.getAddressDetails();
        JsonObject addressProperties = new JsonObject();
        addressProperties.addProperty(LINE1, (String) addressDetails.get(STREET1));
        addressProperties.addProperty(LINE2, (String) addressDetails.get(STREET2));
        addressProperties.addProperty(CITY, (String) addressDetails.get(CITY));
        addressProperties.addProperty(STATE, (String) addressDetails.get(STATE));
        addressProperties.addProperty(POSTAL_CODE, (String) addressDetails.get(ZIP_CODE));
        // Card takes precedence over ACH, so a request carrying both sends only the card. If both
        // maps are empty, only the address is sent.
        if(!cardDetails.isEmpty()) {
            createTokenJson.add(CARD, cardProperties);
        } else if(!achDetails.isEmpty()) {
            createTokenJson.add(ACH, achProperties);
        }
        // The address is added in every case, even when none of its fields were supplied.
        createTokenJson.add(ADDRESS,  addressProperties);
        LOGGER.info("ITransact Payment Gateway_ Token request end construct_ CC, ACH, Address, in JSON format");
        return createTokenJson;
    }


    /**
     * Takes the first four characters as the year; an input shorter than four characters throws
     * StringIndexOutOfBoundsException.
     */
    private String getYears(String inExpiredDate) {
        return inExpiredDate.substring(0, 4);
    }

    /**
     * Takes everything after the fourth character, so "20261" gives month "1" with no zero
     * padding.
     */
    private String getMonths(String inExpiredDate) {
        return inExpiredDate.substring(4);
    }

    // Creating Connection.
    protected HttpURLConnection createConnection(String inWsURL, String inAddUrl, String inReqMethod, String inContentTypeValue, boolean inPathRequest) throws IOException, BizViolation {
        // Joins the base URL and the relative path, applies the method, content type and HMAC
        // Authorization header, and enables output. The connection is not opened here; it is sent
        // when the caller first asks for a stream. Missing config errors surface as a BizViolation
        // from the signature step.
        LOGGER.info("ITransact Payment Gateway_ Connection requested");
        String url = inWsURL + inAddUrl;
        if(inPathRequest) {
            // Must run before setRequestMethod, which rejects any method missing from
            // HttpURLConnection's accepted list with a ProtocolException; capture and void pass
            // true here because they use PATCH.
            allowMethods(PATCH);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(inReqMethod);
        connection.setRequestProperty(CONTENT_TYPE, inContentTypeValue);
        connection.setRequestProperty(AUTHORIZATION, getHmacSignature());
        connection.setDoOutput(true);
        LOGGER.info("ITransact Payment Gateway_ Connection established");
        return connection;
    }


    /**
     * Adds the given methods to the request methods HttpURLConnection accepts, so that PATCH can be used.
     * @param inMethods
     */
    private static void allowMethods(String... inMethods) {
        // Uses reflection to clear the final modifier on HttpURLConnection's static methods array
        // and replaces it with a widened copy. The change is process-wide and lasts for the life
        // of the JVM, affecting every HttpURLConnection. Reflection failures are rethrown
        // unchecked as IllegalStateException.
        try {
            Field methodsField = HttpURLConnection.class.getDeclaredField("methods");
            Field modifiersField = Field.class.getDeclaredField("modifiers");
            modifiersField.setAccessible(true);
            modifiersField.setInt(methodsField, methodsField.getModifiers() & ~Modifier.FINAL);
            methodsField.setAccessible(true);
            // The field is static, so it is read and written with a null target.
            String[] oldMethods = (String[]) methodsField.get(null);
            // A LinkedHashSet keeps the existing order and drops duplicates, so calling this again
            // for every PATCH request leaves the array the same length.
            Set<String> methodsSet = new LinkedHashSet<String>(Arrays.asList(oldMethods));
            methodsSet.addAll(Arrays.asList(inMethods));
            String[] newMethods = methodsSet.toArray(new String[0]);
            methodsField.set(null, newMethods);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // To Get the HMAC Signature for the api key and user name.
    private String getHmacSignature() throws UnsupportedEncodingException, BizViolation {
        // Builds the Authorization value "<base64APIUserName>:<Base64 HMAC-SHA256 digest>", keyed
        // with the ASCII bytes of the apiKey. The MAC runs over an empty message, so the value
        // depends only on the two config entries and is the same for every request. A null or
        // empty config map skips all checks and returns null, while a map missing either entry
        // throws a BizViolation.
        LOGGER.info("ITransact Payment Gateway_ HMAC Signature begin construct");
        String hmacPayload = null;
        String apiKey = null;
        if(_configParams != null && !_configParams.isEmpty()) {
            apiKey = _configParams.get(API_KEY);
            String base64APIUserName = _configParams.get(BASE_64_APIUSER_NAME);
            if(apiKey == null || apiKey.isEmpty()) {
                throw BizViolation.create(ConfigPropertyKeys.ITRANSACT_APIKEY_NOT_FOUND, null);
            }
            if(base64APIUserName == null || base64APIUserName.isEmpty()) {
                throw BizViolation.create(ConfigPropertyKeys.ITRANSACT_BASE64_API_USERNAME_NOT_FOUND, null);
            }
            // Security.addProvider returns -1 and changes nothing when a provider of the same name
            // is already installed, so repeating this on each request does not stack providers.
            Security.addProvider(new SunJCE());
            SecretKeySpec hmac = new SecretKeySpec(apiKey.getBytes(ASCII), HMAC_SHA_256);
            Mac mac = null;
            try {
                mac = Mac.getInstance(hmac.getAlgorithm());
                mac.init(hmac);
                String emptyPayload = "";
                byte[] digest = mac.doFinal(emptyPayload.getBytes(UTF8));
                hmacPayload = new String(Base64.encodeBase64(digest), ASCII);
                hmacPayload = base64APIUserName + ":" + hmacPayload;
            } catch (NoSuchAlgorithmException|InvalidKeyException inE) {
                LOGGER.error("Exception occured while creating the HMAC signture :" + Arrays.toString(inE.getStackTrace()));
                // Algorithm or key errors are converted into a BizViolation so callers handle them
                // like the config errors above.
                throw BizViolation.create(ConfigPropertyKeys.ITRANSACT_HMAC_SIGNATURE_ERROR, null);
            }
        }
        LOGGER.info("ITransact Payment Gateway_ HMAC Signature end construct");
        return hmacPayload;
    }

    /**
     * Captures a pre-authorized amount with a PATCH to "/transactions/<id>/capture?amount=<n>". A
     * null id or an amount of exactly 0 throws a BizViolation before any request, but negative
     * amounts pass the check. The amount is appended as a plain int, so the units are whatever the
     * caller passes.
     */
    @Override
    public ITransactCapturePaymentServiceResponse iTransactCapturePayment(String inPreAuthTransactionId, int inAmount) throws BizViolation {
        LOGGER.info("ITransact Payment Gateway_ Capture Payment begin");
        if(inPreAuthTransactionId != null && inAmount != 0) {
            ITransactCapturePaymentServiceResponse capturePaymentResponse = new ITransactCapturePaymentServiceResponse();
            HttpURLConnection connection = null;
            OutputStream os = null;
            BufferedReader br = null;
            String url = constructCapturePaymentUrl(inPreAuthTransactionId, inAmount);
            try {
                connection = createConnection(_wsURL, url, PATCH, CONTENT_TYPE_ENCODED, true);
                br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder output = new StringBuilder();
                String resultReader;
                while ((resultReader = br.readLine()) != null) {
                    output.append(resultReader);
                }
                capturePaymentResponse.setOutput(output.toString());
            } catch (IOException inE) {
                LOGGER.error("ITransact Payment Gateway_ Capture Payment failed: \n" + Arrays.toString(inE.getStackTrace()));
                return buildCapturePmtFailureResponse(capturePaymentResponse, connection);
            } catch (Exception inException) {
                LOGGER.error("ITransact Payment Gateway_ Capture Payment failed: \n" + Arrays.toString(inException.getStackTrace()));
            } finally {
                IOUtils.closeQuietly(os);
                IOUtils.closeQuietly(br);
            }
            return buildCapturePmtSuccessResponse(capturePaymentResponse, connection);
        } else {
            throw BizViolation.create(ConfigPropertyKeys.ITRANSACT_CAPTURE_PAYMENT_INVALID, null);
        }
    }

    /**
     * Voids a transaction in two HTTP calls: it first looks the transaction up, then sends a PATCH
     * to "/transactions/<id>/void". A null id throws before any call. If the lookup reports the
     * status voided, a BizViolation carrying the id is thrown and no PATCH is sent. A lookup that
     * failed at the HTTP level still returns a response object, so the flow continues unless that
     * object's status is voided.
     */
    @Override
    public ITransactVoidPaymentServiceResponse iTransactVoidPayment(String inPreAuthTransactionId) throws BizViolation {
        LOGGER.info("ITransact Payment Gateway_ Void Transaction begin");
        if(inPreAuthTransactionId == null) {
            throw BizViolation.create(ConfigPropertyKeys.ITRANSACT_INVALID_PAYMENT_AUTH_ID, null);
        }
        ITransactVoidPaymentServiceResponse getTransactionServiceResponse = iTransactGetPreAuthTransaction(inPreAuthTransactionId);
        if(getTransactionServiceResponse == null) {
            throw BizViolation.create(ConfigPropertyKeys.ITRANSACT_INVALID_PAYMENT_AUTH_ID, null);
        }
        if(getTransactionServiceResponse != null) {
            if (VOIDED.equalsIgnoreCase(getTransactionServiceResponse.getStatus())) {
                throw BizViolation.create(ConfigPropertyKeys.ITRANSACT_ALREADY_VOIDED, null, inPreAuthTransactionId);
            }
        }
        ITransactVoidPaymentServiceResponse voidPmtResponse = new ITransactVoidPaymentServiceResponse();
        HttpURLConnection connection = null;
        OutputStream os = null;
        BufferedReader br = null;
        // For id "abc" this gives "/transactions/abc/void".
        String url = constructVoidPaymentUrl(inPreAuthTransactionId);
        try {
            connection = createConnection(_wsURL, url, PATCH, CONTENT_TYPE_ENCODED, true);
            br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder output = new StringBuilder();
            String resultReader;
            while ((resultReader = br.readLine()) != null) {
                output.append(resultReader);
            }
            voidPmtResponse.setOutput(output.toString());
        } catch (IOException inE) {
            LOGGER.error("ITransact Payment Gateway_ Void Transaction failed: \n" + Arrays.toString(inE.getStackTrace()));
            return buildVoidPmtFailureResponse(voidPmtResponse, connection);
        } catch (Exception inException) {
            LOGGER.error("ITransact Payment Gateway_ Void Transaction failed: \n" + Arrays.toString(inException.getStackTrace()));
        } finally {
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(br);
        }
        return buildVoidPmtSuccessResponse(voidPmtResponse, connection);
    }

    /**
     * Fetches a transaction with a GET to "/transactions/<id>" and reuses the void response type
     * and void builders, which is why its result can be checked for the voided status in the void
     * flow.
     */
    @Override
    public ITransactVoidPaymentServiceResponse iTransactGetPreAuthTransaction(String inPreAuthTransactionId) throws BizViolation {
        LOGGER.info("ITransact Payment Gateway_ Get Transaction begin");
        if(inPreAuthTransactionId == null) {
            throw BizViolation.create(ConfigPropertyKeys.ITRANSACT_INVALID_PAYMENT_AUTH_ID, null);
        }
        ITransactVoidPaymentServiceResponse getTranPmtResponse = new ITransactVoidPaymentServiceResponse();
        HttpURLConnection connection = null;
        OutputStream os = null;
        BufferedReader br = null;
        String url = constructGetPreAuthTransactionUrl(inPreAuthTransactionId);
        try {
            // Passes false because GET is always accepted, so the method list is not widened for
            // lookups.
            connection = createConnection(_wsURL, url, GET, CONTENT_TYPE_ENCODED, false);
            br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder output = new StringBuilder();
            String resultReader;
            while ((resultReader = br.readLine()) != null) {
                output.append(resultReader);
            }
            getTranPmtResponse.setOutput(output.toString());
        } catch (IOException inE) {
            LOGGER.error("ITransact Payment Gateway_ Get Transaction failed: \n" + Arrays.toString(inE.getStackTrace()));
            return buildVoidPmtFailureResponse(getTranPmtResponse, connection);
        } catch (Exception inException) {
            LOGGER.error("ITransact Payment Gateway_ Get Transaction failed: \n" + Arrays.toString(inException.getStackTrace()));
        } finally {
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(br);
        }
        return buildVoidPmtSuccessResponse(getTranPmtResponse, connection);
    }

    /**
     * Builds the void path by joining the transactions resource, the id and the void segment with
     * slashes; the id is inserted unencoded.
     */
    protected String constructVoidPaymentUrl(String inPreAuthTransactionId) {
        LOGGER.info("ITransact Payment Gateway_ Void Transaction URL begin construct");
        String url =  _transactions + "/" + inPreAuthTransactionId + "/" + VOID;
        LOGGER.info("ITransact Payment Gateway_ Void Transaction URL begin construct");
        return url;
    }

    /**
     * Builds the lookup path, for example "/transactions/abc" for id "abc".
     */
    protected String constructGetPreAuthTransactionUrl(String inPreAuthTransactionId) {
        LOGGER.info("ITransact Payment Gateway_ Get Transaction URL begin construct");
        String url =  _transactions + "/" + inPreAuthTransactionId;
        LOGGER.info("ITransact Payment Gateway_ Get Transaction URL begin construct");
        return url;
    }

    /**
     * Appends the amount right after the capture query prefix, so id "abc" and 500 give
     * "/transactions/abc/capture?amount=500".
     */
    private String constructCapturePaymentUrl(String inPreAuthTransactionId, int inAmount) {
        LOGGER.info("ITransact Payment Gateway_ Capture Payment URL begin construct");
        String url = _transactions + "/" + inPreAuthTransactionId + "/" + CAPTURE + inAmount;
        LOGGER.info("ITransact Payment Gateway_ Capture Payment URL end construct");
        return url;
    }

    /**
     * Maps a capture reply onto a new Gson-built object with HTTP code, message and SUCCESS,
     * returning the input unchanged when no output was read; a body that is not a JSON object
     * throws to the caller.
     */
    private static ITransactCapturePaymentServiceResponse buildCapturePmtSuccessResponse(ITransactCapturePaymentServiceResponse inPaymentServiceResponse, HttpURLConnection inConnection) {
        LOGGER.info("ITransact Payment Gateway_ Capture Payment passed_ Response begin read");
        String capturePmtServiceResponse = inPaymentServiceResponse.getOutput();
        if (capturePmtServiceResponse != null) {
            JsonObject capturePmtResJsonObject = new JsonParser().parse(capturePmtServiceResponse).getAsJsonObject();
            if (capturePmtResJsonObject.isJsonObject()) {
                try {
                    inPaymentServiceResponse = (MAPPER.fromJson(capturePmtResJsonObject, ITransactCapturePaymentServiceResponse.class));
                    inPaymentServiceResponse.setResponseCode(inConnection.getResponseCode());
                    inPaymentServiceResponse.setResponseMsg(inConnection.getResponseMessage());
                    inPaymentServiceResponse.setTranStatus(PaymentServiceResponseStatusEnum.SUCCESS.getKey());
                } catch (JsonParseException | IOException inJsonParseExce) {
                    LOGGER.error("ITransact Payment Gateway_ Capture Payment failed: " + Arrays.toString(inJsonParseExce.getStackTrace()));
                }
            }
        }
        LOGGER.info("ITransact Payment Gateway_ Capture Payment passed_ Response begin read");
        return inPaymentServiceResponse;
    }

    /**
     * Reads a capture error reply like the other failure builders: TXN_ERROR first, then the HTTP
     * code and the error.message text, with nothing set when there is no error stream.
     */
    private ITransactCapturePaymentServiceResponse buildCapturePmtFailureResponse(ITransactCapturePaymentServiceResponse inResponse, HttpURLConnection inConnection) {
        try {
            if (inConnection.getErrorStream() != null) {
                inResponse.setTranStatus(PaymentServiceResponseStatusEnum.TXN_ERROR.getKey());
                BufferedReader br = new BufferedReader(new InputStreamReader(inConnection.getErrorStream()));
                StringBuilder errorOutput = new StringBuilder();
                String resultReader;
                while ((resultReader = br.readLine()) != null) {
                    errorOutput.append(resultReader);
                }
                IOUtils.closeQuietly(br);
                String errorResponse = errorOutput.toString();
                JsonObject resJsonObject = new JsonParser().parse(errorResponse).getAsJsonObject();
                if (resJsonObject.isJsonObject()) {
                    JsonObject psJsonObject = resJsonObject.get(ERROR).getAsJsonObject();
                    inResponse.setResponseCode(inConnection.getResponseCode());
                    inResponse.setResponseMsg(getJsonElementValue(psJsonObject.get(ERROR_MESSAGE)));
                }
            }
        } catch (JsonParseException | IOException inParseExce) {
            LOGGER.error("ITransact Capture Payment Transaction fault response: \n" + Arrays.toString(inParseExce.getStackTrace()));
        }

        LOGGER.info("ITransact Capture Payment Transaction response code : " + inResponse.getResponseCode());
        LOGGER.info("ITransact Capture Payment Transaction response message: " + inResponse.getResponseMsg());
        return inResponse;
    }

    /**
     * Maps both void and lookup replies onto a new Gson-built void response with HTTP code,
     * message and SUCCESS. The void flow reads that object's status field, so the lookup's JSON
     * must carry it for the already-voided check to work.
     */
    private static ITransactVoidPaymentServiceResponse buildVoidPmtSuccessResponse(ITransactVoidPaymentServiceResponse inPaymentServiceResponse, HttpURLConnection inConnection) {
        LOGGER.info("ITransact Payment Gateway_ Void Transaction passed_ Response begin read");
        String voidPmtServiceResponse = inPaymentServiceResponse.getOutput();
        if (voidPmtServiceResponse != null) {
            JsonObject voidPmtResJsonObject = new JsonParser().parse(voidPmtServiceResponse).getAsJsonObject();
            if (voidPmtResJsonObject.isJsonObject()) {
                try {
                    inPaymentServiceResponse = (MAPPER.fromJson(voidPmtResJsonObject, ITransactVoidPaymentServiceResponse.class));
                    inPaymentServiceResponse.setResponseCode(inConnection.getResponseCode());
                    inPaymentServiceResponse.setResponseMsg(inConnection.getResponseMessage());
                    inPaymentServiceResponse.setTranStatus(PaymentServiceResponseStatusEnum.SUCCESS.getKey());
                } catch (JsonParseException | IOException inJsonParseExce) {
                    LOGGER.error("ITransact Payment Gateway_ Void Transaction failed: " + Arrays.toString(inJsonParseExce.getStackTrace()));
                }
            }
        }
        LOGGER.info("ITransact Payment Gateway_ Void Transaction passed_ Response end read");
        return inPaymentServiceResponse;
    }

    /**
     * Handles error replies for both void and lookup the same way as the other failure builders,
     * so lookup failures are also logged with void wording.
     */
    private ITransactVoidPaymentServiceResponse buildVoidPmtFailureResponse(ITransactVoidPaymentServiceResponse inResponse, HttpURLConnection inConnection) {
        LOGGER.info("ITransact Payment Gateway_ Void Transaction failed_ Response begin read");
        try {
            if (inConnection.getErrorStream() != null) {
                inResponse.setTranStatus(PaymentServiceResponseStatusEnum.TXN_ERROR.getKey());
                BufferedReader br = new BufferedReader(new InputStreamReader(inConnection.getErrorStream()));
                StringBuilder errorOutput = new StringBuilder();
                String resultReader;
                while ((resultReader = br.readLine()) != null) {
                    errorOutput.append(resultReader);
                }
                IOUtils.closeQuietly(br);
                String errorResponse = errorOutput.toString();
                JsonObject resJsonObject = new JsonParser().parse(errorResponse).getAsJsonObject();
                if (resJsonObject.isJsonObject()) {
                    JsonObject psJsonObject = resJsonObject.get(ERROR).getAsJsonObject();
                    inResponse.setResponseCode(inConnection.getResponseCode());
                    inResponse.setResponseMsg(getJsonElementValue(psJsonObject.get(ERROR_MESSAGE)));
                }
            }
        } catch (JsonParseException | IOException inParseExce) {
            LOGGER.error("ITransact Payment Gateway_ Void Transaction failed: \n" + Arrays.toString(inParseExce.getStackTrace()));
        }
        LOGGER.info("ITransact Payment Gateway_ Void Transaction response code : " + inResponse.getResponseCode());
        LOGGER.info("ITransact Payment Gateway_ Void Transaction response message: " + inResponse.getResponseMsg());
        LOGGER.info("ITransact Payment Gateway_ Void Transaction passed_ Response end read");
        return inResponse;
    }

}
