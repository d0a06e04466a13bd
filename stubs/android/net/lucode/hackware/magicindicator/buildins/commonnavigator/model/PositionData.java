// Stand-in for MagicIndicator's PositionData (not served by Maven Central): where one title sits in the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Holds only left and right, unlike MagicIndicator's PositionData, which also has top, bottom and
 * the content bounds.
 */
public class PositionData {
  public int mLeft;
  public int mRight;
}
