package unnamed;

/**
 * 首次激活时提示用户的样式.
 */
public enum PromptState {
	
	/** 正常. 用户界面不做修改 */
	NORMAL,
	
	/** 安装. 弹出安装正式版app */
	INSTALL,
	
	/** 打开. 打开正式版app */
	LAUNCH
}
