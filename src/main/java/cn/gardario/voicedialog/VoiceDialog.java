/*
 * Voice input dialog that swaps its content among three panels as recognition moves through its
 * states. LoadingPanel covers getting ready (onRecordReady) and processing (showProcessing),
 * SpeakPanel is shown while the user speaks and is fed by setVolume, and ErrorPanel is used by
 * showError. Each panel reports clicks back to this dialog as a DialogListener; the dialog updates
 * its content, then forwards the event to the listener passed to its constructor. The constructor
 * must set the static sizes and load the static assets before building any panel, because panels
 * read those fields while they are built.
 */
package cn.gardario.voicedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;

import cn.gardario.asr.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VoiceDialog extends Dialog
  implements DialogListener
{

  protected static final int darkTextColor;
  protected static final int accentColor;
  /**
   * Static caches shared by every dialog and panel in the process; loadResources fills each one
   * only while it is still null or empty.
   */
  protected static Drawable backgroundDrawable;
  protected static Drawable rightDrawable;
  protected static Drawable leftDrawable;
  protected static Drawable buttonBackgroundDrawable;
  /**
   * Pixel sizes recomputed by each constructor from the display density; panels read them while
   * they are built.
   */
  protected static int dialogWidth = 0;
  protected static int dialogHeight = 0;
  protected static float density = 0.0F;
  protected static List<Bitmap> volumeBitmaps = new ArrayList<Bitmap>();
  protected static List<Drawable> initDrawables = new ArrayList<Drawable>();
  protected static Drawable spinnerDrawable;
  protected static Bitmap alertBitmap;
  private DialogListener listener;
  private Drawable againDrawable;
  protected LoadingPanel loadingPanel;
  protected SpeakPanel speakPanel;
  protected ErrorPanel errorPanel;
  protected ImageView volumeImage;
  protected Context context;
  protected android.widget.RelativeLayout.LayoutParams dialogParams;

  public VoiceDialog(Context context, DialogListener listener)
  {
    super(context);
    this.listener = listener;
    this.context = context;
    DisplayMetrics metrics = new DisplayMetrics();
    getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    density = metrics.density;
    // 280 dp in pixels, with the height at eight ninths of it, e.g. density 2 gives 560 by 497
    // (4480 / 9 rounded down).
    dialogWidth = (int)(280.0F * density);
    dialogHeight = dialogWidth * 8 / 9;
    // Built before loadResources subtracts the background padding from dialogWidth, so the content
    // keeps the full width while panels size their buttons from the reduced one.
    dialogParams = new android.widget.RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
    // Must come before any panel is created: BasePanel reads backgroundDrawable and dialogHeight,
    // and LoadingPanel reads initDrawables.
    loadResources();
    // The feature has to be requested before any content view is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // One loading panel serves both the preparing and the processing states for the whole life of
    // this dialog.
    loadingPanel =  new LoadingPanel(this.context);
    loadingPanel.setListener(this);
  }

  /**
   * Reads up to 30 bytes and parses them as a colour string. An empty file falls back to defaultColor. A
   * missing asset throws IOException, and text that cannot be parsed makes Color.parseColor throw
   * IllegalArgumentException.
   */
  private static int readColor(AssetManager assetmanager, String path, String defaultColor)
    throws IOException
  {
    byte buffer[] = new byte[30];
    java.io.InputStream inputstream = assetmanager.open(path);
    int length = inputstream.read(buffer, 0, buffer.length);
    inputstream.close();
    if(length > 0)
      return Color.parseColor(new String(buffer, 0, length));
    else
      return Color.parseColor(defaultColor);
  }

  /**
   * Little-endian 16-bit read with each byte masked to 0..255, e.g. bytes 16 and 2 give 16 | 2 <<
   * 8 = 528.
   */
  private static final int readShort(byte chunk[], int offset)
  {
    return chunk[offset] & 255 | (chunk[offset + 1] & 255) << 8;
  }

  private static Drawable loadDrawable(AssetManager assetmanager, String path)
    throws IOException
  {
    java.io.InputStream inputstream = assetmanager.open(path);
    return new BitmapDrawable(BitmapFactory.decodeStream(inputstream));
  }

  /**
   * Decodes each file in the folder in the order AssetManager.list returns them and skips files
   * that do not decode; setVolume uses that order, with index 0 as the lowest level.
   */
  private static void loadBitmaps(AssetManager assetmanager, String folder, List<Bitmap> list)
    throws IOException
  {
    String names[] = assetmanager.list(folder);
    if(names != null)
    {
        int i = names.length;
        int j = 0;
        while(j < i)
        {
            String name = names[j];
            java.io.InputStream inputstream = assetmanager.open(folder + "/" + name);
            Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
            if(bitmap != null)
                list.add(bitmap);
            j++;
        }
    }
  }

  /**
   * Returns null when the decoded bitmap has no nine-patch chunk. Otherwise the code reads the
   * padding from chunk offsets 12, 16, 20 and 24 into left, right, top and bottom, each scaled by
   * density, e.g. 10 becomes 20 px at density 2; a chunk that fails the checks keeps zero padding.
   */
  private static Drawable loadNinePatch(AssetManager assetmanager, String path)
    throws IOException
  {
    java.io.InputStream inputstream = assetmanager.open(path);
    Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
    byte np[] = bitmap.getNinePatchChunk();
    Drawable drawable;
    if(!NinePatch.isNinePatchChunk(np))
    {
        drawable = null;
    } else
    {
        Rect rect = new Rect();
        if(np != null && np.length >= 4 && np.length % 4 == 0)
        {
            // e.g. 2 x-divs, 2 y-divs and 9 colours need 2 + 2 + 8 + 9 = 21 four-byte words, so an
            // 84-byte chunk passes the check.
            int xDivs = np[1] & 255;
            int yDivs = np[2] & 255;
            // chunk size is given by its x-div, y-div and color counts; padding is read only from a well-formed chunk
            if(xDivs + yDivs + 8 + (np[3] & 255) == np.length / 4)
            {
            	rect.left = (int)(density * readShort(np, 12));
            	rect.right = (int)(density * readShort(np, 16));
            	rect.top = (int)(density * readShort(np, 20));
            	rect.bottom = (int)(density * readShort(np, 24));
            }
        }
        drawable = new NinePatchDrawable(bitmap, np, rect, null);
    }
    return drawable;
  }

  /**
   * Same walk as loadBitmaps, but it wraps each file in a drawable for the frame animation.
   */
  private static void loadDrawables(AssetManager assetmanager, String folder, List<Drawable> list)
    throws IOException
  {
    String names[] = assetmanager.list(folder);
    if(names != null)
    {
        int i = names.length;
        int j = 0;
        while(j < i)
        {
            String name = names[j];
            Drawable drawable = loadDrawable(assetmanager, folder + "/" + name);
            if(drawable != null)
                list.add(drawable);
            j++;
        }
    }
  }

  /**
   * Returns false after logging the first IOException, and every asset after that point stays
   * unset. Density picks the image folder; any value other than exactly 1, 1.5 or 2 falls back to
   * hdpi, e.g. density 3 uses hdpi.
   */
  private boolean loadResources()
  {
	  boolean flag=true;
	  try{
	  String folder = "";
	  AssetManager assetmanager = context.getAssets();
	  if(density == 2)
		  folder = "xhdpi";
	  else
		  if(density == 1.5)
			  folder = "hdpi";
		  else
			  if(density == 1)
				  folder = "mdpi";
			  else
				  folder = "hdpi";
	  // Nine-patches load from the asset root, not the density folder, and only while the field is
	  // null; againDrawable is an instance field, so it loads again for each dialog.
	  if(backgroundDrawable == null)
	   backgroundDrawable = loadNinePatch(assetmanager, "bk.9.png");
	  if(rightDrawable == null)
		  rightDrawable = loadNinePatch(assetmanager, "right.9.png");
	  if(leftDrawable == null)
		  leftDrawable = loadNinePatch(assetmanager, "left.9.png");
	  if(buttonBackgroundDrawable == null)
		  buttonBackgroundDrawable = loadNinePatch(assetmanager, "btn_bk.9.png");
	  if(againDrawable == null)
		  againDrawable = loadNinePatch(assetmanager, "again.9.png");
	  // Colours are read again on every construction and overwrite the BasePanel values; an
	  // IOException here skips every later step.
	  BasePanel.bottomDividerColor = readColor(assetmanager, "color/bottom_divider", "#3E3e3e");
	  BasePanel.titleDividerColor = readColor(assetmanager, "color/title_divider_init", "#555555");
	  BasePanel.waitingDividerColor = readColor(assetmanager, "color/title_divider_waiting", "#FFBB33");
	  BasePanel.alertDividerColor = readColor(assetmanager, "color/title_divider_alert", "#FF4444");
	  BasePanel.speakingDividerColor = readColor(assetmanager, "color/title_divider_speaking", "#669900");
	  BasePanel.normalTextColor = readColor(assetmanager, "color/title_text", "#FFFFFF");
	  BasePanel.buttonTextColor = readColor(assetmanager, "color/button_text", "#FFFFFF");
	  if(alertBitmap == null)
	  {
	      java.io.InputStream inputstream = assetmanager.open(folder + "/alert.png");
	      alertBitmap = BitmapFactory.decodeStream(inputstream);
	  }
	  // An empty list, not null, marks these as unloaded, so a folder that yields no images is
	  // listed again by the next dialog.
	  if(volumeBitmaps.size() == 0)
	   loadBitmaps(assetmanager, folder + "/volume", volumeBitmaps);
	  if(initDrawables.size() == 0)
	      loadDrawables(assetmanager, folder + "/init", initDrawables);
	  // Subtracts the background's horizontal padding from the width the panels use, e.g. 560
	  // minus 20 + 20 gives 520.
	  if(backgroundDrawable != null)
	  {
	      Rect rect = new Rect();
	      backgroundDrawable.getPadding(rect);
	      dialogWidth = dialogWidth - (rect.left + rect.right);
	  }
	  if(spinnerDrawable == null)
	      spinnerDrawable = loadDrawable(assetmanager, folder + "/spinner.png");
	  }catch(IOException e)
	  {
		  Logger.d(e.toString());
		  flag=false;
	  }
      return flag;
  }

  /**
   * Reuses the loading panel with the waiting colour and the sliding spinner; the window
   * background is cleared so only the panel's own background shows.
   */
  public final void showProcessing()
  {
	loadingPanel.setDividerColor(BasePanel.waitingDividerColor);
	loadingPanel.titleView.setText("正在处理……");
	setContentView(loadingPanel, dialogParams);
	loadingPanel.showTranslate();
	getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /**
   * Does nothing until showSpeakPanel has set volumeImage. Levels map to five bitmaps in steps of
   * ten from 30, e.g. 45 picks index 2 and any level from 60 up picks index 4, so volumeBitmaps
   * needs at least five images.
   */
  public final void setVolume(int level)
  {
      if(volumeImage != null)
      {
        if(level < 30)
            volumeImage.setImageBitmap(volumeBitmaps.get(0));
        else
        if(level < 40)
            volumeImage.setImageBitmap(volumeBitmaps.get(1));
        else
        if(level < 50)
            volumeImage.setImageBitmap(volumeBitmaps.get(2));
        else
        if(level < 60)
            volumeImage.setImageBitmap(volumeBitmaps.get(3));
        else
            volumeImage.setImageBitmap(volumeBitmaps.get(4));
      }
  }

  /**
   * Builds a new panel on every call. withSettings adds Settings; otherwise Replay is added.
   */
  public final void showError(String message, boolean withSettings)
  {
	  errorPanel = new ErrorPanel(context);
	  errorPanel.setListener(this);
	  errorPanel.titleView.setText(message);
	  if(withSettings)
		  errorPanel.addSettingsButton();
	  else
		  errorPanel.addReplayButton();
	  setContentView(errorPanel, dialogParams);
	  getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /**
   * Reached from the error panel's replay button: it shows the frame animation, then tells the
   * outer listener that recording can begin.
   */
  public final void onRecordReady()
  {
	loadingPanel.setDividerColor(BasePanel.titleDividerColor);
	loadingPanel.titleView.setText("准备录音 ……");
	setContentView(loadingPanel, dialogParams);
	loadingPanel.showFrames();
	getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	if(listener != null)
		listener.onRecordReady();
  }

  /**
   * Builds a fresh panel each time and points volumeImage at its image, so setVolume updates the
   * panel on screen; needs at least one volume bitmap.
   */
  public final void showSpeakPanel()
  {
		speakPanel = new SpeakPanel(context);
		speakPanel.setListener(this);
		speakPanel.titleView.setText("请说出内容");
		volumeImage = speakPanel.getImageView();
		volumeImage.setImageBitmap(volumeBitmaps.get(0));
		setContentView(speakPanel, dialogParams);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /**
   * Stops the loading animations and dismisses, but, unlike onDismiss, does not notify the
   * listener.
   */
  public final void cancel()
  {
	loadingPanel.hideAll();
	dismiss();
  }

  /**
   * Reached from the speak panel's right button: shows the processing screen, then passes the
   * event on.
   */
  public final void onReplay()
  {
	showProcessing();
	if(listener != null)
		listener.onReplay();
  }

  public final void onDismiss()
  {
	dismiss();
	if(listener != null)
		listener.onDismiss();
  }

  public final void onSettings()
  {
	if(listener != null)
		listener.onSettings();
  }

  /**
   * The back key acts like the dismiss buttons: it dismisses, then reports onDismiss.
   */
  public final void onBackPressed()
  {
	dismiss();
	if(listener != null)
		listener.onDismiss();
  }
  
  /**
   * Also overrides Dialog.onStart, so it runs each time the dialog starts and passes the event to
   * the listener.
   */
  public final void onStart()
  {
	 if(listener != null)
		 listener.onStart();
  }

  /**
   * Losing window focus, for example to another window shown above, dismisses the dialog and
   * reports onDismiss in the same way as a dismiss button.
   */
  public final void onWindowFocusChanged(boolean hasFocus)
  {
	if(!hasFocus)
	{
		dismiss();
		if(listener != null)
			listener.onDismiss();
	}
  }

  static 
  {
    darkTextColor = Color.rgb(34, 34, 34);
    accentColor = Color.rgb(19, 147, 225);
    spinnerDrawable = null;
    alertBitmap = null;
  }
}
