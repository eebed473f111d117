package unnamed;

/**
 * 列表中的广告被移除（关闭广告）时回调
 */
public interface AdCountListener {

    void onAdRemoved();
}
