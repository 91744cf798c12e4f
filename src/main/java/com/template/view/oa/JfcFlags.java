package com.template.view.oa;

/**
 * flags used to enable/disable buttons
 */
public interface JfcFlags {
    /**
     * used to enable the "New" button.
     */
    public static final int New        = 1;

    /**
     * used to enable the "Add" button.
     */
    public static final int Add        = 2;

    /**
     * used to enable the "Remove" button.
     */
    public static final int Remove     = 4;
    
    /**
     * used to enable the "Delete" button.
     */
    public static final int Delete     = 8;
    
    /**
     * used to enable the "Search" button.
     */
    public static final int Search     = 16;
    
    /**
     * used to enable the "Find" button.
     */
    public static final int Find       = 32;

    /**
     * used to enable the "Goto" button.
     */
    public static final int Goto       = 64;
    
    
    /**
     * Each flag is a distinct bit, so adding them equals OR-ing: 1+2+4+8+16+32+64 = 127. A new
     * flag needs the next power of two, 128.
     */
    public static final int All        = (New + Add + Remove + Delete + Search + Find + Goto);
}
