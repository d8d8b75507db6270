// Stand-in for MagicIndicator's IPagerTitleView (not served): a title View, selected when its page is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
}
