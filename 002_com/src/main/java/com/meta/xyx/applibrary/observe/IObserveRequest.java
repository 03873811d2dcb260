package com.meta.xyx.applibrary.observe;

/**
 * 观察 MetaAppEntity 变化的请求（没有调用方使用其成员）
 */
public interface IObserveRequest {
}
