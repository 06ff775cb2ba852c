/*
 * Reads a signed extension script, takes the signature block out of its header, checks the rest of
 * the bytes against that signature, and decrypts a companion info string into revision, name,
 * product version, operator, complex and facility values. The constructor strips the header and
 * all whitespace, keeps that body for the no-argument verifyCode, and then calls init, which
 * repeats the stripping, runs verification and decrypts the info string. clearSignatureBlock must
 * run before verifyCode and uncompressString, because it sets the signature, the info string and
 * the header flag they read. Failures are logged and swallowed, so the getters keep their empty
 * defaults.
 */
package com.talbero.extension.business.data;

import com.talbero.security.license.LicenseUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

import sun.misc.BASE64Decoder;

public class ExtensionGroovyValidator{
    
	/**
	 * The result of verifyCode is discarded here, so callers must call verifyCode() themselves to
	 * learn the outcome.
	 */
	public void init(byte[] inDataOri){
		try {
			 byte[] noSign = clearSignatureBlock(inDataOri);
			 // Every whitespace run, line breaks included, is removed before verification, so "a
			 // b\n c" is checked as "abc"; the byte conversion uses the platform default charset.
			 String resultString = new String(noSign).replaceAll("\\s+", "");
			 byte[] results = resultString.getBytes();
			 verifyCode(results);
			 // If no signature was found the info string is empty, decrypt returns an empty
			 // string, and no field is set.
			 String deComp = uncompressString(_infoStringSign);
			 LOGGER.trace("DeCompressed String:" + deComp);
		} catch (Exception ex) {
		  LOGGER.error("Error while finding / opening file: " + ex);
		}
	}
	
	@SuppressWarnings("resource")
	public ExtensionGroovyValidator(byte[] inDataOri){
	  try {
		 byte[] noSign = clearSignatureBlock(inDataOri);
		 String resultString = new String(noSign).replaceAll("\\s+", "");
		 // Kept for the no-argument verifyCode(); it stays null if header stripping threw before
		 // this line.
		 _fileByteStream = resultString.getBytes();
		 init(inDataOri);
	  } catch (Exception ex) {
		  LOGGER.error("Error while finding / opening file: " + ex);
	  }
    }
		
	public String uncompressString(String inZippedStr) {
		String retStr = null;
     	try{	   
		  String encryptKey = "PLACEHOLDER_KEY";
		  retStr = decrypt(encryptKey, inZippedStr);
		  // Splitting trims the whitespace around each semicolon, so "r1 ; n ; v ; o ; c ; f"
		  // gives six clean parts.
		  String[] dataArray = retStr.split("\\s*;\\s*");
	       // Needs at least six parts; with five or fewer, all six fields keep their previous
	       // values, and any parts past the sixth are ignored.
	       if(dataArray.length>5)
		   {
			  _revision  = dataArray[0];
			  LOGGER.trace("Original revision text after decryption: " +_revision);
			  _name = dataArray[1];
			  LOGGER.trace("Original name after decryption: " +_name);
			  _pdt_Version = dataArray[2];
			  LOGGER.trace("Original pdt_Version after decryption: " +_pdt_Version);
			  _operator  = dataArray[3];
			  LOGGER.trace("Original operator after decryption: " +_operator);
			  _complex  = dataArray[4];
			  LOGGER.trace("Original complex after decryption: " +_complex);
			  _facility  = dataArray[5];
			  LOGGER.trace("Original facility after decryption: " +_facility);
		   }
      }
      catch(Exception ex){
	    LOGGER.error("Error: " + ex);
      }
	  return retStr;
    }
	
	public boolean verifyCode(byte[] inDataStream)
    {
	  // Returns false both when the signature does not match and when the check throws.
	  boolean retKey = false;
      try
	  {  
	    LicenseUtil lu = new LicenseUtil();
		// _signToVerify is still empty unless clearSignatureBlock found a signature that contains
		// the separator.
		retKey = lu.verifySignature(inDataStream, _signToVerify);
		if(retKey) {
			LOGGER.trace("Verification Passed ...");
		}
		else {
			LOGGER.trace("Verification Failed ...");			
		}
      }
      catch(Exception ex) {
		LOGGER.error("Error while verifying Key data ..."+ex);
      }
      return retKey;
    }
	
