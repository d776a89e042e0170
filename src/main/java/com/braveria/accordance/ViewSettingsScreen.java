/*
 * Defines int constants TEXTS as 0 and TOOLS as 1.
 */
package com.braveria.accordance;

public final class ViewSettingsScreen {

    public static final int TEXTS = 0;
    public static final int TOOLS = 1;

    private int value;
}
