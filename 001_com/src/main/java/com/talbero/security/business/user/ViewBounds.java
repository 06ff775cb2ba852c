package com.talbero.security.business.user;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 *<pre>
 * Bean class for handling view & window position and sizes.
 *</pre>
 */
public final class ViewBounds extends ViewBoundsHbr
{
	/**
	 *<pre>
	 * Default constructor. Bean properties are set to 0.
	 *</pre>
	 */
	public ViewBounds( )
	{
		// A default instance has every coordinate and size set to zero, so none of its four
		// properties is null.
		this( Long.valueOf( 0 ), Long.valueOf( 0 ), Long.valueOf( 0 ), Long.valueOf( 0 ) );
	}


	/**
	 *<pre>
	 * Constructor. Set bean properties.
	 * 
	 * @param inX The absolute horizontal location of the window.
	 * @param inY The absolute vertical location of the window.
	 * @param inWidth The horizontal size of the window.
	 * @param inHeight The vertical size of the window.
	 *</pre>
	 */
	public ViewBounds( Long inX, Long inY, Long inWidth, Long inHeight )
	{
		setUseroptWndPosX( inX );
		setUseroptWndPosY( inY );
		setUseroptWndWidth( inWidth );
		setUseroptWndHeight( inHeight );
	}


	/**
	 * Equal only to another instance of exactly this class whose x, y, width and height all match
	 * by value.
	 */
	@Override
	public boolean equals( final Object inOther )
	{
		if ( this == inOther )
		{
			return true;
		}
		if ( inOther == null || getClass( ) != inOther.getClass( ) )
		{
			return false;
		}

		final ViewBoundsHbr that = ( ViewBoundsHbr ) inOther;

		if ( !getUseroptWndHeight( ).equals( that.getUseroptWndHeight( ) ) )
		{
			return false;
		}
		if ( !getUseroptWndPosX( ).equals( that.getUseroptWndPosX( ) ) )
		{
			return false;
		}
		if ( !getUseroptWndPosY( ).equals( that.getUseroptWndPosY( ) ) )
		{
			return false;
		}
		if ( !getUseroptWndWidth( ).equals( that.getUseroptWndWidth( ) ) )
		{
			return false;
		}

		return true;
	}

	/**
	 * Uses the same four values that equals compares, with multiplier 29. For x=1, y=2, width=3,
	 * height=4 the result is ((1*29+2)*29+3)*29+4 = 26162.
	 */
	@Override
	public int hashCode( )
	{
		int result;
		result = getUseroptWndPosX( ).hashCode( );
		result = 29 * result + getUseroptWndPosY( ).hashCode( );
		result = 29 * result + getUseroptWndWidth( ).hashCode( );
		result = 29 * result + getUseroptWndHeight( ).hashCode( );
		return result;
	}


	@Override
	public String toString( )
	{
		return new ToStringBuilder( this ).
				append( "x", getUseroptWndPosX( ) ).
				append( "y", getUseroptWndPosY( ) ).
				append( "width", getUseroptWndWidth( ) ).
				append( "height", getUseroptWndHeight( ) ).toString( );
	}
}
