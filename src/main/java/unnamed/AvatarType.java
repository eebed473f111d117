/*
 * Avatar kinds that UserInfo.getAvatarType derives from avatarUrl.
 */
package unnamed;

/**
 * 头像类型
 *
 */
public enum  AvatarType {
	MEN, WOMEN, AGED, CHILD, SNS
}
