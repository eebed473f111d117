package unnamed;

/** SearchSuggestRequest 构造参数的标记类 */
public class SearchTitleListener {
}
