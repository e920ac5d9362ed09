/*
 * Holds a fixed array of attribute resource ids that other code can read through the static field
 * ids.
 */
package com.quaronia.easywifi;

/**
 * Attribute resource ids.
 */
public final class AttributeIds {

    public static final int[] ids = new int[]{
            2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969311, 2130969313,
            2130969314, 2130969315, 2130969316
    };

}
