package com.meta.xyx.floatball.util;

import android.content.Context;

/**
 * Host that ScrollRunner drives: it supplies the context and message queue that run the steps, and
 * receives each step's coordinates and the final completion call.
 */
public interface ICarrier {
  /**
   * 获取上下文环境，用于初始化ScrollRunner
   *
   * @return context
   */
  Context getContext();

  /**
   * 将这个Runnable添加到消息队列
   * 如果能将这个Runnable放进消息队列，返回true；
   * 如果由于这个Runnable是null，或者其它的原因而不能放进去，
   * 返回false
   *
   * @param r 要添加进消息队列的Runnable
   *
   * @return boolean - 该Runnable添加进消息队列的情况
   */
  boolean post(Runnable r);

  /**
   * 将这个Runnable从消息队列中移除
   * 你仍然可以对这个Runnable进行引用和重复使用
   *
   * @param r 被移除消息队列的Runnable
   *
   * @return boolean - Returns true if the Runnable was successfully removed
   * from the message queue, false on failure
   */
  boolean removeCallbacks(Runnable r);

  /**
   * 滑动事件执行后的动作
   * 可以根据当前移动后所在的坐标点来移动window
   *
   * @param lastX 上一次的x值
   * @param lastY 上一次的y值
   * @param curX 当前x值
   * @param curY 当前y值
   */
  void onMove(int lastX, int lastY, int curX, int curY);

  /**
   * 滑动事件结束后执行的动作
   * 可以根据需求自行实现
   */
  void onDone();
}
