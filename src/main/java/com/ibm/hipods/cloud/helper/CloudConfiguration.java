package com.ibm.hipods.cloud.helper;

import com.ibm.hipods.cloud.common.logging.Logger;
import com.ibm.logging.icl.Level;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Access to local cloud configuration paramaters. Do NOT store any per-request
 * or per-operation data - this class should ONLY provide access to cloud.properties
 * (or other system-specific information source).
 */
public class CloudConfiguration
{  
  public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-W78\n" +
    "(C) Copyright Example Vendor Inc. 2011\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    " disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  
  /** time after which the configuration is reloaded, in milliseconds */
  public static final long CACHE_LENGTH = 191000;
  
  private static final Logger logger = Logger.defaultLogger("com.ibm.hipods.tpmpc.user.exceptions.UserManagementMessages");
  
  /** Locations to look for cloud.properties, in order */
  final static String[] LOCATIONS = {
      "/etc/cloud/cloud.properties"
    , "/home/tioadmin/cloud.properties" 
    , "/etc/cloud.properties"
    , "C:/cloud/cloud.properties"
  };
  
  /**
   * Created during class initialization, so the file is read when the class is first used; logger
   * is declared earlier, so it is already set when loadConfig runs.
   */
  private final static CloudConfiguration instance = new CloudConfiguration();

  /** Provides a Singleton instance of the cloud configuration */
  public static CloudConfiguration getInstance()
  {
    return instance;
  }
  
  /** Performs first-time intialization actions */
  protected CloudConfiguration()
  {
    lastUpdateTime = System.currentTimeMillis();
    loadConfig();
  }


  /**
   * Field initializers run before the constructor body, so these exist when loadConfig is called,
   * and the zero below is overwritten there.
   */
  private Properties cloudProps = new Properties();
  private Properties defaults = new Properties();
  private long lastUpdateTime = 0l;
  
  /**
   * Provide read access to the cloud configuration parameters
   * @param key the key name of the desired property 
   * @return the property value, or null if not found 
   */
  public String get(String key)
  {
    reloadIfNecessary();
    // Read under the lock that a reload holds, so a reader never sees a half-loaded configuration.
    synchronized (cloudProps)
    {
      return cloudProps.getProperty(key);
    }
  }
  
  /**
   * Provide read access to the cloud configuration parameters
   * @param key the key name of the desired property
   * @param defaultVal value to return if no property value is found
   * @return the property value, or the default if no property value is found
   */
  public String get(String key, String defaultVal)
  {
    reloadIfNecessary();
    synchronized (cloudProps)
    {
      return cloudProps.getProperty(key, defaultVal);
    }
  }

  /**
   * Provide read access to the cloud configuration parameters
   * @param key the key name of the desired property
   * @param defaultVal value to return if no property value is found or if the
   * property value cannot be parsed as an integer
   * @return property value cast as an int, or the default if no property value
   * is found or if the value cannot be parsed as an integer
   */
  public int getInt(String key, int defaultVal)
  {
    String intVal = get(key);
    if (intVal == null) return defaultVal;
    try
    {
      // Surrounding whitespace is trimmed, so " 8 " yields 8; "8.0" or an empty value falls back
      // to the default.
      return Integer.parseInt(intVal.trim());
    }
    catch (NumberFormatException e)
    {
      logger.trace(Level.WARNING, "Attempt to access non-integer config param value as integer (" + key + "=" + intVal + ")");
      return defaultVal;
    }
  }
  
  /**
   * Registers a set of properties to use as the configuration when no
   * cloud.properties file is found. They take effect on the next reload.
   * @param defaultProps
   */
  public void registerDefaults(Properties defaultProps)
  {
    // Merged into one set, so a later registration overrides earlier values for the same key; a
    // null argument is ignored.
    if (defaultProps != null)
      defaults.putAll(defaultProps);
  }
  
  /** Reloads the property file if it hasn't been read in recently */
  private void reloadIfNecessary()
  {
    long now = System.currentTimeMillis();
    // With CACHE_LENGTH 191000, a read 191001 ms after the last load reloads; at exactly 191000 it
    // does not.
    if (now - lastUpdateTime > CACHE_LENGTH )
    {            
      // Stamped before loading, so a failing load is not retried until the next period.
      lastUpdateTime = now;
      loadConfig();
    }
  }
  
  /** Performs actual loading and processing of the property file  */
  private void loadConfig()
  {
    File propFile = null;
    
    // The first existing path wins. If none exists, propFile stays at the last entry and its
    // absence selects the defaults, so LOCATIONS must not be empty.
    for (int i=0; i < LOCATIONS.length; i++)
    {
      propFile = new File(LOCATIONS[i]);
      if (propFile.exists())
        break;
    }

    synchronized (cloudProps)
    {
      // Cleared first, so keys removed from the file vanish on reload.
      cloudProps.clear();
      if (propFile.exists())
      {
        logger.log("CTJZI1754W", new Object[]{propFile.getAbsolutePath()});
        FileInputStream is = null;
        try
        {
          is = new FileInputStream(propFile);
          cloudProps.load(is);
        }
        catch (IOException e)
        {
          // A read failure is only traced; the properties keep whatever loaded before it, and the
          // defaults are not applied.
          logger.traceThrowable(e);
        }
        finally
        {
          if (is != null)
          {
            try
            {
              is.close();
            }
            catch (IOException e) { /** ignore */ }
          }
        }
      }
      else
      {
        // Defaults apply only when no file exists; an existing but empty file gives an empty
        // configuration.
        cloudProps.putAll(defaults);
      }
    }
    
  }
  
}
