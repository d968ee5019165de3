package com.bradania.ui;

/**
 * Describes a set of characters accepted for input.
 */
public abstract class CharacterSet
{
	/**
	 * A reserved character that represents "no character," as distinct from a null (0) character.
	 */	
	public final static char NONE = (char)-1;
	
	/**
	 * Returns whether a character is a member of this set.
	 * @param c The candidate character.
	 * @return Whether the set includes the character.
	 */
	public abstract boolean includes(char c);
	
	/**
	 * Maps a character to its member of this set.
	 * @param c The candidate character.
	 * @return The character if the set includes it, otherwise NONE.
	 */
	public char map(char c)
	{
		if (includes(c))
			return c;		
		return NONE;
	}
	
	/**
	 * Alphabetic letters (upper and lower case)
	 */
	public static class Letters extends CharacterSet
	{
		public boolean includes(char c) { return Character.isLetter(c); }
	}

	public static class UppercaseLetters extends CharacterSet
	{
		public boolean includes(char c) { return Character.isUpperCase(c); }
		/**
		 * Uppercases first, so 'a' maps to 'A'; caseless characters like digits fail isUpperCase
		 * and map to NONE.
		 */
		public char map(char c) { return super.map(Character.toUpperCase(c)); }
	}

	public static class LowercaseLetters extends CharacterSet
	{
		public boolean includes(char c) { return Character.isLowerCase(c); }
		public char map(char c) { return super.map(Character.toLowerCase(c)); }
	}
	
	public static class DecimalDigits extends CharacterSet
	{
		public boolean includes(char c) { return Character.isDigit(c); }
	}

	public static class HexadecimalDigits extends CharacterSet
	{
		/**
		 * Accepts any character with a base-16 value, including both letter cases.
		 */
		public boolean includes(char c) { return Character.digit(c, 16) >= 0; }
	}

	public static class DecimalNumber extends CharacterSet
	{
		/**
		 * Signs, commas and periods are accepted at any position; no number format is enforced.
		 */
		public boolean includes(char c) { return Character.isDigit(c) || "+-,.".indexOf(c) >= 0; }
	}

	public static class Alphanumerics extends CharacterSet
	{
		public boolean includes(char c) { return Character.isLetterOrDigit(c); }
	}
	
	public static class AllCharacters extends CharacterSet
	{
		/**
		 * Accepts every character except the NONE marker itself.
		 */
		public boolean includes(char c) { return c != NONE; } 
	}
}
