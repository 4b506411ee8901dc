package com.ibm.hipods.cloud.common.logging;

import com.ibm.hipods.cloud.exceptions.LocalizableExceptionHelper;
import com.ibm.logging.icl.Level;

/**
 * Logs messages from a resource bundle, and traces text and throwables, through java.util.logging.
 */
public class Logger
{
  public static final String IBM_COPYRIGHT = CloudConstants.IBM_COPYRIGHT;

  private final String bundleName;
  private final java.util.logging.Logger julLogger;

  private Logger(String bundleName)
  {
    this.bundleName = bundleName;
    this.julLogger = java.util.logging.Logger.getLogger(bundleName);
  }

  /**
   * Returns a logger whose messages come from the given resource bundle.
   * @param bundleName name of the resource bundle holding the message keys
   * @return Logger
   */
  public static Logger defaultLogger(String bundleName)
  {
    return new Logger(bundleName);
  }

  /**
   * Logs the bundle's text for a message key, with the parameters filled in.
   * @param messageKey key of the message in the logger's bundle
   * @param params substitution parameters, see LocalizableExceptionHelper
   */
  public void log(String messageKey, Object[] params)
  {
    julLogger.info(LocalizableExceptionHelper.getLocalizedMessage(messageKey, params, bundleName, null));
  }

  /**
   * Traces a text at the given level.
   * @param level the trace level
   * @param text the text to trace
   */
  public void trace(Level level, String text)
  {
    julLogger.log(level, text);
  }

  /**
   * Traces a throwable with its stack.
   * @param t the throwable to trace
   */
  public void traceThrowable(Throwable t)
  {
    julLogger.log(java.util.logging.Level.WARNING, t.toString(), t);
  }
}
