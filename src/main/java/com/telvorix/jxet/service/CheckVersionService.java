/*
 * Checks for a newer app version in the background. onStartCommand starts a VersionUpdateTask on a
 * new thread with the installed version code, a server URL and a CheckVersionHandler built on this
 * service; handleMessage then acts on result codes. Failures and a missing update stop the
 * service, and a general failure also shows a toast. A higher server version stores the force flag
 * and opens a system-alert dialog whose buttons get VersionDialogClickListener and
 * ForceUpdateClickListener; startDownload passes the APK URL and a save path to
 * UpdateVersionService.
 */
package com.telvorix.jxet.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvorix.jxet.R;

import com.telvorix.jxet.bean.response.VersionUpdateBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.MainApplication;
import com.telvorix.jxet.task.VersionUpdateTask;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

public class CheckVersionService extends Service
{
  private CheckVersionHandler updateHandler;

  /**
   * Returning null means clients cannot bind, so the service is driven only through startService.
   */
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  protected final void handleMessage(Message message)
  {
    // Message codes come from Constants; a code not listed here leaves the service running.
    switch (message.what)
    {
    case Constants.TH_FAILD:
      CommonUtils.showShortToast(this, "加载数据失败，请重试！");
      // falls through: stop the service after reporting the error
    case Constants.TH_NO_VERSION:
      stopSelf();
      break;
    case Constants.TH_VERSION_SUCC:
    {
      // The result arrives in the message bundle under BUNDLE_KEY_TAndroidVersion. A null bean
      // leaves the switch without stopping the service.
      VersionUpdateBean updateBean = (VersionUpdateBean)message.getData().getSerializable(Constants.BUNDLE_KEY_TAndroidVersion);
      int versionCode = CommonUtils.getVersionCode(this);
      if (updateBean != null)
      {
        // Only a strictly higher version shows the dialog. For example, newVer 12 against
        // installed 11 shows it, while 11 against 11 clears the force flag and stops.
        if (updateBean.getNewVer().intValue() > versionCode)
        {
          CommonUtils.setIntPreference(this, Constants.STR_CLIENT_FORE, updateBean.getIsForce().intValue());
          String updateUrl = updateBean.getUpdateUrl();
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          View dialogView = View.inflate(this, R.layout.dialog_update_version, null);
          AlertDialog dialog = builder.create();
          dialog.setCustomTitle(null);
          // The custom view fills the dialog with zero spacing and no title.
          dialog.setView(dialogView, 0, 0, 0, 0);
          View confirmButton = dialogView.findViewById(R.id.btn_download);
          View cancelButton = dialogView.findViewById(R.id.btn_download_cancel);
          TextView messageView = (TextView)dialogView.findViewById(R.id.txt_VersionUpdateDesc);
          View leftButton = dialogView.findViewById(R.id.btn_titlebar_back);
          View rightButton = dialogView.findViewById(R.id.btn_titlebar_next);
          TextView titleView = (TextView)dialogView.findViewById(R.id.txt_version_update_title);
          // The layout's title-bar back and next buttons are hidden, leaving the download and
          // cancel buttons.
          leftButton.setVisibility(View.GONE);
          rightButton.setVisibility(View.GONE);
          titleView.setTextColor(Color.BLACK);
          titleView.setText("版本更新");
          String content;
          // Blank update info shows a placeholder line. Size and version name are appended only
          // when present.
          if (CommonUtils.isBlank(updateBean.getUpdateInfo()))
            content = "更新内容:\n" + "无\n";
          else
            content = "更新内容:\n" + StringUtils.formatText(updateBean.getUpdateInfo()) + "\n";
          if (updateBean.getUpdateSize() != null)
            content = content + "\n大小:" + updateBean.getUpdateSize().toString() + "MB";
          messageView.setText(!StringUtils.isEmpty(updateBean.getNewVerName()) ? content + "\n版本:" + updateBean.getNewVerName() : content);
          confirmButton.setOnClickListener(new VersionDialogClickListener(this, updateUrl, dialog));
          cancelButton.setOnClickListener(new ForceUpdateClickListener(this, updateBean, dialog));
          // A service has no activity window, so the dialog is raised as a system alert window,
          // which requires the overlay permission.
          dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
          dialog.show();
          // The service keeps running while the dialog is open, and the button listeners take
          // over.
          break;
        }
        CommonUtils.setIntPreference(this, Constants.STR_CLIENT_FORE, 0);
        stopSelf();
      }
      break;
    }
    case Constants.TH_VERSION_FAILD:
      stopSelf();
      break;
    default:
      break;
    }
  }

  public int onStartCommand(Intent intent, int flags, int startId)
  {
    this.updateHandler = new CheckVersionHandler(this);
    // Debug builds (the app_debug flag) use the test URL resource; other builds use the
    // application's sServerUrl.
    String serverUrl = getResources().getBoolean(R.bool.app_debug) ? getResources().getString(R.string.app_test_url) : ((MainApplication)getApplication()).sServerUrl;
    // The check runs off the main thread, so this call returns at once; each start creates a new
    // handler and task.
    new Thread(new VersionUpdateTask(this, this.updateHandler, String.valueOf(CommonUtils.getVersionCode(MainApplication.getAppContext())), serverUrl)).start();
    return super.onStartCommand(intent, flags, startId);
  }

  public final void startDownload(String apkUrl)
  {
    Intent intent = new Intent();
    intent.putExtra(Constants.BUNDLE_KEY_VER_APKURL, apkUrl);
    String savePath;
    if (CommonUtils.isSdCardMounted())
      savePath = Environment.getExternalStorageDirectory().getPath() + Constants.PATH_SDCARD_APK;
    else
      savePath = getFilesDir().getPath() + Constants.PATH_SYS_APK;
    // Nothing starts for a null or empty URL. Otherwise the URL and save path travel as extras to
    // UpdateVersionService.
    if ((apkUrl != null) && (!"".equals(apkUrl)) && (savePath != null) && (!"".equals(savePath)))
    {
      intent.putExtra(Constants.BUNDLE_KEY_VER_SAVEPATH, savePath);
      intent.setClass(this, UpdateVersionService.class);
      startService(intent);
    }
  }
}
