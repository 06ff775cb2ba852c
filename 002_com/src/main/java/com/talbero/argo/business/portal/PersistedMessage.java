package com.talbero.argo.business.portal;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernatingComponent;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.IPersistedMessage;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * A user message in persistable form: a property key, the parameters joined into one
 * delimited string, an optional metafield id and a severity.
 */

public class PersistedMessage extends HibernatingComponent implements Serializable, UserMessage, IPersistedMessage {

	/**
	 * The Constant DELIMITTER.
	 */
	public static final String DELIMITTER = "|$|";
	/**
	 * The Constant DECODE_DELIMITTER.
	 */
	public static final String DECODE_DELIMITTER = "\\|\\$\\|";
	//~ Instance fields ------------------------------------
	//

	// The message resource key.

	private String							_msgPropertyKey;
	// The message parameters, joined with DELIMITTER.
	// Atom parameters are resolved into their description strings
	// before they're put here.
	private String							_msgParms;
	// Explicitly flagged as metafield
	private String 							_msgMetafieldId;
	// the severity.
	private MessageLevel					_severity;
	

	//~ Constructors ---------------------------------------------------
	
	public PersistedMessage() {
	}
	
	public PersistedMessage(BizViolation inBv) {
		// The violation must carry a message key; a null key fails here.
		this.setMsgPropertyKey(inBv.getMessageKey().getKey());
		this.setSeverity(inBv.getSeverity());
		this.setMsgParms(StringUtils.join(convertEnumToDescription(inBv.getParms()), DELIMITTER));
		// whenever we set the MsgParms, we also always set the string version
		this.setMsgParmsString(StringUtils.join(convertEnumToDescription(inBv.getParms()), DELIMITTER));
		//For Atom types the description values will be set to MsgParms.

		// special handling for field violations metafields
		MetafieldId metafieldId = inBv.getMetafieldId();
		if (metafieldId != null) {
			setMsgMetafieldId(metafieldId.getQualifiedId());
		}
		else {
			setMsgMetafieldId(null);
		}
	}
	
	/**
	 * Constructor for UserMessage
	 * @param inUserMsg - the message
	 */
	public PersistedMessage(UserMessage inUserMsg) {
		this.setMsgPropertyKey(inUserMsg.getMessageKey().getKey());
		// setMsgParms has an empty body, so the parms are stored only by setMsgParmsString on the
		// next line.
		this.setMsgParms(StringUtils.join(convertEnumToDescription(inUserMsg.getParms()), DELIMITTER));
		this.setMsgParmsString(StringUtils.join(convertEnumToDescription(inUserMsg.getParms()), DELIMITTER));
		this.setSeverity(inUserMsg.getSeverity());

		// UserMessages have no metafield id.
		setMsgMetafieldId(null);
	}

	//~ Methods --------------------------------------------------------

	/**
	 * Gets the msg property key.
	 * @return the _msgPropertyKey
	 */
	public String getMsgPropertyKey() {
		return _msgPropertyKey;
	}

	protected void setMsgPropertyKey(String inMsgPropertyKey) {
		_msgPropertyKey = inMsgPropertyKey;
	}

	/**
	 * @return the msgParms
	 * @deprecated Use getMsgParmsString() or #getParms() instead to retrieve parms as an array.
	 */
	@Deprecated
	public String getMsgParms() {
        return _msgParms;
    }

    /**
     * Does nothing; the parms are set through setMsgParmsString.
     * @param inMsgParms the msgParms to set
     */
	@Deprecated
    protected void setMsgParms(String inMsgParms) {
    }

    /**
	 * @return the msgParmsString
	 */
	public String getMsgParmsString() {
        // This returns the same field as the deprecated getMsgParms, possibly truncated.
        return _msgParms;
    }

    void setMsgParmsString(String inMsgParms) {
		// The joined parms are capped at 1000 characters, and the cut can fall inside a parm or a
		// delimiter. For example, a 1200 character join keeps its first 1000 characters, so the
		// last parm read back by getParms comes out shortened.
		if( inMsgParms!= null && inMsgParms.length() > 1000) {
			inMsgParms = inMsgParms.substring(0, 1000);
		}
		_msgParms = inMsgParms;
	}


	/**
	 * Gets the FQ metafield id.
	 * @return the metafield FQ id.
	 */
	public String getMsgMetafieldId() {
		return _msgMetafieldId;
	}

	public void setMsgMetafieldId(String inMsgMetafieldId) {
		_msgMetafieldId = inMsgMetafieldId;
	}

    /**
     * Return parms, but because we persist as one string, we have to convert it to the array version at runtime.
     */
	@Override
    public Object[] getParms() {

		String[] baseParms = null;
		if (getMsgParmsString() != null) {
        	// The delimiter is in its regex form because split takes a regex in which | and $ are
        	// special. The limit of -1 keeps trailing empty parms, so "a|$||$|" splits into "a",
        	// "" and "".
        	baseParms = getMsgParmsString().split(DECODE_DELIMITTER, -1);
		}

		if (_msgMetafieldId == null) {
			return baseParms;

		} else {
			// Special case: metafield id. We prepend this as the first parm, but we need to create a new array to do that.
			if (baseParms != null) {
				Object[] parmsPlus = new Object[baseParms.length + 1];
				// The metafield id is rebuilt from its qualified id and placed at index 0, which
				// shifts every stored parm up by one.
				parmsPlus[0] = MetafieldIdFactory.valueOf(_msgMetafieldId);

				System.arraycopy(baseParms, 0, parmsPlus, 1, baseParms.length);

				return parmsPlus;
			} else {
				// With no stored parms, the metafield id is returned as the only parm.
				return new Object[] {MetafieldIdFactory.valueOf(_msgMetafieldId)};
			}
		}
    }

	/**
	 * Sets the severity.
	 *
	 * @param inSeverity the severity to set
	 */
	public void setSeverity(MessageLevel inSeverity) {
		_severity = inSeverity;
	}

	/**
	 * Gets the message key.
	 * @return the message key
	 */
	@Override
	public PropertyKey getMessageKey() {
		// A new PropertyKey is built from the stored string on every call.
		return PropertyKeyFactory.valueOf(_msgPropertyKey);
	}

	public String getResourceKey() {
		return _msgPropertyKey;
	}

	/**
	 * Gets the severity.
	 *
	 * @return the Severity
	 */
	@Override
	public MessageLevel getSeverity() {
		return _severity;
	}

	@Override
	/**
	 * Shows the key and the parms.
	 */
	public String toString() {
		return "PersistedMessage, key=" + getMsgPropertyKey() + ", parms=" + getMsgParmsString();
	}


	/**
	 * Converts Atom parameters to their description strings, in place.
	 *
	 * @param inParams
	 * @return the parameters.
	 */
	private  Object[] convertEnumToDescription(Object[] inParams) {
		if (inParams == null)
			return  null;
		Object[] parms = inParams;
		for (int i = 0; i < parms.length; ++i) {
			if (parms[i] instanceof Atom) {
				MessageTranslator translator = ArgoUtils.getUserMessageTranslator();
				// parms and inParams are the same array, so the translated description replaces
				// the Atom at the same index of the array passed in.
				inParams[i] =  translator.getMessage(((Atom) parms[i]).getDescriptionPropertyKey());
			}
		}
		return  inParams;
	}
}
