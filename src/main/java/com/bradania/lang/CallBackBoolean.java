package com.bradania.lang;

/**
 * Implement this interface to give a boolean callback.  Particularly
 * useful for passing in a "barrage" of tests in a single pass.
 */
public interface CallBackBoolean
{

	/**
	 * Returns a Boolean wrapper, so callers must allow for null.
	 */
	public Boolean callbackBoolean( Object objNext );
}
