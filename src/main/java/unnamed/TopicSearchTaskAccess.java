package unnamed;

/** TopicSearchTask 构造参数的标记类 */
public class TopicSearchTaskAccess {
}
