/*
 * Checks CloudPassword. Over 500 generated passwords it checks the length, the exact count of
 * special characters, the range of the digit count, that no password starts with a special
 * character and that each passes validate. validate must return the key of the first rule broken,
 * checked in a fixed order.
 */
package com.ibm.hipods.cloud.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CloudPasswordTest
{
  @Test
  public void generatedPasswordsKeepTheDefaultBoundsAndNeverStartWithASpecial()
  {
    boolean upper = false, lower = false;
    for (int n = 0; n < 500; n++)
    {
      String password = CloudPassword.generate();
      assertEquals(CloudPassword.MAX_GEN_LENGTH, password.length());
      assertEquals(password, -1, CloudPassword.SPEC_CHARS.indexOf(password.charAt(0)));
      assertEquals(password, CloudPassword.MAX_GEN_SPECIAL, password.replaceAll("[^!%*?+#]", "").length());
      int digits = password.replaceAll("[^0-9]", "").length();
      assertTrue(password, CloudPassword.MIN_GEN_DIGIT <= digits && digits <= CloudPassword.MAX_GEN_DIGIT);
      assertNull(password, CloudPassword.validate(password));
      // A password differs from its lowercase form only if it holds an uppercase letter; these
      // flags accumulate, so each case needs to appear in only one of the 500 runs.
      upper |= !password.equals(password.toLowerCase());
      lower |= !password.equals(password.toUpperCase());
    }
    assertTrue(upper && lower);
  }

  @Test
  public void validateReturnsTheKeyOfTheFirstBrokenRule()
  {
    assertEquals("CTJZI1887E", CloudPassword.validate(null));
    assertEquals("CTJZI1887E", CloudPassword.validate("ab 1!"));
    assertEquals("pass_invalid_char", CloudPassword.validate("abc d1"));
    assertEquals("CTJZI1888E", CloudPassword.validate("abcde!"));
    assertEquals("CTJZI1889E", CloudPassword.validate("a1234!"));
    // Two digits with no special character, or two specials with no digit, both pass.
    assertNull(CloudPassword.validate("abcd12"));
    assertNull(CloudPassword.validate("ab!%cd"));
  }
}