    private byte[] clearSignatureBlock(byte[] inOriStream) {
	   byte[] returnByteArray = null;
	   String evh = "extension_validation_header";
	   String block = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	   StringBuilder headerPortion = new StringBuilder();
	   InputStream is = null;
	   // readLine drops line terminators, so each counted line later adds back one byte to the
	   // header length.
	   int numberOfLines = 0;
	   try {
	     is = new ByteArrayInputStream(inOriStream);
		 BufferedReader bfReader = new BufferedReader(new InputStreamReader(is));			
		 String sigTag = "<signature>";
		 String tempStr;
		 while((tempStr=bfReader.readLine()) != null)
		 {
		   numberOfLines++;
		   headerPortion.append(tempStr);
		   // A header is recognised as the XML declaration line followed by a line that names the
		   // validation header. That next line is consumed here, so the signature-tag and
		   // end-marker checks below test it instead of the declaration line.
		   if (tempStr.contains(block)) {
			  tempStr = bfReader.readLine();
			  numberOfLines++;
	    	  headerPortion.append(tempStr);
			  if (tempStr != null && tempStr.contains(evh)) {
				_foundHeader = true;
	          }
		   }
		   if (tempStr != null && tempStr.contains(sigTag)) {
			  String reg = "<signature[^>]*>(.+?)</signature\\s*>";
			  Pattern p = Pattern.compile(reg);
			  Matcher m = p.matcher(tempStr);
			  String wholeSign = null;
			  // The regex works within one line; if several signature elements share a line, the
			  // last match wins.
			  while(m.find()){
				 wholeSign = m.group(1);
				 LOGGER.trace(wholeSign);
			  }
			  if (wholeSign != null) {
				  // The separator splits the signature from the encrypted info string, so "X SiAvN
				  // Y" gives X and Y; without a separator neither field is set.
				  String[] signArray = wholeSign.split("\\s*SiAvN\\s*");
				  if(signArray.length > 1){
					_signToVerify = signArray[0];
					_infoStringSign = signArray[1];
				  }
			  }
		 }
		 // Stops at the end marker, so everything after it is treated as body.
		 if(tempStr != null && tempStr.contains("Signature End */")){
		 	break;
		}
	 }
	 if(_foundHeader){
	 	// The offset is the number of header characters plus one per line; for example, header
	 	// lines of 38, 30 and 60 characters give 128 + 3 = 131. This assumes single-byte
	 	// characters and one-byte line ends.
	 	returnByteArray = Arrays.copyOfRange(inOriStream,headerPortion.length() + numberOfLines,inOriStream.length);
	 }
	 else {
		 // Without a header the input is returned unchanged, and the missing block is logged only
		 // at trace level.
		 returnByteArray = inOriStream;
		 try{
		   throw new Exception("No Signature block Found");
		 }
		 catch (Exception ex) {
			 LOGGER.trace("Error No Signature block Found ..."+ex);
	     }
	 }
	}
	catch(IOException e) {
		 LOGGER.error(e.toString());
	}
	finally
	{
		try {
			if(is != null) {
				is.close();
			}
		} 
		catch(Exception ex) {
			LOGGER.trace("Error No Signature block Found ..."+ex);
		}
	}
	// Null when reading failed with an IOException.
	return returnByteArray;
    }
	
	@NotNull
    public static String decrypt(String inSecretKey, String inEncryptedText) throws NoSuchAlgorithmException, 
	InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, 
		InvalidAlgorithmParameterException, IllegalBlockSizeException, 
		BadPaddingException, IOException {
             // Null or empty input returns an empty string without touching the cipher.
             if (inEncryptedText == null || inEncryptedText.isEmpty()) {
                 return new String();
             }
             // The same salt and iteration count go into both the key spec and the parameter spec,
             // so the derived key and cipher settings match those used for encryption.
             KeySpec keySpec = new PBEKeySpec(inSecretKey.toCharArray(), salt, iterationCount);
             SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);
             AlgorithmParameterSpec paramSpec = new PBEParameterSpec(salt, iterationCount);
             Cipher cipher = Cipher.getInstance(key.getAlgorithm());
             cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
             // The input is Base64 text, and the decrypted bytes are read as UTF-8.
             byte[] enc = new BASE64Decoder().decodeBuffer(inEncryptedText); 
             byte[] utf8 = cipher.doFinal(enc);
             String charSet = "UTF-8";
             return new String(utf8, charSet);
     }
	
	public boolean verifyCode()
	{ 
	  return verifyCode(_fileByteStream);
	}
	
	public String getRevision() {
		return _revision;
	}
	
	public String getName() {
		return _name;
	}
	
	
	public String getOperator() {
		return _operator;
	}
	
	public String pdtVersion() {
		return _pdt_Version;
	}
	
	public String getComplex() {
		return _complex;
	}
	
	public String getFacility() {
		return _facility;
	}
	
	/**
	 * True only when the validation header line followed the XML declaration.
	 */
	public Boolean hasHeaderInfo() {
		return _foundHeader;
	}
	
	public String getHeaderSignature() {
		return _signToVerify;
	}

	private String _revision = "";
    private String _name = "";
    private String _infoStringSign = "";
	private String _signToVerify = "";
	private String _pdt_Version = "";
    private String _operator = "";
	private String _complex = "";
	private String _facility = "";
	private Boolean _foundHeader = false;
	private static byte[] salt= { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
    private static int iterationCount = 19;
	private byte[] _fileByteStream = null;
	private static final Logger LOGGER = Logger.getLogger(ExtensionGroovyValidator.class);

}
