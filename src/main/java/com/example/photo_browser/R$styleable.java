/*
 * Holds thirteen public integer arrays, one per attribute group, all filled once in the static
 * initializer when the class is first initialized; the private constructor means the class is only
 * used through these static fields.
 */
package com.example.photo_browser;

public final class R$styleable
{
    public static final int[] ToggleAttrs;
    public static final int[] SliderAttrs;
    public static final int[] FrameAttrs;
    public static final int[] ImageViewAttrs;
    public static final int[] ProgressAttrs;
    public static final int[] TextViewAttrs;
    public static final int[] ViewAttrs;
    public static final int[] ShapeAttrs;
    public static final int[] ListViewAttrs;
    public static final int[] ButtonAttrs;
    public static final int[] CheckBoxAttrs;
    public static final int[] RecyclerAttrs;
    public static final int[] CardAttrs;
    
    static {
        // Each array keeps its values in a fixed order, so an entry is found by its position in
        // the array; arrays are assigned here rather than at declaration, and the order of the
        // assignments does not matter.
        ToggleAttrs = new int[] { 2130903079, 2130903081 };
        SliderAttrs = new int[] { 2130903095, 2130904568 };
        FrameAttrs = new int[] { 2130904193, 2130904442 };
        ImageViewAttrs = new int[] { 16843173, 16843551, 16844359, 2130903092, 2130903876 };
        ProgressAttrs = new int[] { 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670 };
        TextViewAttrs = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903662, 2130903671, 2130903672, 2130903673, 2130904713 };
        ViewAttrs = new int[] { 16842755, 16842960, 16842961 };
        // Both values here also appear in ViewAttrs, which lists one more value between them.
        ShapeAttrs = new int[] { 16842755, 16842961 };
        ListViewAttrs = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        ButtonAttrs = new int[] { 16843173, 16844052 };
        CheckBoxAttrs = new int[] { 2130904185, 2130904383, 2130904384 };
        // RecyclerAttrs and CardAttrs share several values, including the run 2130904475 to
        // 2130904481 and the final 2130904568, which SliderAttrs also contains.
        RecyclerAttrs = new int[] { 2130903100, 2130903352, 2130903625, 2130903626, 2130904475, 2130904476, 2130904477, 2130904478, 2130904479, 2130904480, 2130904481, 2130904568 };
        CardAttrs = new int[] { 2130903100, 2130903624, 2130904158, 2130904475, 2130904476, 2130904477, 2130904478, 2130904479, 2130904480, 2130904481, 2130904510, 2130904568 };
    }
    
    private R$styleable() {
    }
}
