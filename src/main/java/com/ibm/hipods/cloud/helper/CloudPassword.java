package com.ibm.hipods.cloud.helper;

import java.security.SecureRandom;

/** Utility class for generating and validating local user passwords*/
public class CloudPassword
{
  public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-W78\n" +
    "(C) Copyright Example Vendor Inc. 2011\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    " disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  
  /** minimum number of digits in a generated password */
  public static final int MIN_GEN_DIGIT = 1;
  /** maximum number of digits in a generated password */
  public static final int MAX_GEN_DIGIT = 3;
  /** minimum number of special chars in a generated password */
  public static final int MIN_GEN_SPECIAL = 1;
  /** maximum number of special chars in a generated password */
  public static final int MAX_GEN_SPECIAL = 1;
  /** minimum length generated passwords */
  public static final int MIN_GEN_LENGTH = 8;
  /** maximum length generated passwords */
  public static final int MAX_GEN_LENGTH = 8;
  
  /** valid special chars used in generated passwords */
  public static final String SPEC_CHARS = "!%*?+#";
  
  /** upper bound of the random case selector; 0 means lowercase letters only */
  public static final int MIX_CASE = 1;
  
  /** minimum length of valid new passwords */
  public static final int MIN_NEW_LENGTH = 6;

  /** minimum number of digits + special chars in a valid new password */
  public static final int MIN_NEW_DIG_AND_SPEC = 2;
  /** minimum number of alpha chars in a valid new password */
  public static final int MIN_NEW_ALPH = 2;
  
  private static final SecureRandom RANDOM = new SecureRandom();
  
  /**
   * Generate and return a random password that conforms to the 
   * configured password standards.
   * All values are randomized within the configured minimums
   * and maximums, defaulting to the ones defined in this class.
   * @return a random password of valid characters
   */
  public static final String generate()
  {
    CloudConfiguration cfg = CloudConfiguration.getInstance();
    // decide cleartext password attributes
    int length = rand(cfg.getInt("password.gen.length.min", MIN_GEN_LENGTH),
                     cfg.getInt("password.gen.length.max", MAX_GEN_LENGTH));
    int digits = rand(cfg.getInt("password.gen.digits.min", MIN_GEN_DIGIT), 
                      cfg.getInt("password.gen.digits.max", MAX_GEN_DIGIT));
    int special = rand(cfg.getInt("password.gen.special.min", MIN_GEN_SPECIAL), 
                       cfg.getInt("password.gen.special.max", MAX_GEN_SPECIAL));
    // Must be non-empty whenever a special character is generated, or charAt fails.
    String specialChars = cfg.get("password.special.chars", SPEC_CHARS);
    // rand(0, mixCase) == 0 picks lowercase: 1 gives even odds, 0 gives lowercase only.
    int mixCase = cfg.getInt("password.gen.mixcase", MIX_CASE);

    // Before shuffling the layout is digits, then letters, then specials. Digits are placed first
    // and capped at length, so the specials can get fewer slots than chosen; length 8, 3 digits
    // and 1 special give 3 digits, 4 letters and 1 special.
    char[] ca = new char[length];  // plain text password
    int p = 0;  // current position in ca
    int i = 0;

    // Add random digits
    for (i=0; i < digits && p < length; i++, p++)
      ca[p] = (char) ('0' + rand(0,9));
    
    // Add random letters
    for(; p < (length - special); p++)
      ca[p] = (char)( (rand(0, mixCase)==0? 'a' : 'A') + rand(0, 25) );
    
    // Add random special characters
    for (; p < length; p++)
      ca[p] = specialChars.charAt(rand(0, specialChars.length()-1));
    
    // randomize password characters
    for (i=1; i < length; i++)
    {
      // Each position swaps with a random earlier one; positions in the special tail never draw
      // index 0, so the password never starts with a special character.
      p = rand(i < (length - special)? 0 : 1, i);
      char c = ca[p];
      ca[p] = ca[i];
      ca[i] = c;
    }    
    
    return new String(ca);
  }
  
  /** Generates an random int between selected values */
  private static int rand(int min, int max)
  {
    if (min == max) return min;
    // Inclusive range: rand(1, 3) scales nextDouble() by 3 and truncates to 0..2, giving 1..3.
    return min + (int)(RANDOM.nextDouble() * (1 + max - min)); 
  }
  
  /**
   * Validate password against the configured password validation rules.
   * @param newPassword String candidate password characters
   * @return null if valid, else a rule-specific exception message key
   */
  public static String validate(String newPassword)
  {
    CloudConfiguration cfg = CloudConfiguration.getInstance();
    // Length is checked first; a null password gets the same key as a short one.
    if (newPassword == null || newPassword.length() < cfg.getInt("password.validate.length.min", MIN_NEW_LENGTH))
      return "CTJZI1887E";

    char cp;
    int scount = 0; // special char count
    int ncount = 0; // number char count
    int acount = 0; // alpha char count
    
    char[] pa = newPassword.toCharArray();
    String specialChars = cfg.get("password.special.chars",SPEC_CHARS);
    // Any other character, such as a space or an accented letter, rejects at once with
    // pass_invalid_char, before the count rules.
    for (int i=0; i < pa.length; i++)
    {
      cp = pa[i];
      // Special characters are tested first, so a digit or letter listed in password.special.chars
      // counts as special.
      if (specialChars.indexOf(cp) >= 0)
        scount++;
      else if ('0' <= cp && cp <= '9')
        ncount++;
      else if (('a' <= cp && cp <= 'z') || ('A' <= cp && cp <= 'Z'))
        acount++;
      else
        return "pass_invalid_char";
    }

    // Digits and specials count together: "abcd12" passes with no special character.
    if (ncount + scount < cfg.getInt("password.validate.digitsandspecial.min", MIN_NEW_DIG_AND_SPEC))
      return "CTJZI1888E";
    if (acount < cfg.getInt("password.validate.alpha.min", MIN_NEW_ALPH))
      return "CTJZI1889E";

    return null;
  }

}
