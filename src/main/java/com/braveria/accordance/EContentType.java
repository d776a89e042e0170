package com.braveria.accordance;

/**
 * Integer codes for the kind of content: text 0, tool 1, user note 2.
 */
public final class EContentType {
    private   int value__;

    public static final int kText = 0;
    public static final int kTool = 1;
    public static final int kUserNote = 2;
}
