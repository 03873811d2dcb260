package com.meta.xyx.floatball.util;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * Steps a Scroller through the carrier's message queue, reporting each frame to onMove and ending
 * with onDone. One instance runs one scroll at a time.
 */
public class ScrollRunner implements Runnable {
  
  private ICarrier mCarrier;
  private Scroller mScroller;
  /*
   * 用来接受前一个x值和前一个y值
   * 这样就可以算出dx和dy了
   */
  
  private int lastX;
  private int lastY;
  /**
   * Default duration in milliseconds. A call with an explicit duration overwrites it, so later
   * calls without one reuse that value.
   */
  private int mDuration = 250;
  
  public ScrollRunner(ICarrier carrier) {
    mCarrier = carrier;
    mScroller = new Scroller(carrier.getContext(), new LinearInterpolator());
  }

  public void start(int destX, int destY) {
    start(destX, destY, mDuration);
  }

  /**
   * Starts from (0, 0), so dstX and dstY are both the distance and the end point.
   */
  public void start(int dstX, int dstY, int duration) {
    start(0, 0, dstX, dstY, duration);
  }

  public void start(int lastX, int lastY, int destX, int destY) {
    start(lastX, lastY, destX, destY, mDuration);
  }

  /**
   * 模拟滚动事件
   * 将要滚动的dx,dy值和实际的持续时间毫秒数duration传进来
   * 这个函数的目的就是利用Scroller类返回给这几个参数计算出所有的offset并传出
   * 方便调用者利用这些offset执行特定的动作
   *
   * @param lastX 开始的x值
   * @param lastY 开始的y值
   * @param destX x方向滚动的距离
   * @param destY y方向滚动的距离
   * @param duration 执行事件持续的时间，以毫秒为单位
   */
  public void start(int lastX, int lastY, int destX, int destY, int duration) {
    mDuration = duration;
    //引入 Scroller 对象 , 根据传入进来的destX destY计算出x y轴上的位移 , 计算出的 x, y 方向的偏移量在接下来run()方法中利用Scroller#getCurrX() 和 Scroller#getCurrY() 分别进行获取。
    mScroller.startScroll(lastX, lastY, destX, destY, mDuration);
    //将这个Runnable对象的引用从message queue中移除，这样便于更正这个坐标点
    mCarrier.removeCallbacks(this);
    //post这个Runnable对象
    mCarrier.post(this);
    //把滚动事件的起始点坐标给这俩个全局变量,以用来计算下一个动作的所有偏移量
    this.lastX = lastX;
    this.lastY = lastY;
  }
  
  @Override
  public void run() {
    /*
     * 判断动画是否执行完成
     */

    if (mScroller.computeScrollOffset()) {//computeScrollOffset计算当前滑动坐标，如果滑动执行完毕则返回false，否则返回true
      /*
       * 当scroller计算出还没有结束时，他会返回true
       */
      //取得当前X坐标值，滚动到哪里
      int curX = mScroller.getCurrX();
      //取得当前Y坐标值，滚动到哪里
      int curY = mScroller.getCurrY();
      //将get到的x和y值传给调用者实现的onMove()函数，
      //告诉调用者 -- 下一步的动作正要开始，这是它的X和Y坐标
      mCarrier.onMove(lastX, lastY, curX, curY);
      //再次post这个Runnable对象
      mCarrier.post(this);
      /*
       * 修改两个全局变量，使之保存当前这个点的坐标
       * 以便传给下一个动作作为起始点
       */
      lastX = curX;
      lastY = curY;
    } else {
      /*
       * 当scroller计算出结束时，就会执行下面的代码
       */
      //终止这个Runnable
      mCarrier.removeCallbacks(this);
      // Runs once, on the first step after computeScrollOffset returns false.
      mCarrier.onDone();
    }
  }
}
