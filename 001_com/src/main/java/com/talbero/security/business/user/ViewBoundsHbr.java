/*
 * Stores a view's horizontal and vertical position and its width and height as four Long
 * properties. Each property is read and written through a plain getter and setter with no checks,
 * so null or negative values are stored as given. ViewBounds builds its constructors, equality,
 * hash and text form on these accessors.
 */
package com.talbero.security.business.user;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Persistent base class holding the position and size of a view.
 */
public abstract class ViewBoundsHbr extends HibernatingEntity implements Serializable
{
	public Long getUseroptWndPosX( )
	{
		return useroptWndPosX;
	}

	public void setUseroptWndPosX( Long inUseroptWndPosX )
	{
		useroptWndPosX = inUseroptWndPosX;
	}

	private Long useroptWndPosX;


	public Long getUseroptWndPosY( )
	{
		return useroptWndPosY;
	}

	public void setUseroptWndPosY( Long inUseroptWndPosY )
	{
		useroptWndPosY = inUseroptWndPosY;
	}

	private Long useroptWndPosY;


	public Long getUseroptWndWidth( )
	{
		return useroptWndWidth;
	}

	public void setUseroptWndWidth( Long inUseroptWndWidth )
	{
		useroptWndWidth = inUseroptWndWidth;
	}

	private Long useroptWndWidth;


	public Long getUseroptWndHeight( )
	{
		return useroptWndHeight;
	}

	public void setUseroptWndHeight( Long inUseroptWndHeight )
	{
		useroptWndHeight = inUseroptWndHeight;
	}

	private Long useroptWndHeight;

}
