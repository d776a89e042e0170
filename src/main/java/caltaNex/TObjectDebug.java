package caltaNex;

/**
 * Implemented by objects that can describe themselves for debug output; indentStr starts each line.
 */
public interface TObjectDebug {
  String DebugDescription(String indentStr);
}
