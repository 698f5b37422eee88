/*
 * Table of long constants, each made once at class load by passing one int through
 * ColorUtil.toLongColor. Each field name ends in the int it was made from, so value21 holds the
 * result for 21.
 */
package app.profile;

import app.player.ColorUtil;

public abstract class PackedIds {
    public static final long value21 = ColorUtil.toLongColor(21);
    public static final long value22 = ColorUtil.toLongColor(22);
    public static final long value29 = ColorUtil.toLongColor(29);
    public static final long value31 = ColorUtil.toLongColor(31);
    public static final long value36 = ColorUtil.toLongColor(36);
    public static final long value50 = ColorUtil.toLongColor(50);
    public static final long value53 = ColorUtil.toLongColor(53);
    public static final long value54 = ColorUtil.toLongColor(54);
    public static final long value73 = ColorUtil.toLongColor(73);
    public static final long value92 = ColorUtil.toLongColor(92);
    public static final long value93 = ColorUtil.toLongColor(93);
    public static final long value122 = ColorUtil.toLongColor(122);
    public static final long value123 = ColorUtil.toLongColor(123);
    public static final long value124 = ColorUtil.toLongColor(124);
    public static final long value160 = ColorUtil.toLongColor(160);
    /**
     * The declarations are not in numeric order, so look a constant up by its name, not by where
     * it sits.
     */
    public static final long value20 = ColorUtil.toLongColor(20);
    public static final long value52 = ColorUtil.toLongColor(52);
    public static final long value67 = ColorUtil.toLongColor(67);
    public static final long value112 = ColorUtil.toLongColor(112);
    public static final long value279 = ColorUtil.toLongColor(279);
    public static final long value277 = ColorUtil.toLongColor(277);
    public static final long value278 = ColorUtil.toLongColor(278);
    public static final long value19 = ColorUtil.toLongColor(19);
    public static final long value66 = ColorUtil.toLongColor(66);
    public static final long value61 = ColorUtil.toLongColor(61);
}
