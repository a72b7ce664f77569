package cn.gardario.voicedialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Shows pressedDrawable while touched and no background otherwise. normalDrawable is stored but
 * never applied here.
 */
public final class PressableButton extends Button
  implements View.OnTouchListener
{
  protected Drawable normalDrawable;
  protected Drawable pressedDrawable;

  public PressableButton(Context context)
  {
    super(context);
    setOnTouchListener(this);
    setBackgroundDrawable(null);
  }

  public final void setDrawables(Drawable drawable, Drawable drawable1)
  {
    normalDrawable = drawable;
    pressedDrawable = drawable1;
  }

  /**
   * Returns false so normal click handling still runs. Action 0 is ACTION_DOWN and 1 is ACTION_UP;
   * other actions, such as ACTION_CANCEL, leave the background unchanged.
   */
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    switch (motionevent.getAction())
    {
    default:
        return false;
    case 0:
    	setBackgroundDrawable(pressedDrawable);
    	break;
    case 1:
    	setBackgroundDrawable(null);
        break;
    }
    return false;
  }
}
