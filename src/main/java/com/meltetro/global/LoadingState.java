package com.meltetro.global;

/**
 * Display states a page can be in while or after loading its data.
 */
public enum LoadingState {

  /**
   * 加载中
   */
  STATE_LOADING,

  /**
   * 加载为空
   */
  STATE_EMPTY,

  /**
   * 无网络
   */
  STATE_NO_NET,

  /**
   * 加载失败
   */
  STATE_ERROR
}
