package com.ibm.logging.icl;

/**
 * Stand-in for the logging toolkit's Level class, which no registry serves: only the member that
 * the project calls, WARNING, written by the project's Logger through java.util.logging.
 */
public class Level extends java.util.logging.Level
{
  /** warning level, the same as java.util.logging's */
  public static final Level WARNING = new Level("WARNING", java.util.logging.Level.WARNING.intValue());

  protected Level(String name, int value)
  {
    super(name, value);
  }
}
