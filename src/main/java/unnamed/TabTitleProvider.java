package unnamed;

/**
 * 标签页标题, TabPageIndicator 从 ViewPager 的 adapter 取
 */
public interface TabTitleProvider {
	String getTabTitle(int position);
}
