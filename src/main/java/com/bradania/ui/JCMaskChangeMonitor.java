package com.bradania.ui;

/**
 * Class for change monitor which accepts particular legal sets of characters at
 * particular positions, used for doing insertions, cut/paste, etc.
 *
 * @see CharacterSet
 */
public class JCMaskChangeMonitor extends MaskedChangeMonitor {

  private CharacterSet _setUppercaseLetters = new CharacterSet.UppercaseLetters();
  private CharacterSet _setLowercaseLetters = new CharacterSet.LowercaseLetters();
  private CharacterSet _setLetters = new CharacterSet.Letters();
  private CharacterSet _setDigits = new CharacterSet.DecimalDigits();
  private CharacterSet _setHexDigits = new CharacterSet.HexadecimalDigits();
  private CharacterSet _setNumber = new CharacterSet.DecimalNumber();
  private CharacterSet _setAlphanumerics = new CharacterSet.Alphanumerics();
  private CharacterSet _setAnything = new CharacterSet.AllCharacters();

  /**
   * The set fields above are already initialized here, so setMask can look them up through
   * getCharacterSet. setMask throws IllegalArgumentException if it has to truncate or clear
   * existing text.
   */
  public JCMaskChangeMonitor(String mask) {
      setMask(mask);
  }

  public boolean isEscapeChar(char c) {
      // Backslash escapes the next mask character
      return (c == '\\');
  }

  /**
   * Any character not listed returns null, and setMask then keeps it as a literal decoration. A
   * backslash before a listed character also makes it literal.
   */
  public CharacterSet getCharacterSet(char c) {
      CharacterSet set = null;
      switch (c) {
          // Alphanumeric
          case '^':
              set = _setAlphanumerics;
              break;
          // Lowercase letter
          case 'L':
              set = _setLowercaseLetters;
              break;
          // Uppercase letter
          case 'U':
              set = _setUppercaseLetters;
              break;
          // Decimal number
          case '#':
              set = _setNumber;
              break;
          // Decimal digit
          case '@':
              set = _setDigits;
              break;
          // Hexadecimal digit
          case 'H':
              set = _setHexDigits;
              break;
          // Letter
          case 'A':
              set = _setLetters;
              break;
          // Any character
          case '*':
              set = _setAnything;
              break;
      }
      return set;
  }
}
