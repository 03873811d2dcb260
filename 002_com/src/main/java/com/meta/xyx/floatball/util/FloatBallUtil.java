/*
 * Builds WindowManager.LayoutParams for an overlay window that is placed by absolute coordinates
 * from the top-left corner and sized to its content. The window cannot take focus unless the
 * caller asks for it.
 */
package com.meta.xyx.floatball.util;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatBallUtil {

  
  /**
   * Uses the non-focusable preset, so key input keeps going to the window underneath.
   */
  public static WindowManager.LayoutParams getLayoutParams() {
    return getLayoutParams(false);
  }

  /**
   * 返回预设的LayoutParams
   * 同时该方法的宽和高使用WRAP_CONTENT
   * 如有需要，可由使用该方法的人自行对宽和高进行修改
   *
   * @param intercept 是否拦截事件（为true时窗口可获取焦点）
   *
   * @return LayoutParams预设值
   */
  public static WindowManager.LayoutParams getLayoutParams(boolean intercept) {
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
  // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
  // FLAG_WATCH_OUTSIDE_TOUCH still reports those touches as ACTION_OUTSIDE. FLAG_LAYOUT_NO_LIMITS
  // lets the window extend past the screen edges.
  lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS|WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH ;	//默认不获取焦点
  
  if (intercept) {
    // Only the not-focusable bit is cleared, so every other flag stays set while the window
    // becomes able to take focus and key input.
    lp.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
  }

    lp.format = PixelFormat.RGBA_8888;
    // 屏幕坐标使用Android默认的坐标体系，即原点为左上角，x水平向右为正方向，y竖直向下为正方向
    lp.gravity = Gravity.LEFT | Gravity.TOP;

    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    return lp;
  }
}
