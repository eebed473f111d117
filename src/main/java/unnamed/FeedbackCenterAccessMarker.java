package unnamed;

/**
 * 反馈中心内部类构造用的标记参数
 */
public class FeedbackCenterAccessMarker {
}
