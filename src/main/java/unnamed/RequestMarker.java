package unnamed;

/**
 * 使构造函数带有不同的参数
 *
 */
public class RequestMarker
{
}
