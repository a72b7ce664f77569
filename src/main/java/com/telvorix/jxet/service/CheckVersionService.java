package com.telvorix.jxet.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvorix.jxet.bean.response.VersionUpdateBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.MainApplication;
import com.telvorix.jxet.task.VersionUpdateTask;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

public class CheckVersionService extends Service
{
  private CheckVersionHandler updateHandler;

  public IBinder onBind(Intent intent)
  {
    return null;
  }

  protected final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 10001:
      CommonUtils.showShortToast((Context)this, (CharSequence)"加载数据失败，请重试！");
      // falls through: stop the service after reporting the error
    case 10202:
      stopSelf();
      break;
    case 10200:
    {
      VersionUpdateBean updateBean = (VersionUpdateBean)message.getData().getSerializable("BUNDLE_KEY_TAndroidVersion");
      int versionCode = CommonUtils.getVersionCode(this);
      if (updateBean != null)
      {
        if (updateBean.getNewVer().intValue() > versionCode)
        {
          CommonUtils.setIntPreference(this, "clien_fore", updateBean.getIsForce().intValue());
          String updateUrl = updateBean.getUpdateUrl();
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          View dialogView = View.inflate(this, 2130903096, null);
          AlertDialog dialog = builder.create();
          dialog.setCustomTitle(null);
          dialog.setView(dialogView, 0, 0, 0, 0);
          Button confirmButton = (Button)dialogView.findViewById(2131427732);
          Button cancelButton = (Button)dialogView.findViewById(2131427733);
          TextView messageView = (TextView)dialogView.findViewById(2131427730);
          ImageButton leftButton = (ImageButton)dialogView.findViewById(2131427353);
          ImageButton rightButton = (ImageButton)dialogView.findViewById(2131427355);
          TextView titleView = (TextView)dialogView.findViewById(2131427354);
          leftButton.setVisibility(8);
          rightButton.setVisibility(8);
          titleView.setTextColor(-16777216);
          titleView.setText("版本更新");
          String content;
          if (CommonUtils.isBlank(updateBean.getUpdateInfo()))
            content = "更新内容:\n" + "无\n";
          else
            content = "更新内容:\n" + StringUtils.formatText(updateBean.getUpdateInfo()) + "\n";
          if (updateBean.getUpdateSize() != null)
            content = String.valueOf(content) + "\n大小:" + updateBean.getUpdateSize().toString() + "MB";
          messageView.setText(!StringUtils.isEmpty(updateBean.getNewVerName()) ? String.valueOf(content) + "\n版本:" + updateBean.getNewVerName() : content);
          confirmButton.setOnClickListener(new VersionDialogClickListener(this, updateUrl, dialog));
          cancelButton.setOnClickListener(new ForceUpdateClickListener(this, updateBean, dialog));
          dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
          dialog.show();
          break;
        }
        CommonUtils.setIntPreference(this, "clien_fore", 0);
        stopSelf();
      }
      break;
    }
    case 10201:
      stopSelf();
      break;
    default:
      break;
    }
  }

  public int onStartCommand(Intent intent, int flags, int startId)
  {
    this.updateHandler = new CheckVersionHandler(this);
    String serverUrl = getResources().getBoolean(2131296256) ? getResources().getString(2131230724) : ((MainApplication)getApplication()).sServerUrl;
    new Thread(new VersionUpdateTask(this, this.updateHandler, new StringBuilder(String.valueOf(CommonUtils.getVersionCode(MainApplication.getAppContext()))).toString(), serverUrl)).start();
    return super.onStartCommand(intent, flags, startId);
  }

  public final void startDownload(String apkUrl)
  {
    Intent intent = new Intent();
    intent.putExtra("BUNDLE_KEY_VER_APKURL", apkUrl);
    String savePath;
    if (CommonUtils.isSdCardMounted())
      savePath = String.valueOf(Environment.getExternalStorageDirectory().getPath()) + Constants.PATH_SDCARD_APK;
    else
      savePath = String.valueOf(getFilesDir().getPath()) + Constants.PATH_SYS_APK;
    if ((apkUrl != null) && (!"".equals(apkUrl)) && (savePath != null) && (!"".equals(savePath)))
    {
      intent.putExtra("BUNDLE_KEY_VER_SAVEPATH", savePath);
      intent.setClass(this, UpdateVersionService.class);
      startService(intent);
    }
  }
}
