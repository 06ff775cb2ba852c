package com.talbero.framework.util;

import com.talbero.framework.util.internationalization.IconKey;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Map;

class Break implements Atom {
	int _id;
	String _code;
	String _description;
	String _comment;

	Break(int inId, String inCode, String inDescription,
		  String inComment, Map inMap) {
		_id = inId;
		_code = inCode;
		_description = inDescription;
		_comment = inComment;
		// Registers itself in inMap under its code; a second Break with the same code replaces the
		// first entry.
		inMap.put(inCode, this);
	}

	/**
	 * Get the ID of the Atom.
	 *
	 * @return the ID of the Atom
	 */
	public int getIndex()
	{
		return _id;
	}

	/**
	 * Get the name of the Atom.
	 *
	 * @return the name of the Atom
	 */
	@Override
	public String getKey()
	{
		return _code;
	}

	/**
	 * Get the code resource key.
	 *
	 * @return the code resource key
	 */
	@Override
	public String getCodeResKey()
	{
		return _code;
	}

	/**
	 * Get the description resource key.
	 *
	 * @return the description resource key
	 */
	@Override
	public String getDescriptionResKey()
	{
		return _description;
	}

	/**
	 * Get the comment.
	 *
	 * @return the comment
	 */
	public String getComment()
	{
		return _comment;
	}

	/**
	 * Get the Atom class name string
	 *
	 * @return the atom class name string
	 */
	public String getAtomClassName()
	{
		return "SURFSPOT";
	}

	/**
	 *
	 * Get description property key
	 * @return description property key
	 */
	@Override
	public PropertyKey getDescriptionPropertyKey()
	{
		// A new key is built from the stored description on every call.
		return PropertyKeyFactory.valueOf(_description);
	}

	/**
	 * Get code property key
	 * @return code property key
	 */
	@Override
	public PropertyKey getCodePropertyKey()
	{
		return PropertyKeyFactory.valueOf(_code);
	}

	@Override
	public IconKey getIconKey()
	{
		// No icon; callers always get null.
		return null;
	}
}
