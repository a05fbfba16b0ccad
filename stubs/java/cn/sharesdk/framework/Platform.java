/*
 * Plain stand-in for ShareSDK: a share platform (WeChat, Weibo, ...).
 */
package cn.sharesdk.framework;

public abstract class Platform {
}
