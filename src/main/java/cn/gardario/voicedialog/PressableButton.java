/*
 * Button with no background of its own that shows a pressed drawable while a finger is down. It
 * handles its own touches and leaves clicks to the regular click listener.
 */
package cn.gardario.voicedialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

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

  /**
   * pressed is shown from ACTION_DOWN until ACTION_UP; every panel passes
   * VoiceDialog.buttonBackgroundDrawable here.
   */
  public final void setDrawables(Drawable normal, Drawable pressed)
  {
    normalDrawable = normal;
    pressedDrawable = pressed;
  }

  /**
   * Returns false so normal click handling still runs. Other actions, such as ACTION_CANCEL, leave
   * the background unchanged.
   */
  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    default:
        return false;
    case MotionEvent.ACTION_DOWN:
    	setBackgroundDrawable(pressedDrawable);
    	break;
    case MotionEvent.ACTION_UP:
    	setBackgroundDrawable(null);
        break;
    }
    return false;
  }
}
