/*
 * Checks how LocalizableExceptionHelper turns message keys and exceptions into text.
 * getExceptionMessage is expected to give one line per throwable in a cause chain.
 * getLocalizedMessage is expected to read a key from a named bundle, or from the default bundle
 * when the bundle is null, to fill parameters and to fall back to the key itself. When locales are
 * given, the first one chooses the bundle. One test changes the JVM default locale and puts it
 * back in a finally block.
 */
package com.ibm.hipods.cloud.exceptions;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

public class LocalizableExceptionHelperTest
{
  private static final String TOO_FEW_DIGITS =
      "CTJZI1888E The password does not contain enough digits and special characters.";
  private static final String USER_BUNDLE = "com.ibm.hipods.tpmpc.user.exceptions.UserManagementMessages";

  /** A caller's exception with a message key. */
  static class KeyedException extends Exception implements LocalizableException
  {
    private final String messageKey;
    private final String bundle;

    KeyedException(String messageKey, String bundle, String message, Throwable cause)
    {
      super(message, cause);
      this.messageKey = messageKey;
      this.bundle = bundle;
    }

    public String getMessageKey() { return messageKey; }
    /**
     * Every instance returns the same one-element array, so the first placeholder of any keyed
     * message is filled with this path.
     */
    public Object[] getMessageParameters() { return new Object[] {"/tmp/cloud.properties"}; }
    public String getResourceBundle() { return bundle; }
  }

  @Test
  public void exceptionMessageGivesOneLinePerCause()
  {
    Throwable chain = new KeyedException("CTJZI1754W", USER_BUNDLE, "unused",
        new KeyedException(null, null, "plain message",
            new IllegalStateException(new RuntimeException())));
    // Expected lines, from outer to inner: the keyed text with its parameter filled in; the plain
    // message of the key-less exception; the message that IllegalStateException(Throwable) takes
    // from its cause's toString(); and, for the innermost RuntimeException with no message, its
    // simple class name.
    assertEquals("CTJZI1754W The cloud configuration is read from the file /tmp/cloud.properties.\n"
        + "plain message\n"
        + "java.lang.RuntimeException\n"
        + "RuntimeException",
        LocalizableExceptionHelper.getExceptionMessage(chain, null));
  }

  @Test
  public void localizedMessageComesFromTheDefaultBundleAndFillsParameters()
  {
    assertEquals(TOO_FEW_DIGITS, LocalizableExceptionHelper.getLocalizedMessage("CTJZI1888E", null, null, null));
    // An unknown key is expected back unchanged rather than as an error.
    assertEquals("no_such_key", LocalizableExceptionHelper.getLocalizedMessage("no_such_key", null, null, null));

    Object[] params = {new IOException("disk gone", new KeyedException("CTJZI1888E", null, "unused", null))};
    // A throwable parameter is expected to be rendered as its message, then one line for each
    // cause; the null-bundle cause is read from the default bundle, and the template's own
    // trailing period follows.
    assertEquals("CTJZI1754W The cloud configuration is read from the file disk gone\n" + TOO_FEW_DIGITS + ".",
        LocalizableExceptionHelper.getLocalizedMessage("CTJZI1754W", params, USER_BUNDLE, null));
  }

  @Test
  public void firstGivenLocaleIsUsed()
  {
    Locale before = Locale.getDefault();
    // With a ROOT default, only the given enumeration can choose the bundle's language.
    Locale.setDefault(Locale.ROOT);
    try
    {
      String bundle = "com.ibm.hipods.cloud.exceptions.OrderMessages";
      assertEquals("Bonjour Ada", LocalizableExceptionHelper.getLocalizedMessage("greeting", new Object[] {"Ada"},
          bundle, Collections.enumeration(Arrays.asList(Locale.FRENCH, Locale.ENGLISH))));
      assertEquals("Hello Ada", LocalizableExceptionHelper.getLocalizedMessage("greeting", new Object[] {"Ada"},
          bundle, Collections.enumeration(Arrays.asList(Locale.ENGLISH, Locale.FRENCH))));
    }
    finally
    {
      Locale.setDefault(before);
    }
  }
}
