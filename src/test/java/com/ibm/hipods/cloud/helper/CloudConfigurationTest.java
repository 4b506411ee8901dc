/*
 * Checks that CloudConfiguration reads the first existing file among its LOCATIONS, caches what it
 * read for CACHE_LENGTH, applies registered defaults only on a later reload, parses integers and
 * traces problems through java.util.logging. Each test points every location at a missing file in
 * a temporary folder and adds a capturing handler to the root logger; both changes are undone
 * after the test. expire backdates the private cache time by reflection, so the next read reloads
 * without waiting.
 */
package com.ibm.hipods.cloud.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CloudConfigurationTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * LOCATIONS is a mutable static array shared by every test, so a copy is taken here and copied
   * back in restore.
   */
  private final String[] saved = CloudConfiguration.LOCATIONS.clone();
  private final List<LogRecord> records = new ArrayList<LogRecord>();
  private final Handler handler = new Handler()
  {
    public void publish(LogRecord record) { records.add(record); }
    public void flush() { }
    public void close() { }
  };

  @Before
  public void pointLocationsAtMissingFiles()
  {
    for (int i = 0; i < saved.length; i++)
      CloudConfiguration.LOCATIONS[i] = new File(tmp.getRoot(), "missing" + i).getPath();
    Logger.getLogger("").addHandler(handler);
  }

  @After
  public void restore()
  {
    System.arraycopy(saved, 0, CloudConfiguration.LOCATIONS, 0, saved.length);
    Logger.getLogger("").removeHandler(handler);
  }

  private File write(String name, String text) throws IOException
  {
    File file = tmp.newFile(name);
    Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
    return file;
  }

  /** Ages the cache, so that the next read reloads. */
  private static void expire(CloudConfiguration cfg) throws Exception
  {
    Field lastUpdate = CloudConfiguration.class.getDeclaredField("lastUpdateTime");
    lastUpdate.setAccessible(true);
    // One millisecond older than CACHE_LENGTH, so the cached values count as stale on the next
    // read.
    lastUpdate.setLong(cfg, System.currentTimeMillis() - CloudConfiguration.CACHE_LENGTH - 1);
  }

  @Test
  public void readsTheFirstExistingLocationAndLogsIt() throws Exception
  {
    // The value " 8 " has spaces around it, and getInt is expected to give 8, so the value is
    // trimmed before it is parsed.
    File first = write("first.properties", "name=first\nsize= 8 \n");
    write("second.properties", "name=second\n");
    // Slot 0 stays missing and slot 2 also exists, so "first" shows that the earliest existing
    // slot wins; a single record shows one log line per load, naming the absolute path.
    CloudConfiguration.LOCATIONS[1] = first.getPath();
    CloudConfiguration.LOCATIONS[2] = new File(tmp.getRoot(), "second.properties").getPath();

    CloudConfiguration cfg = new CloudConfiguration();
    assertEquals("first", cfg.get("name"));
    assertNull(cfg.get("other"));
    assertEquals("fallback", cfg.get("other", "fallback"));
    assertEquals(8, cfg.getInt("size", 1));
    assertEquals(3, cfg.getInt("other", 3));
    assertEquals(1, records.size());
    assertTrue(records.get(0).getMessage(),
        records.get(0).getMessage().matches("CTJZI1754W .*\\Q" + first.getAbsolutePath() + "\\E.*"));
  }

  @Test
  public void defaultsApplyFromTheNextLoadWhileNoFileExistsAndAFileWinsOverThem() throws Exception
  {
    CloudConfiguration cfg = new CloudConfiguration();
    Properties defaults = new Properties();
    defaults.setProperty("name", "default");
    cfg.registerDefaults(defaults);
    // The constructor has already loaded and the cache is still fresh, so defaults registered
    // afterwards are not seen yet.
    assertNull(cfg.get("name"));

    expire(cfg);
    assertEquals("default", cfg.get("name"));

    // Once a file exists, its value wins over the registered default on the next reload.
    CloudConfiguration.LOCATIONS[3] = write("cloud.properties", "name=file\n").getPath();
    expire(cfg);
    assertEquals("file", cfg.get("name"));
  }

  @Test
  public void nonIntegerValueIsTracedAsWarningAndGivesTheDefault() throws Exception
  {
    CloudConfiguration.LOCATIONS[0] = write("cloud.properties", "size=8.0\n").getPath();
    CloudConfiguration cfg = new CloudConfiguration();
    // Dropped here so that only getInt's record is counted, not the line logged by the load.
    records.clear();

    assertEquals(5, cfg.getInt("size", 5));
    assertEquals(1, records.size());
    assertEquals(Level.WARNING.intValue(), records.get(0).getLevel().intValue());
    assertTrue(records.get(0).getMessage().contains("size=8.0"));
  }

  @Test
  public void unreadableFileIsTracedAndLeavesTheConfigurationEmpty() throws Exception
  {
    // A directory exists but cannot be read as a file; the load is expected to trace a
    // FileNotFoundException and to return nothing, defaults included.
    CloudConfiguration.LOCATIONS[0] = tmp.newFolder("cloud.properties").getPath();
    CloudConfiguration cfg = new CloudConfiguration();
    Properties defaults = new Properties();
    defaults.setProperty("name", "default");
    cfg.registerDefaults(defaults);
    expire(cfg);

    assertNull(cfg.get("name"));
    assertTrue(records.get(records.size() - 1).getThrown() instanceof FileNotFoundException);
  }
}
