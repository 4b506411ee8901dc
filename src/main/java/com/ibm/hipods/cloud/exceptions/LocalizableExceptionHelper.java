package com.ibm.hipods.cloud.exceptions;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static helper class for to display localized messages from an exception.
 */
public class LocalizableExceptionHelper
{
  public static final String IBM_COPYRIGHT =
  "Licensed Materials - Property of Example Vendor\n" +
  "5724-W78\n" +
  "(C) Copyright Example Vendor Inc. 2011\n" +
  "All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication or\n" +
  " disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  /**
   * Generates the message for an exception and possibly the cause of the
   * exception For example, when logging, this is a useful message to print.
   * 
   * @param e
   * @param locales
   *          <literal>Enumeration</literal> of <literal>Locale</literal>(s) to
   *          look for the requested locale in
   * @return String
   */
  public static String getExceptionMessage(Throwable e, Enumeration locales)
  {
    String result = "";
    // Copied, so the cause is looked up in the same locales as this exception.
    List localeList = locales == null ? null : Collections.list(locales);
    // A LocalizableException whose key is null is handled like any other exception, using its
    // plain message.
    if (e instanceof LocalizableException && ((LocalizableException) e).getMessageKey() != null)
    {
      LocalizableException locEx = (LocalizableException) e;
      result =
          getLocalizedMessage(locEx.getMessageKey(), locEx.getMessageParameters(), locEx.getResourceBundle(),
              localeList == null ? null : Collections.enumeration(localeList));
    }
    else if (e.getMessage() == null)
    {
      // With no message, the simple class name stands in, so each link of the cause chain adds a
      // non-null line.
      result = e.getClass().getSimpleName();
    }
    else
    {
      result = e.getMessage();
    }

    if (e.getCause() != null && e.getCause() != e)
    {
      // Causes are appended one per line, outermost first: message "A" caused by message "B" gives
      // "A\nB".
      return (result + '\n'
          + getExceptionMessage(e.getCause(), localeList == null ? null : Collections.enumeration(localeList)));
    }

    return result;
  }

  /**
   * Lower level static method to look for a message in the given resource
   * bundle (or the default cloud bundle) using the locale Enumeration passed.
   * 
   * @param messageKey
   * @param messageParameters
   * @param bundleName
   * @param locEn
   * @return String
   */
  public static String getLocalizedMessage(String messageKey, Object[] messageParameters, String bundleName,
      Enumeration locEn)
  {
    ResourceBundle rb = null;
    List locales = locEn == null ? null : Collections.list(locEn);

    if (bundleName == null)
    {
      bundleName = "com.ibm.hipods.tpmpc.exceptions.CloudMessages";
    }

    if (locEn == null)
    {
      rb = ResourceBundle.getBundle(bundleName);
    }
    else
    {
      // Locales are tried in order from a copy, so exception parameters are looked up in the same
      // locales.
      locEn = Collections.enumeration(locales);
      while (rb == null && locEn.hasMoreElements())
      {
        rb = ResourceBundle.getBundle(bundleName, (Locale) locEn.nextElement());
      }
      if (rb == null)
      {
        rb = ResourceBundle.getBundle(bundleName);
      }
    }

    String message;
    try
    {
      message = rb != null ? rb.getString(messageKey) : null;
    }
    catch (MissingResourceException e)
    {
      // A key missing from the bundle falls back to the key itself.
      message = null;
    }

    if (message == null)
    {
      return messageKey;
    }

    if (messageParameters == null)
    {
      // Without parameters the text is returned unformatted, so MessageFormat quoting such as
      // doubled apostrophes stays as written.
      return message;
    }

    // Search the given array of parameters for nested exceptions
    // and get the exception message(s)
    for (int i = 0; i < messageParameters.length; i++)
    {
      Object parameter = messageParameters[i];
      if (parameter != null && parameter instanceof Exception)
      {
        // Replaces the element in place, so the caller's parameter array is changed.
        messageParameters[i] = getExceptionMessage((Exception) parameter,
            locales == null ? null : Collections.enumeration(locales));
      }
    }

    // The pattern "Disk {0} full" with {"sda"} gives "Disk sda full".
    return MessageFormat.format(message, messageParameters);
  }
}
